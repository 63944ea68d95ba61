/*
 * A balance puzzle stage where six draggable weights can be dropped onto two arrow slots, and each
 * drop turns that slot's arrow by the weight's step from rotationSteps. A touch down on a weight
 * selects it, move events drag every selected weight, and the up event snaps the weight onto the
 * first arrow whose button holds its center, turning the old arrow back and the new one forward.
 * After every up event, a half-second timer dispatches code 4 on this stage. Each weight's index
 * field records the arrow it sits on, or -1 for none.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

import app.display.ScreenScale;
import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

public class RotatingWeightStage extends LevelScene {
 public ArrayList<SlotView> arrows;
 public ArrayList<DraggableSprite> weights;
 /**
  * Degrees per weight, matched by position in weights: the first four weights turn an arrow 60,
  * the fifth 90 and the sixth 150.
  */
 public int[] rotationSteps = new int[]{60, 60, 60, 60, 90, 150};

 public RotatingWeightStage(GameScene game) {
  super(game);
 }
 
 @Override
 public final void finishStage() {
  fadeOutDoor();
 }

 /**
  * Does nothing in this stage.
  */
 @Override
 public final void cancelBalance() {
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
	   for (DraggableSprite sprite : this.weights) {
	    if (!sprite.equals(area)) continue;
	    SoundBank.clickSound.play();
	    // Setting selected is what the scene-level move and up handling act on; this area handler
	    // only starts the drag.
	    sprite.selected = true;
	    sprite.captureTouchOffset(event);
	    return true;
	   }
	  }
   } catch (Exception localException) {
   }
   return false;
  }

  @Override
  public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
	  try {
		  if (event.isActionMove()) {
		    // Every selected weight follows the finger; usually only one is selected, because each
		    // touch down selects the touched weight and returns.
		    for (DraggableSprite sprite2 : this.weights) {
		      if (sprite2.selected) {
		       sprite2.applyDragPosition(event.getX(), event.getY());
		      }
		     }
		    }
		    if (event.isActionUp()) {
		    for (DraggableSprite current : this.weights) {
		     if (current.selected) {
		      // the first arrow whose button holds the weight's center
		      SlotView target = null;
		      for (SlotView arrow2 : this.arrows) {
		       if (arrow2.button.contains(current.getCenterX(), current.getCenterY())) {
		        target = arrow2;
		        break;
		       }
		      }
		      if (target != null) {
		        // The weight's top-left goes 55 units left of the arrow's xPosition, at y 373,
		        // with both then multiplied by the screen scale, so every drop snaps to a fixed
		        // slot.
		        PointF centerPosition = new PointF(target.xPosition - 55.0F, 373.0F);
		        current.setPosition(centerPosition.x * ScreenScale.scaleX, centerPosition.y * ScreenScale.scaleY);
		        // Dropping a weight back onto the arrow it already sits on leaves both rotations
		        // alone. Otherwise the old arrow, if there is one, turns back by this weight's
		        // step and the new arrow turns forward, each over 0.3 seconds with a bounce ease.
		        // For example, moving the fifth weight from arrow 0 to arrow 1 turns arrow 0 by
		        // -90 and arrow 1 by +90.
		        if (current.index.intValue() != this.arrows.indexOf(target)) {
		         if (current.index.intValue() != -1) {
		          SlotView previousArrow = this.arrows.get(current.index);
		          Entity previousSprite = previousArrow.sprite;
		          previousSprite.registerEntityModifier(new RotationModifier(0.3F, previousSprite.getRotation(), previousArrow.sprite.getRotation() - this.rotationSteps[this.weights.indexOf(current)], EaseBounceOut.getInstance()));
		         }
		         target.sprite.registerEntityModifier(new RotationModifier(0.3F, target.sprite.getRotation(), target.sprite.getRotation() + this.rotationSteps[this.weights.indexOf(current)], EaseBounceOut.getInstance()));
		         current.index = this.arrows.indexOf(target);
		        }
		       } else {
		        // dropped beside every arrow: undo the previous arrow's turn unless still on its slot
		        if (current.index.intValue() != -1) {
		         SlotView previousArrow = this.arrows.get(current.index);
		         PointF slotPosition = new PointF(previousArrow.xPosition - 55.0F, 373.0F);
		         // The old arrow is turned back when either coordinate differs from its slot
		         // position.
		         if (current.getX() != slotPosition.x * ScreenScale.scaleX || current.getY() != slotPosition.y * ScreenScale.scaleY) {
		          previousArrow.sprite.registerEntityModifier(new RotationModifier(0.3F, previousArrow.sprite.getRotation(), previousArrow.sprite.getRotation() - this.rotationSteps[this.weights.indexOf(current)], EaseBounceOut.getInstance()));
		         }
		        }
		        // The weight no longer counts toward any arrow.
		        current.index = -1;
		       }
		      current.selected = false;
		     }
		    }
		    // This timer is scheduled on every up event, even one that moved no weight.
		    game.registerUpdateHandler(new TimerHandler(0.5F, false, new DispatchWrapper(this, 4)));
		   }
		  } catch (Exception localException2) {
	   
		  }
		  return super.onSceneTouchEvent(pScene, event);
		 }

		 @Override
		 public final void loadStage() {
		  this.levelName = "103";
		  createDoor(155.0F, 105.0F, 256, 512, false);
		  TextureRegion arrowTexture = loadRegion(16, 64, Strings.concat(new StringBuilder("stage"), this.levelName, "/arrow.png"));
		  (this.arrows = new ArrayList()).add(new SlotView(this, 98.0F, arrowTexture,  nextZIndex()));
		  this.arrows.add(new SlotView(this, 371.0F, arrowTexture.deepCopy(),  nextZIndex()));
		  TextureRegion weightTexture = loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/weight.png"));
		  (this.weights = new ArrayList()).add(new DraggableSprite(57.0F, 450.0F, 112.0F, 114.0F, weightTexture, nextZIndex()));
		  this.weights.add(new DraggableSprite(219.0F, 450.0F, 112.0F, 114.0F, weightTexture.deepCopy(), nextZIndex()));
		  this.weights.add(new DraggableSprite(382.0F, 450.0F, 112.0F, 114.0F, weightTexture.deepCopy(), nextZIndex()));
		  this.weights.add(new DraggableSprite(-15.0F, 498.0F, 112.0F, 114.0F, weightTexture.deepCopy(), nextZIndex()));
		  this.weights.add(new DraggableSprite(139.0F, 498.0F, 112.0F, 114.0F, weightTexture.deepCopy(), nextZIndex()));
		  this.weights.add(new DraggableSprite(301.0F, 498.0F, 112.0F, 114.0F, weightTexture.deepCopy(), nextZIndex()));
		  this.rotationSteps = new int[]{60, 60, 60, 60, 90, 150};
		  for (DraggableSprite weight : this.weights) {
		   addSprite(weight);
		   // -1 marks a weight as not on any arrow, and the up handler checks for it before
		   // looking up a previous arrow.
		   weight.index = -1;
		  }
		  super.loadStage();
		 }

		}
