/*
 * Level select scene for christmasTheme, shown through a type 0 LevelsViewVariant with the CLevels
 * textures and 20 levels.
 */
package app.levels;

import app.season.SeasonThemes;
import app.tasks.GameData;
import app.texture.TextureRegionProvider;

public class ClassicLevelsScene extends LevelsScene {
    public ClassicLevelsScene(TextureRegionProvider atlasKeys, GameData gamePrefs) {
        super(atlasKeys, gamePrefs, SeasonThemes.christmasTheme);
    }

    @Override
    public final void createTouchHandler() {
        LevelsViewVariant levelsView = new LevelsViewVariant(this, 0);
        // Cleared before LevelsTouchHandler's constructor reads it, so that constructor skips
        // scrolling to the current level.
        levelsView.enabled = false;
        this.touchHandler = new LevelsTouchHandlerImpl(this, levelsView);
    }
}
