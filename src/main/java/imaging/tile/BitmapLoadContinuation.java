/*
 * Stores the suspended state of TileDecoder.decodeTile, with slots for the source, coroutine
 * context, bitmap, last result and label. On resume it records the result, sets the label's sign
 * bit and calls decodeTile again with null arguments and this continuation.
 */
package imaging.tile;

import android.graphics.Bitmap;

import coroutines.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;

public final class BitmapLoadContinuation extends ContinuationImpl {
  public Object source;
  public CoroutineContext context;
  public Bitmap bitmap;
  public Object result;
  public int label;
  public final TileDecoder decoder;
  public BitmapLoadContinuation(TileDecoder decoder2,ContinuationImpl completion){
    super(completion);
    this.decoder = decoder2;
  }
  @Override
  public final Object invokeSuspend(Object result){
    this.result = result;
    // sign bit marks the state machine as resumed
    this.label |= Integer.MIN_VALUE;
    Object value = this.decoder.decodeTile(null,null,this);
    return value;
  }
}
