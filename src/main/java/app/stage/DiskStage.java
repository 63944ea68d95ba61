/*
 * Sets up a level with four rotating disks, four digit wheels and four dots. Tapping a disk turns
 * it by its own step. Tapping a wheel advances its digit, then all four wheels are checked. When
 * every wheel shows its entry in wheelTargets, onSolved fades out the door and the wheels and
 * fades in the dots, each dot riding on its wheel.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;

public class DiskStage extends LevelScene
{
  public ArrayList rotators;
  public ArrayList wheels;
  /**
   * The tile each wheel must show, matched to the wheels by list position.
   */
  public final int[] wheelTargets = { 0, 4, 2, 8 };
  public ArrayList dots;


  public DiskStage(GameScene paramGameScene)
  {
    super(paramGameScene);
  }

  public final void onSolved()
  {
    fadeOutDoor();
    for (NumberSprite curNum : ( ArrayList<NumberSprite> ) this.wheels) {
       curNum.applyFadeOut();
    }

    for (DraggableSprite curSpr : ( ArrayList<DraggableSprite> ) this.dots) {
       curSpr.fadeIn();
    }
  }

  public final void onIdle()
  {
  }

  public final boolean onAreaTouched(TouchEvent paramTouchEvent, Scene.ITouchArea paramITouchArea, float paramFloat1, float paramFloat2)
  {
    try {
			if (this.game.paused)
				return false;

			// The base scene sees the event first; only what it leaves unhandled reaches the
			// wheels and disks.
			if (super.onAreaTouched(paramTouchEvent, paramITouchArea, paramFloat1, paramFloat2))
				return true;

			if ((paramTouchEvent.isActionDown())){
				int i = 0;
		        for (NumberSprite localNumberSprite : (ArrayList<NumberSprite>)this.wheels) {
			          if (localNumberSprite.equals(paramITouchArea)) {

			              SoundBank.soundL.play();
			            localNumberSprite.nextTile();
			            
					     i = 0;
			            // Checks every wheel, not just the one tapped; the first mismatch returns
			            // true without solving, e.g. tiles 0, 4, 3, 8 stop at index 2.
			            while (i < this.wheels.size()) {
			                if (((NumberSprite)this.wheels.get(i)).getCurrentTileIndex() != this.wheelTargets[i]) {
			                  return true;
			    		}else{
			    		          i++;	    		
			    		}
			            }
			            
			            onSolved();
			    		return true;
			          }
			       }
		    
		    
		    for (DraggableSprite localDraggableSprite : (ArrayList<DraggableSprite>) this.rotators) {
		          if (localDraggableSprite.equals(paramITouchArea)) {

		              SoundBank.soundL.play();
		            // Adds the disk's step in degrees, wrapping at 360: with a step of 40, 320
		            // becomes 0, so nine taps bring the disk full circle. A disk tap still returns
		            // false.
		            localDraggableSprite.setRotation((localDraggableSprite.getRotation() + localDraggableSprite.index.intValue()) % 360.0F);
		          }
		      }
		        
		}
	} catch (Exception e) {}
    // Reached when nothing matched, or after any exception, which is swallowed.
    return false;
  }

  public final void loadScene()
  {
    this.levelName = "86";
    createDoor(151.0F, 144.0F, 256, 512, false);

    TextureRegion localTextureRegion = loadRegion(128, 128, "stage86/disk.png");

    this.rotators = new ArrayList();


    this.rotators.add(new DraggableSprite(35.0F, 111.0F, 86.0F, 86.0F, localTextureRegion, nextZIndex()));

    this.rotators.add(new DraggableSprite(348.0F, 111.0F, 86.0F, 86.0F, localTextureRegion.deepCopy(), nextZIndex()));

    this.rotators.add(new DraggableSprite(35.0F, 269.0F, 86.0F, 86.0F, localTextureRegion.deepCopy(), nextZIndex()));

    this.rotators.add(new DraggableSprite(348.0F, 269.0F, 86.0F, 86.0F, localTextureRegion.deepCopy(), nextZIndex()));

    ((DraggableSprite)this.rotators.get(0)).index = 40;

    ((DraggableSprite)this.rotators.get(1)).index = 360;

    ((DraggableSprite)this.rotators.get(2)).index = 72;

    ((DraggableSprite)this.rotators.get(3)).index = 120;

    // Each disk now holds its per-tap rotation step in index (40, 360, 72 and 120 degrees).
    for (DraggableSprite i : (ArrayList<DraggableSprite>) this.rotators)
      addSprite(i);

    TiledTextureRegion i = loadTiledRegion("stage86/digits.png", 256, 256, 3, 3);

    this.wheels = new ArrayList();

    // The wheels stand in one column 66 pixels apart and all start on tile 6. Each wheel after the
    // first gets its own copy of the tiled region so their tiles stay independent.
    this.wheels.add(new NumberSprite(207.0F, 163.0F, 63.0F, 62.0F, i, 6, nextZIndex()));

    this.wheels.add(new NumberSprite(207.0F, 229.0F, 63.0F, 62.0F, i.deepCopy(), 6, nextZIndex()));

    this.wheels.add(new NumberSprite(207.0F, 295.0F, 63.0F, 62.0F, i.deepCopy(), 6, nextZIndex()));

    this.wheels.add(new NumberSprite(207.0F, 361.0F, 63.0F, 62.0F, i.deepCopy(), 6, nextZIndex()));

    for ( NumberSprite local: ( ArrayList< NumberSprite >) this.wheels)
      addSprite(local);

    localTextureRegion = loadRegion(16, 32, "stage86/dot.png");

    this.dots = new ArrayList();

    this.dots.add(new DraggableSprite(40.0F, 6.0F, 15.0F, 16.0F, localTextureRegion, nextZIndex()));

    this.dots.add(new DraggableSprite(7.0F, 39.0F, 15.0F, 16.0F, localTextureRegion.deepCopy(), nextZIndex()));

    this.dots.add(new DraggableSprite(40.0F, 39.0F, 15.0F, 16.0F, localTextureRegion.deepCopy(), nextZIndex()));

    this.dots.add(new DraggableSprite(7.0F, 6.0F, 15.0F, 16.0F, localTextureRegion.deepCopy(), nextZIndex()));

    // Each dot becomes a child of the wheel with the same index, so its coordinates are relative
    // to that wheel; the loop needs at least as many dots as wheels.
    for (int localSprite = 0; localSprite < this.wheels.size(); localSprite++)
      ((NumberSprite)this.wheels.get(localSprite)).attachChild((IEntity)this.dots.get(localSprite));

    super.loadScene();
  }
}
