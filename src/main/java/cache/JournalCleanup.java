/*
 * Runs one pass of maintenance on the cache f under its lock, and only while f's flag m is set and
 * n is not. An IOException from M sets o instead of escaping. U runs only once the counter j has
 * reached 2000, and an IOException there sets p and replaces k_3. Any other exception is rethrown,
 * and the body never suspends. invoke builds a fresh copy through create before running it, so
 * each launch starts from its own instance.
 */
package cache;

import io.bidmachine.c1_2;

import java.io.IOException;

import cache.f;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.impl.a_2;

import nf.h_2;

public final class JournalCleanup extends h_2 implements Function2<CoroutineScope, Continuation<Unit>, Object> {
	
	public final f cache;
	
	public JournalCleanup(final f cache, final Continuation completion) {
		super(2, completion);
		
		this.cache = cache;
	}
	
	@Override
	public final Continuation create(final Object value, final Continuation<?> completion) {
		return new JournalCleanup(this.cache, completion);
	}
	
	@Override
	public final Object invoke(final CoroutineScope p1, final Continuation<Unit> p2) {
		return ((JournalCleanup) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		final a_2 suspended = a_2.COROUTINE_SUSPENDED;
		
		c1_2.p(result);
		
		final f cache = this.cache;
		// Snapshot.close synchronizes on the same cache object, so this pass never overlaps a
		// snapshot release.
		synchronized (cache) {
			if (cache.m && !cache.n) {
				// IOException isn't declared, so catch broadly and rethrow the rest
				try {
					cache.M();
				} catch (final Exception e) {
					if (!(e instanceof IOException)) {
						throw e;
					}
					cache.o = true;
				}
				try {
					// The threshold is inclusive: at 2000 U runs, while at 1999 it is skipped.
					if (cache.j >= 2000) {
						cache.U();
					}
				} catch (final Exception e) {
					if (!(e instanceof IOException)) {
						throw e;
					}
					cache.p = true;
					cache.k_3 = t1.d.d(new th.f());
				}
			}
		}
		
		return Unit.INSTANCE;
	}
	
}
