/*
 * Runs a haunted-door level: the player taps a cross on the side to place it on the board, then
 * taps the ghost while the cross is selected to make it hop to another spot, or taps a hit area to
 * start a lightning flicker on it. Touches pass first to the base level's handler and then to this
 * scene's own checks, in a fixed order. The finished and entered flags, and canReveal, gate those
 * checks. Once onSolved sets entered, no further touches reach them. The ghost sits inside a
 * holder entity, so hops move the holder and a separate timer-driven modifier can work on the
 * ghost itself.
 */
package app.stage;

import android.graphics.PointF;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

import app.display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.game.ModifierActionListener2;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.TouchRect;
import app.touch.EaseMoveModifier;

public class GhostScene2 extends LevelScene {

    public boolean finished;
    public DraggableSprite crossSide;
    public DraggableSprite cross;
    public PointF[] targetPoints;
    public Random random;
    public int nextIndex;
    public int lastIndex;
    public int hopCount;
    public Entity ghostHolder;
    public DraggableSprite ghost;
    public DraggableSprite redLightning;
    public DraggableSprite whiteLightning;
    public DraggableSprite blueLightning;
    public TouchRect crossHitbox;
    public boolean canReveal;
    public boolean hintShown;
    /**
     * Set only by onSolved; once true, onAreaTouched ignores every later touch that the base level
     * does not consume.
     */
    public boolean entered = false;
    
    public GhostScene2(GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);

    }

    @Override
    public final void onSolved() {
        // The door fades while the ghost fades back in, and entered is set so later touches get no
        // further reaction.
        fadeOutDoor();
        ghost.fadeIn();
        this.entered = true;
    }

    public final void flickerGhost() {
        // All three lightning sprites stay hidden from createScene until this first flicker.
        whiteLightning.setVisible(true);
        blueLightning.setVisible(true);
        redLightning.setVisible(true);
        this.hintShown = false;

        SoundBank.lightningSound.play();

        // Ten loops of two 0.1 s fades (1.0 to 0.25 and back) make the flicker last about 2 s, and
        // it always ends fully opaque; code 14 is handed to the end listener.
        ghost.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new AlphaModifier(0.1f, 1.0f, 0.25f),
                        new AlphaModifier(0.1f, 0.25f, 1.0f)),
                10,
                new ModifierActionListener2(this, 14)));
    }

    public final void moveGhost() {
        // Picks one of the five target points; lastIndex starts at 0, so the first hop is never to
        // point 0.
        this.nextIndex = this.random.nextInt(this.targetPoints.length);
        if (this.nextIndex == this.lastIndex) {
            // Adding 3 modulo 5 never gives back the same index, so the ghost always moves. For
            // example, last 2 with a repeat pick of 2 gives (2+3)%5 = 0.
            this.nextIndex += 3;
            this.nextIndex %= targetPoints.length;
        }
        PointF target = targetPoints[this.nextIndex];
        this.lastIndex = this.nextIndex;

        // The holder moves rather than the ghost, so the ghost's own modifiers keep working during
        // the 1.25 s back-out hop. Target points are unscaled and are scaled here.
        ghostHolder.registerEntityModifier(new MoveModifier(1.25f,
                ghostHolder.getX(),
                target.x * ScreenScale.scaleX,
                ghostHolder.getY(),
                target.y * ScreenScale.scaleY,
                new FlipFinishListener(this),
                EaseBackOut.getInstance()));
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
            // While paused, every touch is refused before the base level sees it.
            if (game.paused) {
                return false;
            }

            if (super.onAreaTouched(event, area, x, y)) {
                return true;
            }

            // Only finger-down events count, and nothing reacts once the level is finished or
            // entered.
            if (event.isActionDown() == false || this.finished || this.entered)
            {
            	return false;
            }

            // Uses the raw event coordinates, not the touched area, because the hitbox is a shape
            // rather than the touched sprite. The first matching branch wins.
            if (this.crossHitbox.contains(event.getX(), event.getY()) && this.canReveal)
            {
                flickerGhost();
                return true;
            }
            else if (this.ghost.equals(area) && this.isSelected(this.cross))
            {
                SoundBank.tapSound.play();
                moveGhost();
                return true;
            }
            else if (this.crossSide.equals(area) && !this.isInBoard(this.cross))
            {
                showSprite(this.cross);
                this.crossSide.setVisible(false);
                return true;
            }
            
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public final void createScene() {
        levelName = "51";

        createDoor(155.0F, 216.0F, 256, 256, false);

        crossSide = new DraggableSprite(355.0F, 530.0F, 118.0F, 67.0F, loadRegion(128, 128, "stage"
                + levelName + "/cross_side_view.png"), nextZIndex());
        crossSide.setAlpha(0.6F);
        addSprite(crossSide);
        cross = new DraggableSprite(0.0F, 0.0F, 72.0F, 107.0F, loadRegion(128, 128, "stage"
                        + levelName + "/cross.png"), nextZIndex());
        cross.setVisible(false);
        addSprite(cross);

        float compW = 191;
        float compH = 122;
        // attach ghost entity
        ghostHolder = new Entity(compW
                * ScreenScale.scaleX,
                compH
                        * ScreenScale.scaleY);
        attachEntity(ghostHolder);
        ghost = new DraggableSprite(0, 0, 221, 435, loadRegion(256, 512, "stage"
                + levelName + "/ghost.png"), nextZIndex());

        ghostHolder.attachChild(ghost);
        // Only the ghost is registered for touches; the lightning sprites are not.
        registerArea(ghost);

        redLightning = new DraggableSprite(15, 23, 183, 486, loadRegion(256, 512, "stage"
                + levelName + "/lightning_red.png"), nextZIndex());
        redLightning.setVisible(false);
        attachEntity(redLightning);
        blueLightning = new DraggableSprite(7, 25, 181, 493, loadRegion(256, 512, "stage"
                + levelName + "/lightning_blue.png"), nextZIndex());
        blueLightning.setVisible(false);
        attachEntity(blueLightning);
        whiteLightning = new DraggableSprite(11, 25, 181, 493, loadRegion(256, 512, "stage"
                + levelName + "/lightning_white.png"), nextZIndex());
        whiteLightning.setVisible(false);
        attachEntity(whiteLightning);
        // Invisible hit rectangle near the bottom left, checked directly in onAreaTouched.
        crossHitbox = new TouchRect(10, 475, 180, 110, nextZIndex());

        addShape(crossHitbox);

        // Unscaled holder positions used by moveGhost; some are slightly off-screen (negative).
        targetPoints = new PointF[]{new PointF(193.0f, 119.0f),
                new PointF(259.0f, 13.0f), new PointF(83.0f, -35.0f),
                new PointF(293.0f, 231.0f), new PointF(-10.0f, 175.0f)};
        hopCount = 4;
        random = new Random();
        hintShown = true;

        // Start and end are both the ghost's current position; the timer below receives this
        // modifier and drives it every 0.01 s.
        EaseMoveModifier modifier = new EaseMoveModifier(
                ghost.getX(),
                ghost.getX(),
                ghost.getY(),
                ghost.getY(),
                EaseSineInOut.getInstance());

        ghost.registerEntityModifier(modifier);
        this.game.registerUpdateHandler(
                new TimerHandler(
                        0.01f,
                        new BouncingMoveTimer(
                                this,
                                modifier
                        )
                ));

        // Runs after all sprites are created, so the base setup sees them.
        super.createScene();

    }
}
