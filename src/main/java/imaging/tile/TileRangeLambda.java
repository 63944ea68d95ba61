/*
 * Runs EffectManager.renderTiles over a slice of indices as a two-argument suspend lambda. It
 * captures the same edge, clip rectangle, pixel array and horizontal flag as TileLambda, plus a
 * list whose first two numbers bound the slice. invokeSuspend turns those two numbers into an
 * IntRange and passes it as the final argument.
 */
package imaging.tile;

import android.graphics.Rect;

import coroutines.SuspendLambda;

import game.achievement.EffectManager;

import coroutines.impl.CoroutineSingletons;

import io.bidmachine.c1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.CoroutineScope;

public final class TileRangeLambda extends SuspendLambda implements Function2 {
  public final EffectManager renderer;
  public final Edge edge;
  public final Rect clipRect;
  public final int[] pixels;
  public final boolean horizontal;
  /**
   * Entries are read as Number, so Integer or Long elements both work; the list needs at least two
   * entries or get(1) throws IndexOutOfBoundsException.
   */
  public final List range;

  public TileRangeLambda(EffectManager renderer, Edge edge, Rect clipRect, int[] pixels, boolean horizontal, List range, Continuation completion){
    super(2,completion);
    this.renderer = renderer;
    this.edge = edge;
    this.clipRect = clipRect;
    this.pixels = pixels;
    this.horizontal = horizontal;
    this.range = range;
  }

  @Override
  public final Continuation create(Object value, Continuation completion){
    return (Continuation)(new TileRangeLambda(this.renderer, this.edge, this.clipRect, this.pixels, this.horizontal, this.range, completion));
  }

  @Override
  public final Object invoke(Object scope, Object completion){
    return ((TileRangeLambda)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result){
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    c1_2.p(result);
    List bounds = this.range;
    // first two list entries are the start and end of the range
    IntRange indices = new IntRange(((Number)bounds.get(0)).intValue(), ((Number)bounds.get(1)).intValue());
    return this.renderer.renderTiles(edge, clipRect, pixels, horizontal, indices);
  }
}
