package app.stage;

import app.game.GameScene;
import game.LevelScene;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;
import screen.ScreenScale;
import app.text.DraggableSprite;
import util.Strings;

/**
 * Level where the idol falls once ScreenScale.tilted is set, is then placed on the door, and the
 * door is pulled pullLimit times.
 */
public class RopeDoorScene extends LevelScene
{
  public DraggableSprite idol;
  public DraggableSprite mask;
  public DraggableSprite door2;
  public DraggableSprite leftRope;
  public DraggableSprite rightRope;
  /**
   * Pull target Y in unscaled units once the idol is placed, e.g. -145.5 at scaleY 1.5.
   */
  public final float closedOffset = -97.0F;
  public boolean opened = false;
  public boolean rotated = false;
  public int pullCount = 0;
  public final int pullLimit = 5; 
  public boolean hasKey = false;
  public boolean active = true;

  public RopeDoorScene(GameScene paramGameScene)
  {
    super(paramGameScene);
    this.game.setVisible(true);
    this.game.setIgnoreUpdate(false);
  }

  @Override
  public final void onIdle() {
    // rotated keeps later idle ticks from restarting the fall. The idol turns 85 degrees over 0.75
    // s about its bottom centre.
    if ((ScreenScale.tilted) && (!this.rotated)) {
      this.rotated = true;
      this.idol.registerEntityModifier(new RotationModifier(0.75F, 0.0F, 85.0F, EaseQuintIn.getInstance()));
    }
  }

  @Override
  public final void onSolved() {
    openDoor();
  }

    @Override
    public boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
    {
        try
        {
      if (this.game.locked)
        return false;
      if (super.onAreaTouched(paramTouchEvent, paramITouchArea, paramFloat1, paramFloat2)) {
        return true;
      }
      if (paramTouchEvent.isActionDown() && this.active) {
          if (this.idol.equals(paramITouchArea)) {
            // Tapping the fallen idol stops the fall, stands it upright and passes it to
            // showSprite.
            if (this.rotated) {
              this.idol.clearEntityModifiers();
              this.idol.setRotation(0.0F);
              showSprite(this.idol);
              return true;
            }
          }
          if (this.door.equals(paramITouchArea)) {
            // With hasKey the door opens at once, and active = false ignores all further taps.
            if (this.hasKey) {
              this.idol.fadeIn();
              openDoor();
              this.active = false;
              return true;
            }
            // Dropping the selected idol on the door puts it at (208, 199) scaled and switches
            // taps to pulling.
            if (isSelected(this.idol)) {
              removeSelected();
              this.idol.setScale(1.0F);
              this.idol.setVisible(true);
              this.idol.setPosition(ScreenScale.scaleX * 208.0F, ScreenScale.scaleY * 199.0F);
              this.opened = true;
              return true;
            }
            // Clears any running move so the new target starts from the current Y.
            this.door2.clearEntityModifiers();

            // once the idol is placed, each tap counts as a pull; the last pull lifts the door away
            float f;
            if (this.opened) {
              f = this.closedOffset * ScreenScale.scaleY;
              // Pre-increment means the fifth pull reaches the limit and starts the lift: to -127,
              // then to -300, both scaled and 0.2 s each.
              if (++this.pullCount == this.pullLimit) {
                this.door2.registerEntityModifier(new SequenceEntityModifier(new FlagModifierListener2(this), new IEntityModifier[] { new MoveYModifier(0.2F, this.door2.getY(), ScreenScale.scaleY * -127.0F), new MoveYModifier(0.2F, -127.0F * ScreenScale.scaleY, -300.0F * ScreenScale.scaleY) }));
              }
            } else {
              // Before the idol is placed, a tap pulls the door down to 136 scaled.
              f = ScreenScale.scaleY * 136.0F;
            }

            // At the limit no short move is queued, so the lift is not interrupted.
            if (this.pullCount != this.pullLimit) {
              this.door2.registerEntityModifier(new MoveYModifier(0.1F, this.door2.getY(), f));
            } return true;
          }
      }
      // On release the door springs back to its start Y of -167 scaled, unless the lift has begun.
      if ((paramTouchEvent.isActionUp()) && (this.pullCount != this.pullLimit))
          this.door2.registerEntityModifier(new MoveYModifier(0.1F, this.door2.getY(), -167.0F * ScreenScale.scaleY));
      return false;
    }
    catch (Exception localException) {
    }
    return false;
    }

    @Override
    public void createScene()
    {
    this.levelName = "217";
    createDoor(149.0F, 136.0F, 512, 512, false);
    this.door.setVisible(false);

    // door2 is the moving door. The base door from createDoor stays hidden.
    this.door2 = new DraggableSprite(149.0F, -167.0F, loadRegion(256, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/door.png")), nextZIndex());
    addSprite(this.door2);
    TextureRegion localTextureRegion = loadRegion(16, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/rope.png"));
    this.leftRope = new DraggableSprite(31.0F, -223.0F, localTextureRegion, nextZIndex());
    this.door2.attachChild(this.leftRope);
    this.rightRope = new DraggableSprite(130.0F, -223.0F, localTextureRegion.deepCopy(), nextZIndex());
    this.door2.attachChild(this.rightRope);

    this.mask = new DraggableSprite(124.0F, 392.0F, loadRegion(256, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/mask.png")), nextZIndex());
    attachEntity(this.mask);

    this.idol = new DraggableSprite(-36.0F, 235.0F, loadRegion(128, 256, Strings.concat(new StringBuilder("stage"), this.levelName, "/idol.png")), nextZIndex());
    // The pivot is at the bottom centre, so the idol tips over around its base.
    this.idol.setRotationCenter(this.idol.getWidth() / 2.0F, this.idol.getHeight());

    addSprite(this.idol);

    super.createScene();
  }
}
