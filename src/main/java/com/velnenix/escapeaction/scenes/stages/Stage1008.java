/*
 * Runs a puzzle in which candies taken from a bucket are handed to the children, and each of six
 * colours lights a matching lamp the first time it is given. The bucket hands out candies in the
 * fixed order of candySequence. A touch on the children uses up the candy in hand: a colour not
 * yet given lights its lamp, while a repeated colour plays a fail sound and turns every lamp off
 * again. Once all six flags in candies are set, checkWin waits two seconds and passes the level.
 * The lamp list, the texture list and the flag array share one index per colour, so their orders
 * must stay aligned.
 */
package com.velnenix.escapeaction.scenes.stages;

import javax.microedition.khronos.opengles.GL10;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage1008 extends TopRoom {

	/**
	 * Lamp overlays indexed by colour 0–5, in the same order as candyTextures and the candies
	 * flags.
	 */
	private ArrayList<StageSprite> lights;
	/**
	 * Candy images in the same colour order as lights, so a value from candySequence picks both a
	 * texture and a lamp.
	 */
	private ArrayList<TextureRegion> candyTextures;
	
	private UnseenButton candyBucket;
	
	private UnseenButton children;
	
	//Текущая позиция в последовательности конфет
	private int currentCandy = 0;
	
	//Изначальное количество конфеток
	private int numberOfCandies = 6;
	
	//Порядок конфет
	private int[] candySequence = {1, 1, 1, 2, 1, 2, 0, 0, 1, 2, 0, 3, 2, 1, 2, 3, 4, 2, 0, 5};
	
	//Выбросили конфеты
	private boolean[] candies = new boolean[]{false, false, false, false, false, false};

	public Stage1008(GameScene mainScene) {
		super(mainScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "1008";
		initSides(190, 205, 128, 256, true);
		
		lights = new ArrayList<StageSprite>();
		
		lights.add(new StageSprite(244, 0, getSkin("stage" + stageName + "/baby_blue.jpg", 256, 256), getDepth()));
		lights.add(new StageSprite(89, 141, getSkin("stage" + stageName + "/blue.jpg", 128, 256), getDepth()));
		lights.add(new StageSprite(250, 336, getSkin("stage" + stageName + "/green.jpg", 256, 512), getDepth()));
		lights.add(new StageSprite(0, 0, getSkin("stage" + stageName + "/red.jpg", 256, 128), getDepth()));
		lights.add(new StageSprite(285, 141, getSkin("stage" + stageName + "/violette.jpg", 128, 256), getDepth()));
		lights.add(new StageSprite(0, 430, getSkin("stage" + stageName + "/yellow.jpg", 256, 256), getDepth()));
		
		for (StageSprite light : lights) {
			attachChild(light);
			// With this blend function the lamp's alpha sets how much of it shows, and starting at
			// zero keeps every lamp dark until its colour is given.
			light.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			light.setAlpha(0.0f);
		}
		
		candyTextures = new ArrayList<TextureRegion>();
		
		candyTextures.add(getSkin("stage" + stageName + "/baby_blue.png", 64, 128));
		candyTextures.add(getSkin("stage" + stageName + "/blue.png", 64, 128));
		candyTextures.add(getSkin("stage" + stageName + "/green.png", 64, 128));
		candyTextures.add(getSkin("stage" + stageName + "/red.png", 64, 128));
		candyTextures.add(getSkin("stage" + stageName + "/violette.png", 64, 128));
		candyTextures.add(getSkin("stage" + stageName + "/yellow.png", 64, 128));
		
		candyBucket = new UnseenButton(325, 411, 150, 189, getDepth());
		attachAndRegisterTouch(candyBucket);
		
		children = new UnseenButton(-2, 311, 197, 210, getDepth());
		attachAndRegisterTouch(children);
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		// While a dialog is open every touch is refused, and the inherited handler then gets first
		// claim on the touch; any exception raised while handling ends in returning false.
		if (mainScene.isDialogShowed())
			return false;
		// nothing happened on inventory
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}

		if (pSceneTouchEvent.isActionDown()) {
			
			// With an empty hand and a free inventory slot the bucket yields the next candy;
			// holding anything makes the touch hide that item instead of giving a candy.
			if (candyBucket.equals(pTouchArea)) {
				//В руках ничего нет
				if (getSelectedItem() == null) {
					//если в инвентаре есть место
					if (!mainScene.getInventory().isFull()) {
						addItem(createCandy());
						// Advances through candySequence and wraps after its last entry: at
						// position 19 the next candy comes from position 0 again, so the 20-candy
						// order repeats.
						currentCandy = currentCandy == candySequence.length - 1 ? 0 : currentCandy + 1;
					}
				} else
					hideSelectedItem();
				
				return true;
			}
			else if (children.equals(pTouchArea)) {
				Candy candy = (Candy) getSelectedItem();
		
				//Эта конфета уже выбрасывалась раньше - гасим лампочки и начинаем заново
				if (candies[candy.getCandyIndex()]) {
					// Example: the sequence opens with three candies of index 1; giving the first
					// lights lamp 1, and giving the second lands here and clears all progress.
					SoundsEnum.FAIL.play();
					reset();
				}
				else {
					SoundsEnum.SUCCESS.play();
					candies[candy.getCandyIndex()] = true;
					
					// The lamp at the same index as the candy's colour is shown, which is why
					// lights and candyTextures must keep one order.
					lights.get(candy.getCandyIndex()).show();
					
					checkWin();
				}
				
				// The candy leaves the hand whether it lit a lamp or caused a reset.
				removeSelectedItem();
				
				return true;
			}
		}

		} catch (Exception e) {}
		return false;
	}
	
	//гасим лампочки и сбрасываем выброшенные конфеты
	private void reset() {
		for (StageSprite light : lights)
		{
			// Clearing modifiers first means no effect still running on a lamp can change its
			// alpha after it is zeroed.
			light.clearEntityModifiers();
			light.setAlpha(0.0f);
		}
		
		for (int i = 0; i < candies.length; i++)
			candies[i] = false;
	}
	
	/**
	 * Winning needs every one of the six flags set; the first false flag ends the scan.
	 */
	private void checkWin() {
		boolean won = true;
		
		for (int i = 0; i < candies.length; i++)
			if (!candies[i])
			{
				won = false;
				break;
			}
		
		// The level passes two seconds after the last lamp lights, and the inventory is emptied
		// again after passLevel runs.
		if (won)
			mainScene.registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					passLevel();
					mainScene.getInventory().clearItems();
				}
			}));
	}
	
	//следующая конфета из последовательности
	private Candy createCandy() {
		// Each candy gets its own copy of its colour's texture region and carries the colour index
		// that the children touch reads back.
		Candy candy = new Candy(0, 0, candyTextures.get(candySequence[currentCandy]).deepCopy(), getDepth(), candySequence[currentCandy]);
		attachAndRegisterTouch(candy);
		return candy;
	}
	
	/**
	 * Sprite that keeps its colour as an index into lights, candyTextures and candies.
	 */
	private class Candy extends StageSprite {
		private int candyIndex;

		public int getCandyIndex() {
			return candyIndex;
		}

		public void setCandyIndex(int candyIndex) {
			this.candyIndex = candyIndex;
		}

		public Candy(float pX, float pY, TextureRegion pTextureRegion,
				int depth, int candyIndex) {
			super(pX, pY, pTextureRegion, depth);
			this.candyIndex = candyIndex;
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
		
		// After passing, the lamps are hidden outright and any leftover candies are cleared from
		// the inventory.
		for (StageSprite light : lights)
			light.setVisible(false);
		
		mainScene.getInventory().clearItems();
	}
}
