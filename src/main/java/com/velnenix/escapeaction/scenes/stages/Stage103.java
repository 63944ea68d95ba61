/*
 * Runs a balance puzzle: six draggable weights can be dropped onto two pans, and each pan's arrow
 * rotates by the angle of every weight it holds. A weight's value holds the index of the pan it
 * sits on, or -1 when it is on none. onAreaTouched selects the touched weight. onSceneTouchEvent
 * drags it while the finger moves, and on release snaps it to a pan or unplaces it, adding or
 * removing its angle on the affected arrows. Half a second after each release, checkOpenDoor opens
 * the doors if all weights are placed and both arrows point the same way.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class Stage103 extends TopRoom {

	private ArrayList<StageSprite> weights;
	private ArrayList<Scales> scales;
	/**
	 * The angle for each weight, indexed by its position in weights. The six add up to 480, so a
	 * balance needs 240 on each pan: for example, weights 4 and 5 (90 + 150) against weights 0 to
	 * 3 (4 × 60).
	 */
	private int[] angles = {60, 60, 60, 60, 90, 150};

	public Stage103(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
        stageName = "103";
        initSides(155, 105, 256, 512);
		TextureRegion arrowTR = getSkin("stage" + stageName + "/arrow.png", 16, 64);
		scales = new ArrayList<>();
		scales.add(new Scales(98, 190, arrowTR, getDepth()));
		scales.add(new Scales(371, 190, arrowTR.deepCopy(), getDepth()));
		TextureRegion weightTR = getSkin("stage" + stageName + "/weight.png", 128, 128);
		weights = new ArrayList<>();
		weights.add(new StageSprite(57, 450, 112, 114, weightTR, getDepth()));
		weights.add(new StageSprite(219, 450, 112, 114, weightTR.deepCopy(), getDepth()));
		weights.add(new StageSprite(382, 450, 112, 114, weightTR.deepCopy(), getDepth()));
		weights.add(new StageSprite(-15, 498, 112, 114, weightTR.deepCopy(), getDepth()));
		weights.add(new StageSprite(139, 498, 112, 114, weightTR.deepCopy(), getDepth()));
		weights.add(new StageSprite(301, 498, 112, 114, weightTR.deepCopy(), getDepth()));

		angles = new int[]{60, 60, 60, 60, 90, 150};

		for (StageSprite s : weights) {
			attachAndRegisterTouch(s);
			// -1 marks every weight as not on any pan at the start.
			s.setValue(-1);
		}
		super.initRoom();
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}

	@Override
	public void onEnterFrame() {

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
				for (StageSprite s : weights) {
					if (s.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// Selecting only marks the weight; the dragging and dropping happen in
						// onSceneTouchEvent.
						s.setSelected(true);
						s.setShift(pSceneTouchEvent);
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			// Every selected weight follows the finger while it moves.
			if (pSceneTouchEvent.isActionMove()) {
				for (StageSprite s : weights) {
					if (s.isSelected()) {
						s.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
			}
			if (pSceneTouchEvent.isActionUp()) {
				for (StageSprite s : weights) {
					if (s.isSelected()) {
						boolean placed = false;
						for (final Scales scale : scales) {
							// A weight counts as dropped on a pan when its centre lies inside that
							// pan's invisible button; the first matching pan is used.
							if (scale.scalesButton.contains(s.getCenterX(), s.getCenterY())) {
								PointF p = scale.getWeightPosition();
								// getWeightPosition returns unscaled layout coordinates, so they
								// are scaled here before the weight is snapped.
								s.setPosition(StagePosition.applyH(p.x), StagePosition.applyV(p.y));
								placed = true;
								// Dropping a weight on the pan it already sat on changes no arrow.
								// Moving it from the other pan first takes its angle off that
								// pan's arrow and then adds it to this one. For example, moving
								// weight 5 turns one arrow back 150 degrees and the other forward
								// 150.
								if (s.getValue() != scales.indexOf(scale)) {
									if (s.getValue() != -1) {
										Scales lastPlacedScale = scales.get(s.getValue());
										lastPlacedScale.arrow.registerEntityModifier(new RotationModifier(0.3f, lastPlacedScale.arrow.getRotation(), lastPlacedScale.arrow.getRotation() - angles[weights.indexOf(s)], EaseBounceOut.getInstance()));
									}
									scale.arrow.registerEntityModifier(new RotationModifier(0.3f, scale.arrow.getRotation(), scale.arrow.getRotation() + angles[weights.indexOf(s)], EaseBounceOut.getInstance()));
									s.setValue(scales.indexOf(scale));
								}

								break;
							}
						}
						// When the weight is released off both pans, the arrow of the pan it was
						// on loses the weight's angle if the weight no longer sits at that pan's
						// snap point. The weight is then marked as unplaced.
						if (!placed) {
							if (s.getValue() != -1) {
								final Scales placedScales = scales.get(s.getValue());
								PointF p = placedScales.getWeightPosition();
								if (s.getX() != StagePosition.applyH(p.x) || s.getY() != StagePosition.applyV(p.y)) {
									placedScales.arrow.registerEntityModifier(new RotationModifier(0.3f, placedScales.arrow.getRotation(), placedScales.arrow.getRotation() - angles[weights.indexOf(s)], EaseBounceOut.getInstance()));
								}
							}
							s.setValue(-1);
						}
					}
					// This runs for every weight, so no weight stays selected after a release.
					s.setSelected(false);
				}

				// The 0.5-second delay lets the 0.3-second arrow rotations finish before the arrow
				// angles are compared.
				mainScene.registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						checkOpenDoor();
					}
				}));
			}
		} catch (Exception e) {

		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	private void checkOpenDoor() {
		boolean isAllPlaced = true;
		for (StageSprite w : weights) {
			if (w.getValue() == -1) {
				isAllPlaced = false;
				break;
			}
		}

		// The arrows are compared modulo 360, so headings that differ only by whole turns still
		// count as level.
		if (isAllPlaced && scales.get(0).arrow.getRotation() % 360 == scales.get(1).arrow.getRotation() % 360) {
			openDoors();
		}

	}

	/**
	 * One pan: an arrow that turns about a pivot near its base, an UnseenButton below it as the
	 * drop zone, and the unscaled point where weights snap.
	 */
	private class Scales {

		private float x;
		private float y;
		private StageSprite arrow;
		private UnseenButton scalesButton;

		public Scales(float pX, float pY, TextureRegion texture, int depth) {
			this.x = pX;
			this.y = pY;
			arrow = new StageSprite(pX, pY, 12, 52, texture, depth);
			arrow.setRotationCenter(StagePosition.applyH(6), StagePosition.applyV(45));
			attachChild(arrow);
			// This is the drop zone below the arrow. A 112-by-114 weight snapped to
			// getWeightPosition has its centre at (x + 1, y + 240), which lies inside this
			// 121-by-93 zone in layout units.
			scalesButton = new UnseenButton(pX - 62, pY + 206, 121, 93, getDepth());
			attachChild(scalesButton);
		}

		public PointF getWeightPosition() {
			return new PointF(x - 55, y + 183);
		}
	}
}
