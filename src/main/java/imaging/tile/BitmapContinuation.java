/*
 * Carries the suspended state of ImageSource.loadBitmap between resumptions in public fields:
 * source, bitmap, last result and label. Resuming stores the result, flags the label, then
 * re-enters loadBitmap with null arguments and this object as the continuation.
 */
package imaging.tile;

import android.graphics.Bitmap;

import coroutines.ContinuationImpl;

public final class BitmapContinuation extends ContinuationImpl {
  public Object source;
  public Bitmap bitmap;
  public Object result;
  public int label;
  public final ImageSource owner;
  public BitmapContinuation(final ImageSource owner,final ContinuationImpl completion){
    super(completion);
    this.owner = owner;
  }
  @Override
  public final Object invokeSuspend(final Object result){
    this.result = result;
    // sign bit marks the state machine as resumed
    this.label |= Integer.MIN_VALUE;
    final Object value = this.owner.loadBitmap(null,null,this);
    return value;
  }
}
