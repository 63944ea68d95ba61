/*
 * Builds a digging level with a shovel, three dig tiles, a translucent water strip, background
 * layers and a mirrored wheel. The player selects the shovel, then taps the tiles in order. Each
 * valid tap fades that tile out over one second and raises digCount. After the third tile, the
 * water slides to x 0 after a half-second delay, with a RotateLoopListener attached to that move.
 * The fields are filled in initialize, which must run before touches arrive.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.util.Strings;

public class ShovelLevelScene extends LevelScene {
    public DraggableSprite[] digTiles;
    /**
     * Counts the tiles dug so far, from 0 to 3; it also limits which tiles can be tapped next.
     */
    public int digCount;
    public DraggableSprite stageBackground;
    public DraggableSprite waterSprite;
    public CenteredSprite wheel;
    public DraggableSprite bottomSprite;
    public DraggableSprite shovel;

    public ShovelLevelScene(GameScene scene) {
        super(scene);
    }

    @Override
    public final void solve() {
        fadeOutDoor();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float touchX, float touchY) {
        try {
            if (game.paused) return false;

            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, touchX, touchY)) {
                return true;
            }

            if (pSceneTouchEvent.isActionDown() && shovel.equals(pTouchArea)) {
                // When isInBoard reports false for the shovel, a tap on it calls showSprite and
                // consumes the touch; otherwise the touch falls through to the dig check.
                if (!isInBoard(shovel)) {
                    showSprite(shovel);
                    return true;
                }
            }

            // Once digCount reaches 3, no further dig taps are handled.
            if (pSceneTouchEvent.isActionDown() && digCount < 3) {
                // Only tiles 0 through digCount are tested, so the tiles must be dug in order.
                // With digCount 1, tiles 0 and 1 are checked and a tap on tile 2 does nothing.
                for (int i = 0; i < digCount + 1; i++) {
                    DraggableSprite sprite = digTiles[i];
                    // A tap counts only if it hits this tile, the shovel is selected, and the tile
                    // is fully opaque. A tile whose fade has already lowered its alpha below 1 is
                    // skipped.
                    if (sprite.equals(pTouchArea) &&
                            isSelected(shovel) &&
                            sprite.getAlpha() == 1.0F) {
                        SoundBank.success.play();
                        digCount++;
                        // Fades the tile from alpha 1 to 0 over one second.
                        sprite.registerEntityModifier(new AlphaModifier(1.0F, 1.0F, 0.0F));

                        if (digCount == 3) {
                            // Waits 0.5 s, then moves the water over one second from its current x
                            // (-220 at start) to 0. The RotateLoopListener receives that move's
                            // events.
                            waterSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier[]{
                                    new DelayModifier(0.5F),
                                    new MoveXModifier(1.0F, waterSprite.getX(), 0.0F, new RotateLoopListener(this))
                            }));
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
    public final void initialize() {
        // The level name becomes part of each asset path loaded below.
        levelName = "46";

        // door sprite
        createDoor(141.0F, 168.0F, 256, 512, false);

        // bottom
        bottomSprite = new DraggableSprite(0.0F, 450.0F, 480.0F, 150.0F,
                loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/bottom.jpg")),
                nextZIndex());
        attachEntity(bottomSprite);

        // The water strip starts at x -220 with width 480, so it covers -220 to 260, and it is
        // drawn at 40 percent opacity.
        waterSprite = new DraggableSprite(-220.0F, 450.0F, 480.0F, 161.0F,
                loadRegion(512, 256, Strings.concat(new StringBuilder("stage"), levelName, "/water.jpg")),
                nextZIndex());
        waterSprite.setAlpha(0.4F);
        attachEntity(waterSprite);

        stageBackground = new DraggableSprite(0.0F, 0.0F, 480.0F, 600.0F,
                loadRegion(512, 1024, Strings.concat(new StringBuilder("stage"), levelName, "/stage.png")),
                nextZIndex());
        attachEntity(stageBackground);

        // dig tiles
        digTiles = new DraggableSprite[]{
                new DraggableSprite(123.0F, 512.0F, 82.0F, 50.0F,
                        loadRegion(128, 64, Strings.concat(new StringBuilder("stage"), levelName, "/first.png")),
                        nextZIndex()),
                new DraggableSprite(167.0F, 524.0F, 96.0F, 76.0F,
                        loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/second.png")),
                        nextZIndex()),
                new DraggableSprite(247.0F, 515.0F, 86.0F, 86.0F,
                        loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), levelName, "/third.png")),
                        nextZIndex())
        };

        // attach and register areas
        for (int i = 0; i < 3; i++) {
            DraggableSprite sprite = digTiles[i];
            addSprite(sprite);
        }

        shovel = new DraggableSprite(24.0F, 304.0F, 94.0F, 174.0F,
                loadRegion(128, 256, Strings.concat(new StringBuilder("stage"), levelName, "/shovel.png")),
                nextZIndex());
        addSprite(shovel);

        wheel = new CenteredSprite(370.0F, 255.0F, 300.0F, 296.0F,
                loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), levelName, "/wheel.png")),
                nextZIndex());
        // The wheel is centred at (370, 255) and mirrored horizontally.
        wheel.setFlippedHorizontal(true);
        attachEntity(wheel);

        super.initialize();
    }
}
