/*
 * Builds a lights puzzle with four lamps, nine switches and a dark overlay. Switches fall into two
 * groups by index: 1 at even list positions and 0 at odd ones. Tapping a pending switch from the
 * group other than the last one fades it in, sets every lamp to that group's tile and counts it.
 * Tapping one from the same group resets everything. The door fades out when the count equals the
 * number of switches.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.NumberSprite;

public class LightsScene extends LevelScene {
	public ArrayList lights;
	public ArrayList switches;
	public Rectangle overlay;
	
	/**
	 * litCount counts switches turned on since the last reset. selectedIndex is the group of the
	 * last tapped switch and starts at 0, so a first tap on a group-0 switch resets.
	 */
	public int litCount = 0;
	public int selectedIndex = 0; 
	
	public LightsScene(GameScene game) {
		super(game);
	}
	
	@Override
	public final void onSolved() {
		fadeOutDoor();
	}
	
	@Override
	public final void onIdle() {
		
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float mX, float mY) {
		try {
			if (game.paused) {
				return false;
			}
			
			if (super.onAreaTouched(event, area, mX, mY)) {
				return true;
			}
			
			if (event.isActionDown()) {
				Iterator it = switches.iterator();
				while(it.hasNext()) {
					SwitchSprite s = (SwitchSprite) it.next();
					// Only switches whose pending flag is set react; any other touch falls through
					// to return false.
					if (s.equals(area) && s.pending) {
						SoundBank.soundL.play();
						// Touching a switch of the same group twice resets the puzzle
						if (s.index == selectedIndex) {
							// Reset: clears the group, fades out each switch whose alpha is not
							// exactly 1, returns all lamps to tile 0 and restores the 0.25
							// dimming.
							selectedIndex = 0;
							it = switches.iterator();
							while(it.hasNext()) {
								SwitchSprite sw = (SwitchSprite) it.next();
								if (sw.getAlpha() != 1f) sw.fadeOut();
							}
							it = lights.iterator();
							while(it.hasNext()) {
								((NumberSprite) it.next()).setCurrentTileIndex(0);
							}
							litCount = 0;
							overlay.setAlpha(0.25f);
						} else {
							selectedIndex = s.index;
							s.fadeIn();
							int index = s.index;
							it = lights.iterator();
							while(it.hasNext()) {
								((NumberSprite) it.next()).setCurrentTileIndex(index);
							}
							// Group 0 keeps the overlay at 0.25 alpha and group 1 clears it,
							// matching the lamp tile just set.
							if (s.index == 0) overlay.setAlpha(0.25f);
							else overlay.setAlpha(0f);
							litCount++;
							// Nine taps without a reset must alternate groups starting from 1
							// (1,0,1,...,1), which needs five group-1 and four group-0 taps,
							// exactly the split created below.
							if (litCount == switches.size()) fadeOutDoor();
						}
						return true;
					}
				}
			}
			
		} catch (Exception e) {
			// Ignore
		}
		return false;
	}
	
	@Override
	public final void createScene() {
		levelName = "91";
		
		createDoor(246f, 278f, 256, 256, false);
		
		// Two tiles side by side; the lamps show tile 0 or 1 according to the last group tapped.
		TiledTextureRegion tRegion = loadTiledRegion("stage"+levelName+"/lights.png", 512, 256, 2, 1);
		lights = new ArrayList();
		lights.add(new NumberSprite(-17f, -8f, 143f, 135f, tRegion, 0, nextZIndex()));
		lights.add(new NumberSprite(83f, -8f, 143f, 135f, tRegion.deepCopy(), 0, nextZIndex()));
		lights.add(new NumberSprite(181f, -8f, 143f, 135f, tRegion.deepCopy(), 0, nextZIndex()));
		lights.add(new NumberSprite(278f, -8f, 143f, 135f, tRegion.deepCopy(), 0, nextZIndex()));
		
		Iterator it = lights.iterator();
		while(it.hasNext()) {
			NumberSprite l = (NumberSprite) it.next();
			attachEntity(l);
		}
		
		TextureRegion swRegion = loadRegion(64, 64, "stage"+levelName+"/switch.png");
		switches = new ArrayList();
		switches.add(new SwitchSprite(84f, 127f, swRegion, nextZIndex()));
		switches.add(new SwitchSprite(431f, 93f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(173f, 346f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(83f, 267f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(410f, 178f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(152f, 209f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(210f, 86f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(95f, 348f, swRegion.deepCopy(), nextZIndex()));
		switches.add(new SwitchSprite(441f, 344f, swRegion.deepCopy(), nextZIndex()));
		
		it = switches.iterator();
		while(it.hasNext()) {
			SwitchSprite sw = (SwitchSprite) it.next();
			addSprite(sw);
			// All switches are first set to group 0; the loop below then moves positions 0, 2, 4,
			// 6 and 8 to group 1, giving five of group 1 and four of group 0.
			sw.index = 0;
		}
		for (int i = 0; i < switches.size(); i++) {
			if (i%2 == 0) {
				((SwitchSprite) switches.get(i)).index = 1;
			}
		}
		
		// Covers the whole scaled 480x600 scene. The alpha blend function set below lets its 0.25
		// alpha dim the lamps and switches beneath it.
		overlay = new Rectangle(0f, 0f, 480f * ScreenScale.scaleX,600f * ScreenScale.scaleY);
		overlay.setZIndex(nextZIndex());
		overlay.setColor(0f, 0f, 0f);
		attachEntity(overlay);
		overlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		overlay.setAlpha(0.25f);
		
		super.createScene();
	}
}
