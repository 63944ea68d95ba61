/*
 * A keypad lock. Tapping a hotspot shows a device panel with a three-by-three grid of touch cells.
 * Each cell tap appends its digit, which is its index plus one, and the entry is cleared as soon
 * as it stops being a prefix of the passcode. Typing the full code hides the panel, disables the
 * hotspot and fades the door out. Any press outside the panel hides it and clears the entry.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.util.Strings;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;

public class Stage144Scene extends LevelScene {

	public DevicePanel device;
	public TouchRect panelButton;

	// типа пароль
	public String   entered = "";
	/**
	 * Set once in the constructor. Cell digits run from 1 to 9, so only those characters can ever
	 * be matched.
	 */
	public final String passcode;
	
	public Stage144Scene(GameScene pGame) {
		super(pGame);
		
		passcode = "5226"; 
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void createScene() {
		levelName = "144";
		// ---------------------------------------------Создать дверь
		// ---------------------------------------------
		createDoor(98, 136, 256, 512, false);

		// ---------------------------------------------Создать интерактивную панель
		// ---------------------------------------------
		device = new DevicePanel(0, 95, 261, 359, 
				loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), levelName, "/device.png")), nextZIndex() );

		// Three rows of three cells in panel-local coordinates, listed row by row, so index 4, the
		// middle cell, stands for 5.
		ArrayList<TouchRect> digitButtons = new ArrayList<TouchRect>();
		digitButtons.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(  165, 49, 60, 82, nextZIndex()));

		digitButtons.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(  165, 139, 60, 82, nextZIndex()));
		
		digitButtons.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		digitButtons.add(new TouchRect(  165, 227, 60, 82, nextZIndex()));
		for(TouchRect rect : digitButtons)
			device.attachChild(rect);
		device.cells = digitButtons;
		attachEntity(device);
		// The panel is hidden until the hotspot is tapped. Its cells stay registered while it is
		// hidden, so the isVisible check in onAreaTouched is what gates them.
		device.setVisible(false);
		
		for(TouchRect rect : device.cells){
			registerArea( rect);
		}
		
		// ---------------------------------------------Кнопка управления девайсом
		// ---------------------------------------------
		panelButton = new TouchRect(22, 175, 50, 76, nextZIndex());
		
		// ---------------------------------------------
		addShape(panelButton);
		
		super.createScene();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		final String passcode = this.passcode;
		
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {

				if (panelButton.equals(pTouchArea)) {
					device.setVisible(true);
					return true;
				}
				
				if (device.isVisible()) {
					
					for(final TouchRect rect : device.cells)
						if (rect.equals(pTouchArea)) {
							SoundBank.soundL.play();
							// Example with 5226: pressing 5, 2, 2 builds "522". Pressing 3 next
							// gives "5223", which is not a prefix, so the entry drops to "" and
							// that 3 is discarded too.
							entered = entered + (device.cells.indexOf(rect)+1);
							if(!passcode.startsWith(entered))
								entered = "";
							if(passcode.equals(entered)) {
								SoundBank.soundD.play();
								device.setVisible(false);
								// Unregistering the hotspot keeps the panel from being opened
								// again after success.
								unregisterArea(panelButton);
								fadeOutDoor();
							}
							return true;
						}
				}
			}
		} catch (Exception e) {}

		return false;
	}

	@Override
	public boolean onSceneTouchEvent( final Scene pScene, final TouchEvent pSceneTouchEvent) {

		try {
			if (pSceneTouchEvent.isActionDown()) {
				// The hide and reset run before super is called, so a down event outside the panel
				// always closes it and discards the partial code.
				if( !device.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) ){
					device.setVisible(false);
					entered = "";
				}
			}
		} catch (Exception e) {}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void onSolved() {
		device.fadeIn();
		fadeOutDoor();
	}
}
