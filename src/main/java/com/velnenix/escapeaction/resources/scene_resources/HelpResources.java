/*
 * Declares the help screen's graphics from one atlas: paired tiled button and picture regions plus
 * a single dialog region, with colour depth reduced on short screens.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class HelpResources extends AndengineResourceBuilder {

    public HelpResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        // RGBA_4444 replaces RGBA_8888 only when Constants.CAMERA_HEIGHT is below 512; a height of
        // exactly 512 keeps full colour.
        BitmapTexture.BitmapTextureFormat format = BitmapTexture.BitmapTextureFormat.RGBA_8888;
        if (Constants.CAMERA_HEIGHT < 512) {
            format = BitmapTexture.BitmapTextureFormat.RGBA_4444;
        }
        textureAtlas("HelpAtlas", "help/help_atlas.atlas", format);

        // Most entries pass rows 1, cols 2, which the tiled builder forwards as columns 2, rows 1,
        // giving two cells per image.
        resource("AdviceBtn", tiledTextureRegion().getFromAtlas("HelpAtlas", "advice_button.png", 1, 2));
        resource("AdvicePic", tiledTextureRegion().getFromAtlas("HelpAtlas", "advice_pic.png", 1, 2));
        resource("HintBtn", tiledTextureRegion().getFromAtlas("HelpAtlas", "hint_button.png", 1, 2));
        resource("HintPic", tiledTextureRegion().getFromAtlas("HelpAtlas", "hint_pic.png", 1, 2));
        resource("MasterBtn", tiledTextureRegion().getFromAtlas("HelpAtlas", "master_button.png", 1, 2));
        resource("MasterPic", tiledTextureRegion().getFromAtlas("HelpAtlas", "master_pic.png", 1, 2));
        resource("HelpDialog", textureRegion().getFromAtlas("HelpAtlas", "menu_shop.png"));
        // TimePic is declared tiled with a single 1 by 1 cell, so it is still built as a
        // TiledTextureRegion rather than a plain region.
        resource("TimePic", tiledTextureRegion().getFromAtlas("HelpAtlas", "time_pic.png", 1, 1));
        resource("Time1Btn", tiledTextureRegion().getFromAtlas("HelpAtlas", "time1_button.png", 1, 2));
        resource("Time2Btn", tiledTextureRegion().getFromAtlas("HelpAtlas", "time2_button.png", 1, 2));
        resource("Time3Btn", tiledTextureRegion().getFromAtlas("HelpAtlas", "time3_button.png", 1, 2));
    }
}
