/*
 * Runs the level 69 grid puzzle. A dimmed overlay sits behind a desk sprite that carries a 5 by 5
 * grid of marked-sector sprites, and each tap on a sector toggles its visibility. After every
 * toggle the whole grid is checked against the solution array in row-major order. The scene ends
 * only when every sector's visibility matches its 0 or 1 entry. terminateScene then fades the
 * door, lifts the desk off screen and fades the overlay.
 */
package app.stage;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.scale.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

// =======================================================================
// public class SectorGridScene (Level 69)
//extends LevelScene
//=======================================================================
public class SectorGridScene extends LevelScene 
{
   public ArrayList<DraggableSprite> sectors;
   public DraggableSprite desk;
   public Rectangle overlay;
   /**
    * Indexed as row * 5 + column, the same order the sectors are created in; 1 means the sector
    * must be visible.
    */
   public final int[] solution = new int[] {
            1, 0, 1, 1, 0,
            1, 1, 0, 0, 1,
            0, 0, 1, 1, 0,
            1, 0, 0, 0, 1,
            0, 0, 1, 1, 0
         };
   /**
    * Duration in seconds shared by the desk lift and the overlay fade in terminateScene.
    */
   public final float fadeDuration = 1;

   //---------------------------------------------------------------------------
   public SectorGridScene(GameScene gameScene) 
   {
      super(gameScene);
   }
      
   //---------------------------------------------------------------------------
   @Override
   public final void loadResources() 
   {
      levelName = "69";

      createDoor(189, 208, 256, 512, false);

      // OVERLAY       
      overlay = new Rectangle(0, 0, 480 * ScreenScale.scaleX, 800 * ScreenScale.scaleY);
      // A black rectangle over the whole scaled screen at 75% alpha dims everything attached
      // before it.
      overlay.setZIndex(nextZIndex());
      overlay.setColor(0, 0, 0);
      overlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      overlay.setAlpha(0.75f);
      attachEntity(overlay);
            
      // DESK
      desk = new DraggableSprite(
               3, -147,   474, 727, 
               loadRegion( 512, 1024, Strings.concat(new StringBuilder("stage"), levelName, "/desk.png")), 
               nextZIndex());
      attachEntity(desk);
            
      // MARKED SECTORS
      TextureRegion markedSectorTX = loadRegion( 128, 128, 
               Strings.concat(new StringBuilder("stage"), levelName, "/marked_sector.png"));
      sectors = new ArrayList<DraggableSprite>();
      // Sectors are built row by row at x = 21 + 86 * column and y = 275 + 86 * row. Because they
      // become children of the desk, these positions are relative to it.
      for (int y=0; y<5; y++)
         for (int x=0; x<5; x++)
            sectors.add( new DraggableSprite(
                     3+18+x*86, 275+y*86, 86, 86, 
                     markedSectorTX.deepCopy(), 
                     nextZIndex()));
      
      // Every sector starts hidden and registered for touch, except sector 17 (row 3, column 2),
      // which is shown next. solution[17] is 0, so that starting mark must be tapped off before
      // the grid can match.
      for (DraggableSprite sector : sectors) 
      {
         desk.attachChild(sector);
         registerArea(sector);
         sector.setVisible(false);
      }
      
      // Sector 17 starts out marked
      sectors.get(17).setVisible(true);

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
      fadeOutDoor();
      // The desk moves to minus its own 727 height, scaled, so it ends fully above the screen.
      desk.registerEntityModifier(new MoveYModifier(fadeDuration, desk.getY(), -727 * ScreenScale.scaleY));
      overlay.registerEntityModifier(new AlphaModifier(fadeDuration, overlay.getAlpha(), 0));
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
            // The grid check returns at the first sector whose visibility differs from the
            // solution, so terminateScene runs only after all 25 sectors match.
            for (DraggableSprite sector : sectors)
               if (sector.equals(pTouchArea)) 
               {
                  SoundBank.tapSound.play();
                  
                  // toggle sector
                  sector.setVisible(!sector.isVisible());
                  
                  // check the grid for the solution
                  for (int i=0; i<sectors.size(); i++)
                     if (((sectors.get(i).isVisible())?1:0) != solution[i]) return true;
                  
                  terminateScene();
                  return true;
               }
            
         }
      } 
      catch (Exception e) { }
         
      // Reached for touches that are not a press on a sector, or after a caught exception.
      return false;
   }
}
