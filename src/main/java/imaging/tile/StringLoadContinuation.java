/*
 * Keeps the suspended state of FlagHolder.load: the loader, a string key, a long length, the last
 * result and the label. On resume it stores the result, flags the label and calls load again with
 * null arguments and this continuation.
 */
package imaging.tile;

import coroutines.ContinuationImpl;

public final class StringLoadContinuation extends ContinuationImpl {
  public FlagHolder loader;
  public String key;
  public long length;
  public Object result;
  public int label;
  public final FlagHolder owner;
  public StringLoadContinuation(final FlagHolder owner,final ContinuationImpl completion){
    super(completion);
    this.owner = owner;
  }
  @Override
  public final Object invokeSuspend(final Object result){
    this.result = result;
    // sign bit marks the state machine as resumed
    this.label |= Integer.MIN_VALUE;
    final Object value = this.owner.load(null,null,this);
    return value;
  }
}
