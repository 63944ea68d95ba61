/*
 * Runs a valve-code lock: five valves sit on a machine panel above a rotating barrel that carries
 * a key and bolts. Each valve tap appends that valve's index to codeStack. While codeStack is
 * still a prefix of code, the tapped valve and the barrel both turn 18 degrees. On a wrong tap,
 * the input is cleared and reset animates everything back. The canTap flag, set by the animation
 * listeners, blocks taps while a valve or the reset barrel is turning, and the final correct
 * barrel turn calls passLevel, which hides the whole mechanism.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage102 extends TopRoom {

	private StageSprite mech;
	private ArrayList<StageCircle> valves;
	private StageCircle barrel;
	private StageCircle bezel;
	private StageCircle glass;
	private StageSprite bolts;
	private StageSprite key;

	private boolean canTap = true;
	private float rotationAngle = 18;
	/**
	 * The barrel starts at -180 degrees and each correct tap adds 18. The ten-digit code therefore
	 * brings it to 0 on the last tap: -180 + 10 × 18 = 0.
	 */
	private float startBarrelAngle = -180;

    /**
     * Each character is a valve index from 0 to 4, matching the order in which initRoom adds the
     * valves to the list.
     */
    private String code = "2423103320";
    private String codeStack = "";

	public Stage102(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {

        stageName = "102";

        initSides(134, 138, 256, 512);

		mech = new StageSprite(0, 0, 480, 600, getSkin("stage" + stageName + "/mech.jpg", 512, 1024), getDepth());
		attachChild(mech);

		TextureRegion valvesTR = getSkin("stage" + stageName + "/vent.png", 128, 128);

		valves = new ArrayList<>();
		valves.add(new StageCircle(7, 64, 92, 92, valvesTR, getDepth()));
		valves.add(new StageCircle(92, 24, 92, 92, valvesTR, getDepth()));
		valves.add(new StageCircle(189, 11, 92, 92, valvesTR, getDepth()));
		valves.add(new StageCircle(292, 22, 92, 92, valvesTR, getDepth()));
		valves.add(new StageCircle(397, 46, 92, 92, valvesTR, getDepth()));
		for (StageSprite s : valves) {
			mech.attachChild(s);
			registerTouchArea(s);
		}

		bezel = new StageCircle(28, 125, 428, 430, getSkin("stage" + stageName + "/bezel.png", 512, 512), getDepth());
		mech.attachChild(bezel);

		barrel = new StageCircle(52, 149, 378, 378, getSkin("stage" + stageName + "/barrel.png", 512, 512), getDepth());
		mech.attachChild(barrel);
		barrel.setRotation(startBarrelAngle);

		key = new StageSprite(162, 263, 42, 100, getSkin("stage" + stageName + "/key.png", 64, 128), getDepth());
		// The key and bolts are children of the barrel, so they turn with it.
		barrel.attachChild(key);

		bolts = new StageSprite(163, 262, 38, 114, getSkin("stage" + stageName + "/bolts.png", 64, 128), getDepth());
		barrel.attachChild(bolts);

		// The glass is attached last, so it is drawn over the barrel and its contents.
		glass = new StageCircle(38, 141, 409, 409, getSkin("stage" + stageName + "/glass.png", 512, 512), getDepth());
		mech.attachChild(glass);

		super.initRoom();
	}

	@Override
	public void passLevel() {
		// The base pass runs first, then every sprite of the mechanism is hidden.
		super.passLevel();
        mech.hide();
        barrel.hide();
        bezel.hide();
        key.hide();
        bolts.hide();
        glass.hide();
        for (StageCircle c : valves) {
            c.hide();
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

			// canTap is false while a valve or the reset barrel is animating, so taps during those
			// one-second rotations are dropped.
			if (pSceneTouchEvent.isActionDown() && canTap) {
				for (StageCircle b : valves) {
					if (b.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						checkOpenDoors(b);
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public void onEnterFrame() {

	}

	/**
	 * Turns every valve back to 0 degrees and the barrel back to startBarrelAngle over one second.
	 * Only the barrel's listener changes canTap, so taps stay blocked for that second.
	 */
	private void reset() {
		for (StageSprite s : valves) {
			s.registerEntityModifier(new RotationModifier(1f, s.getRotation(), 0));
		}
		barrel.registerEntityModifier(new RotationModifier(1f, barrel.getRotation(), startBarrelAngle, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
				canTap = false;
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
				canTap = true;
			}
		}));
	}

	private void checkOpenDoors(StageCircle b) {
		// The digit is appended before the check, so a wrong digit is already part of codeStack
		// when the prefix test fails.
		codeStack += valves.indexOf(b);

		if (code.startsWith(codeStack)) {
			b.registerEntityModifier(new RotationModifier(1f, b.getRotation(), b.getRotation() + rotationAngle, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
					canTap = false;
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
					canTap = true;
				}
			}));

			// The barrel turn has no start hook; only the valve turn sets canTap, and both turns
			// last one second.
			barrel.registerEntityModifier(new RotationModifier(1f, barrel.getRotation(), barrel.getRotation() + rotationAngle, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
					// The comparison happens only once the barrel has finished turning, so
					// passLevel runs after the final 18-degree turn. For example, after taps
					// 2,4,2,3,1,0,3,3,2,0, codeStack equals code here.
					if (code.equals(codeStack)) {
						passLevel();
					}
				}
			}));
		} else {
            // Any wrong tap, even on the tenth digit, clears the whole input, so the code must be
            // entered again from the first digit.
            codeStack = "";
            reset();
		}
	}
}
