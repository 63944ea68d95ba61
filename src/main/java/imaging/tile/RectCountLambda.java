/*
 * Counts the pixels of a bitmap within a rectangle as a one-argument suspend lambda, using the
 * counter held by an ImageSource. create copies the captured source, bitmap and rect onto a new
 * continuation, invoke starts that copy with Unit, and invokeSuspend returns the count boxed as an
 * Integer.
 */
package imaging.tile;

import android.graphics.Bitmap;
import android.graphics.Rect;

import coroutines.SuspendLambda;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class RectCountLambda extends SuspendLambda implements Function1 {
  public final ImageSource source;
  public final Bitmap bitmap;
  public final Rect rect;

  public RectCountLambda(ImageSource source, Bitmap bitmap, Rect rect,Continuation completion){
    // Arity 1 matches Function1: the continuation is the only argument, unlike the two-argument
    // scope lambdas in this package.
    super(1,completion);
    this.source = source;
    this.bitmap = bitmap;
    this.rect = rect;
  }

  @Override
  public final Continuation create(Continuation completion){
    return (Continuation)(new RectCountLambda(this.source, this.bitmap, this.rect, completion));
  }

  @Override
  public final Object invoke(Object completion){
    return ((RectCountLambda)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result){
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    c1_2.p(result);
    return new Integer(source.counter.countPixels(this.bitmap, this.rect));
  }
}
