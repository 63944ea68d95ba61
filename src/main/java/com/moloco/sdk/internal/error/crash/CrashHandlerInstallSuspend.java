/*
 * Runs as a coroutine body that installs a CrashExceptionHandler as the JVM-wide default uncaught
 * exception handler for the given CrashMonitor. create builds a fresh task bound to the same
 * monitor, and invoke builds one and runs it immediately with Unit. invokeSuspend does its work
 * without ever suspending and finishes with Unit. The monitor's defaultHandler field serves two
 * purposes: it keeps the handler that was in place before, and it marks that installation has
 * already happened.
 */
package com.moloco.sdk.internal.error.crash;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nf.h_2;

public final class CrashHandlerInstallSuspend extends h_2 implements Function2 {
    public final CrashMonitor installer;

    public CrashHandlerInstallSuspend(CrashMonitor crashMonitor, Continuation continuation) {
        super(2, continuation);
        this.installer = crashMonitor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CrashHandlerInstallSuspend(this.installer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CrashHandlerInstallSuspend) create(
                (CoroutineScope) scope,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        mf.a_2 coroutineSingletons = mf.a_2.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        CrashMonitor crashMonitor = this.installer;
        // Installs the handler only once, keeping the previous default handler.
        if (crashMonitor.defaultHandler == null) {
            // The old handler must be read before the new one is set; in the other order the
            // monitor would save its own CrashExceptionHandler as the previous handler.
            crashMonitor.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(crashMonitor, 0));
        }
        return Unit.INSTANCE;
    }
}
