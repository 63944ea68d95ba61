/*
 * Sets up a level with a 7-row, 5-column grid of hidden glow tiles that taps switch on and off. A
 * running count of lit tiles is kept. Whenever it reaches exactly four, the target cells are
 * checked. If all are lit, every tile is hidden and onSolved fades out the door and sets solved,
 * which blocks further taps.
 */
package app.stage;

import android.graphics.Point;

import java.lang.reflect.Array;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class GlowGridStage extends LevelScene
{
  public DraggableSprite[][] cells;
  public boolean solved = false;
  /**
   * Target cells as (row, column) pairs; Point(6, 4) is the bottom-right tile.
   */
  public Point[] targetCells;
  public int cols;
  public int litCount;
  public int rows;

  public GlowGridStage(GameScene paramGameScene)
  {
	super(paramGameScene);		
	game.setVisible(true);
	game.setIgnoreUpdate(false);
	  
  }

  public final void onSolved()
  {
    fadeOutDoor();
    this.solved = true;
  }

  public final boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
  {
    try {

		if (this.game.paused)
			return false;

		if (super.onAreaTouched(paramTouchEvent, paramITouchArea, paramFloat1, paramFloat2))
			return true;

		if ((paramTouchEvent.isActionDown()) && (!this.solved)){
            for (int i = 0; i < this.rows; i++)
              for (int j = 0; j < this.cols; j++) {
                if (this.cells[i][j].equals(paramITouchArea)) {
                   SoundBank.soundL.play();
                  boolean visibility=this.cells[i][j].isVisible();
                  this.cells[i][j].setVisible(!visibility);
                  // Keeps litCount equal to the number of visible tiles: hiding a tile subtracts
                  // one and showing one adds one.
                  this.litCount += (visibility ? -1 : 1);
                  // The check runs only at exactly four lit tiles, so lighting a fifth skips it
                  // until the count drops back to four.
                  if (this.litCount == 4) {
                      for (Point localPoint : this.targetCells) {
				          if (!this.cells[localPoint.x][localPoint.y].isVisible()) {
				              return true;
				            }
				        }
                    
                    // Reusing i and j is harmless here, because the method returns right after
                    // solving.
                    for (i = 0; i < this.rows; i++) {
      		            for (j = 0; j < this.cols; j++) {
      		                     this.cells[i][j].setVisible(false);
      		                }
      		            }
                     onSolved();
                  }
                  return true;
                }
              }
          }
    } catch( Exception e) {} 
    
    return false;
  }

  public final void loadScene()
  {
    this.levelName = "98";

    createDoor(137.0F, 139.0F, 256, 512, false);

    TextureRegion localTextureRegion = loadRegion(128, 128, "stage" + this.levelName + "/glow.png");

    this.rows = 7;
    this.cols = 5;

    this.cells =(DraggableSprite[][])Array.newInstance(DraggableSprite.class, new int[] { this.rows, this.cols });

    float f = localTextureRegion.getWidth();

    for (int i = 0; i < this.rows; i++) {
      for (int j = 0; j < this.cols; j++) {
        // Tiles are spaced by the region's width f, so cell [1][3] sits at (142.5 + 3f, 138 + f).
        this.cells[i][j] = new DraggableSprite(142.5F + f * j, 138.0F + f * i, f, f, localTextureRegion, nextZIndex());

        this.cells[i][j].setVisible(false);

        addSprite(this.cells[i][j]);
      }
    }

    this.targetCells = new Point[] { new Point(1, 3), new Point(0, 4), new Point(6, 4), new Point(6, 3) };

     super.loadScene();
  }

	
}
