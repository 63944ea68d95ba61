/*
 * Runs a level with five balls on a rope, where the door opens once every ball is above a limit
 * line at the same time. Tapping a ball launches it up by its own offset and lets it fall back.
 * onAreaTouched starts each jump as a modifier sequence. On each tick onIdle shows tile 1 on balls
 * above the line and checks for the end, so the jumps must be timed to overlap near their peaks.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

import app.game.GameScene;
import app.game.LevelScene;
import screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.NumberSprite;
import app.text.RotatedNumberSprite;

public class RopeBallScene extends LevelScene {

	public DraggableSprite rope;

	public SpriteList balls;
	/**
	 * Jump heights in the same order as balls; both lists are read by the same index.
	 */
	public SpriteList ballOffsets;

	public final float ballLimitY;
	public final float ballDropHeight;

	public RopeBallScene(GameScene game) {
		super(game);
		ballLimitY = 254*ScreenScale.scaleY;
		ballDropHeight = 275*ScreenScale.scaleY;
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void loadScene() {
		levelName = "14";
		createDoor(142,159,256,512,false);

		TiledTextureRegion ropeRegion = loadTiledRegion("stage"+levelName+"/balls.png",  256, 128, 2, 1);

		balls = new SpriteList(5);
		balls.add(new RotatedNumberSprite(45, 462, 77, 77, ropeRegion, nextZIndex()));
		balls.add(new RotatedNumberSprite(123, 462, 77, 77, ropeRegion.deepCopy(), nextZIndex()));
		balls.add(new RotatedNumberSprite(200, 462, 77, 77, ropeRegion.deepCopy(), nextZIndex()));
		balls.add(new RotatedNumberSprite(276, 462, 77, 77, ropeRegion.deepCopy(), nextZIndex()));
		balls.add(new RotatedNumberSprite(353, 462, 77, 77, ropeRegion.deepCopy(), nextZIndex()));

		for(NumberSprite ball :(Iterable<NumberSprite>) balls) {
			// User data false lets the ball be tapped; a ball whose user data is true is skipped
			// in onAreaTouched.
			ball.setUserData(false);
			addSprite(ball);
		}

		ballOffsets = new SpriteList(5);		
		ballOffsets.add(230*ScreenScale.scaleY);
		ballOffsets.add(350*ScreenScale.scaleY);
		ballOffsets.add(290*ScreenScale.scaleY);
		ballOffsets.add(420*ScreenScale.scaleY);
		ballOffsets.add(330*ScreenScale.scaleY);

		rope = new DraggableSprite(0, 310, 480, 20, loadRegion(512, 32, "stage"+levelName+"/rope.png"), nextZIndex());
		attachEntity(rope);
		super.loadScene();
	}

	@Override
	public final void onIdle() {		
		
		//check for end: every ball must be above the limit
		try {
			boolean end = true;
			for(NumberSprite ball :(Iterable<NumberSprite>) balls) {
				// Every ball starts at 462 and every offset is at least 230, so with scale 1 each
				// peak reaches 232 or higher, above the line at 254.
				if(ball.getY()<ballLimitY) {
					ball.setCurrentTileIndex(1);				 
				} else {
					end = false;
					ball.setCurrentTileIndex(0);
				}
			}
			if(end) {
				fadeOutDoor();
			}
		}catch(Exception e) {}
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touch, 
			final Scene.ITouchArea area, 
			final float tx, 
			final float ty) {
		
		try {		
			if(game.paused)
				return false;
			
			if(super.onAreaTouched(touch, area, tx, ty))
				return true;

			if(touch.isActionDown()) {

				//balls
				int i = 0;
				for(NumberSprite ball :(Iterable<NumberSprite>) balls) {
					if(ball.equals(area) && !((Boolean)ball.getUserData())) {
						SoundBank.tap.play();

						// Duration grows with height and the screen scale cancels out: offset 230
						// gives 230/275 ≈ 0.84 s in all, 0.42 s up and 0.42 s down, while offset
						// 420 takes about 1.53 s.
						float modtime = (Float)ballOffsets.get(i)/ballDropHeight;
						UserDataModifierListener listener = new UserDataModifierListener(ball);
						SequenceEntityModifier seqMod = new SequenceEntityModifier(
								listener, 

								new MoveYModifier((modtime/2), ball.getY(),ball.getY()-(Float)ballOffsets.get(i),EaseCubicOut.getInstance()),
								new MoveYModifier((modtime/2), ball.getY()-(Float)ballOffsets.get(i), ball.getY(),EaseCubicIn.getInstance())
								);

						ball.registerEntityModifier(seqMod);

						return true;
					}		
					// i advances with the loop so it stays the current ball's index into
					// ballOffsets.
					++i;
				}
			}
		}catch(Exception e) {}

		return false;		
	}
}
