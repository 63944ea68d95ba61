/*
 * Runs a level where pressing panelButton drops a DeskStage panel in from above the screen. Each
 * touch reaches the panel before the button is checked. completeStage fades out the door and calls
 * the panel's slideIn.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;

public class PanelScene extends LevelScene {
   public DeskStage panel;
   public TouchRect panelButton;

   public PanelScene(GameScene gameScene) {
      super(gameScene);
      super.game.setVisible(true);
      super.game.setIgnoreUpdate(false);
   }

   @Override
   public final void completeStage() {
      super.fadeOutDoor();
      this.panel.slideIn();
   }

   @Override
   public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float localX, float localY) {
      try {
         if(game.inputLocked) {
            return false;
         }

         if (super.onAreaTouched(evt, area, localX, localY)) {
            return true;
         }

         // The panel sees each touch after LevelScene and before the button, and can consume it.
         if(this.panel.onAreaTouched(evt, area, localX, localY)) {
            return true;
         }

         // Acts only while the panel is hidden, so pressing again does not restart the drop.
         if(evt.isActionDown() && this.panelButton.equals(area) && !this.panel.isVisible()) {
            SoundBank.tapSound.play();
            DeskStage panel = this.panel;
            panel.setVisible(true);
            RectangularShape background = panel.background;
            // The scale centre is set to the middle of the panel's background.
            panel.setScaleCenter(background.getWidth() / 2.0F, background.getHeight() / 2.0F);
            // Drop the panel in from above the screen.
            float scaleY = ScreenScale.scaleY;
            // Over 1.25 s the panel moves from y -550 to y 60, both scaled by scaleY; EaseBackOut
            // overshoots the end point slightly and then settles back.
            panel.registerEntityModifier(new MoveYModifier(1.25F, -550.0F * scaleY, 60.0F * scaleY, EaseBackOut.getInstance()));
            return true;
         }
      } catch (Exception e) {
         ;
      }

      return false;
   }

   @Override
   public final void loadStage() {
      super.levelName = "48";
      super.createDoor(160.0F, 128.0F, 256, 512, false);
      this.panelButton = new TouchRect(184.0F, 69.0F, 123.0F, 67.0F, super.nextZIndex());
      super.addShape(this.panelButton);
      this.panel = new DeskStage(this);
      super.attachEntity(this.panel);
      super.loadStage();
   }
}
