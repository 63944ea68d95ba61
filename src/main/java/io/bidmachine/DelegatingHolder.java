/*
 * Holds a CallbackHolder so it can be passed where a Delegate is expected.
 */
package io.bidmachine;

import callbacks.CallbackHolder;

public final class DelegatingHolder implements Delegate {

    public final CallbackHolder delegate;

    public DelegatingHolder(CallbackHolder callbackHolder) {
        this.delegate = callbackHolder;
    }
}
