/*
 * Runs a puzzle built around a draggable wheel and six hidden drop areas, each with a required
 * number of taps. A press on the wheel selects it. Moves drag it, and a release either counts as a
 * tap or snaps the wheel onto the area under its centre. A tap spins the wheel one full turn, and
 * when the spin ends, the count for the area it sits in goes up by one. The wheel's objData string
 * stores that area index, and leaving an area wipes its count unless the count already matches.
 * When every count equals the code, the level passes.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage178 extends TopRoom {

	/**
	 * Required number of taps per area, indexed in the same order as wheelAreas.
	 */
	private int[] code = {5, 4, 10, 3, 8, 1};
	private int[] input = {0, 0, 0, 0, 0, 0};
	private boolean isWheelMoved = false;
	/**
	 * Set false while a spin animates, so a tap made during a spin starts no second spin.
	 */
	private boolean isCanTap = true;
	
	private ArrayList<UnseenButton> wheelAreas;
	private StageCircle wheel;
	
	public Stage178(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		
		stageName = "178";
		
		initSides(156, 153, 256, 512, true);
		
		wheel = new StageCircle(0, 417, 120, 120, getSkin("stage" + stageName + "/wheel.png", 128, 128), getDepth());
		// Holds the index of the area the wheel sits in, as a string. "-1" means no area.
		wheel.setObjData("-1");
		
		wheelAreas = new ArrayList<UnseenButton>();
		wheelAreas.add(new UnseenButton(72, 45, 40, 40, getDepth()));
		wheelAreas.add(new UnseenButton(330, 30, 40, 40, getDepth()));
		wheelAreas.add(new UnseenButton(209, 80, 40, 40, getDepth()));
		wheelAreas.add(new UnseenButton(27, 170, 40, 40, getDepth()));
		wheelAreas.add(new UnseenButton(381, 211, 40, 40, getDepth()));
		wheelAreas.add(new UnseenButton(61, 300, 40, 40, getDepth()));
		
		attachAndRegisterTouch(wheel);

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
				if (wheel.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					isWheelMoved = false;
					wheel.setSelected(true);
					wheel.setShift(pSceneTouchEvent);
					return true;
				}
			}
			
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove() && wheel.isSelected()) {
				PointF prev = new PointF(wheel.getX(), wheel.getY());
				wheel.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				// A single move that shifts the wheel more than 2 scaled units marks it as
				// dragged. The release that follows is then not treated as a tap.
				if (MathUtils.distance(prev.x, prev.y, wheel.getX(), wheel.getY()) > StagePosition.applyH(2)) {
					isWheelMoved = true;
				}
			}
			// Every release clears the selection, even one that happens far from the wheel.
			if (pSceneTouchEvent.isActionUp()) {
				wheel.setSelected(false);
				if (!isWheelMoved && wheel.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) 
						&& isCanTap) {
					SoundsEnum.CLICK.play();
					// The spin takes one second, and the count is read in onModifierFinished. That
					// means it goes to whatever area the wheel is in when the spin ends.
					wheel.registerEntityModifier(new RotationModifier(1, 0, 360,
							new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier,
										IEntity pItem) {
									isCanTap = false;
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier,
										IEntity pItem) {
									isCanTap = true;
									int dataIndex = Integer.parseInt(wheel.getObjData());
									if (dataIndex != -1) {
										input[dataIndex]++;
										checkWin();
									}
								}
							}));
				}
				
				// snap the wheel into the area under its center
				for (UnseenButton area: wheelAreas) {
					if(area.contains(wheel.getCenterX(), wheel.getCenterY())) {
						// Centres the wheel on the area by offsetting it by half the size
						// difference. With the 120 and 40 sizes from initRoom, the wheel lands 40
						// left of and 40 above the area's corner.
						float areaX = area.getX() - (wheel.getWidth() - area.getWidth()) / 2;
						float areaY = area.getY() - (wheel.getHeight() - area.getHeight()) / 2; 
						wheel.setPosition(areaX, areaY);
						int index = wheelAreas.indexOf(area);
						int dataIndex = Integer.parseInt(wheel.getObjData());
						// The wheel moved from one area to a different one. The old count is kept
						// only if it was already exact.
						if (index != dataIndex && dataIndex != -1) {
							if (input[dataIndex] != code[dataIndex]) {
								input[dataIndex] = 0;
							}
						}
						wheel.setObjData(Integer.toString(index));
						// Returning here skips both the off-area reset below and
						// super.onSceneTouchEvent.
						return true;
					}
				}
				
				// Dropped outside every area, the count for the area it left is reset unless it
				// was already exact.
				int dataIndex = Integer.parseInt(wheel.getObjData());
				if (dataIndex != -1) {
					if (input[dataIndex] != code[dataIndex]) {
						input[dataIndex] = 0;
					}
					wheel.setObjData("-1");
				}
			}
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	private void checkWin() {
		// Every count must match exactly, so overshooting fails. For example, six taps where five
		// are required stay wrong until the wheel is moved off that area, which resets the count
		// to 0.
		for (int i = 0; i < code.length; i++) {
			if (input[i] != code[i]) {
				return;
			}
		}
		passLevel();
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}


}
