/*
 * Keypad overlay for WaterCodeScene: a panel sprite carrying ten touch rectangles, each of which
 * types a letter chosen by its place in keys. The constructor registers the panel and the keys
 * with host as touch areas and leaves the panel hidden. checkTouch is then given touches. It
 * builds entered one letter at a time and calls host.onSolved when entered equals answer.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public final class CodePanel extends TouchableEntity {
	public final WaterCodeScene host;
	public final DraggableSprite panel;
	public final ArrayList keys;
	/**
	 * With codeBase 97, the ASCII code of 'a', each letter names a key index: b, d, e, f and j are
	 * keys 1, 3, 4, 5 and 9.
	 */
	public final String answer;
	public String entered;
	public final int codeBase;
	
	public CodePanel(WaterCodeScene host, TextureRegion texture, int zIndex) {
		super(215 * ScreenScale.scaleX, 131 * ScreenScale.scaleY);
		
		this.host = host;
		answer = "bdefj";
		entered = "";
		codeBase = 97;
		
		setZIndex(zIndex);
		panel = new DraggableSprite(0, 0, 265, 303, texture, zIndex);
		attachChild(panel);
		host.registerArea(panel);
		
		keys = new ArrayList();
		// A key's letter comes from its index in this list, not from its position on screen; the
		// rectangles are not added in grid order.
		keys.add(new TouchRect(105, 221, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(42, 20, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(167, 156, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(105, 156, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(105, 20, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(42, 87, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(167, 87, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(167, 20, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(105, 87, 52, 60, host.nextZIndex()));
		keys.add(new TouchRect(42, 156, 52, 60, host.nextZIndex()));
		for (Iterator i = keys.iterator(); i.hasNext();) {
			TouchRect key = (TouchRect)i.next();
			panel.attachChild(key);
			host.registerArea(key);
		}
		
		// The panel is hidden when it is created.
		setVisible(false);
	}

	@Override
	public final boolean checkTouch(TouchEvent e, Scene.ITouchArea area) {
		ArrayList keys = this.keys;
		
		for (Iterator i = keys.iterator(); i.hasNext();) {
			TouchRect key = (TouchRect)i.next();
			if (key.equals(area)) {
				SoundBank.clickSound.play();
				// each key stands for one letter, counted from codeBase
				entered += (char)(keys.indexOf(key) + codeBase);
				
				String answer = this.answer;
				// Any key that breaks the prefix clears entered, and that key is not kept as a new
				// start. Example: "bd" plus key 2 gives "bdc", which resets to "". After a full
				// match, the next key also resets.
				if (answer.startsWith(entered)) {
					if (answer.equals(entered))
						host.onSolved();
				} else
					entered = "";
				
				// Returns true for any key hit, right or wrong; false means the touch was not on a
				// key.
				return true;
			}
		}
		
		return false;
	}
}
