/*
 * Runs a key-pad puzzle. loadStage lays out twenty touch keys in five columns by four rows, labels
 * them with letters, and puts a hidden glow sprite over each. onAreaTouched appends a tapped key's
 * letter to typed and shows its glow. A tap that breaks the prefix of answer clears typed and
 * hides every glow. Typing the whole answer calls completeStage, which fades in all glows and the
 * display and fades out the door. keys and glows are parallel lists matched by index, so both must
 * be built in the same order.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class LetterGridScene extends LevelScene {
   /**
    * Each character is one key label; the keys must be tapped in exactly this order.
    */
   public final String answer = "edijfhcabgqpkolnmrts";
   public DraggableSprite display;
   public ArrayList glows;
   public ArrayList keys;
   public String typed = "";

   public LetterGridScene(GameScene gameScene) {
      super(gameScene);
      super.game.setVisible(true);
      super.game.setIgnoreUpdate(false);
   }

   @Override
   public final void completeStage() {
      // Fades in every glow, not only the ones already lit, together with the display picture.
      Iterator iterator = this.glows.iterator();

      while(iterator.hasNext()) {
         DraggableSprite glow = (DraggableSprite)iterator.next();
         glow.fadeIn();
      }

      this.display.fadeIn();
      super.fadeOutDoor();
   }

   @Override
   public final void updateStage() {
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

         // Only a finger-down counts, and nothing is taken once the level's finished flag is set.
         if(evt.isActionDown() && !this.finished) {
            for(int i = 0; i < this.keys.size(); ++i) {
               if(((TouchRect)this.keys.get(i)).equals(area)) {
                  SoundBank.tapSound.play();
                  ((DraggableSprite)this.glows.get(i)).setVisible(true);
                  this.typed = this.typed + ((TouchRect)this.keys.get(i)).label;
                  // A wrong tap wipes all progress rather than just the last letter. Example: with
                  // typed "ed", tapping key "a" makes "eda", which is not a prefix of the answer,
                  // so typed becomes "" and every glow goes dark, including the one just lit.
                  if(!this.answer.startsWith(this.typed)) {
                     this.typed = "";
                     Iterator iterator = this.glows.iterator();

                     while(iterator.hasNext()) {
                        DraggableSprite glow = (DraggableSprite)iterator.next();
                        glow.setVisible(false);
                     }
                  }

                  if(this.answer.equals(this.typed)) {
                     this.completeStage();
                  }

                  // Returning true on the first matching key consumes the touch.
                  return true;
               }
            }
         }
      } catch (Exception e) {
         ;
      }

      return false;
   }

   @Override
   public final boolean onSceneTouchEvent(Scene scene, TouchEvent evt) {
      try {
         if(evt.isActionUp()) {
            ;
         }
      } catch (Exception e) {
         ;
      }

      // Every scene touch is passed on to the superclass.
      return super.onSceneTouchEvent(scene, evt);
   }

   @Override
   public final void loadStage() {
      super.levelName = "34";
      super.createDoor(139.0F, 181.0F, 256, 512, false);
      this.display = new DraggableSprite(0.0F, 101.0F, 480.0F, 383.0F, super.loadRegion(512, 512, "stage" + super.levelName + "/display.png"), super.nextZIndex());
      super.attachEntity(this.display);
      this.keys = new ArrayList();
      // Keys are 70 by 68, on a 73-unit column step (x 61 to 353) and a 71-unit row step (y 151 to
      // 364).
      this.keys.add(new TouchRect(61.0F, 151.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(134.0F, 151.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(207.0F, 151.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(280.0F, 151.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(353.0F, 151.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(61.0F, 222.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(134.0F, 222.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(207.0F, 222.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(280.0F, 222.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(353.0F, 222.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(61.0F, 293.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(134.0F, 293.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(207.0F, 293.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(280.0F, 293.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(353.0F, 293.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(61.0F, 364.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(134.0F, 364.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(207.0F, 364.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(280.0F, 364.0F, 70.0F, 68.0F, super.nextZIndex()));
      this.keys.add(new TouchRect(353.0F, 364.0F, 70.0F, 68.0F, super.nextZIndex()));

      // Keys are labelled 'a', 'b', 'c', ... in grid order.
      for(int i = 0; i < this.keys.size(); ++i) {
         TouchRect key = (TouchRect)this.keys.get(i);
         super.addShape(key);
         // 97 is the character code of 'a', so key 0 gets "a" and key 19 gets "t".
         key.label = String.valueOf((char)(97 + i));
      }

      TextureRegion glowRegion = super.loadRegion(128, 128, "stage" + super.levelName + "/glow.png");
      this.glows = new ArrayList();

      for(int i = 0; i < this.keys.size(); ++i) {
         this.glows.add(new DraggableSprite(0.0F, 0.0F, 97.0F, 94.0F, glowRegion.deepCopy(), super.nextZIndex()));
         ((DraggableSprite)this.glows.get(this.glows.size() - 1)).setPosition(((TouchRect)this.keys.get(i)).getX() - ScreenScale.scaleX * 14.0F, ((TouchRect)this.keys.get(i)).getY() - 14.0F * ScreenScale.scaleY);
         // Each glow is attached and then hidden until its key is tapped.
         super.attachEntity((IEntity)this.glows.get(this.glows.size() - 1));
         ((DraggableSprite)this.glows.get(this.glows.size() - 1)).setVisible(false);
      }

      // super.loadStage runs once the display, keys and glows all exist.
      super.loadStage();
   }
}
