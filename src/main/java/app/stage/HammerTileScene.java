/*
 * A level in which tapping the hammer selects it, and each tap on the door while the hammer is
 * selected drops the next two tiles to a floor line. Taps on seven touch areas append their list
 * positions to the input string. When that string contains the solution, all tiles fade in and the
 * door fades out. loadStage must build hammer, tiles and touchAreas before any touch is handled.
 * nextIndex and input carry state from one touch to the next.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class HammerTileScene extends LevelScene
{
	public DraggableSprite hammer;
	public ArrayList tiles, touchAreas;
	public int nextIndex;
	/**
	 * The floor line is in unscaled units and is multiplied by scaleY wherever it is used.
	 */
	public final float baseY = 457;
	public String input, solution;

	public HammerTileScene(GameScene game)
	{
		super(game);
		
		// input is never cleared, and the contains() check means wrong taps before the right
		// sequence do not block solving.
		input = new String();
		nextIndex = 0;
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float localX, float localY)
	{
		// Any exception thrown while handling the touch is caught here, and the method then
		// returns false.
		try {
			
			if(game.inputLocked) return false;
			
			// The base scene gets the touch first; if it consumes it, this scene does nothing
			// more.
			if(super.onAreaTouched(event, area, localX, localY)) return true;
			
			if(!event.isActionDown()) return false;
			
			// The hammer starts tilted 45 degrees; tapping it stands it upright and marks it as
			// shown.
			if(hammer.equals(area)){
				hammer.setRotation(0);
				showSprite(hammer);
				return true;
			}

			if(door.equals(area) && isSelected(hammer)){
				SoundBank.click.play();
				// There are 20 tiles dropped two per strike, so nextIndex reaches exactly 20 after
				// ten strikes. Every strike after that calls refreshPanels instead.
				if(nextIndex == tiles.size()){
					refreshPanels();
					return true;
				}
				
				// each strike drops the next two tiles
				for(int i = 0; i < 2; i++)
				{
					DraggableSprite temp = (DraggableSprite)tiles.get(nextIndex);
					nextIndex++;
					
					// Tiles fall at 292 scaled units per second. At scale 1, a tile at y 165 is
					// 292 units above the floor and takes one second.
					float to = baseY*ScreenScale.scaleY-temp.getY();
					float duration = to/(292*ScreenScale.scaleY);
					
					temp.registerEntityModifier(new MoveYModifier(duration, temp.getY(), 
							baseY*ScreenScale.scaleY, new NoOpModifierListener(), EaseCubicIn.getInstance()));
				}
				return true;
			}
			
			for(Iterator<TouchRect>iter = touchAreas.iterator(); iter.hasNext();){
				TouchRect shape = iter.next();
				if(shape.equals(area)){
					SoundBank.click.play();
					
					// The digit is the rectangle's position in touchAreas: 0 to 3 are the left
					// column from top to bottom, and 4 to 6 the top row from left to right.
					// Tapping 0,1,3,5,2 builds "01352".
					input = input.concat(touchAreas.indexOf(shape)+"");
					
					if(input.contains(solution)){
						onSolved();
					}
					
					return true;
				}
			}
			
		} catch (Exception e) {
		}
		
		return false;
	}

	@Override
	public final void onSolved()
	{
		// Tiles that have not been dropped yet also fade in here.
		for(Iterator<DraggableSprite>iter = tiles.iterator(); iter.hasNext();)
			iter.next().fadeIn();
		
		fadeOutDoor();
	}

	@Override
	public final void loadStage()
	{
		levelName = "171";
		
		createDoor(141, 143,  512, 512, true);
		
		solution = "01352";

		// Rotating about the top-left corner (0,0) keeps that corner fixed when the tilt is
		// removed on tap.
		hammer = new DraggableSprite(97, 281, 128, 128, loadRegion(128, 128, "stage"+levelName+"/hammer.png"), nextZIndex());
		hammer.setRotationCenter(0, 0);
		hammer.setRotation(45f);
		addSprite(hammer);
		
		TextureRegion tile = loadRegion(32, 32, "stage"+levelName+"/tile.png");

		tiles = new ArrayList<DraggableSprite>();
		// List order is drop order. Only the first tile takes nextZIndex(); the rest have fixed
		// z-values from 22 down to 4, each with its own deepCopy of the region.
		tiles.add(new DraggableSprite(171, 165, 24, 24, tile, nextZIndex()));
		tiles.add(new DraggableSprite(196, 165, 24, 24, tile.deepCopy(), 22));
		tiles.add(new DraggableSprite(221, 165, 24, 24, tile.deepCopy(), 21));
		tiles.add(new DraggableSprite(246, 165, 24, 24, tile.deepCopy(), 20));
		
		tiles.add(new DraggableSprite(296, 190, 24, 24, tile.deepCopy(), 19));
		tiles.add(new DraggableSprite(321, 190, 24, 24, tile.deepCopy(), 18));
		
		tiles.add(new DraggableSprite(246, 215, 24, 24, tile.deepCopy(), 17));
		tiles.add(new DraggableSprite(296, 215, 24, 24, tile.deepCopy(), 16));
		tiles.add(new DraggableSprite(321, 215, 24, 24, tile.deepCopy(), 15));
		
		tiles.add(new DraggableSprite(221, 240, 24, 24, tile.deepCopy(), 14));
		tiles.add(new DraggableSprite(246, 240, 24, 24, tile.deepCopy(), 13));
		
		tiles.add(new DraggableSprite(221, 265, 24, 24, tile.deepCopy(), 12));
		
		tiles.add(new DraggableSprite(146, 290, 24, 24, tile.deepCopy(), 11));
		tiles.add(new DraggableSprite(146, 315, 24, 24, tile.deepCopy(), 10));
		tiles.add(new DraggableSprite(171, 315, 24, 24, tile.deepCopy(), 9));
		tiles.add(new DraggableSprite(196, 315, 24, 24, tile.deepCopy(), 8));
		
		tiles.add(new DraggableSprite(196, 365, 24, 24, tile.deepCopy(), 7));
		tiles.add(new DraggableSprite(171, 390, 24, 24, tile.deepCopy(), 6));
		tiles.add(new DraggableSprite(196, 390, 24, 24, tile.deepCopy(), 5));
		tiles.add(new DraggableSprite(221, 390, 24, 24, tile.deepCopy(), 4));
		
		for(Iterator<DraggableSprite> iter = tiles.iterator(); iter.hasNext();)
		{
			DraggableSprite temp = iter.next();
			attachEntity(temp);
		}
		
		touchAreas = new ArrayList();
		// The insertion order here fixes the digit each area adds to input.
		touchAreas.add(new TouchRect(4, 11, 81, 81, nextZIndex()));
		touchAreas.add(new TouchRect(4, 125, 81, 81, nextZIndex()));
		touchAreas.add(new TouchRect(4, 237, 81, 81, nextZIndex()));
		touchAreas.add(new TouchRect(4, 348, 81, 81, nextZIndex()));
		
		touchAreas.add(new TouchRect(106, 11, 81, 81, nextZIndex()));
		touchAreas.add(new TouchRect(212, 11, 81, 81, nextZIndex()));
		touchAreas.add(new TouchRect(317, 11, 81, 81, nextZIndex()));
		
		for(Iterator<TouchRect> iter = touchAreas.iterator(); iter.hasNext();)
			addShape(iter.next());

		// Base setup runs last, after every sprite and shape of this level exists.
		super.loadStage();
	}
}
