/*
 * Runs a candle-lighting room. The player taps hidden candle areas to light up to four flames on
 * each side, and each flame lowers the opacity of a black overlay that covers the stage. When all
 * eight flames are lit, two ghost sprites appear and drift along looping diamond paths. Tapping
 * the cross puts it in the inventory. With the cross selected, each tap on a visible ghost flashes
 * it and counts down its stored value, hiding it on the tap that finds zero. Once both ghosts are
 * hidden the doors open, and passing the level fades the overlay away.
 */
package com.velnenix.escapeaction.scenes.stages;

import static javax.microedition.khronos.opengles.GL10.GL_ONE;
import static javax.microedition.khronos.opengles.GL10.GL_ONE_MINUS_SRC_ALPHA;
import static javax.microedition.khronos.opengles.GL10.GL_SRC_ALPHA;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage17 extends TopRoom {
	
	private StageSprite cross;
	private UnseenButton leftCandle;
	private UnseenButton rightCandle;
	private StageSprite leftGhost;
	private StageSprite rightGhost;
	
	/**
	 * Full-stage black rectangle held semi-transparent to darken the room; its alpha is the room's
	 * only light level.
	 */
	private Rectangle dark;
	private ArrayList<StageSprite> leftLights;
	private ArrayList<StageSprite> rightLights;
	private StageSprite crossItem;
	/**
	 * Index of the next left flame to reveal, from 0 to 4; at 4 the left candle stops reacting.
	 */
	private int currentLeftLight = 0;
	/**
	 * Same counter for the right flames.
	 */
	private int currentRightLight = 0;
	/**
	 * Total flames lit on both sides, from 0 to 8; it sets the overlay alpha in updateDark and
	 * starts the ghosts at 8.
	 */
	private int currentLightStatus = 0;
	/**
	 * Set once the ghost is hidden, so later taps on it are ignored and the door check can test
	 * both flags.
	 */
	private boolean leftGhostHided = false;
	private boolean rightGhostHided = false;


	public Stage17(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		// Lets the scene's entities update each frame, which the entity modifiers registered later
		// need in order to run.
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "17";

		initSides(124, 118, 256, 512);
		
		//*** FRONT ***
		cross = new StageSprite(153, 480, 118, 67, getSkin("stage" + stageName + "/cross.png", 128, 128), getDepth());
		attachAndRegisterTouch(cross);
		
		TextureRegion candleLight = getSkin("stage" + stageName + "/candlelight.png", 64, 64);

		leftLights = new ArrayList<StageSprite>(); 
		leftLights.add(new StageSprite(	1, 217, 34, 47, candleLight, getDepth()));
		leftLights.add(new StageSprite(25, 226, 34, 47, candleLight.deepCopy(), getDepth()));
		leftLights.add(new StageSprite(46, 210, 34, 47, candleLight.deepCopy(), getDepth()));
		leftLights.add(new StageSprite(68, 220, 34, 47, candleLight.deepCopy(), getDepth()));

		// Flames start attached but hidden, and candle taps reveal them in list order, so this
		// order is the lighting sequence.
		for (StageSprite sprite: leftLights) {
			attachChild(sprite);
			sprite.setVisible(false);
		}
		
		rightLights = new ArrayList<StageSprite>(); 
		rightLights.add(new StageSprite(382, 217, 34, 47, candleLight.deepCopy(), getDepth()));
		rightLights.add(new StageSprite(406, 226, 34, 47, candleLight.deepCopy(), getDepth()));
		rightLights.add(new StageSprite(427, 210, 34, 47, candleLight.deepCopy(), getDepth()));
		rightLights.add(new StageSprite(449, 220, 34, 47, candleLight.deepCopy(), getDepth()));

		for (StageSprite sprite: rightLights) {
			attachChild(sprite);
			sprite.setVisible(false);
		}
		
		// Invisible touch areas over the candles; these receive the taps, not the flame sprites.
		leftCandle = new UnseenButton(8, 228, 89, 89, getDepth());
		attachAndRegisterTouch(leftCandle);
		
		rightCandle = new UnseenButton(384, 228, 89, 89, getDepth());
		attachAndRegisterTouch(rightCandle);
		
		leftGhost = new StageSprite(-15, 71, 237, 162, getSkin("stage" + stageName + "/ghost-left.png", 256, 256), getDepth());
		attachAndRegisterTouch(leftGhost);
		leftGhost.setVisible(false);
		// The value acts as hit points: taps count it down and the ghost hides on the tap that
		// reads 0, so this ghost needs five hits (4, 3, 2, 1, 0).
		leftGhost.setValue(4);

		rightGhost = new StageSprite(201, 58, 297, 202, getSkin("stage" + stageName + "/ghost-right.png", 512, 256), getDepth());
		attachAndRegisterTouch(rightGhost);
		rightGhost.setVisible(false);
		// Starting at 3, the right ghost needs four hits.
		rightGhost.setValue(3);
		

		// Separate hidden cross sprite that becomes the inventory item; the fixed cross is hidden
		// when it is picked up.
		crossItem = new StageSprite(0, 0, 72, 107, getSkin("stage" + stageName + "/cross-front.png", 128, 128), getDepth());
		attachAndRegisterTouch(crossItem);
		crossItem.setVisible(false);
		
		//************** DARK ****************
		dark = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(600));
		dark.setZIndex(getDepth());
		// Standard alpha blending lets the overlay's alpha darken whatever lies beneath it.
		dark.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		dark.setAlpha(0.7f);
		dark.setColor(0f, 0f, 0f); 
		attachChild(dark);
		
		super.initRoom();
	}
	
	
	@Override
	protected void showRoom() {
		super.showRoom();
	}
	
	@Override
	public void onEnterFrame() {


		super.onEnterFrame();
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// While a dialog is open, every touch is ignored.
			if (mainScene.isDialogShowed()) {
				return false;
			}

			// The base room handles the touch first, and anything it consumes never reaches the
			// puzzle logic below.
			if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (touchEvent.isActionDown()) {
				// Only a press counts as a tap; the counter check stops a fifth tap from indexing
				// past the four flames.
				if (leftCandle.equals(pTouchArea) && currentLeftLight < 4) {
					SoundsEnum.CLICK.play();
					leftLights.get(currentLeftLight).setVisible(true);
					++ currentLeftLight;
					updateDark();
					return true;
				}
				if (rightCandle.equals(pTouchArea) && currentRightLight < 4) {
					SoundsEnum.CLICK.play();
					rightLights.get(currentRightLight).setVisible(true);
					++ currentRightLight;
					updateDark();
					return true;
				}
				// isInventoryItem stops the cross from being taken twice.
				if (cross.equals(pTouchArea) && !isInventoryItem(crossItem)) {
					cross.setVisible(false);
					crossItem.setVisible(true);
					addItem(crossItem);
					return true;
				}
				// A ghost reacts only while it is visible (after all eight flames), not yet
				// hidden, and with the cross selected.
				if (leftGhost.equals(pTouchArea) && isSelectedItem(crossItem) && !leftGhostHided && leftGhost.isVisible()) {
					SoundsEnum.SUCCESS.play();
					// Additive blending plus a 1.2 scale make the hit ghost flash; the branch for
					// non-press events restores both.
					leftGhost.setBlendFunction(GL_SRC_ALPHA, GL_ONE);
					leftGhost.setScale(1.2f);
					int hp = leftGhost.getValue();
					// The value is read before it is decremented, so 0 here means this tap is the
					// final hit.
					if (hp == 0) {
						leftGhost.hide();
						leftGhostHided = true;
					} else {
						leftGhost.setValue(hp-1);
					}
					// The doors open on whichever ghost is hidden second, whatever order the
					// player chooses.
					if (leftGhostHided && rightGhostHided) {
						openDoors();
					}
					return true;
				}
				if (rightGhost.equals(pTouchArea) && isSelectedItem(crossItem) && !rightGhostHided && rightGhost.isVisible()) {
					SoundsEnum.SUCCESS.play();
					rightGhost.setBlendFunction(GL_SRC_ALPHA, GL_ONE);
					rightGhost.setScale(1.2f);
					int hp = rightGhost.getValue();
					if (hp == 0) {
						rightGhost.hide();
						rightGhostHided = true;
					} else {
						rightGhost.setValue(hp-1);
					}
					if (leftGhostHided && rightGhostHided) {
						openDoors();
					}
					return true;
				}
			} else {
				// Any move or release puts both ghosts back to normal blending and scale, which
				// ends the flash started on press.
				rightGhost.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
				rightGhost.setScale(1f);
				leftGhost.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
				leftGhost.setScale(1f);
			}

		} catch (Exception ex) {

		}
		// Exceptions raised while handling are caught and the touch is reported as unhandled.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionUp()) {
			}
		} catch (Exception ex) {

		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		leftGhost.hide();
		rightGhost.hide();
		// Fades the overlay from its current alpha to 0 over one second.
		dark.registerEntityModifier(new AlphaModifier(1f, dark.getAlpha(), 0f));
		super.passLevel();
	}
			
	// Each lit candle lightens the room; ghosts appear once all eight are lit
	private void updateDark() {
		++ currentLightStatus;
		// Example: after the third flame, 0.8 - 3*10/100 = 0.5. The first flame gives 0.7, equal
		// to the starting alpha, and the eighth gives 0.
		float newAlpha = 0.8f - currentLightStatus*10f/100f;
		dark.setAlpha(newAlpha);
		// Each side is capped at 4, so the total reaches exactly 8 once and the ghosts start a
		// single time.
		if (currentLightStatus == 8) {
			startGhosts();
		}
	}
	
	private void startGhosts() {
		SoundsEnum.MYSTERY.play();
		leftGhost.show();
		// Four one-second moves, built from the ghost's position at this moment, trace a diamond
		// back to the start and loop every four seconds: right-down 50, left-down 50, left-up 50,
		// right-up 50, in stage units scaled by StagePosition.
		leftGhost.registerEntityModifier(
			new LoopEntityModifier(
				new SequenceEntityModifier( 
						new MoveModifier(1, leftGhost.getX(), leftGhost.getX() + StagePosition.applyH(50), leftGhost.getY(), leftGhost.getY() + StagePosition.applyV(50)),
						new MoveModifier(1, leftGhost.getX() + StagePosition.applyH(50), leftGhost.getX(), leftGhost.getY() + StagePosition.applyV(50), leftGhost.getY()+ StagePosition.applyV(100)),
						new MoveModifier(1, leftGhost.getX(), leftGhost.getX() - StagePosition.applyH(50), leftGhost.getY() + StagePosition.applyV(100), leftGhost.getY() + StagePosition.applyV(50)),
						new MoveModifier(1, leftGhost.getX() - StagePosition.applyH(50), leftGhost.getX(), leftGhost.getY() + StagePosition.applyV(50), leftGhost.getY())
				)
			)
		);
		rightGhost.show();
		// The right ghost follows the mirrored diamond and heads left first.
		rightGhost.registerEntityModifier(
			new LoopEntityModifier(
				new SequenceEntityModifier( 
						new MoveModifier(1, rightGhost.getX(), rightGhost.getX() - StagePosition.applyH(50), rightGhost.getY(), rightGhost.getY() + StagePosition.applyV(50)),
						new MoveModifier(1, rightGhost.getX()- StagePosition.applyH(50), rightGhost.getX(), rightGhost.getY() + StagePosition.applyV(50), rightGhost.getY()+ StagePosition.applyV(100)),
						new MoveModifier(1, rightGhost.getX(), rightGhost.getX() + StagePosition.applyH(50), rightGhost.getY() + StagePosition.applyV(100), rightGhost.getY() + StagePosition.applyV(50)),
						new MoveModifier(1, rightGhost.getX() + StagePosition.applyH(50), rightGhost.getX(), rightGhost.getY() + StagePosition.applyV(50), rightGhost.getY())
				)
			)
		);
	}
	
}
