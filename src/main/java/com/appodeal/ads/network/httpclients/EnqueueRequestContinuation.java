/*
 * Resumption state for HttpRequestClient.enqueue_tZkwj4A. It holds the request's client, URL,
 * method, response handler, redirect flag and verifier between suspensions.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.network.HttpClient;
import com.appodeal.ads.network.NetworkResponseHandler;

import if_.p_2;

import kotlin.coroutines.Continuation;

public final class EnqueueRequestContinuation extends nf.c {

    public final HttpRequestClient httpClient;
    public HttpRequestClient client;
    public String url;
    public HttpClient.Method method;
    public NetworkResponseHandler responseHandler;
    public boolean followRedirects;
    public com.appodeal.ads.network.httpclients.verification.RequestVerifier verifier;
    public Object result;
    public int resumeLabel;

    public EnqueueRequestContinuation(HttpRequestClient httpRequestClient, Continuation continuation) {
        super(continuation);
        httpClient = httpRequestClient;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Re-enters enqueue_tZkwj4A with null, zero and false arguments and this object as
        // continuation. A COROUTINE_SUSPENDED return is passed up as is, so the caller stays
        // suspended; any other value is wrapped in a new p_2.
        Object result = httpClient.enqueue_tZkwj4A(null, null, null, 0L, 0L, null, false, null, this);
        if (result == mf.a_2.COROUTINE_SUSPENDED) return result;
        return new p_2(result);
    }
}
