package app.stage;

import app.dispatch4.DispatchWrapper;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.NumberSprite;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Tapping the circle is correct only when the digit on show is the next value of sequence. Four
 * correct taps in a row solve the level.
 */
public class TimerDigitsScene extends LevelScene {
	public NumberSprite digitTiles;
	public NumberSprite circleTiles;
  public TimerHandler timer;
	public final int[] sequence = {4, 0, 5, 3};
  public int step = 0;
  public boolean solved = false;

	public TimerDigitsScene(GameScene parentLayer) {
		super(parentLayer);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void completeLevel() {
		this.circleTiles.applyFadeOut();
		this.digitTiles.applyFadeOut();
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float x,
			float y) {
		try {
			if (this.game.locked)
				return false;

			if (super.onAreaTouched(touchEvent, touchArea, x, y)) {
				return true;
			}

			if (touchEvent.isActionDown() && !this.finished) {
				if (this.circleTiles.equals(touchArea)) {
          // Each tap must come while the shown digit is the next one of the sequence
          if (this.step > 3 || this.sequence[this.step] != this.digitTiles.getCurrentTileIndex()) {
            // A wrong tap starts over from the first value and resets the circle frame. The step
            // bound keeps sequence indexing in range.
            this.step = 0;
            this.circleTiles.setCurrentTileIndex(0);
            SoundBank.playSound(SoundBank.soundL);
          } else {
            // Each correct tap advances the circle by one frame.
            circleTiles.setCurrentTileIndex(circleTiles.getCurrentTileIndex()+1);
            if (step == 3) {
              solved = true;
            }
            step++;
            SoundBank.soundD.play();
          }
					// Solving runs the same fades as completeLevel.
					if (this.solved && !this.finished) {
						this.circleTiles.applyFadeOut();
						this.digitTiles.applyFadeOut();
						fadeOutDoor();
					}
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	@Override
	public final void buildStage() {
		super.levelName = "137";
		createDoor(169, 121, 256, 256, false);

		this.circleTiles = new NumberSprite(173, 124, 135, 135, loadTiledRegion("stage137/circles.png", 1024, 256, 4, 1), 0, nextZIndex());
    // The 5x2 sheet gives ten frames, so tile indices run 0 to 9, matching the values in sequence.
    this.digitTiles = new NumberSprite(223, 163, 35, 52, loadTiledRegion("stage137/digits.png", 256, 128, 5, 2), 0, nextZIndex());
    this.attachEntity(digitTiles);
		addSprite(this.circleTiles);

    // The timer runs on circleTiles' updates with a 1-second interval and is kept in timer.
    circleTiles.registerUpdateHandler(this.timer = new TimerHandler(1, new DispatchWrapper(this, 6)));

    super.buildStage();
	}
}
