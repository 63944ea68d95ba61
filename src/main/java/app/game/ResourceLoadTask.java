/*
 * Loads textures for a screen on an AsyncTask worker thread, with kind choosing between two paths.
 * For kind 0 the target is cast to GameScene and its loadLevel does the work, and onPostExecute
 * then calls transitionIn on the UI thread. For any other kind, three atlases (general, shop and a
 * locale-specific one) plus several standalone images are registered on the PooledTextureHost
 * taken from the OverlayScene's sharedData, and every pooled slot that has no cached result is
 * then loaded. onPostExecute then queues a FadeInRunnable on the engine's update thread. The
 * target's runtime type must match kind, or the casts throw ClassCastException.
 */
package app.game;

import android.os.AsyncTask;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

import app.atlases.LevelTextures;
import app.atlases.MenuTextures;
import app.atlases.ShopTextures;
import app.core.ScreenScale;
import app.flags.LoaderBuilder;
import app.texture.PooledTextureHost;
import app.texture.TaskHolder;
import app.texture.TextureHost;
import app.texture.TextureLoader;
import app.tiles.TiledRegionBuilder;
import app.util.Strings;

public final class ResourceLoadTask extends AsyncTask<Void, Void, Boolean> {
    // 0 loads a game level, any other value loads the shared menu and shop textures
    public final int kind;
    /**
     * Screen the task loads for; it must be a GameScene when kind is 0 and an OverlayScene
     * otherwise, because both doInBackground and onPostExecute cast it by kind.
     */
    public final BaseScreen target;

    /**
     * Stores both values without checking them, so any int is accepted and every value other than
     * 0 takes the menu and shop path.
     */
    public ResourceLoadTask(BaseScreen screen, int kind) {
        this.kind = kind;
        this.target = screen;
    }

    /**
     * Runs on the AsyncTask worker thread, and both branches return true, so onPostExecute never
     * receives false from here; an exception thrown by a loader ends the task instead of
     * returning.
     */
    @Override
    public final Boolean doInBackground(Void... args) {
        BaseScreen scene = this.target;
        switch (this.kind) {
            case 0:
                ((GameScene) scene).loadLevel();
                return Boolean.valueOf(true);
            default:
                int i;
                // Posts an empty progress update before any loading starts; onProgressUpdate then
                // runs on the UI thread while this thread continues.
                publishProgress(new Void[0]);
                // One host is shared by every loader below, so all registered builders and
                // textures end up in the same pool that the loop at the end drains.
                TextureHost host = (PooledTextureHost) ((OverlayScene) scene).sharedData.textureHost;
                TextureLoader tex = new MenuTextures(host);
                // Registers the atlas under the key "GeneralTextureAtlas" in RGBA_8888 (8 bits per
                // channel); every builder in this group sets that same key as its secondary value,
                // so the strings must match exactly.
                tex.loadAtlas("GeneralTextureAtlas", "general/general_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
                // Each LoaderBuilder pairs an atlas key (secondary) with an image name inside that
                // atlas (tertiary) and is registered under a texture name; a fresh builder is
                // created for every entry, so no two registrations share one object.
                LoaderBuilder loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "fog_back.png";
                tex.registerBuilder("TransitionFogBack", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "fog_front.png";
                tex.registerBuilder("TransitionFogFront", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "achievement_panel.png";
                tex.registerBuilder("AchievementPanel", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "challenge_achievement.png";
                tex.registerBuilder("ChallengeAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "progress_achievement.png";
                tex.registerBuilder("ProgressAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "time_achievement.png";
                tex.registerBuilder("TimeAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "close_achievement.png";
                tex.registerBuilder("CloseAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "other_achievement.png";
                tex.registerBuilder("OtherAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "rate_achievement.png";
                tex.registerBuilder("RateAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "share_achievement.png";
                tex.registerBuilder("ShareAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "facebook_achievement.png";
                tex.registerBuilder("FacebookAchievement", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "medallion.png";
                tex.registerBuilder("Medallion", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "tick.png";
                tex.registerBuilder("TickSign", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "11.png";
                tex.registerBuilder("CoinLabelOpened", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "22.png";
                tex.registerBuilder("CoinLabelClosed", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "shine.png";
                tex.registerBuilder("CoinShine", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "preloader.png";
                tex.registerBuilder("InvitePreloader", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "reward_line.png";
                tex.registerBuilder("InviteRewardLine", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "check.png";
                tex.registerBuilder("InviteCheck", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "close.png";
                tex.registerBuilder("InviteCloseBtn", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "ask_for_coins.png";
                tex.registerBuilder("InviteTitle", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "send.png";
                tex.registerBuilder("InviteSendBtn", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "invite_item.png";
                tex.registerBuilder("InviteItem", loader);
                loader = tex.createLoader();
                loader.secondary = "GeneralTextureAtlas";
                loader.tertiary = "invite_medallion.png";
                tex.registerBuilder("InviteHeader", loader);
                // Tiled regions use createBuilder instead of createLoader and set two counts, the
                // atlas key and the image name in a single setTiled call; here the counts are 2
                // and 1, and for the digits below they are 1 and 11.
                TiledRegionBuilder tiled = tex.createBuilder();
                tiled.setTiled(2, 1, "GeneralTextureAtlas", "select_all.png");
                tex.registerBuilder("InviteSelectBtn", tiled);
                tiled = tex.createBuilder();
                tiled.setTiled(1, 11, "GeneralTextureAtlas", "digits.png");
                tex.registerBuilder("InviteRewardDigits", tiled);
                // Bilinear filtering with premultiplied alpha, shared by every standalone image
                // below; these images are loaded by file path rather than cut from an atlas.
                TextureOptions options = TextureOptions.BILINEAR_PREMULTIPLYALPHA;
                tex.loadTextureWithOptions("BerryKingAchievement", "general/berry_king_achiev.png", options);
                tex.loadTextureWithOptions("Purchase1Achievement", "general/purchase1_achiev.png", options);
                tex.loadTextureWithOptions("Purchase2Achievement", "general/purchase2_achiev.png", options);
                tex.loadTextureWithOptions("Purchase3Achievement", "general/purchase3_achiev.png", options);
                tex.loadTextureWithOptions("AchievementNewBadge", "general/new_badge.png", options);
                tex.loadTextureWithOptions("AchievementNewBadgeLarge", "general/new_badge_large.png", options);
                tex.loadTextureWithOptions("ProgressHalloweenAchievement", "general/halloween1_achiev.png", options);
                tex.loadTextureWithOptions("ProgressChristmasAchievement", "general/christmas1_achiev.png", options);
                // Switches to a LevelTextures loader on the same host for the shop atlas; the
                // builders after this line use the key "ShopAtlas".
                tex = new LevelTextures(host);
                tex.loadAtlas("ShopAtlas", "shop/shop_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "book.png";
                tex.registerBuilder("ShopBook", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "buy_button.png";
                tex.registerBuilder("ShopBuyBtn", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "close_button.png";
                tex.registerBuilder("CloseBtn", loader);
                tiled = tex.createBuilder();
                // The coin and pack buttons are tiled with counts 1 and 2, while the other shop
                // entries are single regions.
                tiled.setTiled(1, 2, "ShopAtlas", "coin_button.png");
                tex.registerBuilder("ShopCoinBtn", tiled);
                tiled = tex.createBuilder();
                tiled.setTiled(1, 2, "ShopAtlas", "pack_button.png");
                tex.registerBuilder("ShopPackBtn", tiled);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "coins_panel.png";
                tex.registerBuilder("CoinsPanel", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "envelope.png";
                tex.registerBuilder("ShopEnvelope", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "main_menu_shop.png";
                tex.registerBuilder("ShopBack", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "menu_coin.png";
                tex.registerBuilder("ShopBuyCoinMenu", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "menu_goods_shop.png";
                tex.registerBuilder("ShopGoods", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "scroll.png";
                tex.registerBuilder("ShopScroll", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "time.png";
                tex.registerBuilder("ShopTime", loader);
                loader = tex.createLoader();
                loader.secondary = "ShopAtlas";
                loader.tertiary = "purchased_item.png";
                tex.registerBuilder("ShopPurchasedItem", loader);
                // A ShopTextures loader on the same host handles the localized labels; the atlas
                // path is built from "locals/", the current ScreenScale.locale and the atlas file
                // name, so each locale reads its own atlas file.
                tex = new ShopTextures(host);
                tex.loadAtlas("LocalsAtlas", Strings.appendPath(new StringBuilder("locals/"), ScreenScale.locale, "/locals_atlas.atlas"), BitmapTexture.BitmapTextureFormat.RGBA_8888);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "achievements.png";
                tex.registerBuilder("LabelAchievements", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "Challenge_menu.png";
                tex.registerBuilder("LabelChallengeMenu", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "exit.png";
                tex.registerBuilder("LabelExit", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "play.png";
                tex.registerBuilder("LabelPlay", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "shop_label.png";
                tex.registerBuilder("LabelShop", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "shop.png";
                tex.registerBuilder("LabelShopTitle", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "Challenge_room.png";
                tex.registerBuilder("LabelChallengeRoom", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "menu.png";
                tex.registerBuilder("LabelMenu", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "resume.png";
                tex.registerBuilder("LabelResume", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "Time.png";
                tex.registerBuilder("LabelTime", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "Replay.png";
                tex.registerBuilder("LabelReplay", loader);
                loader = tex.createLoader();
                loader.secondary = "LocalsAtlas";
                loader.tertiary = "Time_up.png";
                tex.registerBuilder("LabelTimeUp", loader);
                // Language code for the two standalone images; it stays "en" unless the locale is
                // exactly "ru", "ja" or "ko", or contains "zh". For example "zh_TW" gives "zh",
                // "fr" gives "en", and "ru_RU" also gives "en" because it is not exactly "ru".
                String lang = "en";
                if (ScreenScale.locale.equals("ru") || ScreenScale.locale.equals("ja") || ScreenScale.locale.equals("ko") || ScreenScale.locale.contains("zh")) {
                    lang = ScreenScale.locale.substring(0, 2);
                }
                // Both images use lang, so only the locales listed above get their own file, and
                // every other locale shares the "en" image.
                tex.loadTextureWithOptions("BerryKingInstall", Strings.joinPath("berry_king/inst_", lang, ".png"), options);
                tex.loadTextureWithOptions("BerryKingCoins", Strings.appendPath(new StringBuilder("berry_king/coins_"), lang, ".png"), options);
                // Runs only after every atlas, builder and standalone texture above has been
                // registered on the shared host.
                new MenuTextures(host).loadResources();
                // Resolve every pooled slot that has no result yet
                for (i = 0; i < host.getPoolSize(); i++) {
                    // A null cachedResult marks a slot that has not been loaded; slots that
                    // already hold a result are skipped, so running the task again does not reload
                    // them, while a load that returns null leaves the slot to be tried again next
                    // time.
                    TaskHolder task = host.getSlot(i);
                    Object obj = task.cachedResult;
                    if (obj == null) {
                        task.cachedResult = task.task.load();
                    }
                }
                // Reached only after the pool loop has finished, so onPostExecute runs after every
                // pending slot has been loaded.
                return Boolean.valueOf(true);
        }
    }

    /**
     * Runs on the UI thread after doInBackground, and result is passed only to super; the branch
     * is chosen by kind, as in doInBackground.
     */
    @Override
    public final void onPostExecute(Boolean result) {
        switch (this.kind) {
            case 0:
                super.onPostExecute(result);
                ((GameScene) this.target).transitionIn();
                return;
            default:
                super.onPostExecute(result);
                // The fade-in is queued on the engine's update thread instead of running here on
                // the UI thread, and it receives this task so it can reach the target.
                ScreenScale.engine.runOnUpdateThread(new FadeInRunnable(this));
                return;
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {
        switch (this.kind) {
            case 1:
                super.onProgressUpdate((Void[]) values);
                return;
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
