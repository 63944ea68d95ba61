/*
 * Declares one suspend-style operation that takes a coroutine context, a view and the caller's
 * continuation, and returns an Object.
 */
package imaging.tile;

import android.view.View;

import coroutines.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;

public interface LayoutAttacher {
  Object attach(CoroutineContext coroutineContext, View view,ContinuationImpl continuation);
}
