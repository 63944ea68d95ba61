/*
 * Builds a sliding panel with a desk image, a board of cells four per row, a horse that jumps
 * between cells in knight's moves, a digit counter and an invisible move button. Tapping the
 * counter steps its digit through 0..19. Tapping the button sends the horse to the cell the
 * counter shows, and the moving flag blocks further moves while a jump runs. The panel starts
 * hidden below the screen until slideIn animates it.
 */
package app.stage;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;

import app.game.ModifierActionListener2;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public final class DeskStage extends Entity
  implements Scene.IOnAreaTouchListener
{
  public final DraggableSprite desk;
  public final NumberSprite digits;
  public final TouchRect moveButton;
  public final DraggableSprite horse;
  public final PanelScene host;
  /**
   * True while the horse jumps; the move button is ignored until the jump ends.
   */
  public boolean moving;
  /**
   * Pixel tweak added to every cell position in moveHorseToCell, before scaling.
   */
  public final Point gridOffset = new Point(5, -10);
  /**
   * Unscaled board origin: columns grow rightward from x and rows grow upward from y, in 84-pixel
   * steps.
   */
  public final Point gridOrigin = new Point(98, 458);

  public DeskStage(PanelScene paramPanelScene)
  {
    this.host = paramPanelScene;
    // Starts 600 scaled pixels down, out of view until slideIn moves it.
    setPosition(0.0F, ScreenScale.scaleY * 600.0F);
    setZIndex(paramPanelScene.nextZIndex());
    setVisible(false);
    
     DraggableSprite ds =   this.desk = new DraggableSprite(
            0.0F, 0.0F, 480.0F, 490.0F,
            paramPanelScene.loadRegion(512, 512, "stage" + paramPanelScene.levelName + "/desk.png"),
            paramPanelScene.nextZIndex());
    attachChild(ds);
    
     ds =  this.horse = new DraggableSprite(0.0F, 0.0F, 76.0F, 102.0F, paramPanelScene
        .loadRegion(128, 128, "stage" + paramPanelScene.levelName + "/horse.png"), 
        paramPanelScene.nextZIndex());
    attachChild(ds);
    this.digits = new NumberSprite(25.0F, 114.0F, 52.0F, 52.0F, 
        paramPanelScene.loadTiledRegion("stage" + paramPanelScene.levelName + "/digits.png", 512, 256, 5, 4), 
        0, paramPanelScene.nextZIndex());
    attachChild(this.digits);
    paramPanelScene.registerArea(this.digits);
    
    this.moveButton = new TouchRect(21.0F, 302.0F, 60.0F, 90.0F, paramPanelScene.nextZIndex());
    attachChild(this.moveButton);
    paramPanelScene.registerArea(this.moveButton);
    // Puts the horse on cell 0, at unscaled (103, 364), with no animation; this must come after
    // the horse is created.
    moveHorseToCell(0,true);
  }

  public final void slideIn()
  {
    float s = ScreenScale.scaleY;
    // Animates y from 60 to -550 scaled pixels over 1.25 s with a back-in ease, starting at 60
    // whatever the current y is.
    registerEntityModifier(new MoveYModifier(1.25F, 60.0F * s, -550.0F * s, new ModifierActionListener2(this, 12), EaseBackIn.getInstance()));
  }

  public final void moveHorseToCell(int cellIndex,boolean immediate)
  {
    PointF destRow = new PointF();
    // Cells are row-major, four to a row: for cell 6 (column 2, row 1), x = 98 + 2*84 + 5 = 271
    // and y = 458 - 2*84 - 10 = 280, both then scaled.
    destRow.x = ((this.gridOrigin.x + (cellIndex % 4) * 84 + this.gridOffset.x) * ScreenScale.scaleX);
    destRow.y = ((this.gridOrigin.y + (-(cellIndex / 4) - 1) * 84 + this.gridOffset.y) * ScreenScale.scaleY);
    
    // Distances in cells: from cell 0 (103, 364) to cell 6 they come to 2 and 1, which passes the
    // knight's-move test below.
    float destColumn = Math.abs(destRow.x - this.horse.getX()) / (84.0F * ScreenScale.scaleX);
    float destRow2 = Math.abs(destRow.y - this.horse.getY()) / (84.0F * ScreenScale.scaleY);
    if (immediate){
    	this.horse.setPosition(destRow.x, destRow.y);
    }else
    // the horse only moves when the target is a knight's move away
    if ((1.5D < destColumn) && (destColumn < 2.5D) && (0.5D < destRow2) && (destRow2 < 1.5D) || (
        (1.5D < destRow2) && (destRow2 < 2.5D) && (0.5D < destColumn) && (destColumn < 1.5D)))
    {
      SingleValueSpanEntityModifier j;
      SingleValueSpanEntityModifier k;
      // The longer leg is animated first over 0.6 s, then the shorter over 0.3 s, giving an
      // L-shaped path.
      if (destColumn > destRow2)
      {
        MoveXModifier m = new MoveXModifier(0.6F, this.horse.getX(), destRow.x);
    	MoveYModifier n = new MoveYModifier(0.3F, this.horse.getY(), destRow.y);
        j = m;k = n;
      }else{
    	  MoveYModifier m = new MoveYModifier(0.6F, this.horse.getY(), destRow.y);
    	  MoveXModifier n = new MoveXModifier(0.3F, this.horse.getX(), destRow.x);
    	  j = m;k = n;
      }
      this.moving = true;
      this.horse.registerEntityModifier(new SequenceEntityModifier(new TimedEventListener(this, cellIndex), j, k));
    }
  }

  public final boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
  {
    // A button tap while moving is true falls through to the digit check, which fails, so the
    // method returns false.
    if ((paramTouchEvent.isActionDown())) {
       if (this.moveButton.equals(paramITouchArea) && !this.moving) {

           SoundBank.soundL.play();
          moveHorseToCell(this.digits.getCurrentTileIndex(), false);
          return true;
        }else{
           if (this.digits.equals(paramITouchArea)) {

               SoundBank.soundL.play();
              // Tile 19 wraps to 0; this tap is not consumed and returns false.
              this.digits.setCurrentTileIndex((this.digits.getCurrentTileIndex() + 1) % 20);
            }
        }
        
    }
    return false;
  }

  public final void onManagedDrawChildren(GL10 paramGL10, Camera paramCamera)
  {
	  try{     	  
    // Any exception ends the loop and is swallowed, so the children after the failing one are not
    // drawn that frame.
    Iterator localIterator1 = this.mChildren.iterator();
    while (localIterator1.hasNext()) {
      ((IEntity)localIterator1.next()).onDraw(paramGL10, paramCamera);
    }
	  }catch(Exception e) {} 
  }
}
