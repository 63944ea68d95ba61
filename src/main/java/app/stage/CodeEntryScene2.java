/*
 * A keypad stage: ten touch rectangles, each labelled with one digit, sit over ten hidden digit
 * sprites. buildScene creates both lists and registers them with the scene. onAreaTouched matches
 * the touched area against the rectangles, passes the pressed digit's sprite to a delayed
 * listener, and appends the digit to entered. The door opens once entered spells the code held in
 * the touch handler, and each wrong digit restarts the attempt from that digit.
 */
package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.TouchRect;

public class CodeEntryScene2 extends LevelScene {
   public EntityList hotspots;
   /**
    * Holds either a prefix of the code or, after a mismatch, only the last digit pressed.
    */
   public String entered = "";
   public EntityList digitSprites;

   public CodeEntryScene2(GameScene gameScene) {
      super(gameScene);
      // Makes the game scene visible and lets its updates run as soon as the stage is created.
      this.game.setVisible(true);
      this.game.setIgnoreUpdate(false);
   }

   @Override
   public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchX, float touchY) {
      try {
         // Touches are ignored while paused, and the base class gets the next chance; only a
         // press-down that the base class leaves unclaimed reaches the keypad.
         if(this.game.paused) {
            return false;
         } else if(super.onAreaTouched(touchEvent, touchArea, touchX, touchY)) {
            return true;
         } else {
            if(touchEvent.isActionDown()) {
               Iterator iterator = this.hotspots.iterator();

               while(iterator.hasNext()) {
                  TouchRect rect = (TouchRect)iterator.next();
                  if(rect.equals(touchArea)) {
                     SoundBank.tapSound.play();
                     // The label, parsed as an int, indexes digitSprites, which buildScene fills
                     // in order 0 to 9, so label "4" selects the 4.png sprite.
                     DraggableSprite sprite = (DraggableSprite)this.digitSprites.get(Integer.parseInt(rect.label));
                     // The sprite goes to VisibilityToggleListener only after a 0.25 second delay.
                     sprite.registerEntityModifier(new DelayModifier(0.25F, new VisibilityToggleListener(sprite)));
                     this.entered += rect.label;
                     // A digit that breaks the prefix restarts entry with that digit alone.
                     if("03430".startsWith(this.entered)) {
                        // The door fades only on a full match; a partial prefix just waits for
                        // more digits.
                        if("03430".equals(this.entered)) {
                           this.fadeOutDoor();
                        }
                     } else {
                        // Example: entered is "034" and 4 is pressed, so "0344" is no prefix and
                        // entered becomes "4". A following 0 gives "40", again no prefix, so
                        // entered becomes "0" and a fresh attempt begins.
                        this.entered = rect.label;
                     }

                     return true;
                  }
               }
            }

            return false;
         }
      } catch (Exception e) {
         // Any exception during the lookup, such as a failed cast or parse, reports the touch as
         // unhandled.
         return false;
      }
   }

   @Override
   public final void buildScene() {
      this.levelName = "44";
      this.createDoor(158.0F, 167.0F, 256, 512, false);
      // Rectangles go in left column first (odd digits), then right column (even digits). The
      // order does not matter, because the handler finds a rectangle by comparing it with the
      // touched area and then uses its label.
      this.hotspots = new EntityList();
      this.hotspots.add(new TouchRect(97.0F, 146.0F, 50.0F, 50.0F, this.nextZIndex(), "1"));
      this.hotspots.add(new TouchRect(93.0F, 199.0F, 50.0F, 50.0F, this.nextZIndex(), "3"));
      this.hotspots.add(new TouchRect(90.0F, 251.0F, 50.0F, 50.0F, this.nextZIndex(), "5"));
      this.hotspots.add(new TouchRect(87.0F, 303.0F, 50.0F, 50.0F, this.nextZIndex(), "7"));
      this.hotspots.add(new TouchRect(84.0F, 357.0F, 50.0F, 50.0F, this.nextZIndex(), "9"));
      this.hotspots.add(new TouchRect(331.0F, 146.0F, 50.0F, 50.0F, this.nextZIndex(), "2"));
      this.hotspots.add(new TouchRect(335.0F, 199.0F, 50.0F, 50.0F, this.nextZIndex(), "4"));
      this.hotspots.add(new TouchRect(338.0F, 251.0F, 50.0F, 50.0F, this.nextZIndex(), "6"));
      this.hotspots.add(new TouchRect(341.0F, 303.0F, 50.0F, 50.0F, this.nextZIndex(), "8"));
      this.hotspots.add(new TouchRect(344.0F, 357.0F, 50.0F, 50.0F, this.nextZIndex(), "0"));
      this.digitSprites = new EntityList();
      this.digitSprites.add(new DraggableSprite(351.0F, 360.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/0.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(103.0F, 149.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/1.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(338.0F, 149.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/2.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(100.0F, 201.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/3.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(340.0F, 201.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/4.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(98.0F, 254.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/5.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(343.0F, 254.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/6.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(96.0F, 308.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/7.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(346.0F, 307.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/8.png"), this.nextZIndex()));
      this.digitSprites.add(new DraggableSprite(91.0F, 361.0F, 38.0F, 47.0F, this.loadRegion(64, 64, "stage" + this.levelName + "/9.png"), this.nextZIndex()));
      // Digit sprites start hidden; they are attached, but unlike the rectangles they are not
      // passed to addShape.
      Iterator iterator = this.digitSprites.iterator();

      while(iterator.hasNext()) {
         DraggableSprite sprite = (DraggableSprite)iterator.next();
         sprite.setVisible(false);
         this.attachEntity(sprite);
      }

      iterator = this.hotspots.iterator();

      while(iterator.hasNext()) {
         TouchRect rect = (TouchRect)iterator.next();
         this.addShape(rect);
      }

      // The base buildScene runs last, after the level name, door, entities and tutorial text are
      // set.
      this.tutorialText = GameText.circleCornersHint;
      super.buildScene();
   }
}
