/*
 * Runs a timing puzzle with four bar indicators. Pressing the button starts each indicator
 * stepping through its own 13-value sequence once per second, lighting marks up to the current
 * value, and releasing anywhere stops and blanks all of them. The level passes only when, at
 * release, the first indicator is at sequence position 9; the other three only change what is
 * shown.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage193 extends TopRoom {
	private ArrayList<Indicator> indicators;
	private UnseenButton button;
	
	/**
	 * Compared with the first indicator's sequence index, not the lit count: position 9 there
	 * holds 8, so nine marks are lit, reached about nine seconds after pressing and every 13
	 * seconds after that.
	 */
	private int rightState = 9;
	
	public Stage193(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	@Override
	protected void initRoom() {
		super.stageName = "193";
		initSides(189, 249, 256, 512, true);
		
		TextureRegion region = getSkin("stage" + stageName + "/indicator.png", 16, 64);
		indicators = new ArrayList<Stage193.Indicator>();
		indicators.add(new Indicator(8, 257, 9, 35, region, new int[]{1, 10, 3, 2, 4, 7, 11, 3, 2, 8, 6, 7, 8}, getDepth()));
		indicators.add(new Indicator(103, 257, 9, 35, region.deepCopy(), new int[]{3, 8, 5, 7, 2, 4, 6, 13, 9, 7, 1, 4, 7}, getDepth()));
		indicators.add(new Indicator(293, 257, 9, 35, region.deepCopy(), new int[]{7, 2, 3, 11, 5, 11, 0, 7, 12, 11, 1, 2, 3}, getDepth()));
		indicators.add(new Indicator(391, 257, 9, 35, region.deepCopy(), new int[]{2, 3, 5, 11, 13, 9, 3, 5, 13, 6, 10, 3, 2}, getDepth()));
		for (Indicator i: indicators) { attachChild(i);}

		attachAndRegisterTouch(button = new UnseenButton(193, 377, 88, 37, getDepth()));
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)
					) return true;

			
			if (pSceneTouchEvent.isActionDown()) {
				if (button.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					for (Indicator i: indicators) { i.start(); }
				}
			}
			
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionUp()) {
				for (Indicator i: indicators) { i.stop(); }
				
				// stop() leaves currentState untouched, so the check still sees the last index lit
				// before release.
				if (indicators.get(0).currentState == rightState) passLevel();
			}
			
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}
	
	/**
	 * A row of mark sprites shown as a bar whose length follows a fixed sequence while a repeating
	 * timer runs.
	 */
	private class Indicator extends Entity {
		private ArrayList<StageSprite> marks;
		private int numberOfMarks = 13;
		private int[] sequence;
		private float xPadding = -3;
		private float speed = 1f;
		private TimerHandler th;
		private boolean isProcessing;
		private int currentState;

		public Indicator(float x, float y, float w, float h, TextureRegion region, int[] sequence, int z) {
			super(StagePosition.applyH(x), StagePosition.applyV(y));
			setZIndex(z);
			
			this.sequence = sequence;
			marks = new ArrayList<StageSprite>();
			for (int i=0; i<numberOfMarks; i++) {
				// Marks are spaced by the region width plus xPadding, so the negative padding
				// pulls them closer together.
				StageSprite mark = new StageSprite(0+i*(region.getWidth()+xPadding), 0, w, h, region.deepCopy(), z);
				attachChild(mark);
				marks.add(mark);
			}
			
			// Starts with every mark hidden and isProcessing false.
			stop();
		}
		
		public void start() {
			isProcessing = true;
			light(0);
			// The callback keeps its own counter, so each start begins again from position 0; the
			// counter wraps at sequence.length, so after 12 comes 0.
			th = new TimerHandler(speed, new ITimerCallback() {
				int i = 0;
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					i++;
					if (i == sequence.length) i = 0;
					light(i);
					// Resetting the handler re-arms it for the next one-second interval while the
					// indicator is running.
					if (isProcessing) { pTimerHandler.reset(); }
					else stop();
				}
			});
			mainScene.registerUpdateHandler(th);
		}
		
		public void stop() {
			isProcessing = false;
			mainScene.unregisterUpdateHandler(th);
			for (StageSprite s: marks) { s.setVisible(false); }
		}
		
		private void light(int n) {
			currentState = n;
			for (StageSprite s: marks) {
				// A value v lights marks 0 to v, so 0 shows one mark and 13 shows all 13.
				if (marks.indexOf(s) <= sequence[n]) {
					s.setVisible(true);
				}
				else {
					s.setVisible(false);
				}
			}
		}
	}

}
