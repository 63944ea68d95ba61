/*
 * Manages a row of item sprites on a GameScene layer, a highlight that marks the selected item, a
 * pulsing sprite, and digit sprites showing the current level number. Sprites sit centred on slot
 * points in insertion order, and the selection is an index into that list. Removals re-pack the
 * remaining sprites into the first slots. Touch-area removal is queued to the engine's update
 * thread, while detaching happens at once.
 */
package app.text;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.core.SharedHolder;
import app.game.GameScene;
import app.screen.ScreenScale;
import app.sound.PointList;
import app.sound.SoundBank;
import game.pausemenu.PauseTouchHandler;
import game.pausemenu.TouchAreaToggle;

public final class LevelCarousel
{
  /**
   * Centre points for the item slots; the list's size caps how many sprites addSprite accepts.
   */
  public PointList slotPositions;
  public ArrayList sprites;
  /**
   * -1 means nothing is selected; every path here that hides the highlight also resets this to -1.
   */
  public int selectedIndex;
  public DraggableSprite highlight;
  public DraggableSprite pulseSprite;
  public SharedHolder resources;
  public TouchRect touchArea, lockArea;
  public GameScene layer;
  public NumberSprite firstDigit, secondDigit, thirdDigit;
  public PointList highlightPositions;
  public DraggableSprite marker, numberHolder;
  /**
   * Shared by all instances; nextZIndex only increments it, so each sprite placed later draws
   * above earlier ones.
   */
  public static int zIndexCounter = 1000;

  /**
   * Builds digit sprites for the level index + 1. Levels under 10 are zero-padded, so index 4
   * gives "05" and two digits. Above 99, for example 120, three smaller digits are spaced 13 apart
   * instead of 19. The first digit uses the shared tile region and the others use deep copies, so
   * each can show its own tile.
   */
  public final void updateLevelNumber()
  {
    int level = ScreenScale.getCurrentLevel() + 1;
    final String levelString = Integer.valueOf(level).toString();
    // Pad single-digit levels with a leading zero
    final String levelNumbers = levelString.length() < 2 ? "0" + levelString : levelString;

    TiledTextureRegion numbers = (TiledTextureRegion) resources.resolveValue("LevelsNumbers");
    final float degrees = 14.0F;
    if(level > 99)
    {
      firstDigit = new NumberSprite(degrees, 37.7F, 23.0F, 30.0F, numbers, Character.getNumericValue(levelNumbers.charAt(0)), nextZIndex());
      secondDigit = new NumberSprite(degrees + 13.0F, 37.7F, 23.0F, 30.0F, numbers.deepCopy(), Character.getNumericValue(levelNumbers.charAt(1)), nextZIndex());
      thirdDigit = new NumberSprite(degrees + 26.0F, 37.7F, 23.0F, 30.0F, numbers.deepCopy(), Character.getNumericValue(levelNumbers.charAt(2)), nextZIndex());
      numberHolder.attachChild(firstDigit);
      numberHolder.attachChild(secondDigit);
      numberHolder.attachChild(thirdDigit);
    }
    else
    {
      firstDigit = new NumberSprite(14.0F, 32.7F, 30.0F, 34.0F, numbers, Character.getNumericValue(levelNumbers.charAt(0)), nextZIndex());
      secondDigit = new NumberSprite(14.0F + 19.0F, 32.7F, 30.0F, 34.0F, numbers.deepCopy(), Character.getNumericValue(levelNumbers.charAt(1)), nextZIndex());
      numberHolder.attachChild(firstDigit);
      numberHolder.attachChild(secondDigit);
    }
  }

  /**
   * Ignores the sprite when every slot is taken. Otherwise it scales the sprite uniformly to fit
   * an 80x80 box in screen-scaled units; a 160x100 sprite at scale 1 gets min(0.5, 0.8) = 0.5. It
   * then centres the sprite on the next free slot.
   */
  public final void addSprite(BaseSprite sprite, boolean shouldReselect)
  {
    if(sprites.size() >= slotPositions.size())
      return;
    final float sizeFactor = Math.min(ScreenScale.scaleX * 80.0F / sprite.getWidth(), ScreenScale.scaleY * 80.0F
        / sprite.getHeight());
    sprite.setScale(sizeFactor);
    sprite.setVisible(true);
    final PointF slot = (PointF) slotPositions.get(sprites.size());
    final float[] slotPosition = new float[] { slot.x, slot.y };
    final float x = slotPosition[0] - sprite.getWidth() / 2.0F;
    final float y = slotPosition[1] - sprite.getHeight() / 2.0F;
    sprite.setPosition(x, y);
    sprite.setZIndex(nextZIndex());
    sprites.add(sprite);

    // When asked, drops the current selection so the highlight cannot point at a stale index.
    if(shouldReselect)
    {
      selectedIndex = -1;
      highlight.setVisible(false);
    }
    // Re-sorts so the new z-index takes effect.
    layer.sortChildren();
    SoundBank.playSound(SoundBank.placeSound);
  }

  /**
   * Moves sprite i to slot i, so after a removal the remaining sprites close the gap.
   */
  public final void repositionSprites()
  {
    if(sprites.size() == 0)
      return;
    for(int i = 0; i < sprites.size(); ++i)
    {
      PointF slot = (PointF) slotPositions.get(i);
      final float[] slotPosition = new float[] { slot.x, slot.y };
      final float x = slotPosition[0] - ((BaseSprite)sprites.get(i)).getWidth() / 2.0F;
      final float y = slotPosition[1] - ((BaseSprite)sprites.get(i)).getHeight() / 2.0F;
      ((BaseSprite)sprites.get(i)).setPosition(x, y);
    }
  }

  /**
   * Detaches each sprite at once and queues its touch-area removal on the update thread;
   * itr.remove keeps the list consistent while iterating. On an empty list nothing changes, not
   * even the highlight.
   */
  public final void clearSprites()
  {
    Iterator itr = sprites.iterator();
    while(itr.hasNext())
    {
      BaseSprite sprite = (BaseSprite) itr.next();
      ScreenScale.activity.getEngine().runOnUpdateThread(new TouchAreaRemover(this, sprite));
      layer.detachChild(sprite);
      itr.remove();
      highlight.setVisible(false);
      selectedIndex = -1;
    }
  }

  public static int nextZIndex()
  {
    return zIndexCounter++;
  }

  /**
   * Returns null when nothing is selected. An index past the current list size is reset to -1
   * first, and any exception also yields null.
   */
  public final BaseSprite getSelectedSprite()
  {
    try
    {
      if(selectedIndex <= -1)
        return null;
      if(selectedIndex < sprites.size())
        return (BaseSprite) sprites.get(selectedIndex);
      selectedIndex = -1;
      return null;
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Loops a 1.3 s cycle on pulseSprite in which scale goes 0.75→1→0.75 while alpha goes 0→0.8→0.
   * Each half lasts 0.65 s, and the two sequences run in parallel.
   */
  public final void startPulse()
  {
    DraggableSprite pulse = pulseSprite;
    IEntityModifier[] scaleModifiers = new IEntityModifier[]{ new ScaleModifier(0.65f, 0.75f, 1.0f), new ScaleModifier(0.65f, 1.0f, 0.75f)};
    IEntityModifier scaleSequence = new SequenceEntityModifier(scaleModifiers);
    IEntityModifier[] alphaModifiers = new IEntityModifier[]{ new AlphaModifier(0.65f, 0.0f, 0.8f), new AlphaModifier(0.65f, 0.8f, 0.0f)};
    IEntityModifier[] totalModifiers = new IEntityModifier[]{ scaleSequence, new SequenceEntityModifier(alphaModifiers)};
    IEntityModifier totalParallel = new ParallelEntityModifier(totalModifiers);
    pulse.registerEntityModifier(new LoopEntityModifier(totalParallel));
  }

  /**
   * Compares against a fixed 3, independent of the slot count that addSprite uses.
   */
  public final boolean isFull()
  {
    return sprites.size() == 3;
  }

  /**
   * Selects only sprites held in the list and moves the highlight to the matching
   * highlightPositions entry; it returns false for any other touch area.
   */
  public final boolean selectOnTouch(Scene.ITouchArea sprite)
  {
    if(sprite instanceof BaseSprite)
    {
      int slot = sprites.indexOf(sprite);
      if(slot > -1)
      {
        selectedIndex = slot;
        highlight.setVisible(true);
        highlight.setPosition(((PointF) highlightPositions.get(slot)).x, ((PointF) highlightPositions.get(slot)).y);
        SoundBank.playSound(SoundBank.selectSound);
        return true;
      }
    }
    return false;
  }

  /**
   * On the confirm area, it stops scene updates, sets the paused flag and shows the pause menu. It
   * also queues a TouchAreaToggle with 0 on the update thread and records the dialog as the
   * layer's active button.
   */
  public final boolean confirmOnTouch(Scene.ITouchArea sprite)
  {
    if(touchArea.equals(sprite))
    {
      SoundBank.confirmSound.play();
      GameScene layer = this.layer;
      PauseTouchHandler pauseHandler = layer.infoDialog;
      pauseHandler.scene.setIgnoreUpdate(true);
      pauseHandler.scene.paused = true;
      pauseHandler.scene.sortChildren();
      pauseHandler.pauseMenu.setVisible(true);
      ScreenScale.activity.getEngine().runOnUpdateThread(new TouchAreaToggle(pauseHandler, 0));
      layer.activeButton = pauseHandler;
      return true;
    }
    return false;
  }

  /**
   * Uses highlight visibility as the sign that selectedIndex is valid. It then removes the sprite,
   * queues touch-area unregistering, detaches it and re-packs the rest.
   */
  public final void removeSelected()
  {
    if(highlight.isVisible())
    {
      final BaseSprite sprite = (BaseSprite) sprites.remove(selectedIndex);
      ScreenScale.activity.getEngine().runOnUpdateThread(new TouchAreaUnregisterTask(this, sprite));
      layer.detachChild(sprite);
      highlight.setVisible(false);
      selectedIndex = -1;
      repositionSprites();
    }
  }
}
