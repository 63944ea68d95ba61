/*
 * Runs a pumpkin stage. The pumpkin is picked up and dropped on the button zone, which arms it.
 * Tapping it then with the knife selected sets frame 1; tapping it afterwards with the candle
 * selected sets frame 2 and opens the door. onIdle slides the knife into reach once screen scaling
 * is ready, and LevelScene's handler sees each touch first.
 */
package app.stage;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.strings.Strings;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.TouchRect;

public class CandleStage extends LevelScene {

	public DraggableSprite candleSprite, knifeSprite, candleOutSprite;
	public NumberSprite pumpkinsSprite, fireSprite;
	public TouchRect buttonZone;
	
	/**
	 * Unscaled pumpkin spot; with scaleX 1.5 the x becomes 317 * 1.5 = 475.5.
	 */
	public final PointF PUMPKIN_POS = new PointF((float) 317, (float) 366);
	
	/**
	 * knifeFlying gates the drop in onIdle, knifeReady gates picking up the knife, and armed is
	 * set once the pumpkin sits on the button zone.
	 */
	public boolean knifeFlying = false, knifeReady = false, armed = false;

	public CandleStage(GameScene game) {
		super(game);
		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void solve() {
		openDoor();
	}

	@Override
	public final void onIdle() {
		// drop the knife once
		if (ScreenScale.isReady() && !knifeFlying) {
			// Slides the knife over 0.5 s to the scaled point (385, 415) with quadratic ease-in,
			// and the listener is handed this stage. The scale check matters because the target
			// multiplies by the ScreenScale factors.
			knifeSprite.registerEntityModifier(new MoveModifier(0.5F, knifeSprite.getX(), 385F * ScreenScale.scaleX,
					knifeSprite.getY(), 415F * ScreenScale.scaleY, new ModifierFlagListener(this), EaseQuadIn.getInstance()));
		}
	}
	
	@Override
	public final void loadScene() {
		
		levelName = "1002";
		
		createDoor(145F, 180F, 512, 512, true);
		
		candleOutSprite = new DraggableSprite(0F, 94F, loadRegion(128, 256, Strings.buildPath(new StringBuilder("stage"), levelName, "/candle_out.jpg")), nextZIndex());
		attachEntity(candleOutSprite);
		// Hidden until the candle is first picked up.
		candleOutSprite.setVisible(false);

		NumberSprite mainSprite = new NumberSprite(19F, 492F,
				loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/pumpkins.png"), 512, 128, 3, 1),
				0, nextZIndex());
		pumpkinsSprite = mainSprite;
		addSprite(pumpkinsSprite);

		buttonZone = new TouchRect(287F, 434F, 183F, 49F, nextZIndex());

		addShape(buttonZone);

		knifeSprite = new DraggableSprite(470F, 84F, loadRegion(128, 64, Strings.buildPath(new StringBuilder("stage"), levelName, "/knife.png")),
				nextZIndex());

		addSprite(knifeSprite);

		candleSprite = new DraggableSprite(11F, 130F, loadRegion(64, 128, Strings.buildPath(new StringBuilder("stage"), levelName, "/candle.png")),
				nextZIndex());

		addSprite(candleSprite);
		
		candleSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// With source-alpha blending, alpha 0 keeps the candle invisible until a tap on it picks
		// it up and sets alpha to 1.
		candleSprite.setAlpha(0.0f);
		
		fireSprite = new NumberSprite (0, 0, loadTiledRegion(Strings.buildPath(new StringBuilder("stage"), levelName, "/fire.png"), 256, 64, 3, 1),
				0, nextZIndex());
		
		// As a child the flame follows the candle wherever it is moved.
		candleSprite.attachChild(fireSprite);
		fireSprite.animate(50);
		
		super.loadScene();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area,
			float Xpoint, float Ypoint) {
		try {
			if (game.paused) return false;
			
			if (super.onAreaTouched(event, area, Xpoint, Ypoint))
				return true;
			
			if (event.isActionDown()) {
				
				// Unarmed, a tap just picks the pumpkin up. Armed, both checks run in order in the
				// same tap, and frame 2 requires frame 1 first, so the knife must come before the
				// candle.
				if (pumpkinsSprite.equals(area)) {
					if (armed) {
						if (isSelected(knifeSprite)) {
							pumpkinsSprite.setCurrentTileIndex(1);
							refreshPanels();
						}
						if (isSelected(candleSprite) && pumpkinsSprite.getCurrentTileIndex() == 1) {
							pumpkinsSprite.setCurrentTileIndex(2);
							refreshPanels();
							openDoor();
						}
					}
					else pickUp(pumpkinsSprite);
					
					return true;
				}
				
				// removeSelected takes the pumpkin out of the selection before it is shown again
				// at full scale on the scaled PUMPKIN_POS.
				if (buttonZone.equals(area) && isSelected(pumpkinsSprite)) {
					removeSelected();
					pumpkinsSprite.setVisible(true);
					pumpkinsSprite.setScale(1.0f);
					pumpkinsSprite.setPosition(PUMPKIN_POS.x*ScreenScale.scaleX, PUMPKIN_POS.y*ScreenScale.scaleY);
					armed = true;
					return true;
				}
				
				if (knifeSprite.equals(area) && knifeReady) {
					pickUp(knifeSprite);
					return true;
				}
				
				if (candleSprite.equals(area)) {
					pickUp(candleSprite);
					candleSprite.setAlpha(1.0f);
					candleOutSprite.setVisible(true);
					return true;
				}
				
			}

		}

		catch (Exception e) {

		}

		return false;
	}

}
