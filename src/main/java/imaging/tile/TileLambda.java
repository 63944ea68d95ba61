/*
 * Runs EffectManager.renderTiles as a two-argument suspend lambda so that tile rendering can be
 * launched in a coroutine scope. It captures the edge, clip rectangle, pixel array and horizontal
 * flag. create copies them onto a new continuation, invoke starts that copy with Unit, and
 * invokeSuspend returns whatever renderTiles returns.
 */
package imaging.tile;

import android.graphics.Rect;

import coroutines.SuspendLambda;

import game.achievement.EffectManager;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TileLambda extends SuspendLambda implements Function2 {
  public final EffectManager renderer;
  public final Edge edge;
  public final Rect clipRect;
  public final int[] pixels;
  public final boolean horizontal;

  public TileLambda(EffectManager renderer, Edge edge, Rect clipRect, int[] pixels, boolean horizontal, Continuation completion){
    super(2,completion);
    this.renderer = renderer;
    this.edge = edge;
    this.clipRect = clipRect;
    // The array is held by reference, so every copy made by create works on the same pixels.
    this.pixels = pixels;
    this.horizontal = horizontal;
  }

  @Override
  public final Continuation create(Object value, Continuation completion){
    return (Continuation)(new TileLambda(this.renderer, this.edge, this.clipRect, this.pixels, this.horizontal, completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion){
    return ((TileLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result){
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    c1_2.p(result);
    // The last argument is null, so no index range is given; TileRangeLambda is the variant that
    // passes one.
    return renderer.renderTiles(edge, clipRect, pixels, horizontal, null);
  }
}
