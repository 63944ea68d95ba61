/*
 * Level scene in which a body sprite begins below the screen at y 600. Once ScreenScale.slideReady
 * is set, onIdle slides it up to y 517 a single time. After that, the player drags it upward only,
 * and when its top goes above a scaled 75 it snaps there. The head and body then both slide 167
 * units right, the door fades out and the level track plays.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.DraggableSprite;

public class Stage146Scene extends LevelScene {

    public DraggableSprite bodySprite, headSprite;
    /**
     * slideStarted enables touching the body, dragging is true between a touch-down on it and the
     * next release, and slideDone ends all dragging.
     */
    public boolean slideStarted, dragging, slideDone;
    /**
     * Gap between the touch y and the body's top, so the body does not jump to the finger when a
     * drag begins.
     */
    public float dragOffset;

    public Stage146Scene(final GameScene game) {
        super(game);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }
    @Override
    public final void solve() {
        bodySprite.fadeIn(); 
        fadeOutDoor();
    }    
    @Override
    public final boolean onAreaTouched(final TouchEvent event, final Scene.ITouchArea area, final float X, final float Y) {
        try {
            if(game.inputLocked)
                return false;
            if(super.onAreaTouched(event, area, X, Y))
                return true;
            if(event.isActionDown() && bodySprite.equals(area) && slideStarted) {
                dragOffset = event.getY() - bodySprite.getY();
                SoundBank.soundL.play();
                dragging = true;
                return true;
            }
        } catch(Exception e) {
        } 
        return false;
    }
    @Override
    public final void onIdle() {
       // slideStarted makes this slide-in run only once, even though onIdle is called repeatedly.
       if(ScreenScale.slideReady && !slideStarted) {
           bodySprite.registerEntityModifier(new MoveYModifier(0.5f, bodySprite.getY(),
               ScreenScale.scaleY * 517f));
           slideStarted = true;
       }
    }
    @Override
    public final boolean onSceneTouchEvent(final Scene scene, final TouchEvent event) {
        // The base scene handles the event first and can take it before the drag logic runs.
        if(super.onSceneTouchEvent(scene, event))
            return true;
        if(event.isActionMove() && !slideDone && dragging) {
            // A new y is accepted only if it stays above a scaled 70 and is smaller than the
            // current y, so the body moves upward only. With scaleY 1, the body at 517, an offset
            // of 20 and a touch at 400, the new y is 380 and is accepted.
            if(event.getY() - dragOffset > ScreenScale.scaleY * 70f && 
                event.getY() - dragOffset < bodySprite.getY())
                bodySprite.setPosition(bodySprite.getX(), event.getY() - dragOffset);
            // Because y is kept above 70, the body can only reach this window between 70 and 75; a
            // drag to 72, for example, snaps it to 75 and finishes the stage.
            if(bodySprite.getY() < ScreenScale.scaleY * 75f) {
                bodySprite.setPosition(bodySprite.getX(), 75f * ScreenScale.scaleY);
                slideDone = true;
                dragging = false;
                headSprite.registerEntityModifier(new MoveXModifier(0.3f, headSprite.getX(),
                    headSprite.getX() + ScreenScale.scaleX * 167f));
                bodySprite.registerEntityModifier(new MoveXModifier(0.3f, bodySprite.getX(),
                    bodySprite.getX() + ScreenScale.scaleX * 167f));
                fadeOutDoor();
                LevelScene.playTrack();
                return true;
            }
        }
        // Any release ends the drag, even when the finger has left the body.
        if (event.isActionUp()) 
            dragging = false;
        return false;
    }
    @Override
    public final void loadStage() {
        levelName = "146";
        createDoor(54f, 139f, 256, 512, false);
        // Resets all drag state, so loading the stage again starts from the hidden position.
        slideStarted = false;
        slideDone = false;
        dragging = false;
        dragOffset = 0f;
        bodySprite = new DraggableSprite(124f, 600f, 163f, 415f, 
            loadRegion(256, 512, "stage146/body.png"), nextZIndex());
        headSprite = new DraggableSprite(161f, 9f, 63f, 74f, 
            loadRegion(64, 128, "stage146/head.png"), nextZIndex());
        addSprite(bodySprite);
        addSprite(headSprite);
        super.loadStage();
    }
}
