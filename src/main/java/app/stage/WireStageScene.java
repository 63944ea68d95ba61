/*
 * Runs the level 42 wire puzzle. Three wires start in three slots as blue, green and red, and the
 * player must cut them with nippers and put them back in the order red, blue, green. The nippers
 * sit under a rock that can be slid sideways. onSceneTouchEvent feeds every touch to a
 * ScrollDetector, whose onScroll callback moves the rock while the scrolling flag is set. Each
 * slot stores whether it is occupied as a Boolean in its user data: placeWire sets it TRUE,
 * cutWire sets it FALSE and hands the wire's label sprite to the HUD. Tapping a free slot with a
 * label selected puts that wire back. onIdle fades the door once the order matches.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

import app.dialog.TextPanel;
import app.game.GameScene;
import app.game.LevelScene;
import app.scale.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.util.Strings;

// ====================================================
// public class WireStageScene (Level 42)
//extends LevelScene
//====================================================
public class WireStageScene extends LevelScene implements ScrollDetector.IScrollDetectorListener 
{
   /**
    * Slot rectangles; their X positions are where wires are placed and matched, and their user
    * data records whether the slot is occupied.
    */
   public TouchRect[] wireSprites;
   public DraggableSprite nippers;
   public DraggableSprite rock;
   public TextPanel redWire;
   public TextPanel blueWire;
   public TextPanel greenWire;
   /**
    * Horizontal limits for the rock, in scaled screen units.
    */
   public final float minRockX;
   public final float maxRockX;
   public ScrollDetector scrollDetector;
   public boolean scrolling;
      
   //-----------------------------------------------------------------------------
   public WireStageScene(GameScene gameScene) 
   {
      super(gameScene);
      minRockX = -2 * ScreenScale.scaleX;
      maxRockX = 88 * ScreenScale.scaleX;
      game.setVisible(true);
      game.setIgnoreUpdate(false);
   }
   
   //-----------------------------------------------------------------------------
   // Moves the rock horizontally while it is being dragged, within its limits
   @Override
   public final void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent,
            float pDistanceX, float pDistanceY) 
   {
      // Clamps the new X into the limits. With scaleX 1 and the rock at 80, a scroll of 20 gives
      // 100, which min reduces to 88.
      if (scrolling)
      {
         // Update rock position
         float x = Math.max(minRockX, rock.getX() + pDistanceX);
         x = Math.min(maxRockX, x);
         rock.setPosition(x, rock.getY());
      }
   }
   
   //-------------------------------------------------------------------
   @Override
   public final void loadResources()
   {
      levelName = "42";

      createDoor(171, 147, 256, 512, false);

      // WIRES
      scrollDetector = new ScrollDetector(this);
      // A tiny trigger distance makes almost any finger movement count as a scroll.
      scrollDetector.setTriggerScrollMinimumDistance(0.1f);

      wireSprites = new TouchRect[] { 
               new TouchRect(71,  151, 28, 215, nextZIndex()), 
               new TouchRect(97,  151, 28, 215, nextZIndex()), 
               new TouchRect(123, 151, 28, 215, nextZIndex()) 
            };
      for (int i=0; i<wireSprites.length; i++)
         addShape(wireSprites[i]);
   
      // The rock is added after the nippers and covers their area, 79 to 175 against 100 to 161 in
      // X.
      nippers = new DraggableSprite(
               100, 478, 61, 49, 
               loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/nippers.png")), 
               nextZIndex());
      addSprite(nippers);

      rock = new DraggableSprite(
               79, 478, 96, 73, 
               loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/rock.png")), 
               nextZIndex());
      addSprite(rock);

      // blue wire
      addSprite(blueWire = new TextPanel(71, 151, 28, 215,
            loadRegion(32, 256, Strings.concat(new StringBuilder("stage"), levelName, "/wire_blue.png")), nextZIndex()));
      // Each wire's label is the cut-wire sprite that goes into the HUD; it stays hidden while the
      // wire is in a slot.
      blueWire.label = new DraggableSprite(0, 0, 85, 69,
            loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/wire_blue_2.png")), nextZIndex());
      addSprite((DraggableSprite) blueWire.label);
      ((DraggableSprite) blueWire.label).setVisible(false);
      
      // green wire
      addSprite(greenWire = new TextPanel(97, 151, 28, 215,
            loadRegion(32, 256, Strings.concat(new StringBuilder("stage"), levelName, "/wire_green.png")), nextZIndex()));
      greenWire.label = new DraggableSprite(0, 0, 85, 69,
            loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/wire_green_2.png")), nextZIndex());
      addSprite((DraggableSprite) greenWire.label);
      ((DraggableSprite) greenWire.label).setVisible(false);

      // red wire
      addSprite(redWire = new TextPanel(123, 151, 28, 215,
            loadRegion(32, 256, Strings.concat(new StringBuilder("stage"), levelName, "/wire_red.png")), nextZIndex()));
      redWire.label = new DraggableSprite(0, 0, 85, 69,
            loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/wire_red_2.png")), nextZIndex());
      addSprite((DraggableSprite) redWire.label);
      ((DraggableSprite) redWire.label).setVisible(false);
                  
      // Initialize wire layout
      placeWire(blueWire, 0);
      placeWire(greenWire, 1);
      placeWire(redWire, 2);
      
      super.loadResources();
   }
   
   //---------------------------------------------------------------------
   public final void placeWire(TextPanel wire, int index) 
   {
      // Copies the slot's position onto the wire, which is what lets cutWire and onIdle match
      // wires to slots by exact X.
      wire.setScale(1);
      wire.setPosition(wireSprites[index].getX(), wireSprites[index].getY());
      wireSprites[index].setUserData(Boolean.TRUE);
      wire.setVisible(true);
      ((DraggableSprite) wire.label).setVisible(false);
   }

   //---------------------------------------------------------------------
   public final void cutWire(TextPanel wire) 
   {
      // The slot is found by exact X equality, which holds because placeWire gave the wire that
      // slot's X; if no slot matches, no slot is freed.
      for (Entity s : wireSprites)
         if (s.getX() == wire.getX()) 
         {
            s.setUserData(Boolean.FALSE);
            break;
         }
      game.hud.addItem((DraggableSprite) wire.label, false);
      wire.setVisible(false);
      ((DraggableSprite) wire.label).setVisible(true);
   }

   //-------------------------------------------------------------------
   @Override
   public final void onIdle()
   {
      // Checks each wire's X against a slot's X with exact equality, so the door fades only when
      // red, blue and green sit in slots 0, 1 and 2. The check runs on every idle call.
      if (redWire.isVisible()   
               && redWire.getX() == wireSprites[0].getX()
               && blueWire.isVisible()
               && blueWire.getX() == wireSprites[1].getX()
               && greenWire.isVisible()
               && greenWire.getX() == wireSprites[2].getX())
         fadeOutDoor();
   }

   //-------------------------------------------------------------------
   @Override
   public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pTouchArea, float pX, float pY) 
   {
      try
      {
         // Locked input is refused before the parent sees the touch.
         if (game.inputLocked) return false;
         if (super.onAreaTouched(touchEvent, pTouchArea, pX, pY)) return true;
   
         if (touchEvent.isActionDown()) 
         {
            // ONE-TIME PICKUP TYPE TOUCH EVENTS
            
            // nippers pickup
            // (don't pick up nippers if touched rock, to prevent conflict with rock scrolling events)
            if (nippers.equals(pTouchArea) && !hasItem(nippers) && !rock.contains(touchEvent.getX(), touchEvent.getY())) 
            {
               showSprite(nippers);
               return true;
            }
            
            // CONTINUOUS USE ITEM TAPPING EVENTS
      
            if (isSelected(nippers) && !game.hud.isBusy()) 
            {
               if (greenWire.equals(pTouchArea) && greenWire.isVisible()) 
               {
                  cutWire(greenWire);
                  return true;
               }
               if (blueWire.equals(pTouchArea) && blueWire.isVisible()) 
               {
                  cutWire(blueWire);
                  return true;
               }
               if (redWire.equals(pTouchArea) && redWire.isVisible()) 
               {
                  cutWire(redWire);
                  return true;
               }
            }
      
            // tap on a free wire slot to put the selected cut wire back there
            for (int i=0; i<wireSprites.length; i++) 
               if (wireSprites[i].equals(pTouchArea) && !(Boolean)wireSprites[i].getUserData()) 
               {
                  TextPanel wire;
                  // Labels are tried in the order blue, red, green, and the first selected one
                  // decides which wire goes back. If none is selected, break leaves the loop and
                  // the touch goes unclaimed.
                  if (isSelected((DraggableSprite) blueWire.label))
                     wire = blueWire;
                  else if (isSelected((DraggableSprite) redWire.label))
                     wire = redWire;
                  else if (isSelected((DraggableSprite) greenWire.label))
                     wire = greenWire;
                  else break;
                  
                  // The selected label is removed before placeWire hides it and marks the slot
                  // occupied.
                  removeSelected();
                  placeWire(wire, i);
                  return true;
               }
         }
      }
      catch (Exception e) { }
         
      return false;
   }
  
   //-------------------------------------------------------------------
   @Override
   public final boolean onSceneTouchEvent(Scene pscene, TouchEvent touchEvent) 
   {
      // Needed to trigger onScroll(...)
      scrollDetector.onSceneTouchEvent(pscene, touchEvent);
      
      // Check if we are dragging the rock
      if (touchEvent.isActionDown() && rock.contains(touchEvent.getX(), touchEvent.getY()))
         scrolling = true;
      else if (touchEvent.isActionUp())
         scrolling = false;
      
      // Every touch first reaches the scroll detector. scrolling is set only when a press lands on
      // the rock and cleared on release, so a drag that starts elsewhere never moves the rock. The
      // event is then passed to the parent.
      return super.onSceneTouchEvent(pscene, touchEvent);
   }
}
