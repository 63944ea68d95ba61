/*
 * Keeps the suspended state of CallbackHolder.resolve, with fields for the holder, coroutine
 * context, last result and label. Resuming records the result, sets the label's sign bit and
 * re-enters resolve with a null argument and this continuation.
 */
package imaging.tile;

import coroutines.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;

public final class ResultContinuation extends ContinuationImpl {
  public CallbackHolder callbacks;
  public CoroutineContext context;
  public Object result;
  public int label;
  public final CallbackHolder owner;
  public ResultContinuation(final CallbackHolder owner,final ContinuationImpl completion){
    super(completion);
    this.owner = owner;
  }
  @Override
  public final Object invokeSuspend(final Object result){
    this.result = result;
    // sign bit marks the state machine as resumed
    this.label |= Integer.MIN_VALUE;
    final Object value = this.owner.resolve(null,this);
    return value;
  }
}
