/*
 * Wraps a pixel count as a two-argument suspend lambda so it can run inside a coroutine scope.
 * invoke builds a fresh copy bound to the given continuation and starts it with Unit.
 * invokeSuspend then hands the captured bitmap and rectangle to the decoder's counter and boxes
 * the count as an Integer.
 */
package imaging.tile;

import android.graphics.Bitmap;
import android.graphics.Rect;

import coroutines.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapCountLambda extends SuspendLambda implements Function2 {
  public final TileDecoder decoder;
  public final Bitmap bitmap;
  public final Rect rect;

  public BitmapCountLambda(TileDecoder decoder2, Bitmap bitmap, Rect rect,Continuation completion){
    super(2,completion);
    this.decoder = decoder2;
    this.bitmap = bitmap;
    this.rect = rect;
  }

  @Override
  public final Continuation create(Object value, Continuation completion){
    // Each run gets its own instance, so the decoder, bitmap and rect references are shared
    // between copies but the continuation is not.
    return (Continuation)(new BitmapCountLambda(this.decoder, this.bitmap, this.rect, completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion){
    // The scope is only cast; the new instance is built from the continuation alone.
    return ((BitmapCountLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result){
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    c1_2.p(result);
    return new Integer(decoder.counter.countPixels(this.bitmap, this.rect));
  }
}
