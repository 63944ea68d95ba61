/*
 * Runs a room puzzle in which four pumpkins are dragged around and one at a time can be placed on
 * a shelf, and shaking the device makes the shelved pumpkin fall and break. Touch handling keeps
 * shared state: pumpkinOnShelf links the drag-and-drop code in onSceneTouchEvent to the shake
 * check in onEnterFrame. canShake makes each shake drop only one pumpkin at a time. Once every
 * pumpkin has fallen, the key appears. Picking up the key and then touching the door with it opens
 * the doors.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

public class Stage1004 extends TopRoom{
	
	/**
	 * Index i in this list matches startPositions[i], shelfPositions[i] and the image
	 * pumpkin(i+1).png.
	 */
	private ArrayList<StageSprite> pumpkins;
	
	
	private PointF[] startPositions;
	private PointF[] shelfPositions;
	private int numberOfPumpkins = 4;

	/**
	 * Holds the list index of the pumpkin now on the shelf, or -1 when the shelf is empty, so at
	 * most one pumpkin sits there.
	 */
	private int pumpkinOnShelf = -1;

	private UnseenButton shelfArea;
	private StageSprite brokenPumpkin;

	private StageSprite key;
	/**
	 * Drop distance in stage units, passed through StagePosition.applyV before it is added to the
	 * pumpkin's current Y.
	 */
	private float fallHeight = 370;

	/**
	 * Counts completed falls; the key is shown when it reaches numberOfPumpkins.
	 */
	private int numberOfFallenPumpkins = 0;

	/**
	 * Cleared when a fall animation starts and set again when it finishes, so a shake does not
	 * start a second fall on the same pumpkin.
	 */
	private boolean canShake = true;
	
	public Stage1004(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	
	@Override
	protected void initRoom() {
		stageName = "1004";
		initSides(119, 190, 512, 512, true);

		// Invisible hit box for the shelf, used only through collidesWith when a dragged pumpkin
		// is released.
		attachAndRegisterTouch(shelfArea = new UnseenButton(243, 92, 137, 29, getDepth()));
		
		// Hidden until a pumpkin lands; the alpha blend function lets its fade-out show through.
		attachChild(brokenPumpkin = new StageSprite(219, 436, getSkin("stage" + stageName + "/broken.png", 256, 128), getDepth()));
		brokenPumpkin.setVisible(false);
		brokenPumpkin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Registered for touch from the start, but the visibility check in onAreaTouched ignores
		// it until all pumpkins have fallen.
		attachAndRegisterTouch(key = new StageSprite(291, 428, getSkin("stage" + stageName + "/key.png", 64, 128), getDepth()));
		key.setRotation(-90);
		key.setVisible(false);
		
		numberOfPumpkins = 4;
		
		startPositions = new PointF[numberOfPumpkins];
		startPositions[0] = new PointF(283, 457);
		startPositions[1] = new PointF(166, 389);
		startPositions[2] = new PointF(184, 507);
		startPositions[3] = new PointF(71, 457);


		shelfPositions = new PointF[numberOfPumpkins];
		shelfPositions[0] = new PointF(249, 9);
		shelfPositions[1] = new PointF(242, 30);
		shelfPositions[2] = new PointF(251, 46);
		shelfPositions[3] = new PointF(247, 41);
		
		pumpkins = new ArrayList<StageSprite>();
		
		// Pumpkin i starts at startPositions[i] with image pumpkin(i+1).png, so the arrays and the
		// list must stay the same length.
		for (int i = 0; i < numberOfPumpkins; i++) {
			pumpkins.add(new StageSprite(startPositions[i].x, startPositions[i].y, getSkin("stage" + stageName + "/pumpkin" + (i+1) + ".png", 128, 128), getDepth()));
		}
		
		for (StageSprite pumpkin : pumpkins) {
			attachAndRegisterTouch(pumpkin);
		}

		super.initRoom();
	}

	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		// Shaking the device drops the pumpkin lying on the shelf
		if (Constants.IS_SHAKE && canShake) {
			if (pumpkinOnShelf != -1) {
				final StageSprite pumpkin = pumpkins.get(pumpkinOnShelf);
				float oldY = pumpkin.getY();
				// For example, a pumpkin on the shelf at y moves to y + applyV(370), which is
				// below the shelf.
				PointF shiftPoint = new PointF(0, pumpkin.getY() + StagePosition.applyV(fallHeight));
				// One-second fall with a quartic ease-in, so the pumpkin speeds up as it drops.
				pumpkin.registerEntityModifier(new MoveYModifier(1, oldY, shiftPoint.y, new IEntityModifier.IEntityModifierListener()
				{
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem)
					{
						canShake = false;
					}
					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
					{
						SoundsEnum.MEDIUM_ITEM_FALL.play();
						// Removal is handed to the engine's update thread instead of detaching the
						// sprite inside the modifier callback while the scene is updating.
						Constants.defaultEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mainScene.detachChild(pumpkin);
								mainScene.unregisterTouchArea(pumpkin);
							}
						});
						// Clears any fade still running, so the broken sprite restarts at full
						// opacity and fades to 0 over 2 seconds after each fall.
						brokenPumpkin.clearEntityModifiers();
						brokenPumpkin.setAlpha(1f);
						brokenPumpkin.setVisible(true);
						brokenPumpkin.registerEntityModifier(new AlphaModifier(2, 1f, 0));
						// Frees the shelf for the next pumpkin and allows shaking again.
						pumpkinOnShelf = -1;
						canShake = true;
						numberOfFallenPumpkins++;
						// For example, the fourth finished fall makes the count 4, equal to
						// numberOfPumpkins, which reveals the key.
						if (numberOfFallenPumpkins == numberOfPumpkins) {
							key.setVisible(true);
							SoundsEnum.SUCCESS.play();
						}
					}
				}, EaseQuartIn.getInstance()));
				
			}
		}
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
    			for (StageSprite pumpkin : pumpkins) {
    				// Pressing a pumpkin selects it and passes the touch to setShift before
    				// dragging; the loop stops at the first match.
    				if (pumpkin.equals(pTouchArea)) {
    					pumpkin.setSelected(true);
    					pumpkin.setShift(pSceneTouchEvent);
    					return true;
    				}
    			}
    			// The key is picked up only while visible, and it is turned back upright before it
    			// goes into the inventory.
    			if (key.equals(pTouchArea) && key.isVisible()) {
    				key.setRotation(0);
    				addItem(key);
    				return true;
        		}
    			// Touching the door while the key is the selected item opens the doors and uses up
    			// the key.
    			if (door.equals(pTouchArea) && isSelectedItem(key)) {
    				openDoors();
    				removeSelectedItem();
    			}
    		}
    	}  catch (Exception e) {}
		// Reached when the touch is not handled or an exception is swallowed.
		return false;
	};

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		try {
			// While the finger moves, every selected pumpkin follows the touch point.
			if (pSceneTouchEvent.isActionMove()) {
				for (StageSprite pumpkin : pumpkins) {
					if (pumpkin.isSelected()) {
						pumpkin.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
			}
			
			// On release, every pumpkin is deselected and snapped either to its shelf spot or back
			// to its start.
			if (pSceneTouchEvent.isActionUp()) {
				for (StageSprite pumpkin : pumpkins) {
					pumpkin.setSelected(false);
					int iOfPumpkin = pumpkins.indexOf(pumpkin);
					PointF pointToSet;
					// Only one pumpkin fits on the shelf; others snap back to their start
					if (pumpkin.collidesWith(shelfArea) && (pumpkinOnShelf == -1 || pumpkinOnShelf == iOfPumpkin)) {
						pointToSet = shelfPositions[iOfPumpkin];
						pumpkinOnShelf = iOfPumpkin;
					} else {
						// For example, dragging pumpkin 2 off the shelf resets pumpkinOnShelf from
						// 2 to -1, and it returns to (184, 507).
						if (pumpkinOnShelf == iOfPumpkin) {
							pumpkinOnShelf = -1;
						}
						pointToSet = startPositions[iOfPumpkin];
					}
					// The stored points are in stage units and are converted with
					// StagePosition.applyH and applyV before placing.
					pumpkin.setPosition(StagePosition.applyH(pointToSet.x), StagePosition.applyV(pointToSet.y));
				}
			}
			
			
		}  catch (Exception e) {}
		// Always passes the event on to the base class after its own handling.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
}
