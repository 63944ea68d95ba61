/*
 * Level select scene for halloweenTheme, shown through a type 1 LevelsViewVariant with the HLevels
 * textures and 10 levels.
 */
package app.levels;

import app.season.SeasonThemes;
import app.tasks.GameData;
import app.texture.TextureRegionProvider;

public class HardLevelsScene extends LevelsScene {
    public HardLevelsScene(TextureRegionProvider atlasKeys, GameData gamePrefs) {
        super(atlasKeys, gamePrefs, SeasonThemes.halloweenTheme);
    }

    @Override
    public final void createTouchHandler() {
        LevelsViewVariant levelsView = new LevelsViewVariant(this, 1);
        // As in the classic scene, cleared so the handler's constructor applies no initial scroll
        // offset.
        levelsView.enabled = false;
        this.touchHandler = new LevelsTouchHandlerImpl(this, levelsView);
    }
}
