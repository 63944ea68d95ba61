/*
 * A puzzle with six arrows. Each tap on one of six touch rectangles turns the matching arrow by 30
 * degrees, wrapping 360 to 0. After every turn, all arrows are checked against the target angle
 * kept in their index field, and the door fades out when every one matches. Rectangles and arrows
 * are paired by list position. The thumbnails are only drawn next to the arrows and take no part
 * in the logic. loadStage must fill these lists before touches arrive.
 */
package app.stage;

import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RotatingPuzzleScene extends LevelScene
{	
	/**
	 * thumbnailSprites are static pictures, and rotatingSprites are the arrows that turn.
	 */
	public SpriteList thumbnailSprites, rotatingSprites;

	public RotatingPuzzleScene(GameScene game)
	{
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void onIdle()
	{
		
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float localX, float localY)
	{
		try {
			if(game.inputLocked) return false;
			
			if(super.onAreaTouched(event, area, localX, localY)) return true;
			
			// Only the touch-down of a tap counts, and taps are ignored once the level is
			// finished.
			if(!event.isActionDown() || finished) return false;
			
			for(final Iterator<TouchRect> iter = pendingShapes.iterator(); iter.hasNext();){
				final TouchRect shape = iter.next();
				
				if(shape.equals(area)){
					// The n-th touch rectangle drives the n-th arrow, so both lists must keep the
					// same order.
					DraggableSprite sprite = (DraggableSprite)rotatingSprites.get(pendingShapes.indexOf(shape));
					// + binds before ==, so the sum is compared with 360. From 330 the next turn
					// gives 0, and from 90 it gives 120.
					sprite.setRotation(sprite.getRotation()+sprite.defaultRotation == 360 ? 0 : 
						sprite.getRotation()+sprite.defaultRotation);
					SoundBank.click.play();
					
					// solved once every arrow points at its target angle
					boolean solved = true;
					
					for(Iterator<DraggableSprite> spriteIter = rotatingSprites.iterator(); spriteIter.hasNext();){
						final DraggableSprite s = spriteIter.next();
						// Float.intValue truncates the rotation before comparing it with the
						// target. Because every target is a multiple of 30, reaching it exactly
						// depends on each arrow stepping by 30 from a multiple of 30.
						final Float f = new Float(s.getRotation());
						
						if(f.intValue() != s.index) solved = false;
					}
					
					// The door opens right after the turn that brings the last arrow onto its
					// target.
					if(solved) fadeOutDoor();
					return true;
				}
			}
		} catch (Exception e) {
		}
		
		return false;
	}

	@Override
	public final void loadStage()
	{		
		levelName = "157";
		
		createDoor(183, 142,  256, 512, false);
		
		
		TextureRegion texture = loadRegion(64, 128, "stage"+levelName+"/arow.png");
		rotatingSprites = new SpriteList();
		DraggableSprite temp = new DraggableSprite(43, 69, 49, 117, texture, nextZIndex());
		// index here is a target angle in degrees, not a list position.
		temp.index = 150;
		rotatingSprites.add(temp);
		temp = new DraggableSprite(43, 187, 49, 117, texture.deepCopy(), nextZIndex());
		temp.index = 30;
		rotatingSprites.add(temp);
		temp = new DraggableSprite(43, 308, 49, 117, texture.deepCopy(), nextZIndex());
		temp.index = 150;
		rotatingSprites.add(temp);
		temp = new DraggableSprite(386, 69, 49, 117, texture.deepCopy(), nextZIndex());
		temp.index = 270;
		rotatingSprites.add(temp);
		temp = new DraggableSprite(386, 187, 49, 117, texture.deepCopy(), nextZIndex());
		temp.index = 180;
		rotatingSprites.add(temp);
		temp = new DraggableSprite(386, 308, 49, 117, texture.deepCopy(), nextZIndex());
		temp.index = 240;
		rotatingSprites.add(temp);
		
		thumbnailSprites = new SpriteList();
		thumbnailSprites.add(new DraggableSprite(36, 98, 64, 64, loadRegion(64, 64, "stage"+levelName+"/17.png"), nextZIndex()));
		thumbnailSprites.add(new DraggableSprite(36, 214, 64, 64, loadRegion(64, 64, "stage"+levelName+"/13.png"), nextZIndex()));
		thumbnailSprites.add(new DraggableSprite(36, 337, 64, 64, loadRegion(64, 64, "stage"+levelName+"/29.png"), nextZIndex()));
		thumbnailSprites.add(new DraggableSprite(378, 98, 64, 64, loadRegion(64, 64, "stage"+levelName+"/9.png"), nextZIndex()));
		thumbnailSprites.add(new DraggableSprite(378, 214, 64, 64, loadRegion(64, 64, "stage"+levelName+"/54.png"), nextZIndex()));
		thumbnailSprites.add(new DraggableSprite(378, 337, 64, 64, loadRegion(64, 64, "stage"+levelName+"/32.png"), nextZIndex()));
		
		// The inherited pendingShapes list holds TouchRects in this scene, built in the same order
		// as the arrows.
		pendingShapes = new SpriteList();
		
		pendingShapes.add(new TouchRect(19, 80, 98, 98, nextZIndex()));
		pendingShapes.add(new TouchRect(19, 197, 98, 98, nextZIndex()));
		pendingShapes.add(new TouchRect(19, 318, 98, 98, nextZIndex()));
		pendingShapes.add(new TouchRect(361, 80, 98, 98, nextZIndex()));
		pendingShapes.add(new TouchRect(361, 197, 98, 98, nextZIndex()));
		pendingShapes.add(new TouchRect(361, 318, 98, 98, nextZIndex()));
		
		for(Iterator<DraggableSprite> iter = rotatingSprites.iterator(); iter.hasNext();){
			temp = iter.next();
			// The step size is set here for every arrow, after all have been created.
			temp.defaultRotation = 30f;
			attachEntity(temp);
		}
		
		for(Iterator<DraggableSprite> iter = thumbnailSprites.iterator(); iter.hasNext();){
			DraggableSprite s = iter.next();
			attachEntity(s);
		}
		
		// Base setup runs after all arrows, thumbnails and touch rectangles exist.
		super.loadStage();
	}
}
