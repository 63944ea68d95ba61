/*
 * Holds one app-wide coroutine scope, built once from a new job and the background dispatcher.
 */
package app.bidmachine;

import concurrency.CoroutineHelpers;
import concurrency.DispatcherProvider;

import scopes.AppScope;

public abstract class BidMachineScope {
    public static final AppScope scope = CoroutineHelpers.createScope(kotlin.coroutines.e.d(CoroutineHelpers.newJob(), DispatcherProvider.background));
}
