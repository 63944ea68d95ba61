/*
 * Runs a shooting gallery: hooks travel back and forth along two ropes, each carrying a target
 * that shows a randomly picked tile. The player must hit five targets of the tile needed for the
 * current stage, for three stages in a row, to pass. A glow sprite shows which stage is active.
 * Hitting the wrong tile restarts from stage 0, and so does letting a target with the needed tile
 * finish a pass without being shot. Runner callbacks read and reset the room's shared stage and
 * hit counters.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObjectCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage189 extends TopRoom {


    private StageSprite stand;
    private ArrayList<StageSprite> ropes;
    private ArrayList<Runner> runners;
    private ArrayList<StageObjectCircle> glows;

    /**
     * The number of correct hits in the current stage; it goes back to 0 on a stage change and on
     * reset.
     */
    private int currentTouches = 0;
    /**
     * Indexes both neededColors and glows; the level passes when it reaches 3.
     */
    private int currentState = 0;
    private float maxTouches = 5;

    /**
     * The tile index that has to be hit in stages 0, 1 and 2.
     */
    private int[] neededColors = {3, 0, 1};
    private boolean isGameOver = false;


    public Stage189(GameScene gameScene) {
        super(gameScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {
        stageName = "189";
        initSides(176, 151, 256, 512, true);


        glows = new ArrayList<StageObjectCircle>();
        glows.add(new StageObjectCircle(12, 235, 88, 88,
                getTiledSkin("stage" + stageName + "/red.png", 256, 256, 2, 2)
                , 0, getDepth()));
        glows.add(new StageObjectCircle(12, 235, 88, 88,
                getTiledSkin("stage" + stageName + "/blue.png", 256, 256, 2, 2)
                , 0, getDepth()));
        glows.add(new StageObjectCircle(12, 235, 88, 88,
                getTiledSkin("stage" + stageName + "/green.png", 256, 256, 2, 2)
                , 0, getDepth()));

        for (int i = 0; i < glows.size(); i++) {
            attachChild(glows.get(i));
            // Only the glow for the current stage starts visible, but all three are animated so
            // that switching is just a change of visibility.
            if (i != currentState) {
                glows.get(i).setVisible(false);
            }
            glows.get(i).animate(100);


        }


        TextureRegion ropeTexture = getSkin("stage" + stageName + "/rope.png", 512, 16);
        ropes = new ArrayList<StageSprite>();
        ropes.add(new StageSprite(0, 90, 480, 10, ropeTexture, getDepth()));
        // Each rope and runner gets its own copy of the region, so each target can show its own
        // tile.
        ropes.add(new StageSprite(0, 349, 480, 10, ropeTexture.deepCopy(), getDepth()));
        for (StageSprite rope : ropes) {
            attachChild(rope);
        }

        TextureRegion hookTextureRegion = getSkin("stage" + stageName + "/hook.png", 64, 64);
        TiledTextureRegion targetTexture = getTiledSkin("stage" + stageName + "/targets.png", 256, 256, 3, 2);
        runners = new ArrayList<Runner>();
        // The boolean only decides which end the first pass starts from; the runners are split
        // between the two ropes at Y 86 and 345.
        runners.add(new Runner(0, 86, 34, 47, hookTextureRegion, targetTexture, getDepth(), true));
        runners.add(new Runner(0, 345, 34, 47, hookTextureRegion.deepCopy(), targetTexture.deepCopy(), getDepth(), true));
        runners.add(new Runner(0, 86, 34, 47, hookTextureRegion.deepCopy(), targetTexture.deepCopy(), getDepth(), false));
        runners.add(new Runner(0, 345, 34, 47, hookTextureRegion.deepCopy(), targetTexture.deepCopy(), getDepth(), false));
        runners.add(new Runner(0, 86, 34, 47, hookTextureRegion.deepCopy(), targetTexture.deepCopy(), getDepth(), true));
        runners.add(new Runner(0, 345, 34, 47, hookTextureRegion.deepCopy(), targetTexture.deepCopy(), getDepth(), false));

        // Each runner starts its first pass as soon as it is attached and then restarts itself
        // forever from its finish callback.
        for (Runner runner : runners) {
            attachChild(runner);
            runner.run();

        }

        TextureRegion standTextureRegion = getSkin("stage" + stageName + "/stand.png", 64, 128);
        stand = new StageSprite(25, 253, 56, 81, standTextureRegion, getDepth());
        attachChild(stand);

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, touchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }
            if (touchEvent.isActionDown()) {
                if (!isGameOver) {
                    for (Runner runner : runners) {
                        // A target counts only while it is visible, and hiding it on a hit means
                        // it can score at most once per pass.
                        if (runner.target.equals(touchArea) && runner.target.isVisible()) {
                            SoundsEnum.CLICK.play();
                            runner.target.setVisible(false);
                            updateStates(runner);
                            return true;
                        }
                    }

                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    private void updateStates(Runner runner) {
        // A wrong tile calls reset, which already sets currentTouches to 0, so the check below can
        // only pass after a correct hit.
        if (runner.target.getCurrentTileIndex() == neededColors[currentState]) {
            currentTouches++;
        } else {
            reset();
        }

        // Example: in stage 0 the needed tile is 3, and a fifth tile-3 hit brings the count to 5,
        // so stage 1 begins and needs tile 0.
        if (currentTouches == maxTouches) {
            currentTouches = 0;
            currentState++;
            SoundsEnum.SUCCESS.play();
            // The glows are switched only for stages 1 and 2; reaching 3 would be past the end of
            // glows, so the level passes instead.
            if (currentState < 3) {
                glows.get(currentState - 1).setVisible(false);
                glows.get(currentState).setVisible(true);
            } else {
                passLevel();
            }
        }

    }

    private void reset() {
		// currentState is set before the loop so that only glow 0 stays visible.
		currentState = 0;
        currentTouches = 0;
		for (int i = 0; i < glows.size(); i++) {
            if (i == currentState) {
                glows.get(i).setVisible(true);
            } else {
                glows.get(i).setVisible(false);
            }
        }
    }

    @Override
    public void passLevel() {
        super.passLevel();
        // After this, taps are ignored and runner callbacks stop changing tiles and resetting; the
        // runners are hidden and their targets' modifiers are cleared.
        isGameOver = true;
        for (Runner runner : runners) {
            runner.hide();
            runner.target.clearEntityModifiers();
            runner.target.hide();
        }
        for (StageObjectCircle glow : glows) {
            glow.hide();
        }
        for (StageSprite rope : ropes) {
            rope.hide();
        }
    }

    /**
     * A hook sprite that moves between X -100 and 580 in stage units and carries one touchable
     * target. Each pass picks a new random duration and a new target tile.
     */
    private class Runner extends StageSprite {

        /**
         * Used as the duration of the move in seconds, so a larger value means a slower pass.
         */
        private float speed;

        private float maxSpeed = 10;
        private float minSpeed = 2;

        private final float constStartX = -100;
        private final float constFinishX = 580;

        /**
         * These ends are swapped at the start of every run, so they describe the previous pass
         * rather than the next one.
         */
        private float startX = constStartX;
        private float finishX = constFinishX;

        private int numberOfFrames = 6;

        private StageObjectCircle target;

        private Random r;


        public Runner(
                final float pX, final float pY,
                final float fWidth, final float fHeight,
                final TextureRegion pTextureRegion,
                final TiledTextureRegion targetRegion, int depth, boolean isForward) {
            super(pX, pY, fWidth, fHeight, pTextureRegion, depth);

            // Every runner is first placed at -100, whatever its direction.
            setPosition(StagePosition.applyH(constStartX), getY());

            target = new StageObjectCircle(-22, 40, 77, 73, targetRegion, 0, depth);
            attachChild(target);
            registerTouchArea(target);

            // Backward runners store their ends the other way round, so after the first swap in
            // run they travel from left to right.
            if (!isForward) {
                startX = constFinishX;
                finishX = constStartX;
            }

            r = new Random();
        }

        /**
         * Swaps the ends before moving. For a forward runner the first pass therefore goes from
         * 580 to -100, and the next one from -100 to 580.
         */
        public void run() {
            float nextStartX = startX;
            startX = finishX;
            finishX = nextStartX;

            speed = getRandomSpeed();

            registerEntityModifier(new MoveXModifier(speed,
                    StagePosition.applyH(startX), StagePosition.applyH(finishX), new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    if (!isGameOver) {
                        // nextInt(9) gives 0 to 8. Results 6 to 8 are replaced by the needed tile,
                        // and a result from 0 to 5 can also equal it, so the needed tile appears 4
                        // times in 9 overall.
                        int newIndex = r.nextInt(numberOfFrames + 3);
                        if (newIndex >= numberOfFrames) {
                            newIndex = neededColors[currentState]; //one in three to need color
                        }
                        target.setCurrentTileIndex(newIndex);
                        target.setVisible(true);
                    }
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    if (!isGameOver) {
                        // The bound check keeps neededColors from being indexed with 3 after the
                        // last stage.
                        if (currentState < neededColors.length
                        ) {
                            // A needed-color target that reaches the end of its pass still visible
                            // was missed, and that sends the player back to stage 0.
                            if (target.getCurrentTileIndex() == neededColors[currentState] && target.isVisible()) {
                                Stage189.this.reset();
                            }
                        }
                    }
                    // Restarting from the finish callback keeps the runner moving back and forth
                    // with no outside timer.
                    run();
                }
            }));
        }

        /**
         * Returns a uniform value from 2 up to, but not including, 10.
         */
        private float getRandomSpeed() {
            return minSpeed + r.nextFloat() * (maxSpeed - minSpeed);
        }
    }
}
