/*
 * A picture-reveal level in stages. Tilting while the ball is still hidden shows the ball and
 * rolls it down and to the left. Touching the ball stops the roll and hands it to showSprite.
 * Using the selected ball on the picture swaps in revealedPicture and shows the scraps. Touching
 * the scraps hands out three figures, and each figure fits one slot with the same index. The third
 * placement fades the figures, opens the door and plays the track.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class PictureAssemblyScene extends LevelScene {
    public DraggableSprite picture;
    public DraggableSprite revealedPicture;
    public DraggableSprite scraps;
    public DraggableSprite[] figures;
    public TouchRect[] slots;
    /**
     * These are figures dropped on their slots; at 3, the number of slots, the level ends.
     */
    public int placedCount;
    public DraggableSprite ramp;
    public DraggableSprite ball;

    public PictureAssemblyScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    @Override
    public final void onIdle() {
        // The hidden ball is the guard, so the roll is only started while the ball has not yet
        // been shown.
        if (ScreenScale.isTilted() && !ball.isVisible()) {
            ball.setVisible(true);

            // The first leg takes 0.5 s from the ball's current spot to scaled (335, 481), moving
            // both x and y.
            MoveModifier moveY = new MoveModifier(
                    0.5F,
                    ball.getX(),
                    335.0F * ScreenScale.scaleX,
                    ball.getY(),
                    481.0F * ScreenScale.scaleY
            );
            // The second leg starts at x 335, where the first leg ends, and rolls left to x 200
            // over 0.5 s while y stays put.
            MoveXModifier moveX = new MoveXModifier(
                    0.5F,
                    335.0F * ScreenScale.scaleX,
                    200.0F * ScreenScale.scaleX
            );

            // The sequence runs the legs one after the other, not at the same time.
            IEntityModifier[] mods = new IEntityModifier[]{moveY, moveX};
            ball.registerEntityModifier(new SequenceEntityModifier(mods));
        }
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float touchX, float touchY) {
        try {
            if (this.game.paused) return false;
            if (super.onAreaTouched(event, area, touchX, touchY)) return true;

            if (event.isActionDown()) {
                // 1. Ball — pick it up.
                if (ball.equals(area) && !isInBoard(ball)) {
                    // Clearing the modifiers stops any roll still running, so the picked-up ball
                    // is not dragged along its path.
                    ball.clearEntityModifiers();
                    showSprite(ball);
                    return true;
                }

                // 2. Picture — reveal it with the ball.
                if (picture.equals(area) && isSelected(ball)) {
                    refreshPanels();
                    picture.setVisible(false);
                    revealedPicture.setVisible(true);
                    scraps.setVisible(true);
                    return true;
                }

                // 3. Scraps — hand out the figures.
                if (scraps.equals(area) && scraps.isVisible() && scraps.getAlpha() > 0.1F) {
                    scraps.fadeIn();
                    for (DraggableSprite fig : figures) {
                        showSprite(fig);
                        fig.setVisible(true);
                    }
                    return true;
                }

                // 4. Slots — place the matching figure.
                for (int i = 0; i < slots.length; i++) {
                    // Slot i only accepts figure i, and their sizes match. For example, slot 0 and
                    // figure 0 are both 110 by 69.
                    if (slots[i].equals(area) && isSelected(figures[i])) {
                        removeSelected();
                        // The scale is reset to 1 so that the placed figure has its slot's size.
                        figures[i].setScale(1.0F);
                        figures[i].setPosition(slots[i].getX(), slots[i].getY());
                        figures[i].setVisible(true);
                        placedCount++;
                        // 3 is the number of figures and slots, so this runs on the third
                        // successful placement.
                        if (placedCount == 3) {
                            for (DraggableSprite fig : figures) {
                                fig.fadeIn();
                            }
                            fadeOutDoor();
                            playTrack();
                        }
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void buildScene() {
        String str = "stage";
        levelName = "148";
        String l = levelName;
        createDoor(252.0F, 152.0F, 256, 512, false);
        picture = new DraggableSprite(19.0F, 113.0F, 190.0F, 257.0F,
                loadRegion(256, 512, str + l + "/picture.png"), nextZIndex());
        revealedPicture = new DraggableSprite(19.0F, 113.0F, 190.0F, 257.0F,
                loadRegion(256, 512, str + l + "/picture2.png"), nextZIndex());
        revealedPicture.setVisible(false);
        scraps = new DraggableSprite(18.0F, 430.0F, 187.0F, 106.0F,
                loadRegion(256, 128, str + l + "/scraps.png"), nextZIndex());
        scraps.setVisible(false);

        figures = new DraggableSprite[3];
        figures[0] = new DraggableSprite(0.0F, 0.0F, 110.0F, 69.0F,
                loadRegion(128, 128, str + l + "/figure1.png"), nextZIndex());
        figures[1] = new DraggableSprite(0.0F, 0.0F, 65.0F, 63.0F,
                loadRegion(128, 64, str + l + "/figure2.png"), nextZIndex());
        figures[2] = new DraggableSprite(0.0F, 0.0F, 89.0F, 43.0F,
                loadRegion(128, 64, str + l + "/figure3.png"), nextZIndex());

        for (DraggableSprite fig : figures) {
            addSprite(fig);
            fig.setVisible(false);
        }

        slots = new TouchRect[3];
        slots[0] = new TouchRect(255.0F, 147.0F, 110.0F, 69.0F, nextZIndex());
        slots[1] = new TouchRect(331.0F, 227.0F, 65.0F, 63.0F, nextZIndex());
        slots[2] = new TouchRect(249.0F, 387.0F, 89.0F, 43.0F, nextZIndex());

        for (TouchRect slot : slots) {
            addShape(slot);
        }

        // The ball starts hidden and only becomes visible through onIdle.
        ball = new DraggableSprite(480.0F, 378.0F, 70.0F, 70.0F,
                loadRegion(128, 128, str + l + "/ball.png"), nextZIndex());
        ball.setVisible(false);
        ramp = new DraggableSprite(377.0F, 448.0F, 103.0F, 104.0F,
                loadRegion(128, 128, str + l + "/ramp.png"), nextZIndex());

        // Only picture, scraps and ball go through addSprite. ramp and revealedPicture are only
        // attached.
        addSprite(picture);
        addSprite(scraps);
        addSprite(ball);
        attachEntity(ramp);
        attachEntity(revealedPicture);
        super.buildScene();
    }
}
