/*
 * Builds a row of six lamps, a wand, a box, four shape hints centred on one drop point, and one
 * falling sprite for each letter of a sequence. Once the wand is taken into the board, each touch
 * inside dropZone calls dropBall. dropBall drops balls[ballIndex] into the box when the touch is
 * inside boxZone and beside the box otherwise. It then passes the ball's letter to a
 * LetterGuessModifier that listens for the end of the fall. canDrop blocks further drops until
 * something sets it again, and selectLamp swaps which shape hint is visible.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class ShapeSequenceScene extends LevelScene {

	public boolean canDrop;
	/**
	 * These are the resting y values for a fall beside the box and into it, scaled once in the
	 * constructor because they are final.
	 */
	public final float ballDropY, lightDropY;
	// Balls falling from top
	public DraggableSprite[] balls;
	// Box the balls drop into or beside
	public DraggableSprite boxSprite;
	// Shape hints shown at the drop point
	public DraggableSprite[] shapeTargets;
	public TouchRect dropZone, boxZone;
	public PointF dropPoint;
	public DraggableSprite wandSprite;
	public TwinPanelEntity[] lamps;
	/**
	 * activeLamp is the index into shapeTargets (ordered C, T, S, A) of the visible hint. It
	 * defaults to 0, matching the circle made visible at the end of setupStage.
	 */
	public int activeLamp;
	public String lastShape;
	public int ballIndex;
	
	/// Drops the current ball from the top, into the box or beside it.
	public final void dropBall(TouchEvent pSceneTouchEvent, boolean dropUnder)
	{
		canDrop = false;		
		DraggableSprite s = balls[ballIndex];
		s.clearEntityModifiers();
		s.setAlpha(1f);
		String guess = s.description;
		// A ball dropped into the box is centred on dropPoint; one dropped beside it is centred on
		// the touch x. At scale 1, an 82-by-81 ball dropped into the box gets x 242 - 41 = 201 and
		// falls to y 476 - 81 = 395.
		float newX = (dropUnder ? dropPoint.x : pSceneTouchEvent.getX()) - s.getWidth()/2;
		float newY = (dropUnder ? lightDropY : ballDropY) - s.getHeight();
		s.setPosition(newX, -s.getHeight());
		// One below the box's z index draws the ball behind the box, so it looks dropped inside;
		// one above draws it in front. sortChildren must follow for the new order to take effect.
		s.setZIndex(boxSprite.getZIndex() + (dropUnder ? -1 : 1));
		stage.sortChildren();
		s.setAlpha(1f);
		s.setVisible(true);
		MoveYModifier mm = new MoveYModifier(0.7f, s.getY(), newY);
		LetterGuessModifier lgm = new LetterGuessModifier(this, dropUnder, guess);
		mm.addModifierListener(lgm);
		s.registerEntityModifier(mm);
	}

	public final void selectLamp(int index)
	{
		// Returning on the same index avoids fading the visible hint out and back in. index must
		// be a valid shapeTargets index, 0 to 3.
		if (activeLamp == index)
			return;
		shapeTargets[activeLamp].registerEntityModifier(new AlphaModifier(0.5f, 1f, 0));
		shapeTargets[index].registerEntityModifier(new AlphaModifier(0.5f, 0f, 1));
		activeLamp = index;
	}
	
	@Override
	public final void completeStage()
	{
		fadeOutDoor();
		boxSprite.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0));
		shapeTargets[activeLamp].registerEntityModifier(new AlphaModifier(0.3f, 1f, 0));
		for (DraggableSprite d : balls)
			d.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0));
	}
	
	public ShapeSequenceScene(GameScene stage) {
		super(stage);
		ballDropY = 520 * ScreenScale.scaleY;
		lightDropY = 476 * ScreenScale.scaleY;
		canDrop = true;
		lastShape = "";
		this.stage.setVisible(true);
		this.stage.setIgnoreUpdate(false);
	}
	
	@Override
	public final void setupStage()
	{
		levelName = "174";
		String base = "stage"+levelName+"/";
		
		createDoor(171, 118, 256, 512, true);

		lamps = new TwinPanelEntity[6];
		
		for (int i=0;i<lamps.length;i++)
		{
			// Lamps are spaced 55 unscaled pixels apart from x 62 and sit slightly above the top
			// edge. Each shows its lamp sprite, with its light sprite hidden.
			TwinPanelEntity w = new TwinPanelEntity((62 + i * 55) * ScreenScale.scaleX, -15 * ScreenScale.scaleY);
			w.frontSprite = new DraggableSprite(21, 0, 37, 88, loadRegion(64, 128, "stage174/lamp.png"), nextZIndex());
			w.backSprite = new DraggableSprite(0, 19, 77, 78, loadRegion(128, 128, "stage174/light.png"), nextZIndex());
			w.backSprite.setVisible(false);
			w.attachChild(w.frontSprite);
			w.attachChild(w.backSprite);
			lamps[i] = w;
			attachEntity(lamps[i]);
		}
		
		wandSprite = new DraggableSprite(0, 436, 100, 95, loadRegion(128, 128, base+"wand.png"), nextZIndex());
		addSprite(wandSprite);
		
		boxSprite = new DraggableSprite(160, 352, 162, 155, loadRegion(256, 256, base+"box.png"), nextZIndex());
		addSprite(boxSprite);
		boxZone = new TouchRect(189, 350, 106, 128, nextZIndex());
		attachEntity(boxZone);
		
		dropZone = new TouchRect(0, 0, 480, 600, nextZIndex());
		attachEntity(dropZone);
		dropPoint = new PointF(242 * ScreenScale.scaleX, 426 * ScreenScale.scaleY);
		
		// All four hints share the box's z index and are centred on dropPoint, so only their alpha
		// decides which one shows.
		DraggableSprite s = new DraggableSprite(0, 0, 77, 77, loadRegion(128, 128, base+"circle.png"), boxSprite.getZIndex());
		s.setPosition(dropPoint.x - s.getWidth()/2, dropPoint.y - s.getHeight()/2);
		s.description = "C";
		DraggableSprite s3 = new DraggableSprite(0, 0, 87, 77, loadRegion(128, 128, base+"triangle.png"), boxSprite.getZIndex());
		s3.setPosition(dropPoint.x - s3.getWidth()/2, dropPoint.y - s3.getHeight()/2);
		s3.description = "T";
		DraggableSprite s2 = new DraggableSprite(0, 0, 78, 78, loadRegion(128, 128, base+"square.png"), boxSprite.getZIndex());
		s2.setPosition(dropPoint.x - s2.getWidth()/2, dropPoint.y - s2.getHeight()/2);
		s2.description = "S";
		DraggableSprite s4 = new DraggableSprite(0, 0, 92, 82, loadRegion(128, 128, base+"abstract.png"), boxSprite.getZIndex());
		s4.setPosition(dropPoint.x - s4.getWidth()/2, dropPoint.y - s4.getHeight()/2);
		s4.description = "A";
		shapeTargets = new DraggableSprite[] { s, s3, s2, s4 };
		for (DraggableSprite st : shapeTargets) {
			st.setAlpha(0f);
			attachEntity(st);
		}
		
		final String ball_sequence = "SCATTSCTACATCSSATASC";
		balls = new DraggableSprite[ball_sequence.length()];
		// Each letter picks an image: C, T and S get their own, and any other letter gets the
		// nutcracker. deepCopy gives each ball its own texture region. The letter stored in
		// description is what dropBall passes on as the guess.
		for (int i=0;i<balls.length;i++) {
			String ballName = String.valueOf(ball_sequence.charAt(i));
			if (ballName.equals("C")) {
				balls[i] = new DraggableSprite(0, -200, 82, 81, loadRegion(128, 128, base+"ball.png").deepCopy(), nextZIndex());
			}
			else if (ballName.equals("T")) {
				balls[i] = new DraggableSprite(0, -200, 96, 93, loadRegion(128, 128, base+"sign.png").deepCopy(), nextZIndex());
			}
			else if (ballName.equals("S")) {
				balls[i] = new DraggableSprite(0, -200, 86, 86, loadRegion(128, 128, base+"clock.png").deepCopy(), nextZIndex());
			}
			else {
				balls[i] = new DraggableSprite(0, -200, 61, 123, loadRegion(64, 128, base+"nutcracker.png").deepCopy(), nextZIndex());
			}
			DraggableSprite f2 = balls[i];
			f2.description = ballName;
			attachEntity(f2);
		}
		
		s.setAlpha(1f);

		super.setupStage();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (!stage.paused)
			{
				if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
					return true;
				}
				else {
					if (pSceneTouchEvent.isActionDown()) {
																		
						if (wandSprite.equals(pTouchArea) && !isInBoard(wandSprite))
						{
							showSprite(wandSprite);
							return true;
						}
						
						// This check uses the raw touch point rather than pTouchArea, so any down
						// event inside dropZone drops a ball while the wand is selected.
						if (canDrop && isSelected(wandSprite)
								&& dropZone.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
						{
							dropBall(pSceneTouchEvent, boxZone.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}

}
