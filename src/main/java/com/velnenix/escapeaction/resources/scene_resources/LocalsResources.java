/*
 * Declares localised label images and two language-specific banner textures. The atlas path embeds
 * the full Constants.LOCAL value, while the banners use a reduced language code that falls back to
 * English.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class LocalsResources extends AndengineResourceBuilder {

    public LocalsResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        // Same screen-height rule: RGBA_4444 below 512 pixels of camera height, RGBA_8888
        // otherwise.
        BitmapTexture.BitmapTextureFormat format = BitmapTexture.BitmapTextureFormat.RGBA_8888;
        if (Constants.CAMERA_HEIGHT < 512) {
            format = BitmapTexture.BitmapTextureFormat.RGBA_4444;
        }
        // With LOCAL set to "de", this reads locals/de/locals_atlas.atlas, so each locale value
        // needs its own atlas folder.
        textureAtlas("LocalsAtlas", "locals/" + Constants.LOCAL + "/locals_atlas.atlas", format);

        resource("LabelAchievements", textureRegion().getFromAtlas("LocalsAtlas", "achievements.png"));
        resource("LabelChallengeMenu", textureRegion().getFromAtlas("LocalsAtlas", "Challenge_menu.png"));
        resource("LabelExit", textureRegion().getFromAtlas("LocalsAtlas", "exit.png"));
        resource("LabelPlay", textureRegion().getFromAtlas("LocalsAtlas", "play.png"));
        resource("LabelShop", textureRegion().getFromAtlas("LocalsAtlas", "shop_label.png"));
        resource("LabelShopTitle", textureRegion().getFromAtlas("LocalsAtlas", "shop.png"));
        resource("LabelChallengeRoom", textureRegion().getFromAtlas("LocalsAtlas", "Challenge_room.png"));
        resource("LabelMenu", textureRegion().getFromAtlas("LocalsAtlas", "menu.png"));
        resource("LabelResume", textureRegion().getFromAtlas("LocalsAtlas", "resume.png"));
        resource("LabelTime", textureRegion().getFromAtlas("LocalsAtlas", "Time.png"));
        resource("LabelReplay", textureRegion().getFromAtlas("LocalsAtlas", "Replay.png"));
        resource("LabelTimeUp", textureRegion().getFromAtlas("LocalsAtlas", "Time_up.png"));

        // Only ru, ja, ko and any value containing zh get their own banner, keeping the first two
        // characters, so zh_TW becomes zh while de falls back to en. Each matching value has at
        // least two characters, so the substring call cannot overrun.
        String lang = (Constants.LOCAL.equals("ru") || Constants.LOCAL.equals("ja") || Constants.LOCAL.equals("ko") || Constants.LOCAL.contains("zh"))
                ? Constants.LOCAL.substring(0, 2) : "en";
        
        // Both banners share the reduced code, for example berry_king/inst_ru.png and
        // berry_king/coins_en.png.
        texture("BerryKingInstall", "berry_king/inst_" + lang + ".png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        texture("BerryKingCoins", "berry_king/coins_" + lang + ".png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    }
}
