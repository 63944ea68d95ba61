/*
 * Runs a puzzle room with three lamp sockets, a pull switch and a hidden pickup spot. Touching the
 * spot hands the player one of three inventory lamps. Placing a selected lamp on a socket shows
 * that socket's lamp and light beam, and touching a lit socket with nothing selected takes the
 * lamp back. Pulling the switch down far enough steps the brightness of every lit beam, and the
 * doors open once all beams are lit at 0.9, 0.65 and 0.3 from left to right. The lamps and light
 * lists are index-aligned, so socket i always drives beam i.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage168 extends TopRoom {

	/**
	 * Set when the current drag has completed a pull, so the release does not start a second
	 * return animation; every release clears it.
	 */
	private boolean isSwitched;
	
	private StageSprite switcher;
	
	private UnseenButton takeLamp;
	
	private ArrayList<StageSprite> cokol;
	private ArrayList<StageObject> lamps;
	private ArrayList<StageSprite> light;
	/**
	 * Spare lamps at the pickup spot; each pickup removes the first one, so no more than three are
	 * ever handed out.
	 */
	private ArrayList<StageSprite> lampsInv;
	
	public Stage168(GameScene parentScene) {
		super(parentScene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	@Override
	protected void initRoom() {
		stageName = "168";
		
		initSides(132, 161, 256, 512, true);
		
		isSwitched = false;
		
		final TiledTextureRegion lampsTexture = getTiledSkin("stage168/lamps.png", 256, 128, 2, 1);
		lamps = new ArrayList<StageObject>(){{
			add(new StageObject(35, 52, 100, 100, lampsTexture, 0, getDepth()));
			// Each socket gets its own deep copy of the tiled region and shows tile 0.
			add(new StageObject(177, 52, 100, 100, lampsTexture.deepCopy(), 0, getDepth()));
			add(new StageObject(316, 52, 100, 100, lampsTexture.deepCopy(), 0, getDepth()));
		}};
		
		final TextureRegion lampInvTexture = getSkin("stage168/lamp.png", 128, 128);
		lampsInv = new ArrayList<StageSprite>(){{
			add(new StageSprite(0, 0, 100, 100, lampInvTexture, getDepth()));
			add(new StageSprite(0, 0, 100, 100, lampInvTexture.deepCopy(), getDepth()));
			add(new StageSprite(0, 0, 100, 100, lampInvTexture.deepCopy(), getDepth()));
		}};
		
		final TextureRegion lightTexture = getSkin("stage168/light.png", 512, 512);
		light = new ArrayList<StageSprite>(){{
			add(new StageSprite(-45, 64, 266, 512, lightTexture, 0, getDepth()));
			add(new StageSprite(97, 64, 266, 512, lightTexture.deepCopy(), 0, getDepth()));
			add(new StageSprite(236, 64, 266, 512, lightTexture.deepCopy(), 0, getDepth()));
		}};
		
		final TextureRegion cokolTexture = getSkin("stage168/chandler.png", 128, 128);
		cokol = new ArrayList<StageSprite>(){{
			add(new StageSprite(30, 0, 111, 88, cokolTexture, getDepth()));
			add(new StageSprite(172, 0, 111, 88, cokolTexture.deepCopy(), getDepth()));
			add(new StageSprite(311, 0, 111, 88, cokolTexture.deepCopy(), getDepth()));
		}};
		
		switcher = new StageSprite(427, -80, 39, 284, getSkin("stage168/switch.png", 64, 512), getDepth());
		
		takeLamp = new UnseenButton(8, 486, 243, 101, getDepth());
		
		for (StageObject lamp : lamps) {
			lamp.setVisible(false);
			attachAndRegisterTouch(lamp);
		}
		
		for (StageSprite lampInv : lampsInv) {
			lampInv.setVisible(false);
			attachAndRegisterTouch(lampInv);
		}
		
		for (StageSprite light : light) {
			light.setVisible(false);
			light.setRotation(0);
			// All beams take the third lamp's z-index, and the children are sorted before the
			// cokol sprites are attached.
			light.setZIndex(lamps.get(2).getZIndex());
			light.setAlpha(0.9f);
			attachChild(light);
		}
		
		mainScene.sortChildren();
		
		for (StageSprite cokol : cokol) {
			attachChild(cokol);
		}
		
		attachAndRegisterTouch(takeLamp);
		attachAndRegisterTouch(switcher);
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				if (takeLamp.equals(pTouchArea)) {
					// Each touch hands out the next spare lamp; once the list is empty the touch
					// falls through to the socket checks below.
					if (lampsInv.size() > 0) {
						addItem(lampsInv.remove(0));
						
						return true;
					}
				}
				
				for (StageObject lamp : lamps) {
					if (lamp.equals(pTouchArea)) {
						if (getSelectedItem() != null && !lamp.isVisible()) {
							lamp.setVisible(true);
							
							// The placed inventory sprite is stored on the socket so that this
							// same sprite is handed back when the lamp is taken out.
							lamp.setUserData(getSelectedItem());
							
							// A newly placed beam always restarts at 0.9, the first step of the
							// switch cycle, even if it was dimmer before it was removed.
							light.get(lamps.indexOf(lamp)).setAlpha(0.9f);
							light.get(lamps.indexOf(lamp)).setVisible(true);
							
							hideSelectedItem();
							checkTheWon();
							SoundsEnum.CLICK.play();
						} else if (getSelectedItem() == null && lamp.isVisible()) {
							lamp.setVisible(false);
							
							light.get(lamps.indexOf(lamp)).setVisible(false);
							
							addItem((StageSprite)lamp.getUserData());
							lamp.setUserData(null);
						}
						
						return true;
					}
				}
				
				if (switcher.equals(pTouchArea)) {
					switcher.setSelected(true);
					switcher.setShiftY(pSceneTouchEvent.getY());
					
					SoundsEnum.CLICK.play();
					
					return true;
				}
			}
			
		} catch (Exception e) {
			
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				if (switcher.isSelected()) {
					// The switch follows the finger only downwards and only while its next Y stays
					// above applyV(-10); reaching that limit counts as one pull.
					if (switcher.getNextY(pSceneTouchEvent.getY()) < StagePosition.applyV(-10)) {
						if (switcher.getNextY(pSceneTouchEvent.getY()) > switcher.getY()) {
							switcher.drag(0, pSceneTouchEvent.getY());
						}
					} else {
						isSwitched = true;
						
						for (int i = 0; i < lamps.size(); i++) {
							if (lamps.get(i).isVisible() && isSwitched && light.get(i).isVisible()) {
								// Each lit beam steps 0.9 to 0.65 to 0.3 and back to 0.9: at 0.9
								// the outer test fails and it becomes 0.65, at 0.65 the inner test
								// fails and it becomes 0.3, and at 0.3 both pass and it returns to
								// 0.9.
								if (light.get(i).getAlpha() < 0.9f) {
									if (light.get(i).getAlpha() < 0.65f) {
										light.get(i).setAlpha(0.9f);
									} else {
										light.get(i).setAlpha(0.3f);
									}
								} else {
									light.get(i).setAlpha(0.65f);
								}
							}
						}
						// Deselecting stops later moves in the same gesture from pulling again,
						// and the switch springs back to applyV(-80) over 0.25 seconds.
						switcher.setSelected(false);
						
						switcher.registerEntityModifier(new MoveYModifier(0.25f, switcher.getY(), StagePosition.applyV(-80)));
						checkTheWon();
					}
				}
			}
			
			if (pSceneTouchEvent.isActionUp()) {
				
				// A release without a full pull also springs the switch back; after a full pull
				// the return animation is already registered.
				if (!isSwitched) {
					switcher.registerEntityModifier(new MoveYModifier(0.25f, switcher.getY(), StagePosition.applyV(-80)));
				}
				isSwitched = false;
				switcher.setSelected(false);
				
			}
			
		} catch (Exception e) {
			
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	/**
	 * Opens the doors only when all beams are visible at exactly 0.9, 0.65 and 0.3, which exact
	 * float comparison can match because this class only sets alpha to those constants. Example:
	 * place lamp 3 (0.9), pull (0.65), place lamp 2, pull (lamp 3 at 0.3, lamp 2 at 0.65), then
	 * place lamp 1 at 0.9 and the placement check opens the doors.
	 */
	private void checkTheWon() {
		boolean isAllVisible = true;
		
		for (StageSprite light : light) {
			if (!light.isVisible()) {
				isAllVisible = false;
			}
		}
		
		if (isAllVisible) {
			if (light.get(0).getAlpha() == 0.9f && light.get(1).getAlpha() == 0.65f && light.get(2).getAlpha() == 0.3f) {
				openDoors();
			}
		}
	}
	
	@Override
	public void passLevel() {
		openDoors();
	}
	
}
