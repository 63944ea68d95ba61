/*
 * Runs a door puzzle in three phases: once Constants.IS_SHAKE turns true the idol tips over, the
 * player picks it up and places it on the door, then pulls the door down until it lifts away. A
 * second sprite, door2, stands in for the hidden base door and carries both ropes as children, so
 * they move with it. Touch state lives in rotated, opened, pullCount and active, and each press or
 * release animates door2 with a MoveYModifier. After the fifth pull, DoorLiftListener is given the
 * end of the lift sequence.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;

/**
 * Level where the idol falls once Constants.IS_SHAKE is set, is then placed on the door, and the
 * door is pulled pullLimit times.
 */
public class Stage217 extends TopRoom
{
  public StageSprite idol;
  public StageSprite mask;
  public StageSprite door2;
  public StageSprite leftRope;
  public StageSprite rightRope;
  /**
   * Raw y that door2 is pulled to after the idol is placed; like the other targets it goes through
   * StagePosition.applyV.
   */
  public final float closedOffset = -97.0F;
  public boolean opened = false;
  public boolean rotated = false;
  public int pullCount = 0;
  public final int pullLimit = 5; 
  public boolean hasKey = false;
  public boolean active = true;

  public Stage217(GameScene game)
  {
    super(game);
    this.mainScene.setVisible(true);
    this.mainScene.setIgnoreUpdate(false);
  }

  @Override
  public final void onEnterFrame() {
    // rotated guards the fall, so the modifier is registered only on the first frame after the
    // flag is set.
    if ((Constants.IS_SHAKE) && (!this.rotated)) {
      this.rotated = true;
      this.idol.registerEntityModifier(new RotationModifier(0.75F, 0.0F, 85.0F, EaseQuintIn.getInstance()));
    }
  }

  @Override
  public final void passLevel() {
    openDoors();
  }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
      if (this.mainScene.isDialogShowed())
        return false;
      if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
        return true;
      }
      // active turns false once the door opens through hasKey, after which presses are ignored.
      if (pSceneTouchEvent.isActionDown() && this.active) {
          if (this.idol.equals(pTouchArea)) {
            // Tapping the fallen idol stops the fall, stands it upright and passes it to
            // addItem.
            if (this.rotated) {
              this.idol.clearEntityModifiers();
              this.idol.setRotation(0.0F);
              addItem(this.idol);
              return true;
            }
          }
          if (this.door.equals(pTouchArea)) {
            if (this.hasKey) {
              this.idol.hide();
              openDoors();
              this.active = false;
              return true;
            }
            // Using the idol item on the door puts it back on the scene at (208, 199) at normal
            // scale and switches later taps from short jolts to counted pulls.
            if (isSelectedItem(this.idol)) {
              removeSelectedItem();
              this.idol.setScale(1.0F);
              this.idol.setVisible(true);
              this.idol.setPosition(StagePosition.applyH(208.0F), StagePosition.applyV(199.0F));
              this.opened = true;
              return true;
            }
            // After the final pull the lift sequence drives door2, so further taps are absorbed
            // without new modifiers.
            if (this.pullCount >= this.pullLimit) {
              return true;
            }
            this.door2.clearEntityModifiers();

            // once the idol is placed, each tap counts as a pull; the last pull lifts the door away
            float f;
            if (this.opened) {
              f = StagePosition.applyV(this.closedOffset);
              if (++this.pullCount == this.pullLimit) {
                this.door2.registerEntityModifier(new SequenceEntityModifier(new DoorLiftListener(this), new IEntityModifier[] { new MoveYModifier(0.2F, this.door2.getY(), StagePosition.applyV(-127.0F)), new MoveYModifier(0.2F, StagePosition.applyV(-127.0F), StagePosition.applyV(-300.0F)) }));
              }
            } else {
              // Before the idol is placed a press only drops door2 to y=136, and no pull is
              // counted.
              f = StagePosition.applyV(136.0F);
            }

            // On the final pull the lift sequence must not be replaced by a short move, so the
            // ordinary move is skipped.
            if (this.pullCount != this.pullLimit) {
              this.door2.registerEntityModifier(new MoveYModifier(0.1F, this.door2.getY(), f));
            } return true;
          }
      }
      // A release on any area springs door2 back to its rest height of -167 unless the lift has
      // started.
      if ((pSceneTouchEvent.isActionUp()) && (this.pullCount != this.pullLimit))
          this.door2.registerEntityModifier(new MoveYModifier(0.1F, this.door2.getY(), StagePosition.applyV(-167.0F)));
      return false;
    }
    catch (Exception e) {
    }
    return false;
    }

    @Override
    protected void initRoom()
    {
    this.stageName = "217";
    initSides(149.0F, 136.0F, 512, 512, false);
    this.door.setVisible(false);

    this.door2 = new StageSprite(149.0F, -167.0F, getSkin("stage" + this.stageName + "/door.png", 256, 512), getDepth());
    attachAndRegisterTouch(this.door2);
    TextureRegion ropeRegion = getSkin("stage" + this.stageName + "/rope.png", 16, 256);
    this.leftRope = new StageSprite(31.0F, -223.0F, ropeRegion, getDepth());
    this.door2.attachChild(this.leftRope);
    // The right rope gets its own copy of the texture region so the two sprites do not share one
    // region object.
    this.rightRope = new StageSprite(130.0F, -223.0F, ropeRegion.deepCopy(), getDepth());
    this.door2.attachChild(this.rightRope);

    this.mask = new StageSprite(124.0F, 392.0F, getSkin("stage" + this.stageName + "/mask.png", 256, 64), getDepth());
    attachChild(this.mask);

    this.idol = new StageSprite(-36.0F, 235.0F, getSkin("stage" + this.stageName + "/idol.png", 128, 256), getDepth());
    // Rotating about the bottom centre makes the idol tip over from its base instead of spinning
    // around its middle.
    this.idol.setRotationCenter(this.idol.getWidth() / 2.0F, this.idol.getHeight());

    attachAndRegisterTouch(this.idol);

    super.initRoom();
  }
}
