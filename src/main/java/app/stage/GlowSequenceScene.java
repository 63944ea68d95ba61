/*
 * Runs a stage where six invisible glow buttons must be tapped in one fixed letter order to
 * complete the level. buildScene places the door and the buttons and gives each button a
 * one-letter description. onAreaTouched flashes the tapped button, appends its letter to
 * typedColors, and checks the result against the target order after every tap.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;
import app.util.Strings;

public class GlowSequenceScene extends LevelScene {
    public DraggableSprite[] glowButtons;
    /**
     * Letters tapped so far. It only ever holds a prefix of the target order, because any tap that
     * breaks the prefix clears it.
     */
    public String typedColors = "";

    public GlowSequenceScene(GameScene gameScene) {
        super(gameScene);
        this.game.setVisible(true);
        this.game.setIgnoreUpdate(false);
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float x, float y) {
        try {
            // No touch is handled while the game is paused. After that the base scene gets first
            // claim on the touch, and only a press, not a move or release, reaches the buttons.
            if (this.game.paused) {
                return false;
            }
            if (super.onAreaTouched(touchEvent, iTouchArea, x, y)) {
                return true;
            }
            if (!touchEvent.isActionDown()) {
                return false;
            }
            for (DraggableSprite button : this.glowButtons) {
                if (button.equals(iTouchArea)) {
                    SoundBank.clickSound.play();
                    // Fades the button from transparent to opaque in 0.1 s, then back out in 0.25
                    // s, so it glows briefly and ends invisible again.
                    button.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 0.0f, 1.0f), new AlphaModifier(0.25f, 1.0f, 0.0f)));
                    this.typedColors += button.description;
                    if ("WRYGCB".startsWith(this.typedColors)) {
                        if ("WRYGCB".equals(this.typedColors)) {
                            completeLevel();
                        }
                    } else {
                        // A wrong letter drops the whole entry, including that letter. For
                        // example, after W and R, tapping G gives WRG, which is not a prefix, so
                        // typedColors becomes empty and the next tap must be W again.
                        this.typedColors = "";
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public final void buildScene() {
        this.levelName = "92";
        super.createDoor(165.0f, 190.0f, 256, 256, false);
        TextureRegion glowTex = loadRegion(128, 128, Strings.concat(new StringBuilder("stage"), this.levelName, "/glow.png"));
        this.glowButtons = new DraggableSprite[6];
        this.glowButtons[0] = new DraggableSprite(70.0f, 152.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[0].description = "R";
        this.glowButtons[1] = new DraggableSprite(63.0f, 233.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[1].description = "G";
        this.glowButtons[2] = new DraggableSprite(57.0f, 314.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[2].description = "C";
        this.glowButtons[3] = new DraggableSprite(333.0f, 152.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[3].description = "Y";
        this.glowButtons[4] = new DraggableSprite(339.0f, 233.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[4].description = "W";
        this.glowButtons[5] = new DraggableSprite(346.0f, 314.0f, 77.0f, 76.0f, glowTex, nextZIndex());
        this.glowButtons[5].description = "B";

        for (DraggableSprite button : this.glowButtons) {
            // Buttons start fully transparent and only show during the flash.
            button.setAlpha(0.0f);
            addSprite(button);
        }
        super.buildScene();
    }
}
