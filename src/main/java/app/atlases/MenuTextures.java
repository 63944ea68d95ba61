/*
 * Declares the menu screen's graphics through the inherited TextureLoader calls. It loads the menu
 * atlas first, then hands each atlas region to registerBuilder under a key, describing it with a
 * fresh holder. After the regions come standalone images for the background, banners, what's-new
 * panel, mode buttons and localized mode labels, and a snow particle. The what's-new and label
 * paths depend on ScreenScale.language.
 */
package app.atlases;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

import app.texture.TextureHost;
import app.texture.TextureLoader;

import app.core.SharedHolder;

import text.Strings;

import display.ScreenScale;

public final class MenuTextures
extends TextureLoader {
    @Override
    public void loadResources() {
        // Every holder below names this atlas by the key MenuAtlas in its secondary field, so this
        // key and theirs must stay identical.
        this.loadAtlas("MenuAtlas", "menu/menu_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
        // Each region gets its own holder from createLoader: secondary holds the atlas key and
        // tertiary the region file inside it, and registerBuilder receives the holder with the
        // region's key, such as GiftsBtn for button_gifts.png. The variable is reassigned for each
        // region rather than the same holder being refilled.
        SharedHolder sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_gifts.png";
        this.registerBuilder("GiftsBtn", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_progress.png";
        this.registerBuilder("ProgressBtn", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_facebook_blue.png";
        this.registerBuilder("FacebookBtn", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_facebook_blue_2.png";
        this.registerBuilder("FacebookBtn2", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_rate.png";
        this.registerBuilder("RateBtn", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "button_share.png";
        this.registerBuilder("ShareBtn", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "reward20.png";
        this.registerBuilder("Reward20", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "reward50.png";
        this.registerBuilder("Reward50", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "fog.png";
        this.registerBuilder("MenuFog", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "front.png";
        this.registerBuilder("MenuFront", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "menu_bonus.png";
        this.registerBuilder("MenuBonus", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "bonus_mask.png";
        this.registerBuilder("MenuBonusMask", sharedHolder);
        sharedHolder = this.createLoader();
        sharedHolder.secondary = "MenuAtlas";
        sharedHolder.tertiary = "glow.png";
        this.registerBuilder("MenuBtnGlow", sharedHolder);
        // Standalone images carry explicit filtering: the banners and the what's-new image use
        // BILINEAR_PREMULTIPLYALPHA, while the JPEG background and the mode buttons use plain
        // BILINEAR.
        this.loadTextureWithOptions("MenuBack", "menu/back_menu.jpg", TextureOptions.BILINEAR);
        this.loadTextureWithOptions("BerryKingBanner", "berry_king/banner.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.loadTextureWithOptions("EscapeSagaBanner", "escape_saga/banner.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Only ru keeps its own what's-new image, and every other language is replaced by en. For
        // example, ru puts whatsnew_ru into the path, while de or fr puts whatsnew_en.
        String language = ScreenScale.language;
        if (!language.equals("ru")) {
            language = "en";
        }
        this.loadTextureWithOptions("WhatsNew", Strings.concat("menu/whatsnew_", language, ".png"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.loadTextureWithOptions("ModeClassicBtn", "mode_select/button_classic.png", TextureOptions.BILINEAR);
        this.loadTextureWithOptions("ModeHalloweenBtn", "mode_select/button_halloween.png", TextureOptions.BILINEAR);
        this.loadTextureWithOptions("ModeChristmasBtn", "mode_select/button_christmas.png", TextureOptions.BILINEAR);
        this.loadTextureWithOptions("ModeTutorialBtn", "mode_select/button_tutorial.png", TextureOptions.BILINEAR);
        // The mode labels use ScreenScale.language unchanged, with no en fallback, so de gives
        // locals/de/Classic.png; these four and the snow particle use loadTexture without explicit
        // options.
        this.loadTexture("ModeClassicLabel", "locals/" + ScreenScale.language + "/Classic.png");
        this.loadTexture("ModeHalloweenLabel", "locals/" + ScreenScale.language + "/Halloween.png");
        this.loadTexture("ModeChristmasLabel", "locals/" + ScreenScale.language + "/Christmas.png");
        this.loadTexture("ModeTutorialLabel", "locals/" + ScreenScale.language + "/Tutorial.png");
        this.loadTexture("SnowParticle", "menu/snow_particle.png");
    }

    public MenuTextures(TextureHost textureHost) {
        super(textureHost);
    }
}
