/*
 * Runs the level 27 puzzle. The player takes a hammer from a ghost that sweeps across the screen,
 * smashes three vases to fill in an oil slick, then taps a concrete block until it breaks into two
 * halves. Those halves must be dragged off opposite sides of the screen. loadResources builds
 * every sprite and starts the ghost loop. onAreaTouched handles the pickup, the vase smashing, the
 * block cracking and grabbing a half. onSceneTouchEvent moves a grabbed half and snaps it away on
 * release. The counters and flags below carry progress between touches, and once both halves have
 * index 1 terminateScene fades and slides everything out.
 */
package app.stage;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.scale.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.util.Strings;

// ====================================================
// public class HammerStageScene (Level 27)
//extends LevelScene
//====================================================
public class HammerStageScene extends LevelScene
{
   /**
    * Smithereens sprites line up with the vases by index, so smashing vase i shows smithereens i.
    */
   public ArrayList<DraggableSprite> smithereens;
   public ArrayList<DraggableSprite> vases;
   /**
    * hitCount counts smashed vases (three in all); tapCount counts hammer taps on the concrete
    * block after the vases are cleared.
    */
   public int hitCount, tapCount;
   public DraggableSprite hammer;
   public DraggableSprite ghost;
   public DraggableSprite inventoryHammer;
   public DraggableSprite oilSlick;
   public DraggableSprite rightBlock;
   public DraggableSprite leftBlock;
   public boolean dragEnabled;
   /**
    * The tile index shown shifts as the block cracks, with tapCount / 3 picking the tile.
    */
   public NumberSprite  concreteBlock; 
   /**
    * Release thresholds in unscaled screen units; both are multiplied by ScreenScale.scaleX at the
    * point of comparison.
    */
   public final float leftSnapX;
   public final float rightSnapX;
   /**
    * Set once hitCount reaches 3; it stops further vase checks and unlocks tapping the concrete
    * block.
    */
   public boolean vasesCleared;
   
   //-----------------------------------------------------------------------------
   public HammerStageScene(GameScene gameScene) 
   {
      super(gameScene);
      hitCount = tapCount = 0;
      dragEnabled = true;
      vasesCleared = false;
      leftSnapX = 100;
      rightSnapX = 380;
      game.setVisible(true);
      game.setIgnoreUpdate(false);
   }

   //-------------------------------------------------------------------
   @Override
   public final void loadResources()
   {
      levelName = "27";

      createDoor(131, 168, 256, 512, false);

      // OIL SLICK  
      TextureRegion oilSlickTR = loadRegion(512, 64, 
                  Strings.concat(new StringBuilder("stage"), levelName, "/oil-slick.png"));
      oilSlick = new DraggableSprite(37, 458, 430, 63, oilSlickTR, nextZIndex());
      // Standard alpha blending, so the slick's alpha value controls how much of it shows.
      oilSlick.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      attachEntity(oilSlick);
      // The slick starts fully transparent; each smashed vase adds 0.33, so three smashes give
      // 0.99.
      oilSlick.setAlpha(0);
         

      // CONCRETE BLOCK     
      TiledTextureRegion concreteBlockTiledTR = loadTiledRegion( 
                  Strings.concat(new StringBuilder("stage"), levelName, "/concrete_block.png"), 512, 512, 1, 3);
      concreteBlock = new NumberSprite(57, 379, 362, 118, concreteBlockTiledTR, 0,
                  nextZIndex());
      addSprite(concreteBlock);


      // RIGHT BLOCK     
      TextureRegion rightBlockTX = loadRegion(
               256, 128, Strings.concat(new StringBuilder("stage"), levelName, "/right_block.png"));
      // Both halves are built here but only added to the scene once the concrete block breaks on
      // the ninth tap.
      rightBlock = new DraggableSprite(
               209, 379, 210, 118, rightBlockTX, nextZIndex());

      // LEFT BLOCK      
      TextureRegion leftBlockTX = loadRegion(
                  256, 128, Strings.concat(new StringBuilder("stage"), levelName, "/left_block.png"));
      leftBlock = new DraggableSprite(57, 379, 181, 118, leftBlockTX, nextZIndex());

      // VASES
      TextureRegion vaseTX = loadRegion(
               128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/vase.png"));
      vases = new ArrayList<DraggableSprite>();
      vases.add(new DraggableSprite( 71, 418, 75, 110, vaseTX, nextZIndex()));
      vases.add(new DraggableSprite(201, 418, 75, 110, vaseTX.deepCopy(), nextZIndex()));
      vases.add(new DraggableSprite(330, 418, 75, 110, vaseTX.deepCopy(), nextZIndex()));
      for (DraggableSprite vase : vases)
         addSprite(vase);
         
      // SMITHEREENS
      TextureRegion smithereensTX = loadRegion(
               128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/smithereens.png"));
      smithereens = new ArrayList<DraggableSprite>();
      smithereens.add(new DraggableSprite( 31, 491, 126, 53, smithereensTX, nextZIndex()));
      smithereens.add(new DraggableSprite(157, 491, 126, 53, smithereensTX.deepCopy(), nextZIndex()));
      smithereens.add(new DraggableSprite(299, 491, 126, 53, smithereensTX.deepCopy(), nextZIndex()));
      // Smithereens are attached but hidden until their matching vase is smashed.
      for (DraggableSprite smithereen : smithereens)
      {
         attachEntity(smithereen);
         smithereen.setVisible(false);
      }

      // GHOST     
      TextureRegion ghostTX = loadRegion(
               256, 512, Strings.concat(new StringBuilder("stage"), levelName, "/ghost.png"));
      ghost = new DraggableSprite(
               243, -15, 244, 366, ghostTX, nextZIndex());

      // HAMMER (onscreen held item)
      TextureRegion hammerTX = loadRegion(
               128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/hammer.png"));
      // The hammer is a child of the ghost, so these coordinates are relative to the ghost and the
      // hammer travels with it.
      hammer = new DraggableSprite(-22, 180, 98, 48, hammerTX, nextZIndex());

      // add hammer as a child object of ghost, to carry around
      ghost.attachChild(hammer);
      attachEntity(ghost);

      // attach the hammer as a touch area
      game.registerTouchArea(hammer);

      TextureRegion inventoryHammerTX = loadRegion(
               64, 128, Strings.concat(new StringBuilder("stage"), levelName, "/inventory_hammer.png"));
      // The inventory copy of the hammer stays hidden until the onscreen hammer is picked up.
      inventoryHammer = new DraggableSprite(0, 0, 43, 86, inventoryHammerTX, nextZIndex());
      addSprite(inventoryHammer);
      inventoryHammer.setVisible(false);

      // START GHOST ANIMATION looping modifier      
      ghost.registerEntityModifier(
         new LoopEntityModifier(
            new SequenceEntityModifier(
               new MoveXModifier(2,  
                  480 * ScreenScale.scaleX, -244 * ScreenScale.scaleX), 
               new DelayModifier(2)
            )
         )
      );

      // Runs the parent's loading only after every level sprite is attached.
      super.loadResources();
   }

   //-------------------------------------------------------------------
   @Override
   public final void onIdle()
   {
   }
  
   //----------------------------------------------------------------------
   @Override
   public final void terminateScene()
   {
      // The ghost and hammer fade over 1 second, the block over 0.1 second and the vases over 0.2
      // second, each starting from its current alpha.
      ghost.registerEntityModifier(new AlphaModifier(1, ghost.getAlpha(), 0));
      hammer.registerEntityModifier(new AlphaModifier(1, hammer.getAlpha(), 0));
      concreteBlock.registerEntityModifier(new AlphaModifier(0.1f, concreteBlock.getAlpha(), 0));
      for (DraggableSprite vase : vases)
         vase.registerEntityModifier(new AlphaModifier(0.2f, vase.getAlpha(), 0));
      
      // The left half slides to minus its width and the right half past the scaled 480 edge, so
      // both end fully off screen.
      leftBlock.registerEntityModifier(new MoveXModifier(1, leftBlock.getX(), -leftBlock.getWidth()));
        
      rightBlock.registerEntityModifier(new MoveXModifier(1, rightBlock.getX(), 
                                                                (480 * ScreenScale.scaleX) + rightBlock.getWidth()));

      fadeOutDoor();
   }

   //-------------------------------------------------------------------
   @Override
   public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pTouchArea, float pX, float pY) 
   {
      try
      {
         // Locked input is refused before the parent sees the touch; anything the parent handles
         // is consumed there.
         if (game.inputLocked) return false;
         if (super.onAreaTouched(touchEvent, pTouchArea, pX, pY)) return true;
   
         if (touchEvent.isActionDown()) 
         {
            // ONE-TIME PICKUP TYPE TOUCH EVENTS
            
            // hammer pickup
            if (hammer.equals(pTouchArea) && !hasItem(inventoryHammer)) 
            {
               SoundBank.pickupSound.play();
               hammer.setVisible(false);
               inventoryHammer.setVisible(true);
               showSprite(inventoryHammer);
               ghost.clearEntityModifiers();
               ghost.fadeIn();
               return true;
               
            }
            
            // REPEATED USE ITEM TAPPING EVENTS
            
            // tap vases to break and reveal oil
            if (!vasesCleared)
               for (int i=0; i < vases.size(); i++)
                  if (vases.get(i).equals(pTouchArea) && isSelected(inventoryHammer) && vases.get(i).isVisible()) 
                  {
                     // A smash needs the held hammer selected and the vase still visible, so a
                     // vase can count toward hitCount only once.
                     SoundBank.tapSound.play();
                     vases.get(i).setVisible(false);
                     smithereens.get(i).setVisible(true);
                     oilSlick.setAlpha(oilSlick.getAlpha() + 0.33f);
                     // The third smash sets vasesCleared, which skips this loop from then on.
                     if (++hitCount == 3) vasesCleared = true;
                     return true;
                  }
   
            // tap concrete block to crack open after vases cleared      
            if (concreteBlock.equals(pTouchArea) && vasesCleared && isSelected(inventoryHammer))
            {
               SoundBank.tapSound.play();
               // Taps 1 to 8 map to tiles 8 / 3 steps: taps 1 to 2 give tile 0, taps 3 to 5 tile
               // 1, and taps 6 to 8 tile 2. The ninth tap hides the block and adds the two halves
               // in its place.
               if (++tapCount < 9) 
                  concreteBlock.setCurrentTileIndex(tapCount / 3);
               else 
               {
                  concreteBlock.setVisible(false);
                  dragEnabled = true;
                  
                  addSprite(rightBlock);
                  addSprite(leftBlock);
                  dragEnabled = true;
                  // Queues a TouchAreaRemover for this scene on the engine's update thread instead
                  // of running it inside the touch callback.
                  ScreenScale.activity.getEngine().runOnUpdateThread(new TouchAreaRemover(this));
               }
               return true;
            }
   
                     
            // BLOCK DRAG EVENTS, left and right           
            if (dragEnabled)
            {
               // Grabbing a half marks it selected for onSceneTouchEvent and records the touch X
               // through setDragOffsetX for later moves.
               if (leftBlock.equals(pTouchArea)) 
               {     
                  leftBlock.selected     = true;       // for use in scene touch event dragging
                  leftBlock.setDragOffsetX(touchEvent.getX());    // where did we grab it?
                  return true;
               }
               if (rightBlock.equals(pTouchArea)) 
               {  
                  rightBlock.selected     = true;          
                  rightBlock.setDragOffsetX(touchEvent.getX());
                  return true;
               }
            }
         }
      }
      catch (Exception e) { }
         
      // Reached when no branch claims the touch, or when an exception is caught above.
      return false;
   }
               
   //-------------------------------------------------------------------
   @Override
   public final boolean onSceneTouchEvent(Scene pscene, TouchEvent touchEvent) 
   {
      try
      {
         // Moves are filtered by direction: the left half is moved only when the new position is
         // left of where it is now, and the right half only when it is right of where it is now.
         if (dragEnabled)
         {
            // Move entities based on finger position (dragging)
            if (touchEvent.isActionMove())
            {
               // Drag the left block around 
               if (leftBlock.selected)
               {
                  // Only allow the left block to move further left
                  if (touchEvent.getX()-leftBlock.dragOffsetX < leftBlock.getX())
                     leftBlock.applyDragPosition(touchEvent.getX(), leftBlock.getY());
                  
               }
                  
               // Drag the right block around 
               if (rightBlock.selected)
               {                                 
                  // Only allow the right block to move further right
                  if (touchEvent.getX()-rightBlock.dragOffsetX > rightBlock.getX())
                     rightBlock.applyDragPosition(touchEvent.getX(), rightBlock.getY());
                 
               }
            }
            
            // Any release clears both selections, then checks each half against its threshold.
            // With scaleX 1 and the left half 181 wide, it snaps away only if its X is at most
            // -81. The right half snaps once its X is at least 380.
            if (touchEvent.isActionUp())
            {
               leftBlock.selected = rightBlock.selected = false;
         
               // Let go of block and snap it in place
               
               // If left block was let go far enough left, move it out of view
               if (leftBlock.getX() + leftBlock.getWidth() <= leftSnapX * ScreenScale.scaleX)
               {
                  // Index 1 marks a half as sent off screen; the completion check below reads it.
                  leftBlock.index = 1;
                  leftBlock.registerEntityModifier(
                           new MoveXModifier(0.3f, leftBlock.getX(), -leftBlock.getWidth()));
               }
               
               // If right block was let go far enough right, move it out of view
               if (rightBlock.getX() >= rightSnapX * ScreenScale.scaleX)
               {
                  rightBlock.index = 1;
                  rightBlock.registerEntityModifier(
                           new MoveXModifier(0.3f, rightBlock.getX(), 
                                    (480 * ScreenScale.scaleX) + rightBlock.getWidth()));
               }
            }
   
            // if both blocks out of the way, level is complete
            if (leftBlock.index  == 1 && rightBlock.index == 1)
            {
               // Clearing dragEnabled keeps later touch events from passing this check and calling
               // terminateScene again.
               dragEnabled = false;
               terminateScene();
            }
               
         }
      } 
      catch (Exception e) {}

      // Every event is passed to the parent, whatever happened above.
      return super.onSceneTouchEvent(pscene, touchEvent);
   }
}
