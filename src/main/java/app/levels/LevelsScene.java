/*
 * Level-select screen that loads per-theme progress into ScreenScale statics, registers the level
 * textures, and then builds its view and touch handler through the overridable createTouchHandler.
 * Scene touches pass through a gate. A locked input is swallowed, and a paused scene hands only
 * release events to pauseHandler. Otherwise every event goes to the view, and releases made while
 * view.state is neither 1 nor 2 go to the touch handler for button hits. The coin and item
 * overrides read and change preferenceStore coins and update the hud's counters and item cards.
 */
package app.levels;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

import app.atlases.MenuTextures;
import app.core.SharedHolder;
import app.dialog.ShopDialog;
import app.flags.LoaderBuilder;
import app.season.SeasonTheme;
import app.season.SeasonThemes;
import app.task.TaskTarget;
import app.tasks.GameData;
import app.text.ScreenBase;
import app.text.ScrollDetectorProvider;
import app.texture.TextureLoader;
import app.texture.TextureRegionProvider;
import tips.Tip;
import game.achievement.AchievementPresenter;
import globals.ScreenScale;
import shop.ItemCard;
import shop.PanelBase;
import shop.ShopItemCard;

public class LevelsScene extends ScreenBase implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener, ScrollDetectorProvider, TaskTarget {
    /**
     * Holds preferenceStore, whose coins the coin overrides read, deduct and add to.
     */
    public final GameData gameContext;
    /**
     * Shop dialog, built only after the touch handler; the shop button in LevelsTouchHandler makes
     * it the pauseHandler and shows it.
     */
    public final ShopDialog hud;
    /**
     * Receives release events while paused; it stays null until the shop button assigns hud to it.
     */
    public ShopDialog pauseHandler = null;
    public final SurfaceScrollDetector scrollDetector;
    /**
     * Set by createTouchHandler during construction; the themed subclasses put a
     * LevelsTouchHandlerImpl over a LevelsViewVariant here.
     */
    public LevelsTouchHandler touchHandler;

    /**
     * Order matters here. ScreenScale.seasonTheme is set first because the progress keys below are
     * prefixed with its name, and textures are registered before createTouchHandler because the
     * view resolves them by these names.
     */
    public LevelsScene(TextureRegionProvider atlasKeys, GameData gamePrefs, SeasonTheme seasonTheme) {
        super(atlasKeys);
        this.gameContext = gamePrefs;
        ScreenScale.seasonTheme = seasonTheme;
        // For classicTheme only, progress is the larger of the unprefixed and theme-prefixed
        // lastSavedStagesData values, so stored values 12 and 15 give maxStage 15; a missing key
        // counts as 0.
        if (seasonTheme.equals(SeasonThemes.classicTheme)) {
            ScreenScale.maxStage = Math.max(Integer.valueOf(com.facebook.appevents.g.b.getInt("lastSavedStagesData", 0)).intValue(), Integer.valueOf(com.facebook.appevents.g.b.getInt(ScreenScale.seasonTheme.name.concat("lastSavedStagesData"), 0)).intValue());
        } else {
            ScreenScale.maxStage = Integer.valueOf(com.facebook.appevents.g.b.getInt(ScreenScale.seasonTheme.name.concat("lastSavedStagesData"), 0));
        }
        // One stage past the best saved stage is unlocked, capped at the theme's currentId:
        // maxStage 7 with currentId 20 gives 8, while maxStage 25 gives 20.
        ScreenScale.unlockedCount = Math.min(ScreenScale.maxStage.intValue() + 1, ScreenScale.seasonTheme.currentId);
        // Defaults to 0 when this theme has no lastLevelPlayed entry.
        ScreenScale.currentLevel = com.facebook.appevents.g.b.getInt(ScreenScale.seasonTheme.name.concat("lastLevelPlayed"), 0);
        TextureLoader menuTextures = new MenuTextures(this.resources);
        menuTextures.loadAtlas("LevelsAtlas", "levels/levels_atlas.atlas", BitmapTexture.BitmapTextureFormat.RGBA_8888);
        SharedHolder createLoader = menuTextures.createLoader();
        createLoader.secondary = "LevelsAtlas";
        createLoader.tertiary = "back.png";
        menuTextures.registerBuilder("LevelsBack", createLoader);
        LoaderBuilder createBuilder = menuTextures.createBuilder();
        // Door and challenge buttons are tiled regions, which lets LevelsView set tile 1 on
        // unlocked buttons.
        createBuilder.setTiledRegion(1, 2, "LevelsAtlas", "challenge_button.png");
        menuTextures.registerBuilder("LevelsChallengeBtn", createBuilder);
        LoaderBuilder createBuilder2 = menuTextures.createBuilder();
        createBuilder2.setTiledRegion(1, 2, "LevelsAtlas", "door_button.png");
        menuTextures.registerBuilder("LevelsDoorBtn", createBuilder2);
        SharedHolder createLoader2 = menuTextures.createLoader();
        createLoader2.secondary = "LevelsAtlas";
        createLoader2.tertiary = "home.png";
        menuTextures.registerBuilder("LevelsHomeBtn", createLoader2);
        SharedHolder createLoader3 = menuTextures.createLoader();
        createLoader3.secondary = "LevelsAtlas";
        createLoader3.tertiary = "shield.png";
        menuTextures.registerBuilder("LevelsShield", createLoader3);
        SharedHolder createLoader4 = menuTextures.createLoader();
        createLoader4.secondary = "LevelsAtlas";
        createLoader4.tertiary = "shop.png";
        menuTextures.registerBuilder("LevelsShopBtn", createLoader4);
        // The H and C images are loaded outside the atlas, and only LevelsViewVariant resolves
        // them, for its two level types.
        menuTextures.loadTexture("HLevelsBack", "levels/h_back.jpg");
        menuTextures.loadTiledTexture("HLevelsDoorBtn", "levels/h_door.png");
        menuTextures.loadTexture("HLevelsShield", "levels/h_shield.png");
        menuTextures.loadTexture("CLevelsBack", "levels/c_back.jpg");
        menuTextures.loadTiledTexture("CLevelsDoorBtn", "levels/c_door.png");
        menuTextures.loadTexture("CLevelsShield", "levels/c_shield.png");
        // Overridable call made from the constructor, so a subclass version runs while hud and
        // scrollDetector are still null; the view and handler it builds must not touch them during
        // construction.
        createTouchHandler();
        this.hud = new ShopDialog(gamePrefs, this);
        this.scrollDetector = new SurfaceScrollDetector(this);
        setOnAreaTouchListener(this);
        setOnSceneTouchListener(this);
        this.achievementPresenter = new AchievementPresenter(this, 10000, this.resources);
    }

    /**
     * Defaults to classicTheme, the only theme whose progress also counts the unprefixed stage
     * key.
     */
    public LevelsScene(TextureRegionProvider atlasKeys, GameData gamePrefs) {
        this(atlasKeys, gamePrefs, SeasonThemes.classicTheme);
    }

    @Override
    public final void applyDuration(float cost) {
        if (this.gameContext.preferenceStore.coins >= cost) {
            this.gameContext.preferenceStore.coins -= cost;
        }
        SharedPreferences.Editor edit = com.facebook.appevents.g.b.edit();
        edit.putFloat("coinsData", this.gameContext.preferenceStore.coins);
        edit.apply();
        ShopDialog shopDialog = this.hud;
        shopDialog.view.coinsCounter.refresh();
        shopDialog.view.header.coinsCounter.refresh();
    }

    @Override
    public final boolean canApply(Tip tip) {
        // A tip qualifies only when it is not yet enabled and its remaining cost fits in the
        // coins: remaining 30 with 50 coins gives true, with 20 coins false.
        return !tip.enabled && tip.getRemaining() <= this.gameContext.preferenceStore.coins;
    }

    /**
     * The base view has 250 levels; ClassicLevelsScene and HardLevelsScene override this with
     * LevelsViewVariant.
     */
    public void createTouchHandler() {
        this.touchHandler = new LevelsTouchHandler(this, new LevelsView(this));
    }

    @Override
    public final SurfaceScrollDetector getScrollDetector() {
        return this.scrollDetector;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea iTouchArea, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // While ScreenScale.inputLocked is set, every event is consumed and nothing else sees it.
        if (ScreenScale.inputLocked) {
            return true;
        }
        // While paused, downs and moves are declined and only releases reach pauseHandler; a
        // release it does not handle falls through to false.
        if (this.paused) {
            if (!touchEvent.isActionUp()) {
                return false;
            }
            Log.i("DATA", "MYDATA PAUSE!!!");
            if (this.pauseHandler.handleTouch(touchEvent)) {
                return true;
            }
        } else {
            // Every event goes to the view first, not just releases, so the view's own touch logic
            // sees the whole gesture.
            this.touchHandler.view.onSceneTouchEvent(scene, touchEvent);
            if (touchEvent.isActionUp()) {
                LevelsTouchHandler levelsTouchHandler = this.touchHandler;
                // States 1 and 2 make the release close that view interaction instead of counting
                // as a tap: the state is reset to 0 and no button is checked.
                if (levelsTouchHandler.view.state == 1 || levelsTouchHandler.view.state == 2) {
                    levelsTouchHandler.view.state = 0;
                } else if (levelsTouchHandler.handleTouch(touchEvent)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onScroll(ScrollDetector scrollDetector2, TouchEvent touchEvent, float f, float f2) {
        // Scrolling is ignored while paused.
        if (!this.paused) {
            this.touchHandler.view.onScroll(scrollDetector2, touchEvent, f, f2);
        }
    }

    /**
     * Searches only the first panel's items for the card whose id equals i. A match is marked
     * purchased and the goods are hidden; with no match nothing changes.
     */
    @Override
    public final void setFlag(int i) {
        ShopDialog shopDialog = this.hud;
        ArrayList arrayList = ((PanelBase) shopDialog.view.panels.get(0)).items;
        int i2 = 0;
        while (i2 < arrayList.size()) {
            ItemCard itemCard = (ItemCard) arrayList.get(i2);
            // Only the first matching card is handled, since the method returns right after it.
            if (itemCard.getItemData().id != i) {
                i2++;
            } else {
                ((ShopItemCard) itemCard).showPurchased();
                shopDialog.hideGoods();
                return;
            }
        }
    }

    @Override
    public final void onPurchaseCancelled(int itemId) {}

    /**
     * Adds the amount to coins and refreshes only the hud's main counter, not the header counter
     * that applyDuration also refreshes.
     */
    @Override
    public final void setSpeed(float speed) {
        this.gameContext.preferenceStore.addCoins(speed);
        this.hud.view.coinsCounter.refresh();
    }

    @Override
    public final void onPurchaseFailed(int itemId) {}
}
