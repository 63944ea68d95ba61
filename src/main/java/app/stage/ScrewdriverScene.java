/*
 * Builds a level solved in stages. The first ornament tap tilts it, a later tap drops it, and
 * after that the screwdriver can be collected. With the screwdriver selected, tapping the socket
 * slot refreshes the panels and slides up the socket panel, whose four child buttons take a code.
 * Each button tap appends the button's position to enteredCode, which is cleared whenever it stops
 * being a prefix of solutionCode, and a full match fades out the door. The buttons respond only
 * while buttonsEnabled is true.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class ScrewdriverScene extends LevelScene {
	public DraggableSprite screwdriver;
	public DraggableSprite ornament;
	public TouchRect socketSlot;
	public DraggableSprite socket;
	public ArrayList buttons;
	
	public final String solutionCode = "1302";
	public String enteredCode = "";
	/**
	 * Counts ornament taps. Only the first tilts it; every later tap starts the drop again and
	 * sets screwdriverReady.
	 */
	public int codeStep = 0;
	public boolean screwdriverReady = false;
	public boolean buttonsEnabled = false;
	
	public ScrewdriverScene(GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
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
				if (ornament.equals(area)) {
					if (codeStep == 0) {
						SoundBank.soundL.play();
						// Pivots about the sprite's top-left corner for the 15-degree tilt.
						ornament.setRotationCenter(0f, 0f);
						ornament.setRotation(15f);
						codeStep++;
					} else {
						// Drops the ornament from its current y to 378 (scaled) over half a second
						// with a cubic ease-in.
						ornament.registerEntityModifier(
								new MoveYModifier(0.5f, ornament.getY(), 378f * ScreenScale.scaleY, 
										new BrickStopListener(), EaseCubicIn.getInstance()));
						screwdriverReady = true;
					}
					return true;
				} else if (screwdriver.equals(area) && screwdriverReady && !isInBoard(screwdriver)) {
					// Shrinks the screwdriver to 80x36 (scaled) before it is shown.
					screwdriver.setSize(80f * ScreenScale.scaleX, 36f * ScreenScale.scaleY);
					showSprite(screwdriver);
					return true;
				} else if (this.socketSlot.equals(area) && isSelected(screwdriver)) {
					SoundBank.soundD.play();
					refreshPanels();
					// Slides the socket panel from its current y, 600 at start, to 468 (scaled)
					// over one second, handing this scene to SocketMoveListener.
					socket.registerEntityModifier(
							new MoveYModifier(1f,socket.getY(), 468f * ScreenScale.scaleY, 
									new SocketMoveListener(this), EaseCubicIn.getInstance()));
					return true;
				} else {
					for (int i = 0; i < this.buttons.size(); i++) {
						DraggableSprite b = (DraggableSprite) buttons.get(i);
						if (b.equals(area) && buttonsEnabled) {
							SoundBank.soundL.play();
							b.setVisible(true);
							b.fadeIn();
							// The digit is the button's list position, 0 to 3. E.g. after "13",
							// tapping button 2 gives "132", which is no prefix of "1302" and is
							// cleared. The breaking tap itself is discarded, so a 1 pressed after
							// a wrong entry must be pressed again to start over.
							enteredCode += String.valueOf(i);
							// Start over as soon as the entered sequence stops matching the solution
							if (!solutionCode.startsWith(enteredCode)) {
								enteredCode = "";
							}
							if (solutionCode.equals(enteredCode)) {
								fadeOutDoor();
							}
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		try {
			if (event.isActionUp()) {
				
			}
		} catch (Exception e) {
			// Ignore
		}
		return super.onSceneTouchEvent(pScene, event);
	}
	
	@Override
	public final void createScene() {
		levelName = "53";
		
		createDoor(161f, 165f, 256, 512, false);
		
		// Screwdriver
		screwdriver = new DraggableSprite(186f, 106f, 111f, 50f, loadRegion(128, 64, "stage"+levelName+"/screwdriver.png"), nextZIndex());
		addSprite(screwdriver);
		
		// Ornament
		ornament = new DraggableSprite(172f, 52f, 159f, 103f, loadRegion(256, 128, "stage"+levelName+"/ornament.png"), nextZIndex());
		addSprite(ornament);
		
		// Socket slot
		socketSlot = new TouchRect(390f,192f, 61f, 121f, nextZIndex());
		addShape(socketSlot);
		
		// Socket panel
		socket = new DraggableSprite(63f, 600f, 352f, 132f, loadRegion(512, 256, "stage"+levelName+"/socket.png"), nextZIndex());
		// Uses attachEntity rather than addSprite; its buttons are registered as touch areas
		// explicitly below.
		attachEntity(socket);
		
		TextureRegion buttonRegion = loadRegion(128, 128, "stage"+levelName+"/button_on.png");
		buttons = new ArrayList();
		buttons.add(new DraggableSprite(39f, 32f, 71f, 71f, buttonRegion, nextZIndex()));
		buttons.add(new DraggableSprite(106f, 32f, 71f, 71f, buttonRegion.deepCopy(), nextZIndex()));
		buttons.add(new DraggableSprite(175f, 32f, 71f, 71f, buttonRegion.deepCopy(), nextZIndex()));
		buttons.add(new DraggableSprite(242f, 32f, 71f, 71f, buttonRegion.deepCopy(), nextZIndex()));
		
		Iterator it = buttons.iterator();
		while(it.hasNext()) {
			DraggableSprite button = (DraggableSprite) it.next();
			// Buttons are children of the socket, so they are placed relative to it and travel
			// with it. Each starts hidden until its first tap.
			socket.attachChild(button);
			game.registerTouchArea(button);
			button.setVisible(false);
		}
		
		super.createScene();
	}
}
