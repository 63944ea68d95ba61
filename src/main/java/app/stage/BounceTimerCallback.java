/*
 * Moves a NumberSprite in small random hops inside a box around the spot where it stood at
 * construction. The box reaches 9 scaled units either side horizontally and 12 vertically. Each
 * time the timer fires and the shared EaseMoveModifier has finished, the code flips the direction
 * and picks a new random step. It then clips the step to the box edge and reconfigures the
 * modifier with a duration based on the step length. In mode 0 the sprite's Boolean user data must
 * be true; once it is false the modifier is unregistered and the timer is not reset again.
 */
package app.stage;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

import app.screen.ScreenScale;
import app.text.NumberSprite;
import app.touch.EaseMoveModifier;

public final class BounceTimerCallback implements ITimerCallback {
	 /**
	  * Signs (+1 or -1) of the next step; both start at random and are flipped before every new
	  * step, so successive hops alternate direction.
	  */
	 public float dirX;
	 public float dirY;
	 /**
	  * Distance per second used to derive the hop duration; it is 1 until the first hop, then 4
	  * screen-scaled units.
	  */
	 public float speed;
	 public float velocityX;
	 public float velocityY;
	 
	 public final EaseMoveModifier pathModifier;
	 public final NumberSprite entity;

	 public final Random random;

	 public final NumberSprite target;

	 /**
	  * Centre of the bounce box, read from the sprite's position in the constructor, so the sprite
	  * must already be placed when this object is built.
	  */
	 public final float originX;
	 public final float originY;
	 public final float rangeX;
	 public final float rangeY;
	 public final int mode;
	 
 public BounceTimerCallback(final NumberSprite target, final EaseMoveModifier target1, final int index){
	 this.mode = index;
	 
	 switch(index){
	 case 1:
	        this.target = target;

	        pathModifier = target1;

	        entity = target;

	        random = new Random();

	        originX = target.getX();
	        originY = target.getY();
	        rangeX = 9 * ScreenScale.scaleX;
	        rangeY = 12 * ScreenScale.scaleY;

	        dirX = (Math.random() > 0.5) ? 1 : -1;
	        dirY = (Math.random() > 0.5) ? 1 : -1;

	        speed = 1;
	 	break;
	 	default:
	 	    this.target = target;

	        pathModifier = target1;

	        entity = target;

	        random = new Random();

	        originX = target.getX();
	        originY = target.getY();
	        rangeX = 9 * ScreenScale.scaleX;
	        rangeY = 12 * ScreenScale.scaleY;

	        dirX = (Math.random() > 0.5) ? 1 : -1;
	        dirY = (Math.random() > 0.5) ? 1 : -1;

	        speed = 1;
	 	break;
	 }
 }
	 
	 @Override
	    public final void onTimePassed(final TimerHandler pTimerHandler) {
	        
	        switch(mode){
	        case 0:
	        
	        if (!(Boolean) target.getUserData()) {
	            target.unregisterEntityModifier(pathModifier);
	        }
	        else {
	        	
	            if (pathModifier.isFinished()) {
	                speed = 4 * ScreenScale.scaleX;

	                dirX *= -1;
	                dirY *= -1;
	                // Before screen scaling, the step size |x| lies in [0.7, 7.7) and |y| lies in
	                // [4, 12); each is signed by the just-flipped direction.
	                velocityX = 7 * ScreenScale.scaleX * (random.nextFloat() + 0.1f) * dirX;
	                velocityY = 8 * ScreenScale.scaleY * (random.nextFloat() + 0.5f) * dirY;

	                // collision with wall
	                if (entity.getX() + velocityX > originX + rangeX || entity.getX() + velocityX < originX - rangeX) {
	                    // Shortens the step so it ends exactly on the box edge. At scale 1, with
	                    // the sprite 5 right of origin and a step of +6: 5 + 6 = 11 exceeds 9, so
	                    // pVarX = 9 - 5 = 4 and the hop lands on origin + 9.
	                    final float pVarX = rangeX - Math.abs(entity.getX() - originX);
	                    velocityX = pVarX * Math.signum(velocityX);

	                }
	                if (entity.getY() + velocityY > originY + rangeY || entity.getY() + velocityY < originY - rangeY) {
	                    final float pVarY = rangeY - Math.abs(entity.getY() - originY);
	                    velocityY = pVarY * Math.signum(velocityY);

	                }
	                // Duration is step length divided by speed; for example, a step of (4, 5) at
	                // scale 1 gives sqrt(41) / 4, about 1.6 s.
	                final float pDuration = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX) / speed;
	                pathModifier.configure(pDuration, entity.getX(), entity.getX() + velocityX, entity.getY(), entity.getY() + velocityY);

	            }
	            pTimerHandler.reset();
	        }
	        break;
	        default:
	        	// Same hop logic as mode 0, but without the user-data check, so this branch never
	        	// unregisters the modifier and always resets the timer.
	        	if (pathModifier.isFinished()) {
	                speed = 4 * ScreenScale.scaleX;

	                dirX *= -1;
	                dirY *= -1;
	                velocityX = 7 * ScreenScale.scaleX * (random.nextFloat() + 0.1f) * dirX;
	                velocityY = 8 * ScreenScale.scaleY * (random.nextFloat() + 0.5f) * dirY;

	                // collision with wall
	                if (entity.getX() + velocityX > originX + rangeX || entity.getX() + velocityX < originX - rangeX) {
	                    final float pVarX = rangeX - Math.abs(entity.getX() - originX);
	                    velocityX = pVarX * Math.signum(velocityX);

	                }
	                if (entity.getY() + velocityY > originY + rangeY || entity.getY() + velocityY < originY - rangeY) {
	                    final float pVarY = rangeY - Math.abs(entity.getY() - originY);
	                    velocityY = pVarY * Math.signum(velocityY);

	                }
	                final float pDuration = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX) / speed;
	                pathModifier.configure(pDuration, entity.getX(), entity.getX() + velocityX, entity.getY(), entity.getY() + velocityY);

	            }
	            pTimerHandler.reset();
	        break;
	        }
	    }
}
