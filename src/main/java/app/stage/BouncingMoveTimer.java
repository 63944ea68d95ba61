/*
 * Makes a ghost sprite drift at random around the point where it stood when this timer was built.
 * On each tick, if the owning scene's flag is set and the shared EaseMoveModifier has finished its
 * last leg, it flips direction and picks a random step. It trims that step to a box around the
 * origin and reconfigures the modifier to move from the current position to the new point. The two
 * constructors differ only in which scene type `kind` makes the tick cast back to. The timer is
 * reset on every tick, whether or not a new leg started.
 */
package app.stage;

import java.util.Random;

import app.display.ScreenScale;
import app.game.LevelScene;
import app.text.DraggableSprite;
import app.touch.EaseMoveModifier;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public final class BouncingMoveTimer implements ITimerCallback
{
	public final LevelScene owner;
	public final EaseMoveModifier path;
	public final Random random;
	/**
	 * originX/originY are fixed at construction, rangeX/rangeY are the half-widths of the allowed
	 * box around that origin, and speed turns a leg's length into its duration.
	 */
	public float directionX, directionY, velocityX, velocityY, originX, originY, rangeX, rangeY, speed;
	public final DraggableSprite sprite;
	/**
	 * 0 means the owner is a GhostScene; any other value takes the default branch, which casts the
	 * owner to GhostScene2.
	 */
	public final int kind;

	public BouncingMoveTimer(GhostScene ghostScene, EaseMoveModifier moveM) {
		kind = 0;
		owner = ghostScene;
		path = moveM;
		sprite = ghostScene.ghost;
	
		random = new Random();
		
		// The origin is read once here, so the ghost must already be at its resting place when
		// this timer is created.
		originX = ghostScene.ghost.getX();
		originY = ghostScene.ghost.getY();
		
		rangeX = 12 * ScreenScale.scaleX;
		rangeY = 15 * ScreenScale.scaleY;
		
		// These signs are flipped before every leg, so the first leg runs opposite to them and
		// later legs alternate, giving a zigzag.
		directionX = Math.random() > 0.5 ? 1 : -1;
		directionY = Math.random() > 0.5 ? 1 : -1;
		
		speed = 5 * ScreenScale.scaleX;
	}

	public BouncingMoveTimer(GhostScene2 ghostScene2, EaseMoveModifier moveM) {
		kind = 1;
		owner = ghostScene2;
		path = moveM;
		sprite = ghostScene2.ghost;
		
		random = new Random();
		
		originX = ghostScene2.ghost.getX();
		originY = ghostScene2.ghost.getY();
		
		rangeX = 12 * ScreenScale.scaleX;
		rangeY = 15 * ScreenScale.scaleY;
		
		directionX = Math.random() > 0.5 ? 1 : -1;
		directionY = Math.random() > 0.5 ? 1 : -1;
		
		speed = 5 * ScreenScale.scaleX;
	}

	@Override
	public void onTimePassed(TimerHandler timer)
	{
		switch(kind){
		case 0:
			GhostScene ghostScene = (GhostScene)owner;
			// A leg that is still running is never interrupted; a new one starts only once the
			// flag is set and the previous move is done.
			if(ghostScene.fading && path.isFinished()){
				directionX = -directionX;
				directionY = -directionY;
				
				// nextFloat() is in [0,1), so the raw step is 0.7 to 7.7 scaled units in X and 4
				// to 12 in Y.
				velocityX = (7 * ScreenScale.scaleX)*(random.nextFloat()+0.1f)*directionX;
				velocityY = (8 * ScreenScale.scaleY)*(random.nextFloat()+0.5f)*directionY;
				
				// keep the drift inside the range around the origin
				if((ghostScene.ghost.getX()+velocityX) > (originX+rangeX) ||
						(ghostScene.ghost.getX()+velocityX) < (originX-rangeX)){
					// The step is trimmed to end exactly on the box edge. With rangeX 12, the
					// ghost at origin+5 and a step of +9, the target 14 is past 12, so the step
					// becomes +(12-5) = +7. At origin-5 with a step of -9, it becomes -7.
					velocityX = Math.signum(velocityX) * (rangeX-Math.abs(sprite.getX()-originX));
				}
				
				if((ghostScene.ghost.getY()+velocityY) > (originY+rangeY) ||
						(ghostScene.ghost.getY()+velocityY) < (originY-rangeY)){
					velocityY = Math.signum(velocityY) * (rangeY-Math.abs(sprite.getY()-originY));
				}
				
				// The duration is the straight-line length divided by speed. At scale 1, steps of
				// 3 and 4 give a distance of 5 and a one-second leg.
				float distance = (float) Math.sqrt((velocityX*velocityX)+(velocityY*velocityY));
				// The arguments are duration, fromX, toX, fromY and toY, all starting at the
				// ghost's current position, so each leg picks up where the last one ended.
				path.configure(distance/speed, 
						ghostScene.ghost.getX(), 
						ghostScene.ghost.getX()+velocityX, 
						ghostScene.ghost.getY(), 
						ghostScene.ghost.getY()+velocityY);
			}
			// The timer is re-armed unconditionally, so polling goes on while a leg is running or
			// the flag is off.
			timer.reset();
			break;
		default:
			GhostScene2 ghostScene2 = (GhostScene2)owner;
			// This is the same logic as case 0, but gated by GhostScene2's hintShown flag.
			if(ghostScene2.hintShown && path.isFinished()){
				directionX = -directionX;
				directionY = -directionY;
				
				velocityX = (7 * ScreenScale.scaleX)*(random.nextFloat()+0.1f)*directionX;
				velocityY = (8 * ScreenScale.scaleY)*(random.nextFloat()+0.5f)*directionY;
				
				if((ghostScene2.ghost.getX()+velocityX) > (originX+rangeX) ||
						(ghostScene2.ghost.getX()+velocityX) < (originX-rangeX)){
					velocityX = Math.signum(velocityX) * (rangeX-Math.abs(sprite.getX()-originX));
				}
				
				if((ghostScene2.ghost.getY()+velocityY) > (originY+rangeY) ||
						(ghostScene2.ghost.getY()+velocityY) < (originY-rangeY)){
					velocityY = Math.signum(velocityY) * (rangeY-Math.abs(sprite.getY()-originY));
				}
				
				float distance = (float) Math.sqrt((velocityX*velocityX)+(velocityY*velocityY));
				path.configure(distance/speed, 
						ghostScene2.ghost.getX(), 
						ghostScene2.ghost.getX()+velocityX, 
						ghostScene2.ghost.getY(), 
						ghostScene2.ghost.getY()+velocityY);
			}
			timer.reset();
			break;
		}
	}

}
