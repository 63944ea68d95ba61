/*
 * Popup shown when the challenge clock runs out: a panel holding the time-up label, the menu and
 * replay buttons and a centred hint text, plus a strip of help buttons. onTouch handles presses
 * only. It tests the menu button, then replay, then each help sprite, and stops at the first hit.
 * Menu opens the challenge menu at once. Replay only raises a shared flag, which the level update
 * handler reads later to restart.
 */
package app.game;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

import app.core.SharedHolder;
import app.dialog.HelpButtonPanel;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.PopupLayer;
import ads.util.Fonts;
import screen.ScreenScale;

public final class TimeUpScreen extends PopupLayer {
    public final ChallengeScreen game;
    public final DraggableSprite panel;
    public final DraggableSprite labelTimeUp;
    public final DraggableSprite labelMenu;
    public final DraggableSprite labelReplay;
    public final ChangeableText scoreText;
    public final HelpButtonPanel hudEntity;

    public TimeUpScreen(ChallengeScreen game) {
        super();
        this.game = game;
        DraggableSprite panel = new DraggableSprite(0.0f, 40.0f, 480.0f, 504.0f, game.loadTexture(512, 512, "challenge/time_is_up.png"), 0);
        this.panel = panel;
        attachChild(panel);

        SharedHolder holder = game.assets;
        // The labels are attached to the panel rather than to the popup, so they move and scale
        // with it.
        DraggableSprite labelTimeUp = new DraggableSprite(55.0f, 180.0f, 369.0f, 68.0f, (TextureRegion) holder.resolveValue("LabelTimeUp"), 0);
        this.labelTimeUp = labelTimeUp;
        panel.attachChild(labelTimeUp);

        DraggableSprite labelMenu = new DraggableSprite(68.0f, 391.0f, 137.0f, 42.0f, (TextureRegion) holder.resolveValue("LabelChallengeMenu"), 0);
        this.labelMenu = labelMenu;
        panel.attachChild(labelMenu);

        DraggableSprite labelReplay = new DraggableSprite(275.0f, 391.0f, 137.0f, 42.0f, (TextureRegion) holder.resolveValue("LabelReplay"), 0);
        this.labelReplay = labelReplay;
        panel.attachChild(labelReplay);

        // The text's capacity is set to the hint's length.
        ChangeableText scoreText = new ChangeableText(0.0f, 0.0f, Fonts.textFont, GameText.challengeFailedHint, HorizontalAlign.CENTER,
            GameText.challengeFailedHint.length());
        this.scoreText = scoreText;
        scoreText.setScaleCenter(0.0f, 0.0f);
        scoreText.setColor(0.19921875f, 0.16015625f, 0.08203125f);
        // Centres the text on the point (240, 325), scaled to the screen; its size is read after
        // the text is set, so a text 100 wide lands 50 to the left of that point.
        float scoreX = 240.0f * ScreenScale.scaleX - scoreText.getWidth() / 2.0f;
        float scoreY = 325.0f * ScreenScale.scaleY - scoreText.getHeight() / 2.0f;
        scoreText.setPosition(scoreX, scoreY);
        panel.attachChild(scoreText);

        HelpButtonPanel hud = new HelpButtonPanel(game.dialogHost);
        this.hudEntity = hud;
        attachChild(hud);
        // The help-button animations start at construction, not when the popup is shown.
        hud.startAnimations();
    }

    /**
     * Returns true only for a press on a button; moves, releases and misses return false.
     */
    public final boolean onTouch(TouchEvent touchEvent) {
        float x;
        float y;
        if (touchEvent.isActionDown()) {
            boolean hit = this.labelMenu.contains(touchEvent.getX(), touchEvent.getY());
            if (hit) {
                ScreenScale.navigator.openChallengeMenu();
                return true;
            }
            hit = this.labelReplay.contains(touchEvent.getX(), touchEvent.getY());
            if (hit) {
                // The restart happens on the next update tick, which also clears this flag.
                ScreenScale.restartRequested = true;
                return true;
            }
            // Only DraggableSprite children of the help strip count; a hit on any of them shows
            // the help dialog and records it as the host's active dialog.
            for (int i = 0; i < this.hudEntity.getChildCount(); i++) {
                IEntity child = this.hudEntity.getChild(i);
                if (child instanceof DraggableSprite) {
                    DraggableSprite sprite = (DraggableSprite) child;
                    x = touchEvent.getX();
                    y = touchEvent.getY();
                    boolean spriteHit = sprite.contains(x, y);
                    if (spriteHit) {
                        ChallengeScreen game = this.game;
                        game.helpDialog.show();
                        game.dialogHost.activeDialog = game.helpDialog;
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
