/*
 * Declares the level select screen's graphics. Atlas regions supply the back, buttons and shield.
 * Separately loaded H- and C-prefixed textures repeat the same back, door and shield set.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;

public class LevelsSceneResources extends AndengineResourceBuilder {

    public LevelsSceneResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        textureAtlas("LevelsAtlas", "levels/levels_atlas.atlas");

        resource("LevelsBack", textureRegion().getFromAtlas("LevelsAtlas", "back.png"));
        // Rows 1, cols 2 are forwarded to the loader as 2 columns and 1 row.
        resource("LevelsChallengeBtn", tiledTextureRegion().getFromAtlas("LevelsAtlas", "challenge_button.png", 1, 2));
        resource("LevelsDoorBtn", tiledTextureRegion().getFromAtlas("LevelsAtlas", "door_button.png", 1, 2));
        resource("LevelsHomeBtn", textureRegion().getFromAtlas("LevelsAtlas", "home.png"));
        resource("LevelsShield", textureRegion().getFromAtlas("LevelsAtlas", "shield.png"));
        resource("LevelsShopBtn", textureRegion().getFromAtlas("LevelsAtlas", "shop.png"));
        
        texture("HLevelsBack", "levels/h_back.jpg");
        // tiledTexture loads a file directly rather than from the atlas. It is given 1 and 2 in
        // the same positions as the atlas-based tiled entries.
        tiledTexture("HLevelsDoorBtn", "levels/h_door.png", 1, 2);
        texture("HLevelsShield", "levels/h_shield.png");
        texture("CLevelsBack", "levels/c_back.jpg");
        tiledTexture("CLevelsDoorBtn", "levels/c_door.png", 1, 2);
        texture("CLevelsShield", "levels/c_shield.png");
    }
}
