/*
 * A puzzle room with four invisible buttons that each play a preset movement of the cart sprite,
 * and four signs that step to their next tile on each tap. When the signs reach the target tiles,
 * the lazer, cart and signs are hidden and the doors open. A button tap sets animating and
 * registers a fresh copy of the matching modifier on the cart. onEnterFrame clears both once that
 * copy finishes, which lets taps through again. initRoom builds and attaches everything before
 * calling the base initRoom.
 */
package com.velnenix.escapeaction.scenes.stages;

import java.util.Iterator;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import java.util.ArrayList;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage225 extends TopRoom
{
  /**
   * Invisible tap zones; a button's position in this list picks its movement in modifiers.
   */
  public ArrayList buttons;
  /**
   * Four signs in a fixed order, read by position in checkSolved.
   */
  public ArrayList signs;
  /**
   * Holds one SequenceEntityModifier template per button, looked up with the button's index.
   */
  public MovePath modifiers;
  /**
   * The copy now running on the cart, or null when nothing is moving.
   */
  public SequenceEntityModifier currentModifier;
  public StageSprite lazer;
  public StageSprite cart;
  /**
   * True from a button tap until onEnterFrame sees the cart's movement finish; while true, every
   * sign and button tap is refused.
   */
  public boolean animating;

  public Stage225(GameScene game)
  {
    super(game);
    // Makes the main scene visible and lets it receive frame updates.
    this.mainScene.setVisible(true);
    this.mainScene.setIgnoreUpdate(false);
  }

  @Override
  public final void passLevel() {
    // Shares its end state with a solved puzzle: doors open, and the cart, lazer and all signs are
    // hidden.
    openDoors();
    this.cart.hide();
    this.lazer.hide();
    Iterator signIterator = this.signs.iterator();
    while (signIterator.hasNext()) {
      StageObject sign = (StageObject)signIterator.next();
      sign.hide();
    }
  }

  // solved when the four signs show tiles 1, 3, 5 and 0
  public final void checkSolved()
  {
    // Runs after every sign tap. On a match it does the same work as passLevel.
    if ((((StageObject)this.signs.get(0)).getCurrentTileIndex() == 1) && (((StageObject)this.signs.get(1)).getCurrentTileIndex() == 3) && (((StageObject)this.signs.get(2)).getCurrentTileIndex() == 5) && (((StageObject)this.signs.get(3)).getCurrentTileIndex() == 0)) {
      this.lazer.hide();
      this.cart.hide();
      Iterator signIterator = this.signs.iterator();
      while (signIterator.hasNext()) {
        StageObject sign = (StageObject)signIterator.next();
        sign.hide();
      }
      openDoors();
    }
  }

  @Override
  public final void onEnterFrame()
  {
    try {
      // Polled every frame. Without this reset, animating would stay true after the first move and
      // block all later taps.
      if ((this.currentModifier != null) && (this.currentModifier.isFinished())) {
        this.currentModifier = null;
        this.animating = false;
      }
    }
    catch (Exception e)
    {
    }
  }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
      // An open dialog takes every touch away from the room.
      if (this.mainScene.isDialogShowed())
        return false;
      // The base room gets the touch first; only touches it ignores reach the buttons and signs.
      if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
        return true;
      }if (pSceneTouchEvent.isActionDown()) { if ((this.animating) || (this.isLevelComplete))
          return false;
        // Only a down action reaches this point, so a tap acts once and not again on release.
        UnseenButton button;
        Iterator buttonIterator = this.buttons.iterator();
        while (buttonIterator.hasNext()) {
          button = (UnseenButton)buttonIterator.next();
          if (button.equals(pTouchArea)) {
            SoundsEnum.CLICK.play();
            this.animating = true;
            // buttons and modifiers share their order, so button 2 plays modifiers.get(2).
            int i = this.buttons.indexOf(button);
            // A deep copy runs, so the stored template is never advanced itself and can start
            // again on a later tap.
            this.currentModifier = ((SequenceEntityModifier)this.modifiers.get(i)).deepCopy();
            this.cart.registerEntityModifier(this.currentModifier);
            return true;
          }
        }
        Iterator signIterator = this.signs.iterator();
        while (signIterator.hasNext()) {
          StageObject sign = (StageObject)signIterator.next();
          if (sign.equals(pTouchArea)) {
            SoundsEnum.CLICK.play();
            // After the sign advances, checkSolved reads all four signs.
            sign.nextTile();
            checkSolved();
            return true;
          }
        }
      }
    }
    catch (Exception e)
    {
    }
        return false;
    }

  @Override
  protected void initRoom()
  {
    this.stageName = "225";
    initSides(158.0F, 168.0F, 512, 512, true);
    this.animating = false;
    this.currentModifier = null;

    this.modifiers = new MovePath(this);
    // The sheet is cut into 4 columns by 2 rows, which gives 8 tiles, indices 0 to 7.
    TiledTextureRegion signsRegion = getTiledSkin("stage" + this.stageName + "/signs.png", 1024, 512, 4, 2);

    ArrayList signList = new ArrayList();
    signList.add(new StageObject(62.0F, 118.0F, signsRegion, 2, getDepth()));
    // In AndEngine a tiled region holds its current tile, so each sign gets its own copy and can
    // show a different tile.
    signList.add(new StageObject(263.0F, 118.0F, signsRegion.deepCopy(), 4, getDepth()));
    signList.add(new StageObject(62.0F, 317.0F, signsRegion.deepCopy(), 6, getDepth()));
    signList.add(new StageObject(263.0F, 317.0F, signsRegion.deepCopy(), 7, getDepth()));
    this.signs = signList;

    ArrayList buttonList = new ArrayList();
    buttonList.add(new UnseenButton(82.0F, 9.0F, 81.0F, 72.0F, getDepth()));
    buttonList.add(new UnseenButton(316.0F, 9.0F, 81.0F, 72.0F, getDepth()));
    buttonList.add(new UnseenButton(91.0F, 511.0F, 81.0F, 72.0F, getDepth()));
    buttonList.add(new UnseenButton(327.0F, 517.0F, 81.0F, 72.0F, getDepth()));
    this.buttons = buttonList;

    this.lazer = new StageSprite(38.0F, 0.0F, getSkin("stage" + this.stageName + "/lazer.png", 512, 512), getDepth());
    this.cart = new StageSprite(217.0F, 273.0F, getSkin("stage" + this.stageName + "/cart.png", 64, 64), getDepth());

    // Signs and buttons become touch areas; the lazer and cart are only attached, so touches never
    // reach them.
    Iterator signIterator = this.signs.iterator();
    while (signIterator.hasNext()) {
      StageObject sign = (StageObject)signIterator.next();
      attachAndRegisterTouch(sign);
    }
    Iterator buttonIterator;
    UnseenButton button;
    for (buttonIterator = this.buttons.iterator(); buttonIterator.hasNext(); attachAndRegisterTouch(button)) button = (UnseenButton)buttonIterator.next();

    // Attached after the signs and buttons, so they draw above them.
    attachChild(this.lazer);
    attachChild(this.cart);

    super.initRoom();
  }
}
