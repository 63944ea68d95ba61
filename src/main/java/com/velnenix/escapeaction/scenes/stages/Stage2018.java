/*
 * Runs a keypad puzzle in which tapping a hidden hotspot shows a pad image holding a 3×3 grid of
 * invisible buttons. Each button tap appends its digit to input, and the level passes as soon as
 * input contains code anywhere in it. CellPad owns the buttons as its children, and registerTouch
 * adds them to the room's touch areas so their presses reach onAreaTouched.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2018 extends TopRoom {


    private UnseenButton showTab;
    private CellPad tab;

    /**
     * Never cleared, so digits from earlier tries stay in front; for example, taps giving 1286798
     * still pass because 86798 is a substring.
     */
    private String input = "";
    private String code = "86798";

    public Stage2018(GameScene mainScene) {
        super(mainScene);

        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom() {
        stageName = "2018";
        initSides(152,98,512,512,true);


        tab = new CellPad(219, 87, 261, 359, getSkin("stage"+stageName+"/tab.png",512,512), getDepth());
        tab.setVisible(false);
        // The buttons are registered as touch areas, but the pad itself is attached without touch
        // registration.
        tab.registerTouch(this);
        attachChild(tab);


        showTab = new UnseenButton(334,114,75,88,getDepth());
        attachAndRegisterTouch(showTab);

        super.initRoom();

    }

    @Override
    public void onEnterFrame() {
        super.onEnterFrame();

    }



    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            } else if (super.onAreaTouched(event, area, x, y)) {
                return true;
            } else {

                if (event.isActionDown()) {

                    if(showTab.equals(area)){

                        SoundsEnum.CLICK.play();

                        tab.setVisible(true);
                        return true;
                    }

                    // While the pad is up, every down touch reaching here is consumed. A press
                    // inside the pad is matched against the buttons, and a press outside hides the
                    // pad.
                    if(tab.isVisible()){
                        if(tab.contains(event.getX(), event.getY())){

                            for(UnseenButton button : tab.getButtons()){
                                if(button.contains(event.getX(), event.getY())){
                                    SoundsEnum.CLICK.play();
                                    // The digit is the button index plus one, counting row by row
                                    // from the top left: index 0 gives 1 and index 8 gives 9, so
                                    // there is no 0 key.
                                    input += tab.getButtons().indexOf(button)+1;
                                    if(input.contains(code)){
                                        SoundsEnum.SUCCESS.play();
                                        tab.setVisible(false);
                                        passLevel();
                                    }
                                    // Only the first button containing the point is used.
                                    break;
                                }
                            }

                        }else{
                            tab.setVisible(false);
                        }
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
    }

    /**
     * Pad sprite with nine invisible 60×82 buttons in three rows of three, placed in the pad's own
     * coordinates because they are attached as its children.
     */
    public class CellPad extends StageSprite {

        private ArrayList<UnseenButton> buttons;

        public ArrayList<UnseenButton> getButtons() {
            return buttons;
        }

        public CellPad(float px, float py, float width, float height, TextureRegion tex, int segment) {
            super(px, py, width, height, tex, segment);


            buttons = new ArrayList<UnseenButton>();

            buttons.add(new UnseenButton(30, 49, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(98, 49, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(165, 49, 60, 82, Stage2018.this.getDepth()));

            buttons.add(new UnseenButton(30, 139, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(98, 139, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(165, 139, 60, 82, Stage2018.this.getDepth()));

            buttons.add(new UnseenButton(30, 227, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(98, 227, 60, 82, Stage2018.this.getDepth()));
            buttons.add(new UnseenButton(165, 227, 60, 82, Stage2018.this.getDepth()));

            for (UnseenButton button : buttons) {
                attachChild(button);
            }

        }

        /**
         * Adds each button as a touch area of the given room; without this call the buttons never
         * receive touches.
         */
        public void registerTouch(TopRoom room) {
            for (UnseenButton button : buttons) {
                room.registerTouchArea(button);
            }
        }

    }
}
