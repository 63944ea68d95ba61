/*
 * Declares the in-game scene's graphics: buttons, tutorial, helper and dialog images and a tiled
 * strip of level numbers. All are cut from a single atlas whose colour depth depends on screen
 * height.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class GameSceneResources extends AndengineResourceBuilder {

    public GameSceneResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        // Same rule as the other atlas-backed scenes: RGBA_8888 unless Constants.CAMERA_HEIGHT is
        // below 512, then RGBA_4444.
        BitmapTexture.BitmapTextureFormat format = BitmapTexture.BitmapTextureFormat.RGBA_8888;
        if (Constants.CAMERA_HEIGHT < 512) {
            format = BitmapTexture.BitmapTextureFormat.RGBA_4444;
        }
        // Every region below names "GameSceneAtlas", so renaming this id means changing each
        // getFromAtlas call that uses it.
        textureAtlas("GameSceneAtlas", "game/game_atlas.atlas", format);

        resource("HelpBtn", textureRegion().getFromAtlas("GameSceneAtlas", "button_hint.png"));
        resource("HelpBtnIcon", textureRegion().getFromAtlas("GameSceneAtlas", "button_hint_icon.png"));
        resource("HelpBtnIcon2", textureRegion().getFromAtlas("GameSceneAtlas", "button_hint_icon_2.png"));
        resource("Glow", textureRegion().getFromAtlas("GameSceneAtlas", "glow.png"));
        resource("SelectLight", textureRegion().getFromAtlas("GameSceneAtlas", "select_light.png"));
        resource("TutDialog", textureRegion().getFromAtlas("GameSceneAtlas", "dialog_back.png"));
        resource("TutHand", textureRegion().getFromAtlas("GameSceneAtlas", "hand.png"));
        resource("TutPhone", textureRegion().getFromAtlas("GameSceneAtlas", "phone.png"));
        resource("Inventory", textureRegion().getFromAtlas("GameSceneAtlas", "inventory.png"));
        resource("PauseDialog", textureRegion().getFromAtlas("GameSceneAtlas", "pause_dialog.png"));
        resource("RateDialog", textureRegion().getFromAtlas("GameSceneAtlas", "Menu_rate.png"));
        resource("RestartBtn", textureRegion().getFromAtlas("GameSceneAtlas", "restart_btn.png"));
        // Rows 2, cols 5 reach the loader as 5 columns and 2 rows, ten cells in all.
        resource("LevelsNumbers", tiledTextureRegion().getFromAtlas("GameSceneAtlas", "levels_numbers.png", 2, 5));
        resource("HelperLight", textureRegion().getFromAtlas("GameSceneAtlas", "helper_light.png"));
        resource("HelperGlow", textureRegion().getFromAtlas("GameSceneAtlas", "helper_glow.png"));
        resource("HelperDialog", textureRegion().getFromAtlas("GameSceneAtlas", "helper_dialog.png"));
        resource("HelperTimePanel", textureRegion().getFromAtlas("GameSceneAtlas", "helper_time_panel.png"));
    }
}
