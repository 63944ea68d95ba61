/*
 * A keypad puzzle stage: tapping the knob area opens a hidden device panel of nine keys, each key
 * tap appends that key's digit to entered, and typing the full code plays a success sound, hides
 * the panel, unregisters the knob and fades the door out. loadStage must run before touches
 * arrive, because both touch handlers use deviceSprite and knobSprite, and any exception there is
 * swallowed. A touch down outside the panel closes it and clears the partial entry, so the code
 * has to be typed while the panel stays open.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;

public class DeviceCodeStage extends LevelScene {
 public SpriteWithList deviceSprite;
 public TouchRect knobSprite;
 public final String code = "69882";
 /**
  * Digits typed so far; it is either empty or a prefix of code, because a digit that breaks the
  * prefix resets it.
  */
 public String entered = "";

	public DeviceCodeStage(GameScene game) {
		  super(game);
		  this.game.setVisible(true);
		  this.game.setIgnoreUpdate(false);
		 }

	@Override
	public final void finishStage() {
		  this.deviceSprite.closePanel();
		  fadeOutDoor();
		 }
	
	 @Override
	 public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float localX,float localY) {
		  try
		  {
		   if (this.game.touchLocked)
		   {
		    return false;
		   }
		   if (super.onAreaTouched(event, area, localX, localY)) {
		    return true;
		   }
		   if (event.isActionDown()) {
		    if (this.knobSprite.equals(area)) {
		     this.deviceSprite.setVisible(true);
		     return true;
		    }
		    // Keys respond only while the panel is shown, because they stay registered as touch
		    // areas even when it is hidden.
		    if (this.deviceSprite.isVisible()) {
		     for (TouchRect key : (ArrayList<TouchRect>) this.deviceSprite.items) {
		      if (key.equals(area)) {
		       SoundBank.clickSound.play();
		       // keys are numbered 1..9 in list order
		       this.entered += String.valueOf(this.deviceSprite.items.indexOf(key) + 1);
		       // A wrong digit clears the whole entry, including that digit: after 6, 9, 6 the
		       // entry is empty, and the next key starts a new attempt.
		       if (!this.code.startsWith(this.entered)) {
		        this.entered = "";
		       }
		       // The code is reached only by the taps 6, 9, 8, 8, 2 in a row; unregistering the
		       // knob keeps the panel from being opened again afterwards.
		       if (this.code.equals(this.entered)) {
		        SoundBank.successSound.play();
		        this.deviceSprite.setVisible(false);
		        this.unregisterArea(this.knobSprite);
		        this.fadeOutDoor();
		       }
		       return true;
		      }
		     }
		    }
		   }
		  }
		  catch (Exception localException) {}
		  return false;
		 }
	 @Override
	 public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		  try {
		   event.isActionMove();
		   // a touch outside the device closes it and clears the entry
		   if ((event.isActionDown()) && (!this.deviceSprite.contains(event.getX(), event.getY()))) {
		    this.deviceSprite.setVisible(false);
		    this.entered = "";
		   }
		  } catch (Exception localException) {
		  }
		  return super.onSceneTouchEvent(pScene, event);
		 }

	 @Override
	 public final void loadStage() {
		  this.levelName = "142";
		  createDoor(155.0F, 135.0F, 256, 512, false);
		  SpriteWithList device = new SpriteWithList(0.0F, 95.0F, 261.0F, 359.0F, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/device.png")), nextZIndex());
		  ArrayList<TouchRect> keys = new ArrayList<TouchRect>();
		  device.items = keys;
		  // Three columns at x 30, 98 and 165 and three rows at y 49, 139 and 227, placed relative
		  // to the panel because they become its children; list order makes the top row 1 to 3 and
		  // the bottom row 7 to 9.
		  keys.add(new TouchRect(30.0F, 49.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(98.0F, 49.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(165.0F, 49.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(30.0F, 139.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(98.0F, 139.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(165.0F, 139.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(30.0F, 227.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(98.0F, 227.0F, 60.0F, 82.0F, nextZIndex()));
		  keys.add(new TouchRect(165.0F, 227.0F, 60.0F, 82.0F, nextZIndex()));
		  Iterator<TouchRect> keyIterator = keys.iterator();
		  while (keyIterator.hasNext()) {
		   TouchRect key = (TouchRect)keyIterator.next();
		   device.attachChild(key);
		  }
		  this.deviceSprite = device;
		  attachEntity(device);
		  this.deviceSprite.setVisible(false);
		  // Each key is registered as its own touch area so that onAreaTouched receives taps on
		  // it.
		  keyIterator = this.deviceSprite.items.iterator();
		  while (keyIterator.hasNext()) {
		   TouchRect key = (TouchRect)keyIterator.next();
		   registerArea(key);
		  }
		  this.knobSprite = new TouchRect(79.0F, 202.0F, 50.0F, 76.0F, nextZIndex());
		  addShape(this.knobSprite);
		  super.loadStage();
		 }

		}
