/*
 * Runs a digit puzzle. Ten marks, each with a digit sprite centred on it, sway sideways every
 * frame in updateStage, while advance blinks one mark at a time in markOrder order. Tapping
 * startButton shows a wheel of ten digit keys. onAreaTouched appends each tapped digit to typed,
 * clears it when it stops being a prefix of answer, and on a full match hides the wheel,
 * unregisters its keys and calls completeStage. onSceneTouchEvent hides the wheel and clears typed
 * on any press outside it. loadStage must run first, setting step to 0 and starting the first
 * blink.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public class NumberWheelScene extends LevelScene {
   /**
    * Tile index given to each digit sprite, by mark index; read in order it is
    * 0,1,2,5,7,8,9,6,4,3, the same digits as answer.
    */
   public int[] digitOrder;
   public EntityList digits;
   public TouchRect startButton;
   public ArrayList marks;
   /**
    * Order in which advance blinks the marks; it holds each index 0 to 9 once, so a cycle of ten
    * steps blinks every mark once.
    */
   public int[] markOrder;
   public SequenceEntityModifier blinkModifier;
   /**
    * Position in markOrder of the next mark to blink; it wraps back to 0 after 9.
    */
   public int step;
   public String typed = "";
   public ItemSprite4 wheel;
   /**
    * Sway phase used by updateStage, shared by all marks and advanced after each one.
    */
   public float wave = 0.0F;
   public final String answer;

   public NumberWheelScene(GameScene gameScene) {
      super(gameScene);
      this.answer = "0125789643";
      super.game.setVisible(true);
      super.game.setIgnoreUpdate(false);
   }

   @Override
   public final void completeStage() {
      super.fadeOutDoor();
      ((DraggableSprite)this.marks.get(this.markOrder[this.step])).unregisterEntityModifier(this.blinkModifier);

      for(int i = 0; i < this.marks.size(); ++i) {
         ((DraggableSprite)this.marks.get(i)).fadeIn();
         ((NumberSprite)this.digits.get(i)).applyFadeOut();
      }

   }

   // Blinks the mark of the current step, then moves on to the next step (wrapping around).
   public final void advance() {
      // advance does nothing while AdRequestFactory2.suspended is set, which leaves step
      // unchanged.
      if(!AdRequestFactory2.suspended) {
         int nextStep;
         nextStepBlock: {
            ((DraggableSprite)this.marks.get(this.step)).unregisterEntityModifier(this.blinkModifier);
            AlphaModifier fadeOut = new AlphaModifier(0.8F, 1.0F, 0.0F);
            DelayModifier gap = new DelayModifier(0.1F);
            AlphaModifier fadeBackIn = new AlphaModifier(0.3F, 0.0F, 1.0F);
            ResultFinishListener finishListener = new ResultFinishListener(this);
            DelayModifier hold = new DelayModifier(1.0F, finishListener);
            // One blink lasts 2.2 seconds: 0.8 s fading to clear, a 0.1 s pause, 0.3 s fading
            // back, then a 1 s hold whose finish goes to a ResultFinishListener built with this
            // scene.
            this.blinkModifier = new SequenceEntityModifier(new IEntityModifier[]{fadeOut, gap, fadeBackIn, hold});
            ((DraggableSprite)this.marks.get(this.markOrder[this.step])).registerEntityModifier(this.blinkModifier);
            // The next step is step + 1 unless that equals the mark count, in which case it wraps
            // to 0. With ten marks, step 9 gives 10, which equals the size, so step becomes 0.
            nextStep = this.step + 1;
            if(this.step + 1 != this.marks.size()) {
               break nextStepBlock;
            }

            nextStep = 0;
         }

         this.step = nextStep;
      }

   }

   @Override
   public final void updateStage() {
      try {
         // Each mark is placed at its original x, kept in its user data, minus 3 * sin(wave), so
         // it sways up to 3 units either side. Because wave grows by 0.005 after every mark,
         // neighbouring marks are slightly out of phase, and with ten marks the phase moves 0.05
         // per frame. Example: when wave is pi/2 for a mark, sin is 1 and the mark sits 3 units
         // left of its original x.
         Iterator iterator = this.marks.iterator();

         while(iterator.hasNext()) {
            Entity mark = (DraggableSprite)iterator.next();
            float offset = (float)(Math.sin((double)this.wave) * 3.0D);
            mark.setPosition(((Float)mark.getUserData()).floatValue() - offset, mark.getY());
            this.wave = (float)(this.wave + 0.005D);
         }
      } catch (Exception e) {
         ;
      }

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

         if(evt.isActionDown()) {
            // The start button only reveals the wheel; it does not reset typed.
            if(this.startButton.equals(area)) {
               SoundBank.tapSound.play();
               this.wheel.setVisible(true);
               return true;
            }

            // The wheel keys stay registered while the wheel is hidden, so this visibility check
            // is what keeps taps on hidden keys from counting.
            if(this.wheel.isVisible()) {
               Iterator iterator = this.wheel.items.iterator();

               while(true) {
                  if(!iterator.hasNext()) {
                     break;
                  }

                  TouchRect key = (TouchRect)iterator.next();
                  if(key.equals(area)) {
                     SoundBank.tapSound.play();
                     this.typed = this.typed + key.label;
                     // A wrong digit clears the whole entry. Example: after "012", tapping "6"
                     // makes "0126", which is not a prefix of "0125789643", so typed becomes "".
                     if(!this.answer.startsWith(this.typed)) {
                        this.typed = "";
                     }

                     if(this.answer.equals(this.typed)) {
                        SoundBank.successSound.play();
                        this.wheel.setVisible(false);
                        // The wheel's keys are unregistered before completion so later taps no
                        // longer reach them.
                        for(Object solvedKey : this.wheel.items) {
                           this.unregisterArea((TouchRect)solvedKey);
                        }
                        this.completeStage();
                     }

                     return true;
                  }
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
         // Any press outside the wheel's bounds closes it and discards a partial entry; the check
         // runs even when the wheel is already hidden.
         if(evt.isActionDown() && !this.wheel.contains(evt.getX(), evt.getY())) {
            this.wheel.setVisible(false);
            this.typed = "";
         }
      } catch (Exception e) {
         ;
      }

      // The event then goes on to the superclass in every case.
      return super.onSceneTouchEvent(scene, evt);
   }

   @Override
   public final void loadStage() {
      super.levelName = "227";
      super.createDoor(170.0F, 108.0F, 512, 512,true);
      // step must be 0 before advance is called at the end of loadStage.
      this.step = 0;
      this.markOrder = new int[]{8, 3, 9, 0, 4, 5, 2, 7, 1, 6};
      // The numbers image is cut into 5 columns by 2 rows, ten tiles in all.
      TiledTextureRegion numbersRegion = super.loadTiledRegion("stage" + super.levelName + "/numbers.png", 256, 128, 5, 2);
      EntityList digitList = new EntityList();
      // The first six digits are 40 by 50 and the last four 25 by 30, matching the first six 70 by
      // 74 marks and the last four marks at 60 percent of that size, 42 by 44.4.
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion, 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 40.0F, 50.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 25.0F, 30.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 25.0F, 30.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 25.0F, 30.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      digitList.add(new NumberSprite(0.0F, 0.0F, 25.0F, 30.0F, numbersRegion.deepCopy(), 0, super.nextZIndex()));
      this.digits = digitList;
      TextureRegion markRegion = super.loadRegion(128, 128, "stage" + super.levelName + "/mark.png");
      this.marks = new ArrayList();
      this.marks.add(new DraggableSprite(158.0F, 357.0F, 70.0F, 74.0F, markRegion, super.nextZIndex()));
      this.marks.add(new DraggableSprite(150.0F, 266.0F, 70.0F, 74.0F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(151.0F, 203.0F, 70.0F, 74.0F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(340.0F, 114.0F, 70.0F, 74.0F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(343.0F, 262.0F, 70.0F, 74.0F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(300.0F, 305.0F, 70.0F, 74.0F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(264.0F, 297.0F, 42.0F, 44.4F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(323.0F, 229.0F, 42.0F, 44.4F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(264.0F, 160.0F, 42.0F, 44.4F, markRegion.deepCopy(), super.nextZIndex()));
      this.marks.add(new DraggableSprite(206.0F, 161.0F, 42.0F, 44.4F, markRegion.deepCopy(), super.nextZIndex()));
      this.digitOrder = new int[]{0, 1, 2, 5, 7, 8, 9, 6, 4, 3};

      // Centre each digit on its mark; the mark remembers its original x for the wobble.
      for(int i = 0; i < this.marks.size(); ++i) {
         ((NumberSprite)this.digits.get(i)).setCurrentTileIndex(this.digitOrder[i]);
         ((NumberSprite)this.digits.get(i)).setPosition(((DraggableSprite)this.marks.get(i)).getCenterX() - ((NumberSprite)this.digits.get(i)).getWidth() / 2.0F, ((DraggableSprite)this.marks.get(i)).getCenterY() - ((NumberSprite)this.digits.get(i)).getHeight() / 2.0F);
         ((DraggableSprite)this.marks.get(i)).setUserData(Float.valueOf(((DraggableSprite)this.marks.get(i)).getX()));
         // Digits are positioned only here and updateStage never moves them, so only the marks
         // sway over them.
         super.attachEntity((IEntity)this.digits.get(i));
         super.attachEntity((IEntity)this.marks.get(i));
      }

      // The wheel is 470 by 470 at (5, 26), covering x 5 to 475 and y 26 to 496 in unscaled units;
      // onSceneTouchEvent treats those bounds as inside.
      ItemSprite4 wheelSprite = new ItemSprite4(5.0F, 26.0F, 470.0F, 470.0F, super.loadRegion(512, 512, "stage" + super.levelName + "/wheel.png"), super.nextZIndex());
      ArrayList wheelKeys = new ArrayList();
      wheelSprite.items = wheelKeys;
      // Ten 80 by 80 keys sit around the wheel, each created with its digit as the label that
      // onAreaTouched appends to typed.
      wheelKeys.add(new TouchRect(101.0F, 313.0F, 80.0F, 80.0F, super.nextZIndex(), "0"));
      wheelKeys.add(new TouchRect(55.0F, 239.0F, 80.0F, 80.0F, super.nextZIndex(), "1"));
      wheelKeys.add(new TouchRect(55.0F, 149.0F, 80.0F, 80.0F, super.nextZIndex(), "2"));
      wheelKeys.add(new TouchRect(108.0F, 74.0F, 80.0F, 80.0F, super.nextZIndex(), "3"));
      wheelKeys.add(new TouchRect(194.0F, 50.0F, 80.0F, 80.0F, super.nextZIndex(), "4"));
      wheelKeys.add(new TouchRect(280.0F, 74.0F, 80.0F, 80.0F, super.nextZIndex(), "5"));
      wheelKeys.add(new TouchRect(335.0F, 149.0F, 80.0F, 80.0F, super.nextZIndex(), "6"));
      wheelKeys.add(new TouchRect(335.0F, 239.0F, 80.0F, 80.0F, super.nextZIndex(), "7"));
      wheelKeys.add(new TouchRect(281.0F, 313.0F, 80.0F, 80.0F, super.nextZIndex(), "8"));
      wheelKeys.add(new TouchRect(194.0F, 341.0F, 80.0F, 80.0F, super.nextZIndex(), "9"));
      Iterator keyIterator = wheelKeys.iterator();

      while(keyIterator.hasNext()) {
         // The keys are children of the wheel, so they are drawn and hidden along with it.
         wheelSprite.attachChild((TouchRect)keyIterator.next());
      }

      this.wheel = wheelSprite;
      super.attachEntity(this.wheel);
      this.wheel.setVisible(false);
      keyIterator = this.wheel.items.iterator();

      while(keyIterator.hasNext()) {
         TouchRect key = (TouchRect)keyIterator.next();
         // The keys are registered as touch areas once, here; onAreaTouched unregisters them after
         // a correct answer.
         super.registerArea(key);
      }

      // In unscaled units this button lies inside the wheel's area, so pressing it does not
      // trigger the outside-press close in onSceneTouchEvent.
      this.startButton = new TouchRect(58.0F, 255.0F, 76.0F, 76.0F, super.nextZIndex());
      super.addShape(this.startButton);
      // The first blink goes to mark markOrder[0], which is 8, and step moves on to 1.
      this.advance();

      // super.loadStage runs last, once all marks, digits, wheel keys and the button exist.
      super.loadStage();
   }
}
