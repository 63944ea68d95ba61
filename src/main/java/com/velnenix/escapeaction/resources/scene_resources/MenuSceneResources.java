/*
 * Declares the main menu's graphics: button and decoration regions from a default-format atlas,
 * standalone background and banner textures, mode-selection buttons with localised labels, and a
 * snow particle. Two localisation rules apply. The what's-new image only distinguishes Russian
 * from everything else, while the mode labels are read straight from the full locale folder.
 */
package com.velnenix.escapeaction.resources.scene_resources;

import com.velnenix.escapeaction.resources.AndengineResourceBuilder;
import com.velnenix.escapeaction.resources.IResourceManager;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class MenuSceneResources extends AndengineResourceBuilder {

    public MenuSceneResources(IResourceManager<String> resourceManager) {
        super(resourceManager);
    }

    @Override
    public void declareResources() {
        // No format argument is given, so unlike the scenes that test camera height, this atlas is
        // not switched to RGBA_4444 here.
        textureAtlas("MenuAtlas", "menu/menu_atlas.atlas");

        resource("GiftsBtn", textureRegion().getFromAtlas("MenuAtlas", "button_gifts.png"));
        resource("ProgressBtn", textureRegion().getFromAtlas("MenuAtlas", "button_progress.png"));
        resource("FacebookBtn", textureRegion().getFromAtlas("MenuAtlas", "button_facebook_blue.png"));
        resource("FacebookBtn2", textureRegion().getFromAtlas("MenuAtlas", "button_facebook_blue_2.png"));
        resource("RateBtn", textureRegion().getFromAtlas("MenuAtlas", "button_rate.png"));
        resource("ShareBtn", textureRegion().getFromAtlas("MenuAtlas", "button_share.png"));
        resource("Reward20", textureRegion().getFromAtlas("MenuAtlas", "reward20.png"));
        resource("Reward50", textureRegion().getFromAtlas("MenuAtlas", "reward50.png"));
        resource("MenuFog", textureRegion().getFromAtlas("MenuAtlas", "fog.png"));
        resource("MenuFront", textureRegion().getFromAtlas("MenuAtlas", "front.png"));
        resource("MenuBonus", textureRegion().getFromAtlas("MenuAtlas", "menu_bonus.png"));
        resource("MenuBonusMask", textureRegion().getFromAtlas("MenuAtlas", "bonus_mask.png"));
        resource("MenuBtnGlow", textureRegion().getFromAtlas("MenuAtlas", "glow.png"));

        // The JPEG background uses plain BILINEAR, while the PNG banners use premultiplied-alpha
        // filtering.
        texture("MenuBack", "menu/back_menu.jpg", TextureOptions.BILINEAR);
        texture("BerryKingBanner", "berry_king/banner.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        texture("EscapeSagaBanner", "escape_saga/banner.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Any locale other than ru, including ja or zh, selects menu/whatsnew_en.png.
        String localWhatsNew = Constants.LOCAL.equals("ru") ? Constants.LOCAL : "en";
        texture("WhatsNew", "menu/whatsnew_" + localWhatsNew + ".png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // These textures pass no TextureOptions, leaving the choice to the overload in the base
        // builder.
        texture("ModeClassicBtn", "mode_select/button_classic.png");
        texture("ModeHalloweenBtn", "mode_select/button_halloween.png");
        texture("ModeChristmasBtn", "mode_select/button_christmas.png");
        texture("ModeTutorialBtn", "mode_select/button_tutorial.png");
        // With LOCAL set to "ko", this loads locals/ko/Classic.png; unlike WhatsNew, there is no
        // English fallback.
        texture("ModeClassicLabel", "locals/" + Constants.LOCAL + "/Classic.png");
        texture("ModeHalloweenLabel", "locals/" + Constants.LOCAL + "/Halloween.png");
        texture("ModeChristmasLabel", "locals/" + Constants.LOCAL + "/Christmas.png");
        texture("ModeTutorialLabel", "locals/" + Constants.LOCAL + "/Tutorial.png");
        texture("SnowParticle", "menu/snow_particle.png");
    }
}
