/*
 * Makes an entity drift back and forth around its starting point. A move modifier is registered
 * first. A timer firing every 0.01 seconds waits for that move to finish, then restarts it toward
 * a new random offset, flipping direction each time and clamping the offset to a box around the
 * start. The timer callback's fields keep the start position, the bounds and the current direction
 * between ticks.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.ReusableMoveModifier;
import com.velnenix.escapeaction.utils.StagePosition;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

public class FloatingMovement {

    public void startFloatingMovement(Entity thisEntity) {

        // Starts as a one-second move from the current position to itself, so the entity rests for
        // a second before its first drift.
        final ReusableMoveModifier mod =
                new   ReusableMoveModifier( 1.0f,
                                            thisEntity.getX(), thisEntity.getX(),
                                            thisEntity.getY(), thisEntity.getY(),
                                            EaseSineInOut.getInstance());
        thisEntity.registerEntityModifier(mod);

        // The start position and bounds are captured when this callback is created, so the entity
        // must already be positioned when this method is called.
        thisEntity.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {

            final Entity            floatingEntity = thisEntity;
            final Random            random = new Random();
            final float             initialX = thisEntity.getX();
            final float             initialY = thisEntity.getY();
            final float             maxDeltaX = StagePosition.applyH(9.0f);
            final float             maxDeltaY = StagePosition.applyV(12.0f);

            float distance, dx, dy;
            float directionX = Math.random() > 0.5 ? 1 : -1;
            float directionY = Math.random() > 0.5 ? 1 : -1;
            float speed = 1;

            boolean outOfBounds;

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                // Acts only once the current move has ended, so each move runs its full course.
                if (mod.isFinished()) {
                    // The field's initial value of 1 is never read, since this assignment comes
                    // before any use.
                    speed = StagePosition.applyH(4.0f);
                    outOfBounds = false;
                    directionX = -directionX;
                    directionY = -directionY;

                    // Magnitudes are random, with dx between 0.7 and 7.7 and dy between 4 and 12
                    // scaled units, in alternating directions.
                    dx = StagePosition.applyH(7.0f) * (random.nextFloat() + 0.1f) * directionX;
                    dy = StagePosition.applyV(8.0f) * (random.nextFloat() + 0.5f) *  directionY;

                    // Keep the entity within the allowed range around its initial position
                    if (floatingEntity.getX() + dx > initialX + maxDeltaX || floatingEntity.getX() + dx < initialX - maxDeltaX) {
                        // Shortens the step so it ends exactly at the edge; with a scaled bound of
                        // 9, an entity 5 units right of its start and a dx of 6 gets dx = (9 - 5)
                        // * 1 = 4.
                        dx = (maxDeltaX - Math.abs(floatingEntity.getX() - initialX)) * Math.signum(dx);
                    }

                    if (floatingEntity.getY() + dy > initialY + maxDeltaY || floatingEntity.getY() + dy < initialY - maxDeltaY) {
                        dy = (maxDeltaY - Math.abs(floatingEntity.getY() - initialY)) * Math.signum(dy);
                    }

                    distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // The duration is distance divided by speed; a 3 by 4 step at a scaled speed
                    // of 4 takes 5 / 4 = 1.25 seconds.
                    mod.restart(distance / speed,
                                floatingEntity.getX(),
                                floatingEntity.getX() + dx ,
                                floatingEntity.getY(),
                                floatingEntity.getY() + dy);
                }

                // Rearms the timer so the check repeats every 0.01 seconds.
                pTimerHandler.reset();
            }
        }));
    }
}
