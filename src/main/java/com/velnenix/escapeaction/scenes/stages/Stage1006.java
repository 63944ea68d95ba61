/*
 * Runs a candy-picking puzzle room: two candies bounce up and down in an endless loop, each taking
 * a random tile face whenever it starts to rise, and the player must tap them in a set order of
 * faces. The row of 16 lights shows the pattern for the current step, picked from lightTileIndexes
 * by currentCandy, and each correct tap lights one of four corner sprites. A wrong tap sends
 * currentCandy back to zero and darkens the corners. The fourth correct tap schedules passLevel on
 * the door after a one-second delay. initRoom must build the lights and candies before
 * updateCandyState reads them.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class Stage1006 extends TopRoom {

    /**
     * The two bouncing candies; onAreaTouched matches them against the touched area.
     */
    private ArrayList<StageObject> candies;
    /**
     * Unscaled rise of each bounce, passed through StagePosition.applyV when the move modifiers
     * are built.
     */
    private float candyHeight;


    private StageSprite leftPumpkin;
    private StageSprite rightPumpkin;

    private Random random;

    private int numberOfLights = 16;
    private int numberOfRightCandies = 4;
    /**
     * Counts correct taps in the current run, from 0 up to numberOfRightCandies. It indexes both
     * rightCandiesIndexes and the rows of lightTileIndexes, so it must be below 4 whenever those
     * are read.
     */
    private int currentCandy = 0;


    private ArrayList<StageObject> lights;
    /**
     * Four corner sprites that start fully transparent; the n-th correct tap shows entry n-1, so
     * list order is the order they light up.
     */
    private ArrayList<StageSprite> candyLights;

    /**
     * One row per step and one column per light: row currentCandy gives the tile each of the 16
     * lights shows.
     */
    private int[][] lightTileIndexes;
    /**
     * Tile index the tapped candy must show at each step: step 0 wants tile 5, then 4, 6 and 2.
     */
    private int[] rightCandiesIndexes;

    public Stage1006(GameScene scene) {
        super(scene);

        // Keeps the scene visible and updating so the looping candy modifiers run.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "1006";
        initSides(147, 141, 512, 512, true);

        random = new Random();

        candyLights = new ArrayList<StageSprite>();

        candyLights.add(new StageSprite(270, 305, getSkin("stage" + stageName + "/down_right.jpg", 128, 128), getDepth()));
        candyLights.add(new StageSprite(164, 215, getSkin("stage" + stageName + "/up_left.jpg", 128, 128), getDepth()));
        candyLights.add(new StageSprite(270, 214, getSkin("stage" + stageName + "/up_right.jpg", 128, 128), getDepth()));
        candyLights.add(new StageSprite(164, 305, getSkin("stage" + stageName + "/down_left.jpg", 128, 128), getDepth()));
        for (StageSprite sprite : candyLights) {
            attachChild(sprite);
            sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            sprite.setAlpha(0f);
        }

        candyHeight = 320;

        // The counters are set again here so a rebuilt room starts from step 0.
        numberOfLights = 16;
        numberOfRightCandies = 4;
        currentCandy = 0;

        rightCandiesIndexes     = new int[]{5, 4, 6, 2};
        lightTileIndexes        = new int[numberOfRightCandies][numberOfLights];

        // In every row, the entry for light 0 equals that step's right candy index (5, 4, 6, 2),
        // so the first light shows the face to pick.
        for (int i = 0; i < numberOfLights; i++) {
            lightTileIndexes[0][i] = 5;
        }

        for (int i = 0; i < numberOfLights; i++) {
            if (i % 2 == 0) {
                lightTileIndexes[1][i] = 4;
            } else {
                lightTileIndexes[1][i] = 2;
            }
        }

        // Row 2 cycles 6, 4, 7: for light 5, 5 % 3 is 2, so it shows tile 7.
        for (int i = 0; i < numberOfLights; i++) {
            if (i % 3 == 0) {
                lightTileIndexes[2][i] = 6;
            } else if (i % 3 == 1) {
                lightTileIndexes[2][i] = 4;
            } else {
                lightTileIndexes[2][i] = 7;
            }
        }

        for (int i = 0; i < numberOfLights; i++) {
            lightTileIndexes[3][i] = 2;
        }

        // create lights
        TiledTextureRegion lightsSkin = getTiledSkin("stage" + stageName + "/lights.png", 256, 128, 4, 2);

        lights = new ArrayList<StageObject>();

        // Only the first light uses lightsSkin itself; each other light gets a deep copy so it
        // keeps its own current tile.
        lights.add(new StageObject(-16, 23, lightsSkin, 0, getDepth()));
        lights.add(new StageObject(11, 45, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(52, 30, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(75, 75, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(110, 60, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(145, 79, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(177, 59, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(185, 89, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(220, 97, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(250, 70, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(289, 101, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(316, 74, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(356, 82, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(378, 50, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(428, 40, lightsSkin.deepCopy(), 0, getDepth()));
        lights.add(new StageObject(435, -2, lightsSkin.deepCopy(), 0, getDepth()));

        // attach lights to the room
        for (StageObject object : lights) {
            attachChild(object);
        }

        // create candies
        TiledTextureRegion candiesSkin = getTiledSkin("stage" + stageName + "/candies.png", 256, 128, 4, 2);
        candies = new ArrayList<StageObject>();

        // The second candy also gets its own copy of the region, so the two can show different
        // random tiles.
        candies.add(new StageObject(67, 459, candiesSkin, 0, getDepth()));
        candies.add(new StageObject(358, 459, candiesSkin.deepCopy(), 0, getDepth()));

        for (StageObject candy : candies) {
            // A final copy lets the anonymous listener refer to this candy.
            final StageObject localCandy = candy;
            attachAndRegisterTouch(localCandy);

            // The rise takes 0.75 s easing out, then the fall takes 0.75 s easing in. Both end
            // points are fixed from the candy's Y when the modifier is built, so the bounce never
            // drifts. For a start of 459, the top is 459 minus applyV(320).
            localCandy.registerEntityModifier(
                    new LoopEntityModifier(
                            new SequenceEntityModifier(
                                    new MoveYModifier(0.75f, localCandy.getY(), localCandy.getY() - StagePosition.applyV(candyHeight), new IEntityModifier.IEntityModifierListener(){
                                        @Override
                                        public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                            // A candy hidden by a tap reappears here, at the start
                                            // of its next rise, with a new random tile from 0 to
                                            // 7, so waiting skips an unwanted face.
                                            localCandy.setVisible(true);
                                            localCandy.setCurrentTileIndex(random.nextInt(8));
                                        }

                                        @Override
                                        public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                                        }
                                    }, EaseCubicOut.getInstance()),
                                    new MoveYModifier(0.75f, localCandy.getY() - StagePosition.applyV(candyHeight), localCandy.getY(), EaseCubicIn.getInstance())
                            )
                    )
            );
        }

        leftPumpkin = new StageSprite(8, 427, getSkin("stage" + stageName + "/pumpkin_left.png", 256, 256), getDepth());
        attachChild(leftPumpkin);

        rightPumpkin = new StageSprite(287, 424, getSkin("stage" + stageName + "/pumpkin_right.png", 256, 256), getDepth());
        attachChild(rightPumpkin);

        // Shows row 0 of the light patterns before play starts.
        updateCandyState();

        super.initRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    /**
     * Advances after a correct tap. The lights change only while currentCandy is below 4, because
     * lightTileIndexes has just four rows; after the fourth tap they keep the last pattern.
     */
    private void nextCandy() {
        currentCandy++;

        if (currentCandy < numberOfRightCandies) {
            updateCandyState();
        }
        nextCandyLight();
    }

    /**
     * Shows the corner for the step just finished, so currentCandy must already be at least 1.
     * Once all four are lit, a one-second DelayModifier on the door calls passLevel when it
     * finishes.
     */
    private void nextCandyLight() {
        candyLights.get(currentCandy - 1).show();

        if (currentCandy == numberOfRightCandies) {
            door.registerEntityModifier(new DelayModifier(1f, new IEntityModifier.IEntityModifierListener(){
                @Override
                public void onModifierStarted(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

                }

                @Override
                public void onModifierFinished(IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
                    passLevel();
                }
            }));
        }
    }

    private void updateCandyState() {
        for (int i = 0; i < numberOfLights; i++) {
           lights.get(i).setCurrentTileIndex(lightTileIndexes[currentCandy][i]);
        }
    }

    /**
     * Clearing modifiers before setting alpha stops any modifier still running on a corner from
     * changing its alpha afterwards.
     */
    private void resetCandyLightState() {
        for (StageSprite sprite : candyLights) {
            sprite.clearEntityModifiers();
            sprite.setAlpha(0);
        }
    }

    /**
     * A wrong tap returns to step 0, restores the first light pattern and darkens all corners,
     * while the candies keep bouncing.
     */
    private void resetCandies() {
        currentCandy = 0;
        updateCandyState();
        resetCandyLightState();
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                 final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
                                 final float pTouchAreaLocalY) {
        // Any exception is swallowed, and the touch is reported as unhandled.
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            // Only the press is handled, so one tap counts once.
            if (pSceneTouchEvent.isActionDown()) {
                for (StageObject candy : candies) {
                    if (candy.equals(pTouchArea)) {
                        // After the fourth correct tap, further taps are consumed but ignored,
                        // which also keeps rightCandiesIndexes from being read at index 4.
                        if (currentCandy >= numberOfRightCandies) {
                            return true;
                        }
                        SoundsEnum.CLICK.play();

                        // The tapped candy stays hidden until its loop starts the next rise.
                        candy.setVisible(false);

                        // For example, at step 1 a candy showing tile 4 is right, and any other
                        // tile sends the puzzle back to step 0.
                        if (candy.getCurrentTileIndex() == rightCandiesIndexes[currentCandy]) {
                            SoundsEnum.SUCCESS.play();
                            nextCandy();
                        } else {
                            resetCandies();
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {}

        return false;
    }


    @Override
    public void passLevel() {
        super.passLevel();
        // Stops the bounce loops and hides any remaining candies and the corner lights once the
        // level is passed.
        for (StageObject candy : candies) {
            candy.clearEntityModifiers();
            if (candy.isVisible()) {
                candy.hide();
            }
        }
        for (StageSprite candyLight : candyLights) {
            candyLight.clearEntityModifiers();
            candyLight.hide();
        }
    }

}
