/*
 * Builds a level of four spider pieces, each walking a list of axis-aligned waypoints in paths.
 * Each tap on a piece moves it at most tolerance along one axis toward waypoint stepCounts[i] and
 * snaps it there once it is within tolerance. Tapping a piece that stands on its last waypoint
 * slides it off by pathPoints[i] and sets its index to 1; when every piece has index 1 the level
 * is solved. The handle resets all of this state. pieces, paths, pathPoints and stepCounts are
 * parallel arrays by index.
 */
package app.stage;

import android.graphics.PointF;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.geom.PointUtils;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class SpiderPathStage extends LevelScene {
	public ArrayList pieces; 
	public ArrayList[] paths;
	public PointF[] pathPoints;
	public DraggableSprite background4;
	public TouchRect handle;
	/**
	 * stepCounts[i] is the index in paths[i] of the waypoint piece i heads for next. It starts at
	 * 1 because waypoint 0 is the piece's starting position.
	 */
	public final int[] stepCounts = { 1, 1, 1, 1 };
	/**
	 * The largest move per tap is 20 unscaled units times scaleX, used for vertical moves as well.
	 */
	public final float tolerance = 10 * 2
			* ScreenScale.scaleX;

	public SpiderPathStage(GameScene sc) {
		super(sc);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onIdle() {

	}

	@Override
	public final void onSolved() {
		for (DraggableSprite sprite : (ArrayList<DraggableSprite>) pieces) {
			sprite.fadeIn();
		}

		background4.fadeIn();
		showCompletion();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (game.paused)
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (locked)
				return false;

			if (pSceneTouchEvent.isActionDown()) {
				// Before the touched piece is found, every piece is checked for another piece's
				// center inside its bounds. Such a blocked piece is skipped, and showBlocked can
				// fire for an overlapping pair even when the tap hit some other piece.
				for (int i = 0; i < pieces.size(); ++i) {
					DraggableSprite sprite = (DraggableSprite) pieces.get(i);
					boolean blocked = false;
					for (int k = 0; k < pieces.size(); ++k) {
						if (!sprite.equals(pieces.get(k))) {
							// check for collisions
							if (sprite.contains(((DraggableSprite) pieces
									.get(k)).getCenterX(),
									((DraggableSprite) pieces.get(k))
											.getCenterY()))

							{
								game.hud.showBlocked();
								blocked = true;
								break;
							}
						}
					}

					// a piece lying over another one cannot be moved
					if (blocked)
						continue;

					if (sprite.equals(pTouchArea)) {
						SoundBank.tap.play();
						// The exact float equality with the scaled last waypoint holds because the
						// snap branches set the coordinate to exactly that scaled value.
						if (sprite.getX() == ((PointF) paths[i]
								.get(paths[i].size() - 1)).x
								* ScreenScale.scaleX && sprite.getY() == ((PointF) paths[i]
								.get(paths[i].size() - 1)).y
								* ScreenScale.scaleY) {
							// at the end of its path the piece walks off
							SoundBank.slide.play();
							sprite.index = 1;
							// The walk-off animation lasts one second and moves the piece by its
							// pathPoints offset; for example, piece 0 moves 100 units right.
							sprite.registerEntityModifier(new MoveModifier(1.0f,sprite.getX(), sprite.getX()+
									pathPoints[i].x * ScreenScale.scaleX,
									sprite.getY(),sprite.getY()+
									pathPoints[i].y * ScreenScale.scaleY));
						} else {
							// When x already equals the target's x, the remaining leg is vertical.
							// Otherwise the piece moves horizontally, which only works because
							// consecutive waypoints share one coordinate.
							if (sprite.getX() == ((PointF) paths[i]
									.get(stepCounts[i])).x
									* ScreenScale.scaleX) {
								final float dy = sprite.getY()
										- ((PointF) paths[i].get(stepCounts[i])).y
										* ScreenScale.scaleY;
								// With scaleX 1 the tolerance is 20, so a dy of 45 becomes 25,
								// then 5, and the third tap snaps onto the waypoint and advances
								// stepCounts.
								if (Math.abs(dy) > tolerance) {
									sprite.setPosition(sprite.getX(),
											sprite.getY()
													- Math.signum(dy)
													* tolerance);
								} else {
									sprite.setPosition(sprite.getX(),
											((PointF) paths[i].get(stepCounts[i])).y
													* ScreenScale.scaleY);
									stepCounts[i]++;

								}
							} else {
								final float dx = sprite.getX()
										- ((PointF) paths[i].get(stepCounts[i])).x
										* ScreenScale.scaleX;
								if (Math.abs(dx) > tolerance) {
									sprite.setPosition(sprite.getX()
											- Math.signum(dx) * tolerance,
											sprite.getY());
								} else {
									sprite.setPosition(((PointF) paths[i]
											.get(stepCounts[i])).x
											* ScreenScale.scaleX, sprite.getY());
									stepCounts[i]++;

								}
							}
						}

						// Completion needs index 1 on every piece, and index is set to 1 only by
						// the walk-off branch above.
						boolean completed = true;

						for (int n = 0; n < pieces.size(); ++n) {
							if (((DraggableSprite) pieces.get(n)).index
									.intValue() != 1) {
								completed = false;
								break;
							}
						}

						if (completed) {
							// background4.fadeIn is called here and again inside onSolved.
							background4.fadeIn();
							onSolved();
						}

						return true;
					}
				}

				// The handle is only checked when no piece consumed the tap.
				if (handle.equals(pTouchArea)) {
					for (int q = 0; q < stepCounts.length; ++q)
						stepCounts[q] = 1;

					// Clearing the modifiers stops any walk-off in progress before each piece is
					// put back on waypoint 0 with index 0.
					for (int q = 0; q < pieces.size(); ++q) {
						((DraggableSprite) pieces.get(q)).clearEntityModifiers();
						((DraggableSprite) pieces.get(q)).index = 0;
						((DraggableSprite) pieces.get(q)).setPosition(
								((PointF) paths[q].get(0)).x * ScreenScale.scaleX,
								((PointF) paths[q].get(0)).y * ScreenScale.scaleY);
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
		levelName = "29";

		createDoor(165, 178, 256, 512, false);

		background4 = new DraggableSprite(0.0F, 0.0F, 480.0F, 600.0F,
				loadRegion(512,1024, "stage" + levelName
						+ "/stage_back_guidelines.jpg"), nextZIndex());

		attachEntity(background4);
		TextureRegion pieceTextureRegion = loadRegion(64, 64, "stage"
				+ levelName + "/spider.png");
		// The four pieces start at the first waypoints of their paths: (260,23), (396,210),
		// (26,336) and (302,508).
		pieces = new ArrayList();
		pieces.add(new DraggableSprite(260, 23, 64.0F, 64.0F,
				pieceTextureRegion, nextZIndex()));
		pieces.add(new DraggableSprite(396, 210, 64.0F, 64.0F,
				 pieceTextureRegion.deepCopy(), nextZIndex()));
		pieces.add(new DraggableSprite(26, 336, 64.0F, 64.0F,
				pieceTextureRegion.deepCopy(), nextZIndex()));
		pieces.add(new DraggableSprite(302, 508, 64.0F, 64.0F,
				pieceTextureRegion.deepCopy(), nextZIndex()));
		
		for (DraggableSprite sprite : (ArrayList<DraggableSprite>) pieces) {

			addSprite(sprite);
		}

		// Each path ends at another piece's start: path 0 at piece 1's, 1 at 3's, 2 at 0's and 3
		// at 2's. That spot's current occupant has to walk off before the arriving piece can be
		// tapped without being blocked.
		paths = new ArrayList[4];

		paths[0] = new ArrayList();
		PointUtils.addPoint(paths[0], 260, 23);

		PointUtils.addPoint(paths[0], 260, 94);

		PointUtils.addPoint(paths[0], 208, 94);

		PointUtils.addPoint(paths[0], 208, 210);

		PointUtils.addPoint(paths[0], 156, 210);

		PointUtils.addPoint(paths[0], 156, 336);

		PointUtils.addPoint(paths[0], 302, 336);

		PointUtils.addPoint(paths[0], 302, 210);

		PointUtils.addPoint(paths[0], 396, 210);


		paths[1] = new ArrayList();
		
		PointUtils.addPoint(paths[1], 396, 210);
		
		PointUtils.addPoint(paths[1], 302, 210);
		
		PointUtils.addPoint(paths[1], 156, 210);
	
		PointUtils.addPoint(paths[1], 156, 336);
	
		PointUtils.addPoint(paths[1], 302, 336);

		PointUtils.addPoint(paths[1], 302, 508);


		paths[2] = new ArrayList();
		
		PointUtils.addPoint(paths[2], 26, 336);
		
		PointUtils.addPoint(paths[2], 156, 336);
		
		PointUtils.addPoint(paths[2], 302, 336);
	
		PointUtils.addPoint(paths[2], 302, 210);
	
		PointUtils.addPoint(paths[2], 208, 210);

		PointUtils.addPoint(paths[2], 208, 94);

		PointUtils.addPoint(paths[2], 260, 94);

		PointUtils.addPoint(paths[2], 260, 23);


		paths[3] = new ArrayList();	

		PointUtils.addPoint(paths[3], 302, 508);

		PointUtils.addPoint(paths[3], 302, 336);

		PointUtils.addPoint(paths[3], 26, 336);
		
		// The walk-off offsets send pieces 0 to 3 right, down, up and left by 100 units.
		pathPoints =new PointF[4];			
		pathPoints[0] = new PointF(100, 0);
		pathPoints[1] = new PointF( 0, 100);
		pathPoints[2] = new PointF( 0, -100);
		pathPoints[3] = new PointF( -100, 0);
		
		
		handle = new TouchRect(48.0F, 173.0F, 68.0F, 68.0F, nextZIndex());

		addShape(handle);

		super.buildStage();
	}
}
