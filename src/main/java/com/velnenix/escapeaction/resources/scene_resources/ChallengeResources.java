/*
 * Declares the challenge screen's graphics: one atlas plus a tiled countdown and single regions,
 * all cut from it.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class ChallengeResources extends AndengineResourceBuilder {

    public ChallengeResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        // Full 32-bit colour by default. When the camera is under 512 pixels tall, such as 480,
        // the 16-bit RGBA_4444 format is used instead, halving the bytes per pixel.
        BitmapTexture.BitmapTextureFormat format = BitmapTexture.BitmapTextureFormat.RGBA_8888;
        if (Constants.CAMERA_HEIGHT < 512) {
            format = BitmapTexture.BitmapTextureFormat.RGBA_4444;
        }
        textureAtlas("ChallengeAtlas", "challenge/challenge_atlas.atlas", format);

        // Rows 3, cols 1: the tiled builder hands the loader 1 column and 3 rows.
        resource("ChallengeCountdown", tiledTextureRegion().getFromAtlas("ChallengeAtlas", "countdown.png", 3, 1));
        resource("InfinitySign", textureRegion().getFromAtlas("ChallengeAtlas", "infinity.png"));
        resource("TimeUpDialog", textureRegion().getFromAtlas("ChallengeAtlas", "time_is_up.png"));
        resource("TargetPanel", textureRegion().getFromAtlas("ChallengeAtlas", "menu_target.png"));
        
        resource("Patch", textureRegion().getFromAtlas("ChallengeAtlas", "patch.png"));
        resource("Strip", textureRegion().getFromAtlas("ChallengeAtlas", "strip.png"));
    }
}
