/*
 * Sorting level "2017". Six socks in alternating dark and light textures sit at fixed positions,
 * each with a fixed rotation. On scene touches, a press picks an uncollected sock, a move drags
 * it, and a release either drops it into the tray or sends it back to its start. Socks dropped in
 * the tray must arrive in the rotation order held in rotations, with placedCount and correctSoFar
 * tracking progress. After all six are in, a correct run fades out the door and a wrong one resets
 * every sock. Area touches are handled only by the base class.
 */
package app.stage;

import android.graphics.PointF;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class SockScene extends LevelScene {

    /**
     * touchOffset holds the previous touch point during a drag. trayPosition is the scaled point
     * that collected socks move to.
     */
    public PointF touchOffset, trayPosition;
    /**
     * positions and rotations are indexed by sock. rotations also serves as the required drop
     * order.
     */
    public float[][] positions;
    public float[] rotations;

    public DraggableSprite[] socks;
    public TouchRect tray;
    /**
     * The sock being dragged, or null when no drag is in progress.
     */
    public DraggableSprite selected;
    
    /**
     * correctSoFar becomes false on the first drop out of order but stays false without ending the
     * round early. placedCount counts drops in this round.
     */
    public boolean correctSoFar;
    public int placedCount;


    // Constructor
    public SockScene(GameScene game) {

        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    // Set up level
    @Override
    public final void setup() {

        super.levelName = "2017";
        createDoor(142, 177, 256, 512, true);          // Make the door

        // Load textures
        TextureRegion light = loadAssetRegion("stage" + levelName + "/sock1.png"),
                dark = loadAssetRegion("stage" + levelName + "/sock2.png");        // Load the texture

        // Make the sprites
        socks = new DraggableSprite[6];

        positions = new float[][]{
                {227, 178},
                {394, 178},
                {262, 499},
                {81,  289},
                {142, 414},
                {262, 305}
        };

        rotations = new float[]{90, -90, 0, 90, -90, -180};

        for (int i = 0; i < socks.length; i++) {
            float[] p = positions[i];
            // Even indexes 0, 2 and 4 get the dark texture, and odd indexes 1, 3 and 5 get the
            // light one.
            socks[i] = new DraggableSprite(p[0], p[1], i % 2 == 0 ? dark : light, nextZIndex());
            socks[i].setRotation(rotations[i]);
            // The initial position is recorded after creation, so returns and resets send the sock
            // back to this spot.
            socks[i].setInitialPosition();
            attachEntity(socks[i]);
        }

        // Create the fill-tray
        tray = new TouchRect(377, 366, 92, 223, nextZIndex());
        attachEntity(tray);

        // The socks' centres, not their corners, land on this point: the move target subtracts
        // half the sock's width and height.
        trayPosition = new PointF(423 * ScreenScale.scaleX, 407 * ScreenScale.scaleY);

        touchOffset = new PointF();
        // Each round starts assuming the order is correct.
        correctSoFar = true;

        // Finalise and exit
        super.setup();
    }

    //                                                  Action methods
    // Respond to scene touch
    @Override
    public final boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {

        // Let the base scene handle the touch first
        if (super.onSceneTouchEvent(pScene, event)) {
            // When the base scene handles the touch, no sock logic runs.
            return true;
        }

        if (event.isActionDown()) {
            for (DraggableSprite sock : socks) {
                // Collected socks are skipped. Only the first matching sock in array order is
                // picked, even if socks overlap.
                if (!sock.description.equals("collected") && sock.contains(event.getX(), event.getY())) {
                    SoundBank.soundTap.play();
                    selected = sock;
                    // Clearing modifiers stops any return or reset animation, so the sock follows
                    // the finger without being pulled back.
                    selected.clearEntityModifiers();
                    touchOffset.set(event.getX(), event.getY());
                    return true;
                }
            }
        } else if (event.isActionMove()) {
            if (selected != null) {
                float thisX = event.getX(),
                        thisY = event.getY(),
                        dx = thisX - touchOffset.x,
                        dy = thisY - touchOffset.y;

                // The sock moves by the change since the last event. For example, from (100, 200)
                // to (110, 195) it shifts by +10 in X and -5 in Y.
                selected.setPosition(selected.getX() + dx, selected.getY() + dy);
                touchOffset.set(thisX, thisY);
            }
        } else if (selected != null) {
            // The drop is tested with the sock's centre, not the finger position.
            if (tray.contains(selected.getCenterX(), selected.getCenterY())) {
                SoundBank.soundCollect.play();
                selected.description = "collected";
                selected.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier[]{
                        new MoveModifier(0.25f, selected.getX(), trayPosition.x - selected.getWidth() / 2, selected.getY(), trayPosition.y - selected.getHeight() / 2),
                        new AlphaModifier(0.25f, 1, 0)
                }));
                // The socks must go in with the rotations in order
                correctSoFar = correctSoFar && (selected.getRotation() == rotations[placedCount]);
                placedCount++;
                // The round is judged only after all six socks have been dropped.
                if (placedCount == socks.length) {
                    if (correctSoFar) {
                        this.fadeOutDoor();
                    } else {
                        SoundBank.soundError.play();
                        // On a wrong order the counters are reset before the socks fly back, so
                        // the next round starts clean.
                        placedCount = 0;
                        correctSoFar = true;
                        EaseBackOut ease = EaseBackOut.getInstance();
                        for (DraggableSprite sock : socks) {
                            // Clearing the "collected" mark makes each sock selectable again.
                            sock.description = "";
                            sock.clearEntityModifiers();
                            // Each sock eases back from wherever it currently is and fades back to
                            // full opacity, undoing the tray fade.
                            sock.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier[]{
                                    new MoveModifier(0.5f, sock.getX(), sock.getInitialX(), sock.getY(), sock.getInitialY(), ease),
                                    new AlphaModifier(0.5f, sock.getAlpha(), 1)
                            }));
                        }
                    }
                }
                selected = null;
            } else {
                // A miss eases the sock back to its start and restores full alpha.
                selected.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier[]{
                        new MoveModifier(0.5f, selected.getX(), selected.getInitialX(), selected.getY(), selected.getInitialY(), EaseBackOut.getInstance()),
                        new AlphaModifier(0.5f, selected.getAlpha(),1)
                }));
                selected = null;
            }
        }

        // Handled drags and releases still return false. Only picking up a sock returns true.
        return false;
    }

    // Respond to area touches
    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea touchArea, float touchX, float touchY) {

        try {
            // Abort if input is blocked
            if (game.inputBlocked) {
                // While input is blocked, area touches are refused. Otherwise the base class alone
                // decides.
                return false;
            }

            // Otherwise see if the panel handled the touch-event already
            return super.onAreaTouched(event, touchArea, touchX, touchY);

        } catch (Exception ex) {
        }

        // Return the base behaviour
        return false;
    }

    // Fade out the socks and finish the level
    @Override
    public final void complete() {
        // Clearing modifiers first stops any pending move or fade, so only the fade-out remains
        // before the door opens.
        for (DraggableSprite sock : socks) {
            sock.clearEntityModifiers();
            sock.registerEntityModifier(new AlphaModifier(0.5f, sock.getAlpha(), 0));
        }
        fadeOutDoor();
    }
}
