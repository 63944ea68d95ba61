/*
 * Runs a room where a layer of ice has to be rubbed away. Each move event of a drag lowers the
 * background's alpha, while a 30 Hz timer on the main scene raises it again and turns it into a
 * temperature, shown with a sign tile and two digit tiles. The reading is (int)((1 − alpha) × 27)
 * − 17, so it is −17 with full ice and reaches 10 only when alpha is at or below zero. A reading
 * of 10 opens the doors. isGameOver, set then or by passLevel, stops both the rubbing and the
 * refreezing.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage32 extends TopRoom {

    private StageSprite background;
    private ArrayList<StageObject> temperature;
    private ArrayList<StageSprite> generators;
    /**
     * Opacity of the ice, where 1.0 is fully frozen; touch moves lower it and the timer raises it.
     */
    private float alpha = 1.0f;
    private int currentTempetature = 0;
    private int maxTempetature = 27;
    /**
     * Alpha step per degree, 1/27; dividing (1 − alpha) by it maps alpha 1.0 down to 0.0 onto 0 up
     * to 27.
     */
    private float coef = 1.0f / maxTempetature;
    private boolean isGameOver = false;

    public Stage32(GameScene mainScene) {
        super(mainScene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "32";
        initSides(153, 134, 256, 512);

        background = new StageSprite(0, 0, 480, 600, getSkin("stage" +
                stageName + "/ice.jpg", 512, 1024), getDepth());
        // Standard alpha blending, so a lower alpha lets what lies under the ice show through.
        background.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        attachAndRegisterTouch(background);

        // Ten tiles in a 5 × 2 grid, one per digit, with the tile index equal to the digit.
        TiledTextureRegion digits = getTiledSkin("stage" + stageName + "/digits.png", 256, 64, 5, 2);

        // The starting tiles 0, 1 and 7 match the reading at alpha 1.0, which is −17 with sign
        // tile 0 for a negative value.
        temperature = new ArrayList<StageObject>();
        temperature.add(new StageObject(8, 8, 32, 32, getTiledSkin("stage" + stageName + "/sign.png", 64, 32, 2, 1), 0, getDepth()));
        temperature.add(new StageObject(40, 8, 32, 32, digits, 1, getDepth()));
        // Each digit gets its own copy of the tiled region because in this AndEngine the current
        // tile index is kept on the region; sharing one would make both digits show the same tile.
        temperature.add(new StageObject(72, 8, 32, 32, digits.deepCopy(), 7, getDepth()));

        for (StageObject tempetature : temperature) {
            attachChild(tempetature);
        }

        TextureRegion generator = getSkin("stage" + stageName + "/snow-generator.png", 32, 256);

        generators = new ArrayList<StageSprite>();
        generators.add(new StageSprite(7, 55, 17, 131, generator, getDepth()));
        generators.add(new StageSprite(7, 240, 17, 131, generator.deepCopy(), getDepth()));
        generators.add(new StageSprite(7, 433, 17, 131, generator.deepCopy(), getDepth()));
        generators.add(new StageSprite(456, 55, 17, 131, generator.deepCopy(), getDepth()));
        generators.add(new StageSprite(456, 240, 17, 131, generator.deepCopy(), getDepth()));
        generators.add(new StageSprite(456, 433, 17, 131, generator.deepCopy(), getDepth()));

        for (StageSprite snowGenerator : generators) {
            attachChild(snowGenerator);
        }

        super.initRoom();

        // Each tick while the ice is not full adds 0.003, about 0.09 per second, so fully rubbed
        // ice refreezes in about 11 seconds; alpha can end slightly above 1.0.
        mainScene.registerUpdateHandler(new TimerHandler(1f/30f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler timerHandler) {
                try {
                    if(alpha < 1.0f && !isGameOver) {
                        alpha += 3.0f / 1000.0f;
                        background.setAlpha(alpha);
                        // Example: alpha 0.5 gives 0.5 × 27 = 13.5, cut to 13, so the display
                        // shows −4.
                        currentTempetature = (int) ((1.0f - alpha) / coef);
                        updateTemperature();
                    }
                } catch (Exception e) {}
                timerHandler.reset();
            }
        }));
    }

    @Override
    protected void showRoom() {
        super.showRoom();
    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {

            if(mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

        } catch (Exception e){}
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if (pSceneTouchEvent.isActionUp()) {

            }

            if(pSceneTouchEvent.isActionMove()) {
                // Each move event removes 0.005, so rubbing speed depends on how many move events
                // a drag produces, not on time; alpha can dip below zero by up to one step.
                if(alpha >= 0 && !isGameOver) {
                    alpha -= 5.0f / 1000.0f;
                    background.setAlpha(alpha);
                }
            }
        } catch (Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    @Override
    public void passLevel() {
        // Hides the ice, opens the doors and stops all further alpha changes.
        background.hide();
        openDoors();
        isGameOver = true;
    }

    private void updateTemperature() {
        int temp = currentTempetature - 17;
        // Reached only when currentTempetature is 27; the display is still updated below and shows
        // sign tile 1 with digits 1 and 0.
        if(temp == 10) {
            openDoors();
            isGameOver = true;
        }
        // Zero counts as non-negative and gets sign tile 1.
        if(temp < 0) {
            temperature.get(0).setCurrentTileIndex(0);
        } else {
            temperature.get(0).setCurrentTileIndex(1);
        }
        temp = Math.abs(temp);

        // With alpha kept between about −0.005 and 1.003, the magnitude stays at most 17, so the
        // tens tile is 0 or 1 and the ones tile 0 to 9.
        temperature.get(1).setCurrentTileIndex(temp / 10);
        temperature.get(2).setCurrentTileIndex(temp % 10);
    }

}
