/*
 * Runs a puzzle in which the player, holding the candle, touches pumpkins to trace a path that
 * starts at the already lit pumpkin and must match a six-digit code. input holds the path as
 * pumpkin list indices and begins with "6". Each counted touch lights the pumpkin, draws a line
 * from the previous pumpkin in input to it, and appends its index. After five touches the six
 * characters are compared with code1 and code2: a match passes the level, and anything else resets
 * input, lights and lines. The digits come from the list order, not from the numbers in the image
 * file names.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.FloatingMovement;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuintIn;

public class Stage1009 extends TopRoom {

	/**
	 * The list index is the digit written into input: index 0 is pumpkin7, and the lit start
	 * pumpkin at index 6 is pumpkin1.
	 */
	private ArrayList<StageObject> pumpkins;
	private ArrayList<Line> lines;
	
	private StageSprite candle;
	
	/**
	 * The two codes are the same loop 6-1-8-3-5-6 traced in opposite directions, so either
	 * direction passes.
	 */
	private String code1 = "618356";
	private String code2 = "653816";
	
	//толщина линии между тыквами
	private float lineWidth = 10f;
	
	private String input = "6";
	
	/**
	 * Index of the pumpkin lit at the start; input and reset both begin from it, and reset leaves
	 * it lit.
	 */
	private int lightedPumpkin = 6;
	
	public Stage1009(GameScene mainScene) {
		super(mainScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "1009";
		initSides(141, 160, 512, 512, true);
		
		lines = new ArrayList<Line>();
		
		pumpkins = new ArrayList<StageObject>();
		
		pumpkins.add(new StageObject(16, 60, getTiledSkin("stage" + stageName + "/pumpkin7.png", 512, 256, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(169, 38, getTiledSkin("stage" + stageName + "/pumpkin8.png", 512, 256, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(322, 34, getTiledSkin("stage" + stageName + "/pumpkin9.png", 512, 256, 2, 1), 0, getDepth()));

		pumpkins.add(new StageObject(17, 210, getTiledSkin("stage" + stageName + "/pumpkin4.png", 512, 256, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(164, 205, getTiledSkin("stage" + stageName + "/pumpkin5.png", 512, 256, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(315, 187, getTiledSkin("stage" + stageName + "/pumpkin6.png", 512, 256, 2, 1), 0, getDepth()));

		pumpkins.add(new StageObject(11, 350, getTiledSkin("stage" + stageName + "/pumpkin1.png", 512, 256, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(160, 378, getTiledSkin("stage" + stageName + "/pumpkin2.png", 512, 128, 2, 1), 0, getDepth()));
		pumpkins.add(new StageObject(321, 371, getTiledSkin("stage" + stageName + "/pumpkin3.png", 512, 256, 2, 1), 0, getDepth()));
		
		for (StageObject pumpkin : pumpkins) 
			attachAndRegisterTouch(pumpkin);
		
		// Tile 1 of each two-tile pumpkin texture is its lit frame, and reset puts the others back
		// to tile 0.
		pumpkins.get(lightedPumpkin).setCurrentTileIndex(1);
		
		candle = new StageSprite(110, 464, getSkin("stage" + stageName + "/candlestick.png", 128, 128), getDepth());
		attachAndRegisterTouch(candle);
		
		FloatingMovement floatingMovement = new FloatingMovement();
		for (StageObject pumpkin : pumpkins)
			floatingMovement.startFloatingMovement(pumpkin);
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		if (mainScene.isDialogShowed())
			return false;
		// nothing happened on inventory
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}

		if (pSceneTouchEvent.isActionDown()) {

			if (candle.equals(pTouchArea)) {
				// Touching the candlestick puts it in the inventory; pumpkin touches only count
				// while it is the selected item.
				addItem(candle);
				return true;	
			}						
			for (StageObject pumpkin : pumpkins) {
				if (pumpkin.equals(pTouchArea)&&isSelectedItem(candle)){
					SoundsEnum.CLICK.play();
					pumpkin.setCurrentTileIndex(1);
					selectItem(pumpkin);
					
					// MoveTo runs before the index is appended, so the last character of input is
					// still the previous pumpkin and the line runs from it to the touched one.
					MoveTo(pumpkin);
					
					// A pumpkin may be touched again; each touch appends its index once more.
					input += pumpkins.indexOf(pumpkin);
					
					//Было введено шестое число - проверяем, верно или нет
					if (input.length() == code1.length()) {
						// Because input starts with one character, this check happens on the fifth
						// pumpkin touch; for example, touching 1, 8, 3, 5, 6 builds "618356" and
						// matches code1.
						if (input.equals(code1) || input.equals(code2)) {
							passLevel();
							removeSelectedItem();
						}
						else
							reset();
					}
					
					return true;
				}
			}
		}
		
		} catch (Exception e) {}
		return false;
	}
	
	private void MoveTo(StageObject pumpkin2) {
		// Reading only the last character works because the nine pumpkins have single-digit
		// indices 0–8.
		int i = Integer.parseInt(input.substring(input.length() - 1));
		int j = pumpkins.indexOf(pumpkin2);
		
		StageObject pumpkin1 = pumpkins.get(i);
		StageObject pumpkin2_ = pumpkins.get(j);
		
		// The line's end points are the centres of the two pumpkins' bounds.
		float pX1 = pumpkin1.getX() + pumpkin1.getWidth() / 2;
		float pY1 = pumpkin1.getY() + pumpkin1.getHeight() / 2;
		
		float pX2 = pumpkin2_.getX() + pumpkin2_.getWidth() / 2;
		float pY2 = pumpkin2_.getY() + pumpkin2_.getHeight() / 2;
		
		// The line width gets the same horizontal scaling as positions, and each line is kept in
		// lines so that reset and passLevel can reach it.
		Line rail = new Line(pX1, pY1, pX2, pY2, StagePosition.applyH(lineWidth));
		// Colour components are scaled from 0–255 to the 0–1 range that setColor takes.
		rail.setColor(193/255.0f, 179/255f, 124/255f);
		
		rail.setZIndex(0);
		mainScene.attachChild(rail);
		// Sorting after the attach places the new line among the scene's children by its z-index
		// of 0.
		mainScene.sortChildren();
		
		lines.add(rail);
	}
	
	private void reset() {
		
		//Сбрасываем ввод и гасим все тыквы, кроме начальной
		input = Integer.toString(lightedPumpkin);
		for (StageObject pumpkin : pumpkins) {
			if (pumpkins.indexOf(pumpkin) != lightedPumpkin)
				pumpkin.setCurrentTileIndex(0);
		}
		
		// The lines are detached and the list cleared on the engine's update thread, so the
		// scene's child list is not changed from the touch handler while the engine may be
		// updating or drawing it.
		Constants.defaultEngine.runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				for (Line line : lines) {
					Log.i("tag", "detachLine");
					mainScene.detachChild(line);
				}
			
				lines.clear();
			}
		});
	}
	
	private void selectItem(Entity pEntity){
		// A quick press effect: the entity scales to 0.95 over 0.1 s, then back to 1.0 over
		// another 0.1 s.
		pEntity.registerEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.1f , 1.0f, 0.95f, EaseQuintIn.getInstance()),
						new ScaleModifier(0.1f , 0.95f, 1.0f, EaseQuintIn.getInstance())));
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		
		for (StageObject pumpkin : pumpkins)
			pumpkin.hide();
	
		
		// Once the level is passed, the lines are only hidden, not detached.
		for (Line line : lines)
			line.setVisible(false);
	}
}
