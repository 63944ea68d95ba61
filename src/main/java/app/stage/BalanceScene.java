/*
 * Runs a tilt puzzle. Each frame, updateStage reads the device tilt from ScreenScale and rolls two
 * ball sprites left or right at a fixed speed. It clamps each ball to its limits and spins it by
 * the distance moved. Reaching certain stops appends a letter to moves, with lastSide and turnFlag
 * deciding whether a stop counts again. Once moves spells the target sequence, the door fades out.
 * loadStage must create the balls first; until then the null balls throw and the catch in
 * updateStage swallows it.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;

public class BalanceScene extends LevelScene {
   public CenteredSprite leftBall;
   public String lastSide;
   public String moves;
   /**
    * Limits are unscaled screen units times scaleX: the left ball's right edge stops at maxLeftX,
    * and the right ball moves between minRightX and maxRightX minus its width.
    */
   public final float maxLeftX = 181.0F * ScreenScale.scaleX;
   public final float maxRightX = 480.0F * ScreenScale.scaleX;
   public final float minRightX = 304.0F * ScreenScale.scaleX;
   public CenteredSprite rightBall;
   public boolean solved;
   public final float speed;
   /**
    * Armed when the player tilts away from the stop last recorded in lastSide; the next stop
    * reached then records one letter and disarms it, so holding a tilt against a stop records only
    * once. Two equal letters in a row, such as "rr", need a short tilt the other way between them
    * that does not reach the opposite stop.
    */
   public boolean turnFlag;

   public BalanceScene(GameScene gameScene) {
      super(gameScene);
      this.speed = 2.0F * ScreenScale.scaleX;
      this.turnFlag = true;
      this.moves = "";
      this.solved = false;
      super.game.setVisible(true);
      super.game.setIgnoreUpdate(false);
   }

   @Override
   public final void completeStage() {
      super.fadeOutDoor();
      this.solved = true;
   }

   @Override
   public final void updateStage() {
      try {
         float leftX = this.leftBall.getX();
         float rightX = this.rightBall.getX();
         float leftRotation = this.leftBall.getRotation();
         float rightRotation = this.rightBall.getRotation();
         // Tilting right rolls both balls right, tilting left rolls them left;
         // each time a ball reaches its stop the side is recorded once.
         if(ScreenScale.isTiltingRight()) {
            if(this.lastSide == null || "r".equals(this.lastSide)) {
               this.turnFlag = true;
            }

            rightX += this.speed;
            // While tilting right only the left ball's stop at maxLeftX records a move; the right
            // ball just halts at its limit.
            if(rightX > this.maxRightX - this.rightBall.getWidth()) {
               rightX = this.maxRightX - this.rightBall.getWidth();
            }

            leftX += this.speed;
            if(leftX > this.maxLeftX - this.leftBall.getWidth()) {
               leftX = this.maxLeftX - this.leftBall.getWidth();
               if(this.turnFlag) {
                  SoundBank.tapSound.play();
                  this.moves += "l";
                  this.turnFlag = false;
               }

               this.lastSide = "l";
            }
         } else if(ScreenScale.isTiltingLeft()) {
            if(this.lastSide == null || "l".equals(this.lastSide)) {
               this.turnFlag = true;
            }

            leftX -= this.speed;
            if(leftX < 0.0F) {
               leftX = 0.0F;
            }

            rightX -= this.speed;
            // While tilting left only the right ball reaching minRightX records a move; the left
            // ball clamping at 0 records nothing.
            if(rightX <= this.minRightX) {
               if(this.turnFlag) {
                  SoundBank.tapSound.play();
                  this.moves += "r";
                  this.turnFlag = false;
               }

               this.lastSide = "r";
               rightX = this.minRightX;
            }
         }

         // Rotate each ball by the distance it rolled.
         float leftAngle = (float)(leftRotation - (this.leftBall.getX() - leftX) * 360.0F / (this.leftBall.getWidth() * 3.141592653589793D));
         float rightAngle = (float)(rightRotation - (this.rightBall.getX() - rightX) * 360.0F / (this.rightBall.getWidth() * 3.141592653589793D));
         this.leftBall.setPosition(leftX, this.leftBall.getY());
         this.leftBall.setRotation(leftAngle);
         this.rightBall.setPosition(rightX, this.rightBall.getY());
         this.rightBall.setRotation(rightAngle);
         // A letter that breaks the prefix clears the whole record, so the sequence restarts from
         // its first letter. Example: after "lr", recording "l" gives "lrl", which is not a prefix
         // of "lrrllrlrr", so moves becomes "".
         if(!"lrrllrlrr".startsWith(this.moves)) {
            this.moves = "";
         } else if("lrrllrlrr".equals(this.moves) && !this.solved) {
            super.fadeOutDoor();
            this.solved = true;
         }
      } catch (Exception e) {
         ;
      }

   }

   @Override
   public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float localX, float localY) {
      try {
         // While the game locks input the touch is refused; otherwise it is left entirely to
         // LevelScene.
         if(game.inputLocked) {
            return false;
         }

         if (super.onAreaTouched(evt, area, localX, localY)) {
            return true;
         }
      } catch (Exception e) {
         ;
      }

      return false;
   }

   @Override
   public final void loadStage() {
      super.levelName = "59";
      super.createDoor(134.0F, 144.0F, 256, 256, false);
      TextureRegion ballRegion = super.loadRegion(128, 128, "stage" + super.levelName + "/ball.png");
      // Both balls share one 128 by 128 texture, the right one through a deep copy of the region.
      // In unscaled units the left ball starts at x 0, its left limit, and the right ball starts
      // at 409, whose 71 width reaches 480, the figure maxRightX is built from.
      this.leftBall = new CenteredSprite(0.0F, 514.0F, 71.0F, 71.0F, ballRegion, super.nextZIndex());
      super.attachEntity(this.leftBall);
      this.rightBall = new CenteredSprite(409.0F, 514.0F, 71.0F, 71.0F, ballRegion.deepCopy(), super.nextZIndex());
      super.attachEntity(this.rightBall);
      // super.loadStage runs last, after both balls are attached.
      super.loadStage();
   }
}
