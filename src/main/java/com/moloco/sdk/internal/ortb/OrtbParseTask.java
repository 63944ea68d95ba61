/*
 * Decodes a response string in a coroutine and reports the outcome as a ParseResult instead of
 * throwing. The payload is decoded by the parser's json instance using OrtbResponse's serializer.
 * The decoded response is then passed through OrtbResponseProcessor.process and wrapped in a
 * SuccessResult. Any Exception raised while decoding or processing is caught and returned as an
 * ErrorResult. create copies the parser and payload into a new task, and invoke runs that copy at
 * once.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ErrorResult;
import com.moloco.sdk.internal.SuccessResult;
import com.moloco.sdk.internal.ParseResult;
import com.moloco.sdk.internal.ortb.model.OrtbResponse;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nf.h_2;

public final class OrtbParseTask extends h_2 implements Function2 {
    public final OrtbParser jsonSource;
    public final String payload;

    public OrtbParseTask(OrtbParser parser, String str, Continuation continuation) {
        super(2, continuation);
        this.jsonSource = parser;
        this.payload = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrtbParseTask(this.jsonSource, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OrtbParseTask) create(
                (CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ParseResult parseResult;
        mf.a_2 coroutineSingletons = mf.a_2.COROUTINE_SUSPENDED;
        c1_2.p(obj);
        try {
            wg.c json = this.jsonSource.json;
            String str = this.payload;
            // getClass() throws NullPointerException when the parser has no json instance, and the
            // catch below turns that into an ErrorResult like any other failure.
            json.getClass();
            OrtbResponse response = OrtbResponseProcessor.process((OrtbResponse) json.a(str, OrtbResponse.Companion.serializer()));
            parseResult = new SuccessResult(response);
        } catch (Exception e) {
            parseResult = new ErrorResult(e);
        }
        return parseResult;
    }
}
