/*
 * Runs a timed tapping puzzle. A one-second timer steps digitTiles through tile indices 0 to 9 and
 * back to 0, and the player must tap circleTiles while the shown tile matches the next entry of
 * sequence. step counts correct taps in a row, and the tile index of circleTiles advances with it;
 * a wrong tap resets both to 0. After the fourth correct tap, the circle and digit objects are
 * hidden and the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage137 extends TopRoom {
	public StageObject digitTiles;
	public StageObject circleTiles;
  public TimerHandler timer;
	/**
	 * These are digit tile indices to catch in order; step indexes into it from 0 to 3.
	 */
	public final int[] sequence = {4, 0, 5, 3};
  public int step = 0;
  public boolean solved = false;

	public Stage137(GameScene parentLayer) {
		super(parentLayer);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	public final void passLevel() {
		this.circleTiles.hide();
		this.digitTiles.hide();
		openDoors();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float x,
			float y) {
		try {
			if (this.mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(touchEvent, touchArea, x, y)) {
				return true;
			}

			if (touchEvent.isActionDown() && !this.isLevelComplete) {
				if (this.circleTiles.equals(touchArea)) {
          // Each tap must come while the shown digit is the next one of the sequence
          if (this.step > 3 || this.sequence[this.step] != this.digitTiles.getCurrentTileIndex()) {
            this.step = 0;
            this.circleTiles.setCurrentTileIndex(0);
            SoundsEnum.playSound(SoundsEnum.CLICK);
          } else {
            // Example: correct taps at tiles 4, 0 and 5 move circleTiles from tile 0 to 3, and the
            // fourth tap, at tile 3, sets solved.
            circleTiles.setCurrentTileIndex(circleTiles.getCurrentTileIndex()+1);
            if (step == 3) {
              solved = true;
            }
            step++;
            SoundsEnum.SUCCESS.play();
          }
					// Solving runs the same fades as passLevel.
					if (this.solved && !this.isLevelComplete) {
						this.circleTiles.hide();
						this.digitTiles.hide();
						openDoors();
					}
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	protected final void initRoom() {
		super.stageName = "137";
		initSides(169, 121, 256, 256, false);

		this.circleTiles = new StageObject(173, 124, 135, 135, getTiledSkin("stage137/circles.png", 1024, 256, 4, 1), 0, getDepth());
    this.digitTiles = new StageObject(223, 163, 35, 52, getTiledSkin("stage137/digits.png", 256, 128, 5, 2), 0, getDepth());
    // digitTiles is only attached, not registered as a touch area, so circleTiles is the sole
    // touch target here.
    this.attachChild(digitTiles);
		attachAndRegisterTouch(this.circleTiles);

    // An AndEngine TimerHandler fires once per period unless it is reset, so the callback resets
    // it to tick every second. The handler is registered on circleTiles, so it runs as that entity
    // updates.
    circleTiles.registerUpdateHandler(this.timer = new TimerHandler(1, new ITimerCallback() {
      public void onTimePassed(TimerHandler pTimerHandler) {
        // It wraps from 9 to 0, covering all ten tiles of the 5x2 digit sheet.
        digitTiles.setCurrentTileIndex(digitTiles.getCurrentTileIndex() == 9 ? 0 : digitTiles.getCurrentTileIndex() + 1);
        timer.reset();
      }
    }));

    super.initRoom();
	}
}
