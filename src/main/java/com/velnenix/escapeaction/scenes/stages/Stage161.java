/*
 * Runs a colour-matching puzzle room. Tapping a hidden hotspot opens a full-screen desk overlay
 * where a large sphere and its blinking glow show one colour at a time, cycling green, red, blue,
 * white, yellow. Tapping a ball of the sphere's colour reveals that ball and moves on to the next
 * colour. A wrong or already revealed ball also moves the colour on, but it hides every ball
 * again. The room's touch handler drives the inner Desk, which owns the spheres, glows, balls and
 * the shared blink modifier, and the level passes once all ten balls are shown.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage161 extends TopRoom {

    /**
     * Overlay that starts hidden; its visibility decides whether the close button and ball taps
     * are handled at all.
     */
    private Desk desk;
    /**
     * Invisible hotspot that opens the desk; it only acts while the desk is hidden.
     */
    private UnseenButton deskButton;

    public Stage161(GameScene mainScene) {
        super(mainScene);
        // Makes the shared game scene visible and lets it update again as this room is built.
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "161";

        initSides(176,218, 512, 512, true);

        // The Desk constructor also builds the spheres, glows, balls and close button, so every
        // desk asset is created here.
        desk = new Desk(0,0,480,600,getSkin("stage"+stageName+"/desk.jpg",512,1024), getDepth());
        attachChild(desk);
        desk.setVisible(false);

        deskButton = new UnseenButton(330,259,63,79, getDepth());
        attachAndRegisterTouch(deskButton);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            // While a dialog is open, no tap reaches the room or the desk.
            if(mainScene.isDialogShowed())
                return false;

            // The base room gets first claim on the touch; anything it consumes never reaches the
            // puzzle.
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if(pSceneTouchEvent.isActionDown()){
                // The hotspot lies under the open overlay, so the visibility guard keeps it from
                // reopening or consuming taps meant for the desk.
                if(deskButton.equals(pTouchArea) && !desk.isVisible()) {
                    desk.setVisible(true);
                    return true;
                }

                if(desk.isVisible()) {

                    // The close button is registered on the room rather than inside the desk, so
                    // it is honoured only while the desk is showing.
                    if(desk.closeButton.equals(pTouchArea)){
                        desk.setVisible(false);
                        return true;
                    }

                    // All balls start hidden but are registered touch areas, so taps on hidden
                    // balls still arrive here; the first matching ball takes one of three
                    // branches.
                    for(StageSprite ball : desk.getBalls()){
                        if(ball.equals(pTouchArea)){

                            // Tapping an already revealed ball counts as a mistake: the colour
                            // still advances, but all progress is wiped and currentSphere is not
                            // reset to green.
                            if (ball.isVisible()) {

                                desk.showNextSphere();

                                desk.hideBalls();

                                SoundsEnum.CLICK.play();
                                return true;
                            }
                            // Compares the ball's colour tag with the current sphere's. For
                            // example, with currentSphere 1 ("R"), either red ball is revealed and
                            // the sphere moves on to blue.
                            if(ball.getObjData().equals(desk.spheres.get(desk.currentSphere).getObjData())){
                                SoundsEnum.CLICK.play();

                                ball.setVisible(true);
                                desk.showNextSphere();

                                // The win check runs only after a correct tap, because that is the
                                // only branch that reveals a ball.
                                checkTheWon();
                                return true;
                            }
                            else {
                                // A wrong colour advances the sphere and hides every ball, so
                                // revealed balls must come from an unbroken run of correct taps.
                                desk.showNextSphere();

                                desk.hideBalls();

                                SoundsEnum.CLICK.play();
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
        // Reached after an exception is swallowed or when no branch handled the tap.
        return false;
    }

    /**
     * Passes only when every ball is visible. Each colour appears twice among the ten balls and
     * the sphere cycle has five colours, so ten correct taps in a row cover exactly two full
     * cycles from any starting colour.
     */
    private void checkTheWon() {
        boolean isTheWon = true;
        for(StageSprite ball : desk.balls){
            if(!ball.isVisible())
                isTheWon = false;
        }
        if(isTheWon)
            passLevel();
    }

    @Override
    public void passLevel() {
        // The desk and all its children are hidden before the base room finishes the level.
        desk.hide();
        super.passLevel();
    }

    /**
     * Overlay sprite holding the puzzle pieces; spheres and glows are index-aligned lists, and
     * balls are independent.
     */
    public class Desk extends StageSprite{

        public ArrayList<StageSprite> getBalls() {
            return balls;
        }
        /**
         * Ten small balls, two of each colour, tagged with the same letters as the spheres.
         */
        private ArrayList<StageSprite> balls;

        /**
         * Five large circles stacked at one position; only the one at currentSphere is shown, and
         * glows holds the matching halo at each index.
         */
        private ArrayList<StageSprite> spheres;
        private ArrayList<StageSprite> glows;
        private UnseenButton closeButton;
        /**
         * Index into both spheres and glows, kept in 0..4 by the wrap in showNextSphere.
         */
        private int currentSphere = 0;
        /**
         * A single modifier instance waits half a second, then loops forever, fading from opaque
         * to clear and back over one second; it is moved from glow to glow rather than recreated.
         */
        private SequenceEntityModifier loopEntityModifier;

        public Desk(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
            // Attached to and registered on the outer room, so its taps go through the room's
            // handler.
            closeButton = new UnseenButton (372,175,83,88, Stage161.this.getDepth());
            Stage161.this.attachAndRegisterTouch(closeButton);

            loopEntityModifier = new SequenceEntityModifier(new DelayModifier(0.5f),
                    new LoopEntityModifier(new SequenceEntityModifier(
                            new AlphaModifier(0.5f,1.0f,0.0f),
                            new AlphaModifier(0.5f,0.0f,1.0f))));

            final TextureRegion redTexture = getSkin("stage"+stageName+"/red.png",256,256);
            final TextureRegion yellowTexture = getSkin("stage"+stageName+"/yellow.png",256,256);
            final TextureRegion greenTexture = getSkin("stage"+stageName+"/green.png",256,256);
            final TextureRegion whiteTexture = getSkin("stage"+stageName+"/white.png",256,256);
            final TextureRegion blueTexture = getSkin("stage"+stageName+"/blue.png",256,256);

            // The insertion order G, R, B, W, Y is the order in which colours are asked for.
            spheres = new ArrayList<StageSprite>(){
                {
                    add(new StageCircle(224,339,154,153,greenTexture, Stage161.this.getDepth()).setObjData("G"));
                    add(new StageCircle(224,339,154,153,redTexture, Stage161.this.getDepth()).setObjData("R"));
                    add(new StageCircle(224,339,154,153,blueTexture, Stage161.this.getDepth()).setObjData("B"));
                    add(new StageCircle(224,339,154,153,whiteTexture, Stage161.this.getDepth()).setObjData("W"));
                    add(new StageCircle(224,339,154,153,yellowTexture, Stage161.this.getDepth()).setObjData("Y"));
                }
            };
            for (StageSprite sphere : spheres){
                attachChild(sphere);
                sphere.setVisible(false);
            }
            // The puzzle always starts on the first sphere, green.
            spheres.get(0).setVisible(true);

            // Same colour order as spheres, so glow i always belongs to sphere i.
            glows = new ArrayList<StageSprite>(){
                {
                    add(new StageCircle(224,339,154,153,getSkin("stage"+stageName+"/green_glow.png",256,256), Stage161.this.getDepth()));
                    add(new StageCircle(224,339,154,153,getSkin("stage"+stageName+"/red_glow.png",256,256), Stage161.this.getDepth()));
                    add(new StageCircle(224,339,154,153,getSkin("stage"+stageName+"/blue_glow.png",256,256), Stage161.this.getDepth()));
                    add(new StageCircle(224,339,154,153,getSkin("stage"+stageName+"/white_glow.png",256,256), Stage161.this.getDepth()));
                    add(new StageCircle(224,339,154,153,getSkin("stage"+stageName+"/yellow_glow.png",256,256), Stage161.this.getDepth()));
                }
            };
            for (StageSprite glow : glows){
                attachChild(glow);
                // Standard alpha blending lets the alpha fades of the blink modifier show as
                // transparency.
                glow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                glow.setVisible(false);
            }
            glows.get(0).registerEntityModifier(loopEntityModifier);
            glows.get(0).setVisible(true);

            // Each ball gets its own deep copy of a colour's texture region; the spheres use the
            // originals.
            balls = new ArrayList<StageSprite>(){
                {
                    add(new StageCircle(40,417,66,64,redTexture.deepCopy(), Stage161.this.getDepth()).setObjData("R"));
                    add(new StageCircle(40,349,66,64,yellowTexture.deepCopy(), Stage161.this.getDepth()).setObjData("Y"));
                    add(new StageCircle(40,280,66,64,greenTexture.deepCopy(), Stage161.this.getDepth()).setObjData("G"));
                    add(new StageCircle(40,211,66,64,whiteTexture.deepCopy(), Stage161.this.getDepth()).setObjData("W"));
                    add(new StageCircle(40,144,66,64,blueTexture.deepCopy(), Stage161.this.getDepth()).setObjData("B"));
                    add(new StageCircle(42,75,66,64,redTexture.deepCopy(), Stage161.this.getDepth()).setObjData("R"));
                    add(new StageCircle(102,47,66,64,yellowTexture.deepCopy(), Stage161.this.getDepth()).setObjData("Y"));
                    add(new StageCircle(170,47,66,64,greenTexture.deepCopy(), Stage161.this.getDepth()).setObjData("G"));
                    add(new StageCircle(238,47,66,64,whiteTexture.deepCopy(), Stage161.this.getDepth()).setObjData("W"));
                    add(new StageCircle(307,47,66,64,blueTexture.deepCopy(), Stage161.this.getDepth()).setObjData("B"));
                }
            };

            for (StageSprite ball : balls){
                ball.setVisible(false);
                attachChild(ball);
                // Registered on the room rather than the desk, so onAreaTouched above sees taps on
                // these child sprites.
                Stage161.this.registerTouchArea(ball);
            }
        }

        /**
         * Hides the current sphere and glow, stops the blink, steps the index with wrap-around,
         * then shows the next pair blinking. For example, from Y at index 4 the index becomes 5,
         * equals the size 5, and wraps to 0 (green).
         */
        public void showNextSphere() {
            spheres.get(currentSphere).hide();
            glows.get(currentSphere).clearEntityModifiers();
            glows.get(currentSphere).hide();
            currentSphere++;
            if(currentSphere == spheres.size()){
                currentSphere = 0;
            }
            spheres.get(currentSphere).show();
            // Clearing first ensures the newly shown glow never carries the shared modifier twice.
            glows.get(currentSphere).clearEntityModifiers();
            glows.get(currentSphere).registerEntityModifier(loopEntityModifier);
            glows.get(currentSphere).setVisible(true);
        }

        /**
         * Resets progress by hiding every ball; the current colour is left where it is.
         */
        public void hideBalls() {
            for(StageSprite ball : balls){
                ball.setVisible(false);
            }
        }

        @Override
        public void hide(){
            super.hide();
            for(StageSprite sphere : spheres){
                sphere.clearEntityModifiers();
                sphere.hide();
            }
            for(StageSprite glow : glows){
                glow.clearEntityModifiers();
                glow.hide();
            }
            for(StageSprite ball : balls){
                ball.hide();
            }
        }
    }


}
