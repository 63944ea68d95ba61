/*
 * Turns a release on the level-select view into an action. Home goes back via cueTrack, shop shows
 * the scene's hud as its pause handler, and an unlocked level button sets ScreenScale.currentLevel
 * and switches to GameScene. The constructor also scrolls an enabled view to the current level and
 * attaches the view to the scene.
 */
package app.levels;

import org.anddev.andengine.input.touch.TouchEvent;

import app.game.CueTrack;
import app.game.GameScene;
import app.sound.SoundBank;
import app.tasks.GameData;
import app.text.NumberSprite;
import app.text.TouchHandler;
import app.texture.ActivityTextureHost;
import app.texture.TextureRegionProvider;
import globals.ScreenScale;

public class LevelsTouchHandler extends TouchHandler {
    public final LevelsScene scene;
    public final LevelsView view;

    public LevelsTouchHandler(LevelsScene levelsScene, LevelsView levelsView) {
        this.view = levelsView;
        // Scrolls so the button for ScreenScale.getLevelIndex() sits at the top, clamped to the
        // last button: index 300 with 250 buttons uses button 249.
        if (levelsView.enabled) {
            if (ScreenScale.getLevelIndex() >= levelsView.levelButtons.size()) {
                NumberSprite sprite = (NumberSprite) levelsView.levelButtons.get(levelsView.levelButtons.size() - 1);
                levelsView.setScrollOffset(-sprite.getY());
            } else {
                NumberSprite sprite2 = (NumberSprite) levelsView.levelButtons.get(ScreenScale.getLevelIndex());
                levelsView.setScrollOffset(-sprite2.getY());
            }
        }
        levelsScene.attachChild(levelsView);
        this.scene = levelsScene;
    }

    @Override
    public final boolean handleTouch(TouchEvent touchEvent) {
        LevelsView levelsView = this.view;
        // Home is tested before shop and levels, so a point inside more than one of them triggers
        // home.
        if (levelsView.homeButton.contains(touchEvent.getX(), touchEvent.getY())) {
            ScreenScale.cueTrack.showGameScene();
            return true;
        } else if (levelsView.shopButton.contains(touchEvent.getX(), touchEvent.getY())) {
            SoundBank.clickSound.play();
            // Lets LevelsScene route releases to the hud while the scene is paused.
            this.scene.pauseHandler = this.scene.hud;
            this.scene.hud.show();
            return true;
        } else {
            for (int i = 0; i < levelsView.levelButtons.size(); i++) {
                NumberSprite numberSprite = (NumberSprite) levelsView.levelButtons.get(i);
                if (numberSprite.contains(touchEvent.getX(), touchEvent.getY())) {
                    // Only indices below unlockedCount start a level, so with startId 100, button
                    // 4 sets currentLevel 104. A hit on a locked button returns false at once.
                    if (i <= ScreenScale.unlockedCount.intValue() - 1) {
                        ScreenScale.currentLevel = ScreenScale.seasonTheme.startId + i;
                        CueTrack cuetrack = ScreenScale.cueTrack;
                        try {
                            // GameScene's constructor is looked up by reflection; if it is
                            // missing, the trace is printed and the touch still counts as handled.
                            cuetrack.switchScene(GameScene.class.getConstructor(new Class[]{TextureRegionProvider.class, GameData.class}), new Object[]{(ActivityTextureHost) cuetrack.fontCache, (GameData) cuetrack.eventTimes});
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
    }
}
