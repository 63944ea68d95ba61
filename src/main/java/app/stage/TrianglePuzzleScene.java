package app.stage;

import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * Four triangles turn a quarter per tap. The door fades out when their orientation digits, in list
 * order, spell the solution.
 */
public class TrianglePuzzleScene extends LevelScene {
	public String solution;
	public SpriteList triangles;

	public TrianglePuzzleScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		 levelName = "136";
		 createDoor(151, 177, 256, 512, false);
		 solution = "1243";
		 SpriteList tmp = new SpriteList();
		 DraggableSprite o = new DraggableSprite(69, 129, 58, 59, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/red_triangle.png")), nextZIndex());
		 // Every triangle starts with orientation 1, unrotated.
		 o.name = "1";
		 tmp.add(o);
		 o = new DraggableSprite(58, 365, 58, 59, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/green_triangle.png")), nextZIndex());
		 o.name = "1";
		 tmp.add(o);
		 o = new DraggableSprite(350, 129, 58, 59, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/yellow_triangle.png")), nextZIndex());
		 o.name = "1";
		 tmp.add(o);
		 o = new DraggableSprite(365, 367, 58, 59, loadRegion(64, 64, Strings.concat(new StringBuilder("stage"), levelName, "/blue_triangle.png")), nextZIndex());
		 o.name = "1";
		 tmp.add(o);
		 triangles = tmp;
		 Iterator it = triangles.iterator();
		 while(it.hasNext())
			 addSprite((DraggableSprite) it.next());
		 super.createScene();
	}

	@Override
	public final void solve() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if(game.paused)
				return false;
			if(super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			// Only finger-down counts, and only until the level is finished.
			if(pEvent.isActionDown() && !finished) {
				boolean ok = false;
				Iterator it = triangles.iterator();
				DraggableSprite o = null;
				while(it.hasNext()) {
					o = (DraggableSprite)it.next();
					if(o.equals(pTouchArea)) {
						ok = true;
						break;
					}
				}
				if(ok) {
					// each tap turns the triangle a quarter; its name keeps the orientation 1..4
					int quarter = Integer.parseInt(o.name);
					// This uses the value before the increment, so name n always means (n-1)*90
					// degrees. At name 4 the sprite turns to 360, the same as 0, and the name
					// wraps to 1.
					o.setRotation(quarter * 90);
					if(++quarter == 5)
						quarter = 1;
					o.name = Integer.toString(quarter);
					it = triangles.iterator();
					// Digits are joined in list order: red, green, yellow, blue. So "1243" means
					// 0, 90, 270 and 180 degrees.
					String code = "";
					while(it.hasNext())
						code = code + ((DraggableSprite)it.next()).name;
					if(code.equals(solution)) {
						fadeOutDoor();
					}
					SoundBank.playSound(SoundBank.soundL);
					return true;
				}
			}
		}
		catch(Exception e) {
		}
		return false;
	}

}
