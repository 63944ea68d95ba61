/*
 * Runs a room with four sliding controllers and a hidden keypad. Tapping a controller slides it by
 * its own step along a horizontal track, and the step reverses at either end; a userData flag
 * blocks taps while the 0.1-second slide runs. Tapping the showTab hotspot reveals the keypad.
 * While the keypad is open it takes each down touch that reaches it, appends the tapped key's
 * digit to input, and passes the level once input contains code. Passing fades all controllers
 * out.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage198 extends TopRoom {

    /**
     * Each controller carries a Boolean userData: true while a slide modifier runs, false when
     * idle. Taps on a controller are accepted only while it is false.
     */
    private StageSprite[] controllers;
    private CellPad tab;
    private UnseenButton showTab;
    /**
     * Signed step for each controller, indexed like controllers. The sign is the current
     * direction, and the reversed value is written back after each bounce.
     */
    private float[] controllersSteps;
    /**
     * Track bounds in screen coordinates from StagePosition.applyH. Slides are checked against
     * these with 10 units of slack.
     */
    private float controllerStartX, controllerEndX;

    /**
     * Holds every digit tapped and is never cleared. It is tested with contains, so the code may
     * sit anywhere in it: taps 2,1,4,5 give "2145", which contains "145".
     */
    private String input = "";
    private String code = "145";

    public Stage198(GameScene scene) {
        super(scene);
        // Makes the main scene visible and lets it receive updates.
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }


    @Override
    protected void initRoom() {
        stageName = "198";
        initSides(135, 99, 512, 512, true);

        controllerStartX = StagePosition.applyH(115);
        controllerEndX = StagePosition.applyH(349);

        controllers = new StageSprite[4];
        // Controllers are stacked 63 units apart from y 52, giving rows at 52, 115, 178 and 241.
        for (int i = 0; i < controllers.length; i++) {
            controllers[i] = new StageSprite(115, i * 63 + 52, getSkin("stage" + stageName + "/controller.png"), getDepth());
            // Starts idle, so the first tap on each controller is accepted.
            controllers[i].setUserData(false);
            attachAndRegisterTouch(controllers[i]);
        }
        // Splits the track span S into 6, 8, 10 and 5 equal moves, so a controller starting at
        // controllerStartX needs that many taps to reach controllerEndX.
        controllersSteps = new float[]{
                (controllerEndX - controllerStartX) / 6,
                (controllerEndX - controllerStartX) / 8,
                (controllerEndX - controllerStartX) / 10,
                (controllerEndX - controllerStartX) / 5};


        tab = new CellPad(113, 110, 261, 359, getSkin("stage" + stageName + "/tab.png", 512, 512), getDepth());
        tab.setVisible(false);
        // Registers the nine keypad buttons as touch areas of this room. The handler still finds
        // the pressed key by testing coordinates against each button.
        tab.registerTouch(this);
        attachChild(tab);

        // Invisible hotspot that opens the keypad.
        showTab = new UnseenButton(22, 289, 64, 80, getDepth());
        attachAndRegisterTouch(showTab);
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        try {
            if (mainScene.isDialogShowed()) {
                return false;
            } else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown()) {

                if (showTab.equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    tab.setVisible(true);
                    return true;
                } else {
                    // While the keypad is visible, every down touch returns true. A touch inside
                    // the pad checks the keys, and one outside closes the pad; either way the
                    // controllers below are never reached.
                    if (tab.isVisible()) {
                        if (tab.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                            for (UnseenButton button : tab.getButtons())
                                if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                                    SoundsEnum.CLICK.play();
                                    // Buttons are stored row by row, so index + 1 gives digits 1–3
                                    // on the top row (y 49), 4–6 in the middle (y 139) and 7–9 at
                                    // the bottom (y 227).
                                    input += tab.getButtons().indexOf(button) + 1;
                                    if (input.contains(code)) {
                                        SoundsEnum.SUCCESS.play();
                                        tab.setVisible(false);
                                        passLevel();
                                    }
                                    // Keys in a row are 60 wide at x 30, 98 and 165, so they do
                                    // not overlap. The loop stops after the first hit.
                                    break;
                                }
                        } else {
                            tab.setVisible(false);
                        }
                        return true;
                    }
                }

                for (int i = 0; i < controllers.length; i++) {
                    final StageSprite controller = controllers[i];
                    float step = controllersSteps[i];
                    if (controller.equals(pTouchArea) &&
                        controller.getUserData().equals(false)) {
                        SoundsEnum.CLICK.play();
                        final float controllerStep;
                        // reverse direction when the next step would pass the track end
                        if (step > 0) {
                            // With step S/6 from the start, the sixth tap lands on the end, and
                            // the 10-unit slack absorbs float drift. If S/6 exceeds that slack, a
                            // seventh tap would overshoot end + 10, so the step flips to -S/6 and
                            // the controller heads back.
                            controllerStep = controller.getX() + step > controllerEndX + 10 ? -step : step;
                        } else {
                            // Mirror check for leftward steps against the start of the track.
                            controllerStep = controller.getX() + step < controllerStartX - 10 ? -step : step;
                        }
                        // Storing the signed step keeps the new direction for the next tap.
                        controllersSteps[i] = controllerStep;

                        controller.registerEntityModifier(
                                new MoveXModifier(0.1f, controller.getX(), controller.getX() + controllerStep,
                                        new EntityModifierListenerAdapter() {

                                            @Override
                                            public void onModifierStarted(final IModifier<IEntity> pModifier,
                                                                          final IEntity pItem) {
                                                // Marks the controller busy so taps during the slide
                                                // are ignored.
                                                controller.setUserData(true);
                                            }

                                            @Override
                                            public void onModifierFinished(final IModifier<IEntity> pModifier,
                                                                           final IEntity pItem) {
                                                // Clears the flag once the slide ends, re-enabling
                                                // taps.
                                                controller.setUserData(false);
                                            }
                                        }
                                ));


                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }


    @Override
    public void passLevel() {
        super.passLevel();
        // After the base pass, each controller fades from alpha 1 to 0 over 0.4 s.
        for (StageSprite sprite : controllers)
            sprite.registerEntityModifier(new AlphaModifier(0.4f, 1, 0));
    }


    /**
     * Keypad sprite holding nine invisible buttons in a 3×3 grid. The buttons are its children, so
     * their coordinates are relative to the pad.
     */
    public class CellPad extends StageSprite {

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        private ArrayList<UnseenButton> buttons;

        public CellPad(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int depth) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, depth);
            buttons = new ArrayList<UnseenButton>();

            buttons.add(new UnseenButton(30, 49, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(98, 49, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(165, 49, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(30, 139, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(98, 139, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(165, 139, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(30, 227, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(98, 227, 60, 82, Stage198.this.getDepth()));
            buttons.add(new UnseenButton(165, 227, 60, 82, Stage198.this.getDepth()));


            for (UnseenButton b : buttons)
                attachChild(b);
        }

        /**
         * Registers each key on the given room so touches can arrive there.
         */
        public void registerTouch(TopRoom scene) {
            for (UnseenButton b : buttons)
                scene.registerTouchArea(b);
        }

    }
}
