/*
 * Runs a sliding-strip puzzle of three horizontal image strips that the player drags left and
 * right. Each strip carries a copy of itself attached at its right edge, and drag wraps its x back
 * into one strip width, so the image scrolls endlessly. A touch down selects the strip under the
 * finger, move events drag the selected strip, and each touch up deselects all strips and calls
 * checkWin. checkWin passes the level when every strip's offset modulo its width is within a
 * scaled 5 of the first strip's offset.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage184 extends TopRoom {
	
	/**
	 * Guards the hiding in passLevel so it runs only once even if checkWin fires again.
	 */
	private boolean isGameOver = false;
	private ArrayList<MovingStageSprite> layers;

	public Stage184(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "184";
		
		initSides(155, 145, 256, 512, true);
		
		layers = new ArrayList<MovingStageSprite>();
		layers.add(new MovingStageSprite(0, 145, 480, 90, getSkin("stage" + stageName + "/1.png", 512, 128), getDepth()));
		layers.add(new MovingStageSprite(-130, 235, 480, 90, getSkin("stage" + stageName + "/2.png", 512, 128), getDepth()));
		layers.add(new MovingStageSprite(-255, 325, 480, 90, getSkin("stage" + stageName + "/3.png", 512, 128), getDepth()));
		
		for (MovingStageSprite layer : layers) {
			attachAndRegisterTouch(layer);
		}
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			
			if (mainScene.isDialogShowed()){
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
					
			if (pSceneTouchEvent.isActionDown()) {
				for (final MovingStageSprite layer : layers) {
					// A touch on a strip or its attached copy selects the same strip.
					if (layer.equals(pTouchArea) || layer.secondPart.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						layer.setSelected(true);
						// Hands the touch x to the strip before any move events arrive.
						layer.setShiftX(pSceneTouchEvent.getX());
						return true;
					}
				}
			}
		} catch (Exception ignored) {}
		return false;
	}
	
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
            try {
                    if (pSceneTouchEvent.isActionMove()) {
                            for (MovingStageSprite layer : layers) {
                                    if (layer.isSelected()) {
                                            // Only the first selected strip is moved, and its own
                                            // y is passed so the drag stays horizontal.
                                            layer.drag(pSceneTouchEvent.getX(), layer.getY());
                                            return true;
                                    }
                            }
                    }
                    if (pSceneTouchEvent.isActionUp()) {
                            for (MovingStageSprite layer : layers) {
                                    layer.setSelected(false);
                            }
                            // Runs on every release, so the puzzle can also be solved by a tap
                            // that leaves the strips already aligned.
                            checkWin();
                    }
            } catch (Exception ignored) {}
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

	
	@Override
	public void passLevel() {
		super.passLevel();
		if (!isGameOver) {
			isGameOver = true;
			for (MovingStageSprite layer : layers) {
				layer.hide();
				layer.secondPart.hide();
			}
		}
	}
	
	private void checkWin() {
		float normalX = layers.get(0).getWidth();
		// Offsets are compared modulo one width, and the gap wraps around: unscaled, with width
		// 480, x -10 and -475 give a raw gap of 465, taken as 480 - 465 = 15, which exceeds 5, so
		// there is no win yet.
		float initialX = layers.get(0).getX() % normalX;
		for (int i = 1; i < layers.size(); i++) {
			float dif = Math.abs(initialX - layers.get(i).getX() % normalX);
			if (dif > normalX / 2) {
				dif = normalX - dif;
			}
			Log.i(getClass().getName(), "dif = " + dif + " threshold = " + StagePosition.applyH(5));
			if (dif > StagePosition.applyH(5)) return;
		}
		passLevel();
	}

	private class MovingStageSprite extends StageSprite {

		private StageSprite secondPart;

		public MovingStageSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int pIndex) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pIndex);
			secondPart = new StageSprite(0, 0, pWidth, pHeight, pTextureRegion.deepCopy(), pIndex);			
			// The copy starts one scaled pixel short of the strip's right end so the two images
			// overlap with no visible seam.
			secondPart.setPosition(getWidth() - StagePosition.applyH(1), 0);
			attachChild(secondPart);			
			// Registered with the room so taps on the copy reach onAreaTouched.
			Stage184.this.registerTouchArea(secondPart);
		}
		
		@Override
		public void drag(float x, float y) {
			super.drag(x, y);
			// Keeps x inside (-width, 0) after each drag, so the copy always covers what scrolls
			// past the right end; a strip dragged to x 12 jumps to 12 - width.
			if (getX() >= 0) {
				setPosition(-getWidth() + getX(), getY());
			} else if (getX() <= -getWidth()) {
				setPosition(getX() + getWidth(), getY());
			}
		}
	}

}
