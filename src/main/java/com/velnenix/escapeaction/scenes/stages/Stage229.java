/*
 * Runs an eight-step sequence puzzle: eight invisible touch zones act as keys 1 to 8, and eight
 * stacked images are shown one at a time, each paired with the digit string at the same index in
 * CODES. Each tap appends a digit to input. A matching sequence fades the current image out and
 * the next one in. After the first image, any wrong tap sends the player back to image one.
 * Completing the eighth sequence calls passLevel, which fades the board and images and sets
 * levelComplete so further taps are ignored.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage229 extends TopRoom {
    /**
     * Indexed by currentImageIdx, so entry i is the sequence for image (i + 1).png; its eight
     * entries line up with the eight images.
     */
    private final String[] CODES = { "5432781", "7812365", "18723654", "43218765", "45632718", "876543218", "18254",
            "34567812" };
    /**
     * A button's array index decides its digit: index i enters i + 1. The zones run up the left
     * side from bottom to top, then down the right side from top to bottom.
     */
    private UnseenButton[] buttons;
    private StageSprite imageBoard;
    private StageSprite[] images;
    private String input;
    private boolean levelComplete;
    /**
     * Starts at 0 by default and selects both the visible image and the CODES entry being matched.
     */
    private int currentImageIdx;

    public Stage229(GameScene mainScene) {
        super(mainScene);
        this.mainScene.setVisible(true);
        this.mainScene.setIgnoreUpdate(false);
    }

    protected void initRoom() {
        stageName = "229";
        String stage = "stage" + stageName;
        initSides(153, 128, 256, 512, true);
        input = "";

        buttons = new UnseenButton[] { new UnseenButton(5, 351, 95, 79, getDepth()),
                new UnseenButton(4, 248, 95, 79, getDepth()), new UnseenButton(9, 139, 95, 79, getDepth()),
                new UnseenButton(27, 34, 95, 79, getDepth()), new UnseenButton(369, 43, 95, 79, getDepth()),
                new UnseenButton(388, 140, 95, 79, getDepth()), new UnseenButton(386, 247, 95, 79, getDepth()),
                new UnseenButton(367, 351, 95, 79, getDepth()) };

        for (UnseenButton button : buttons) {
            attachAndRegisterTouch(button);
        }

        attachChild(imageBoard = new StageSprite(0, 92, getSkin(stage + "/plate.png"), getDepth()));
        images = new StageSprite[8];

        // All images share one position and start fully transparent, so only the image made opaque
        // is seen.
        for (int i = 0; i < images.length; i++) {
            images[i] = new StageSprite(141, 184, getSkin(stage + "/" + (i + 1) + ".png"), getDepth());
            images[i].setAlpha(0.0f);
            attachChild(images[i]);
        }

        images[currentImageIdx].setAlpha(1.0f);

        super.initRoom();
    }

    @Override
    protected void runRoom() {
        mainScene.getHintIcon().getHintIcon().setPosition(StagePosition.applyH(200), 0);
        super.runRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) {
                return false;
            }

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if (!pSceneTouchEvent.isActionDown() || levelComplete) {
                return false;
            }

            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].equals(pTouchArea)) {
                    SoundsEnum.CLICK.play();
                    // Adding an int to a String appends its decimal text, so the button at index 4
                    // appends "5".
                    input += i + 1;

                    String correctCode = CODES[currentImageIdx];

                    // The first sequence is matched only as a suffix, so stray leading taps are
                    // tolerated. For example, input "15432781" ends with "5432781" and advances.
                    if (currentImageIdx == 0) {
                        if (input.endsWith(correctCode)) {
                            showNextImage();
                        }
                    } else {
                        // Later sequences are strict: every tap must keep input a prefix of the
                        // code. With "7812365", input "78" continues, but "75" resets the level.
                        if (correctCode.startsWith(input)) {
                            if (correctCode.equals(input)) {
                                showNextImage();
                            }
                        } else {
                            resetLevel();
                        }
                    }

                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    private void showNextImage() {
        SoundsEnum.SUCCESS.play();
        // The fade is registered before the index is incremented so that it targets the outgoing
        // image.
        images[currentImageIdx].registerEntityModifier(new AlphaModifier(0.25f, 1, 0));

        currentImageIdx++;

        // After the eighth sequence the index equals 8 and there is no image left to fade in.
        if (currentImageIdx >= images.length) {
            passLevel();
        } else {
            images[currentImageIdx].registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
        }

        // Clearing input makes the next code match from its first digit.
        input = "";
    }

    private void resetLevel() {
        SoundsEnum.FAIL.play();
        // The image where the mistake happened fades out quickly, while image one fades back in
        // more slowly.
        images[currentImageIdx].registerEntityModifier(new AlphaModifier(0.15f, 1, 0));

        currentImageIdx = 0;
        images[0].registerEntityModifier(new AlphaModifier(0.75f, 0, 1));
        input = "";
    }

    @Override
    public void passLevel() {
        super.passLevel();
        // The touch handler checks this flag and rejects every tap once it is set.
        levelComplete = true;

        for (int i = 0; i < images.length; i++) {
            // Each fade starts from the image's current alpha, so images that are already hidden
            // stay hidden.
            images[i].registerEntityModifier(new AlphaModifier(1.0f, images[i].getAlpha(), 0));
        }

        imageBoard.registerEntityModifier(new AlphaModifier(1, 1, 0));
    }
}
