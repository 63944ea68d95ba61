/*
 * Runs a level where touching the glass door while a bucket is selected fills or drains the water
 * and moves the ball with it. setupLevel builds the sprites and the two ball heights, and
 * onAreaTouched either shows a bucket or starts the paired water and ball animations. onIdle rolls
 * the ball through moveBall. The flags ballFalling, ballInSlot and lowLocked decide whether a door
 * touch animates and in which direction.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;

public class BucketScene extends LevelScene {
	public DraggableSprite water;
	public DraggableSprite ball;
	public DraggableSprite button;
	public DraggableSprite glassDoor;
	public DraggableSprite emptyBucket;
	public DraggableSprite full;
	
	public float startY;
	public float endY;
	public float startScale;
	public float endScale;
	public float duration;
	public int lowPosition;
	public int highPosition;
	public boolean lowLocked=false;
	public boolean ballFalling=false;
	public boolean ballInSlot=false;

	public final float maxTrackX=438;
	public final float minTrackX=30;
	public final float slotStartX=406;
	public final float slotEndX=444;
	
	public BucketScene(GameScene game) {
		super(game);		
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}
	
	@Override
	public final void onSolved() {
		glassDoor.fadeIn();
		water.fadeIn();
		ball.fadeIn();
		button.fadeIn();
		fadeOutDoor();
	}
	
	// Rolls the ball along the track and records whether it sits over the slot.
	public final void moveBall() {
		// Each step is half a unit. The ball moves only while ballFalling is set and the stepped X
		// stays within the scaled track, so it halts at the right end.
		float increment=ScreenScale.unitSize/2;
				
		if (ballFalling && 
			ball.getX()+increment>=minTrackX*ScreenScale.scaleX && 
			ball.getX()+increment<=maxTrackX*ScreenScale.scaleX) {
			ball.setPosition(
				ball.getX()+increment,
				ball.getY());
			// This test runs after setPosition, so it checks one step past the new X, and it is
			// recomputed on every step.
			if (ball.getX()+increment>slotStartX*ScreenScale.scaleX &&
				ball.getX()+increment<slotEndX*ScreenScale.scaleX) 
				ballInSlot=true;
			else
				ballInSlot=false;
		}	
	}
	
	@Override
	public final void onIdle() {
		try {
			moveBall();
        }
      catch (Exception e) {            
      }
	}
				
	@Override
	public final boolean onAreaTouched(TouchEvent ev, ITouchArea area, float x, float y) {
        try {
			if (game.paused)
				return false;		
			if (super.onAreaTouched(ev, area, x, y)) return true;	
			if (ev.isActionDown() && !finished) {
				if (full.equals(area) && full.isVisible() && !isInBoard(full)) {
					showSprite(full);
					return true;
				} else if (emptyBucket.equals(area) && emptyBucket.isVisible() && !isInBoard(emptyBucket)) {
					showSprite(emptyBucket);
					return true;
				} else if (glassDoor.equals(area)) {
					// A door touch is consumed even when no bucket is selected, but it animates
					// only when one is.
					if (isSelected(full) || isSelected(emptyBucket)) {
						startY=ball.getY();
						
						if (ball.getX()>slotStartX * ScreenScale.scaleX && 
							ball.getX()<slotEndX * ScreenScale.scaleX) {
							// Draining needs ballInSlot as well as the ball being over the slot;
							// it stops the rolling and uses up the bucket, and otherwise the touch
							// is swallowed.
							if (ballInSlot) {
								startScale=1;
								endScale=0;
								endY=highPosition;
								duration=0.7f;
								ballFalling=false;
								removeSelected();
							}
							else 
								return true;
						} else {
							// Away from the slot the water fills from Y scale 0 to 1 and the ball
							// moves to lowPosition over 1.5 s, unless lowLocked is set; the empty
							// bucket is then shown.
							if (lowLocked)
								return true;
							startScale=0;
							endScale=1;
							endY=lowPosition;
							duration=1.5f;
							removeSelected();
							emptyBucket.setVisible(true);
						}
						
						// The water scales only in Y, over one second, so a 0.7 s ball move ends
						// before a drain finishes and a 1.5 s move ends after a fill finishes.
						water.registerEntityModifier(		
							new ScaleModifier(1,1,1,startScale,endScale,
								new NoOpModifierListener2()));
							ball.registerEntityModifier(
								new MoveYModifier(duration,startY,endY, 
									new LevelCompleteListener2(this)));
					}
					return true;
				}
			}	
        }
      catch (Exception e) {            
      }
      return false;
	}
	
	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent ev) {
        try {
			if (ev.isActionMove()) {
				
			}
			if (ev.isActionUp()) {
				
			}
        }
      catch (Exception e) {            
      }
      return super.onSceneTouchEvent(scene, ev);
	}

	@Override
	public final void setupLevel() {
		levelName="132";
		createDoor(130,140,256,512,false);
		
		// With scaleY 1.5, lowPosition is 151 and highPosition is 390, truncated to int.
		lowPosition=(int)(101*ScreenScale.scaleY);
		highPosition=(int)(260*ScreenScale.scaleY);
		
		water=new DraggableSprite(0,110,480,186,
			loadRegion(512,512,"stage"+levelName+"/water.png"),nextZIndex());
		ball=new DraggableSprite(30,279,17,17,
			loadRegion(32,32,"stage"+levelName+"/ball.png"),nextZIndex());
		button=new DraggableSprite(415,276,58,21,
			loadRegion(32,32,"stage"+levelName+"/button.png"),nextZIndex());	
		glassDoor=new DraggableSprite(0,0,480,297,
			loadRegion(512,512,"stage"+levelName+"/glass_door.png"),nextZIndex());
		emptyBucket=new DraggableSprite(26,426,105,162,
			loadRegion(128,256,"stage"+levelName+"/bucket2.png"),nextZIndex());
		full=new DraggableSprite(26,426,105,162,
			loadRegion(128,256,"stage"+levelName+"/full_bucket.png"),nextZIndex());
		emptyBucket.setVisible(false);
		
		// Scaling about the bottom centre from a Y scale of 0 keeps the water hidden until a fill
		// grows it up from its bottom edge.
		water.setScaleCenter(water.getWidth()/2, water.getHeight());
		water.setScaleY(0);
		
		attachEntity(water);
		attachEntity(ball);
		attachEntity(button);
		addSprite(glassDoor);
		addSprite(emptyBucket);
		addSprite(full);
		
		game.sortChildren();
		super.setupLevel();
	}

}
