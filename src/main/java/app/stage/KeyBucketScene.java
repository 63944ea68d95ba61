package app.stage;

import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

import display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.LevelCarousel;
import app.text.NumberSprite;
import app.text.TouchRect;

/**
 * Bucket puzzle. Fill the bucket at the right zone and pour it at the left zone three times. The
 * key then drops, and selecting it opens the door.
 */
public class KeyBucketScene extends LevelScene {

    public int solvedCount;
    public DraggableSprite downSprite, keySprite, waterSprite;
    public NumberSprite bucketSprite;
    public TouchRect leftZone, rightZone;
    /**
     * The key can be moved to the board only while this is true.
     */
    public boolean keyReady;
    /**
     * Frame shown after filling at the right zone. Pouring sets frame 0. The tiled region has 2x1
     * frames, so only 0 and 1 are valid.
     */
    public final int targetTile = 1;

    public KeyBucketScene(GameScene stage) {
        super(stage);
        this.stage.setVisible(true);
        this.stage.setIgnoreUpdate(false);
    }

    @Override
    public final void setupStage() {
        levelName = "12";
        createDoor(130, 146, 256, 512, false);

        keySprite = new DraggableSprite(31, 498, 64, 64,
                loadRegion(64, 64, "stage" + levelName + "/key.png"),
                nextZIndex());
        // Hidden until the third pour.
        keySprite.setVisible(false);
        addSprite(keySprite);

        waterSprite = new DraggableSprite(4, 483, 116, 148, loadRegion(128, 256, "stage"
                        + levelName + "/water.png"), nextZIndex());
        waterSprite.setVisible(false);
        attachEntity(waterSprite);

        downSprite = new DraggableSprite(0, 489, 480, 111, loadRegion(512, 128, "stage"
                        + levelName + "/down.jpg"), nextZIndex());
        downSprite.setVisible(false);
        attachEntity(downSprite);

        bucketSprite = new NumberSprite(152, 472, 128, 128, loadTiledRegion("stage"
                        + levelName + "/buckets.png", 256, 128, 2, 1), 0, nextZIndex());
        addSprite(bucketSprite);

        rightZone = new TouchRect(396, 303, 83, 123, nextZIndex());
        addShape(rightZone);

        leftZone = new TouchRect(0, 325, 125, 180, nextZIndex());
        addShape(leftZone);

        tutorialText = GameText.T1;
        super.setupStage();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            // Touches are ignored while paused, and the base class gets the first chance to handle
            // them.
            if (!stage.paused) {
                if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
                        pTouchAreaLocalX, pTouchAreaLocalY)) {
                    return true;
                } else {
                    if (pSceneTouchEvent.isActionDown()) {
                        if (bucketSprite.equals(pTouchArea)
                                && !isInBoard(bucketSprite)) {
                            // The bucket is shrunk to 80x80 screen-scaled units before it moves to
                            // the board.
                            bucketSprite.setSize(80 * ScreenScale.scaleX,
                                    80 * ScreenScale.scaleY);
                            showSprite(bucketSprite);
                            return true;
                        } else if (rightZone.equals(pTouchArea)
                                && isSelected(bucketSprite)) {
                            // The sound and deselection happen only on the empty-to-full change.
                            // Touching the zone with a full bucket changes nothing.
                            if (bucketSprite.getCurrentTileIndex() != targetTile) {
                                SoundBank.fillSound.play();
                                // deselect item
                                LevelCarousel carousel = stage.carousel;
                                carousel.selectionFrame.setVisible(false);
                                // -1 means no carousel slot is selected.
                                carousel.selectedIndex = -1;
                            }
                            bucketSprite.setCurrentTileIndex(targetTile);
                            return true;
                        } else if (leftZone.equals(pTouchArea)
                                && isSelected(bucketSprite)
                                && bucketSprite.getCurrentTileIndex() == targetTile) {
                            SoundBank.pourSound.play();
                            // Back to the empty frame, so the next pour needs another fill first.
                            bucketSprite.setCurrentTileIndex(0);
                            ++solvedCount;
                            downSprite.setVisible(true);
                            waterSprite.setVisible(true);
                            // Each pour raises the water by 130/3 scaled units. With scaleY 1.5
                            // that is 65 px per pour.
                            waterSprite.registerEntityModifier(new MoveYModifier(
                                    1f,
                                    waterSprite.getY(),
                                    waterSprite.getY() - 130
                                            * ScreenScale.scaleY / 3));
                            // This is an equality test, so it fires only once. Later pours push
                            // the count past 3 without dropping the key again.
                            if (solvedCount == 3) {
                                refreshPanels();
                                keySprite.setVisible(true);
                                // The key falls with quadratic easing to y 353 scaled, and
                                // FinishFlagListener is told when the fall ends.
                                keySprite
                                        .registerEntityModifier(new MoveYModifier(
                                                1f,
                                                keySprite.getY(),
                                                353 * ScreenScale.scaleY,
                                                new FinishFlagListener(this),
                                                EaseQuadIn.getInstance()));
                            }
                            return true;
                        } else if (keySprite.equals(pTouchArea)
                                && !isInBoard(keySprite) && keyReady) {
                            showSprite(keySprite);
                            return true;
                        } else if (door.equals(pTouchArea) && isSelected(keySprite)) {
                            // The door opens only while the key is the selected item.
                            fadeOutDoor();
                            removeSelected();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

}
