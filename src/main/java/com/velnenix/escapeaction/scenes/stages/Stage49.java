/*
 * A flame switch puzzle: twelve flames start lit, each tap toggles one, and the doors open when
 * the on/off pattern of all flames equals code. Each flame's state lives in its value, 1 for lit
 * and 0 for out. After every toggle, the whole list is compared with code index by index. Showing
 * the room also asks for a rating while none is recorded.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage49 extends TopRoom {
	private ArrayList<StageSprite> flames;
	/**
	 * Target state for each flame, indexed like flames. Since every flame starts at 1, the flames
	 * at the 0 entries must be put out.
	 */
	private final int[] code = {0,1,0,1,1,1,0,1,0,1,1,1};

	public Stage49(GameScene mainScene) {
		super(mainScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "49";
		initSides(160, 88, 256, 256);

		// The first flame uses this region directly; every other flame gets its own deep copy.
		final TextureRegion flameTexture =  getSkin("stage"+stageName+"/flame.png",64, 64);
		flames = new ArrayList<StageSprite>() {{
			add(new StageSprite(9, 365, 50, 50, flameTexture, getDepth()));
			add(new StageSprite(50, 307, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(92, 367, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(142, 336, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(180, 283, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(219, 338, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(246, 394, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(287, 337, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(329, 396, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(354, 337, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(393, 283, 50, 50, flameTexture.deepCopy(), getDepth()));
			add(new StageSprite(432, 338, 50, 50, flameTexture.deepCopy(), getDepth()));
		}};
		for (int i = 0; i < flames.size(); i++) {
			// Every flame starts lit, with value 1 and a running pulse.
			flames.get(i).setValue(1);
			setFireOn(flames.get(i));
			attachAndRegisterTouch(flames.get(i));
		}

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			// action from base room
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (StageSprite flame : flames) {
					if (flame.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();

						switchFlameState(flame);

						// Example: after a first tap on flame 0, its value becomes 0 and matches
						// code[0], flame 1 still matches, but flame 2 holds 1 against code[2] of
						// 0, so the check stops there.
						boolean valid = true;
						for (int i = 0; i < flames.size(); i++) {
							if (flames.get(i).getValue().intValue() != code[i]) {
								valid = false;
								break;
							}
						}
						if (valid) {
							// Runs on every tap that leaves the pattern matching.
							openDoors();
						}

						return true;
					}
				}
			}
		} catch (Exception ex) {
		}

		return false;
	}

	@Override
	protected void showRoom() {
		super.showRoom();
		// Asks for a rating each time the room is shown while Constants.isRated is false.
		if (!Constants.isRated) {
			showRateDialog();
		}
	}

	@Override
	public void passLevel() {
		// Skipping the level opens the doors without changing any flame.
		openDoors();
	}

	private void setFireOn(StageSprite flame) {
		flame.setScaleCenter(flame.getWidth() / 2, flame.getHeight() / 2);
		flame.setVisible(true);
		// Pulses between full and three-quarter size, 0.15 s each way, repeating forever around
		// the centre set above.
		flame.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.15f, 1f, 0.75f),
				new ScaleModifier(0.15f, 0.75f, 1f))));
	}

	private void setFireOff(StageSprite flame) {
		flame.clearEntityModifiers();
		flame.setVisible(false);
	}

	/**
	 * Flips only the value and visibility. The pulse modifier keeps running while the flame is
	 * hidden, so a flame that is lit again resumes pulsing.
	 */
	private void switchFlameState(StageSprite flame) {
		if (flame.getValue().intValue() == 0) {
			flame.setValue(1);
			flame.setVisible(true);
		} else {
			flame.setValue(0);
			flame.setVisible(false);
		}
	}
}
