/*
 * Builds and runs one playable level on the shared game scene. The constructor prepares hint tips
 * and timers, redraws the stage-number digits in the carousel HUD, and builds the help, pause,
 * shop, achievement and rate panels. It then attaches this level's entities and takes over the
 * scene's touch listeners. Area touches pass through a priority chain (input lock, tutorial step,
 * helper listener, exit door, active modal handler, carousel, gifts and help buttons), and the
 * first handler that claims a touch ends it. Coin spending and the tap count are written to
 * SharedPreferences as they change, and every texture loaded through the helpers is recorded so
 * unloadTextures can release them together.
 */
package app.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velnenix.escapeaction.MainActivity;

import app.adapter.HelperTouchListener;
import app.billing.PurchaseRecords;
import app.bridge.PurchaseRecord;
import app.coins.CoinsStore;
import app.core.SharedHolder;
import app.dialog.HelpButtonPanel;
import app.dialog.HelpDialog;
import app.dialog.SelectorPanel;
import app.dialog.ShopDialog;
import game.pausemenu.PauseMenu;
import game.pausemenu.PauseTouchHandler;
import app.rate.RateDialogHandler;
import app.rate.RateDialogPanel;
import app.screenshot.MultiAdapter;
import shop.ItemCard;
import shop.ShopItemCard;
import app.shop.ShopPage;
import app.sound.SoundBank;
import app.stage.TutorialStepEntity;
import app.state.GameState;
import app.task.TaskTarget;
import app.tasks.ActivityTask;
import app.tasks.DialogTask;
import app.tasks.GameData;
import app.text.ButtonGroup;
import app.text.DraggableSprite;
import app.text.FadeListener;
import app.text.FadingSprite;
import app.text.GameText;
import app.text.LevelCarousel;
import app.text.NumberSprite;
import app.text.TouchHandler;
import app.text.TouchRect;
import app.util.Strings;
import game.achievement.AchievementData;
import game.achievement.AchievementPresenter;
import game.achievement.EffectManager;
import game.achievement.RewardTable;
import game.achievement.RingBuffer;
import game.achievement.SlotAchievement;
import texture.TextureUtils;
import tips.AdviceTip;
import tips.HintTip;
import tips.MasterTip;
import tips.Tip;
import tips.TipOverlay;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class LevelScene implements GameHandler, Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, TaskTarget {
    public final GameScene game;
    /**
     * Set by createDoor; onAreaTouched and fadeOutDoor read it without a null check, so createDoor
     * must have run before either is reached.
     */
    public FadingSprite door;
    /**
     * Set by finishLevel; once true, door taps are ignored and fadeOutDoor stops before starting a
     * fade.
     */
    public boolean finished;
    /**
     * When true, a door tap posts a dialog task instead of calling finishLevel.
     */
    public boolean returnToMap;
    public final String backgroundImage;
    public String adviceText;
    public DraggableSprite background;
    /**
     * Each shape here is attached and registered as a touch area by attachEntities.
     */
    public ArrayList<TouchRect> pendingShapes;
    /**
     * Counter handed out by nextZIndex, starting at 0.
     */
    public int zIndex;
    public String hintText;
    public HelperTouchListener touchHelper;
    public HelpDialog hintMode;
    /**
     * Filled by loadRegion, loadAssetRegion and loadTiledRegion; emptied by unloadTextures.
     */
    public final ArrayList<ITexture> loadedTextures;
    public boolean ready;
    public final SharedHolder resources;
    /**
     * While non-empty, onAreaTouched routes touches to the tutorial step first; dismissing the
     * step resets it to "".
     */
    public String tutorialText = "";
    /**
     * One-based level number as text, taken from the global index at construction; index 4 gives
     * "5", which createDoor uses in asset paths such as "stage5/door.png".
     */
    public String levelName = Integer.toString(GameState.levelIndex.intValue() + 1);
    public final GameData progress;
    public TutorialStepEntity tutorial = null;
    /**
     * Wall-clock start in milliseconds; finishLevel derives the time spent from it.
     */
    public final long startTime;

    /**
     * setupLevel must run before initScene because it creates hintMode, which attachEntities
     * reads.
     */
    public LevelScene(GameScene game) {
        this.resources = game.sharedHolder;
        this.loadedTextures = new ArrayList<>();
        this.pendingShapes = new ArrayList<>();
        this.progress = game.gameData;
        this.zIndex = 0;
        this.game = game;
        this.finished = false;
        this.ready = false;
        this.returnToMap = false;
        this.startTime = System.currentTimeMillis();
        this.hintText = "";
        this.adviceText = "";
        this.backgroundImage = "stage_back.jpg";
        setupLevel();
        // Reuses the carousel HUD for this level: its modifiers are cleared, the pulse overlay is
        // hidden at alpha 0, and its parts are reattached with the touch and lock areas
        // registered.
        LevelCarousel selector = game.hud;
        Entity marker = selector.marker;
        marker.clearEntityModifiers();
        Entity overlay = selector.pulseSprite;
        overlay.clearEntityModifiers();
        overlay.setAlpha(0.0f);
        Entity panel = selector.numberHolder;
        GameScene scene = selector.layer;
        scene.attachChild(panel);
        Entity ghostTarget = selector.highlight;
        scene.attachChild(ghostTarget);
        TouchRect area = selector.touchArea;
        scene.attachChild(area);
        scene.registerTouchArea(area);
        TouchRect area2 = selector.lockArea;
        scene.attachChild(area2);
        scene.registerTouchArea(area2);
        scene.attachChild(overlay);
        scene.attachChild(marker);
        selector.sprites.clear();
        selector.highlight.setVisible(false);
        // The stage is shown one-based and zero-padded to two characters; stageNumber 6 gives
        // index 7, the text "07", and digit tiles 0 and 7.
        int index = GameState.stageNumber() + 1;
        String index2 = Integer.valueOf(index).toString();
        if (index2.length() < 2) {
            index2 = "0".concat(index2);
        }
        // From index 100 up, three digit sprites are needed: 123 sets tiles 1, 2 and 3. If there
        // is no third sprite, the two digit sprites are detached and the carousel sprites cleared
        // instead.
        if (index > 99) {
            if (selector.thirdDigit == null) {
                panel.detachChild(selector.firstDigit);
                panel.detachChild(selector.secondDigit);
                selector.clearSprites();
            } else {
                selector.firstDigit.setCurrentTileIndex(Character.getNumericValue(index2.charAt(0)));
                selector.secondDigit.setCurrentTileIndex(Character.getNumericValue(index2.charAt(1)));
                selector.thirdDigit.setCurrentTileIndex(Character.getNumericValue(index2.charAt(2)));
            }
        } else {
            selector.firstDigit.setCurrentTileIndex(Character.getNumericValue(index2.charAt(0)));
            selector.secondDigit.setCurrentTileIndex(Character.getNumericValue(index2.charAt(1)));
        }
        // Sorting after all attaches makes the z indices take effect.
        scene.sortChildren();
        game.attachChild(game.helpDialog = new HelpButtonPanel(game));
        game.registerTouchArea(game.helpDialog.helpButton);
        game.registerTouchArea(game.helpDialog.giftsButton);
        game.helpDialog.startAnimations();
        // The pause menu is attached hidden at z index 20000 so it draws above the level content
        // once shown; its handler is kept in game.infoDialog.
        PauseTouchHandler pauseHandler = new PauseTouchHandler();
        pauseHandler.scene = game;
        PauseMenu menu = new PauseMenu(game.getZIndex());
        menu.scene = game;
        DraggableSprite panelBg = new DraggableSprite(38.0f, 235.0f, 412.0f, 329.0f, (TextureRegion) game.sharedHolder.resolveValue("PauseDialog"), game.getZIndex());
        menu.panel = panelBg;
        menu.attachChild(panelBg);
        panelBg.attachChild(menu.resumeLabel = new DraggableSprite(71.0f, 87.0f, 271.0f, 60.0f, (TextureRegion) game.sharedHolder.resolveValue("LabelResume"), game.getZIndex()));
        panelBg.attachChild(menu.menuLabel = new DraggableSprite(71.0f, 198.0f, 271.0f, 60.0f, (TextureRegion) game.sharedHolder.resolveValue("LabelMenu"), game.getZIndex()));
        pauseHandler.pauseMenu = menu;
        menu.setZIndex(20000);
        game.attachChild(menu);
        menu.setVisible(false);
        game.infoDialog = pauseHandler;
        ShopDialog shopDialog = new ShopDialog(this.progress, game);
        game.tutorialPanel = shopDialog;
        game.achievementPresenter = new AchievementPresenter(game, 100000, game.sharedHolder);
        // The rate dialog sits 100 above the scene's z index and gets two 82 by 82 touch rects for
        // its yes and no buttons. It is only attached and registered later, by showRateDialog.
        RateDialogHandler rateHandler = new RateDialogHandler();
        rateHandler.scene = game;
        RateDialogPanel rateDialog = new RateDialogPanel(game.getZIndex() + 100);
        DraggableSprite ratePanel = new DraggableSprite(43.0f, 136.0f, 395.0f, 377.0f, (TextureRegion) game.sharedHolder.resolveValue("RateDialog"), game.getZIndex());
        rateDialog.panel = ratePanel;
        rateDialog.attachChild(ratePanel);
        TouchRect yesArea = new TouchRect(68.0f, 283.0f, 82.0f, 82.0f, rateDialog.getZIndex());
        rateDialog.positiveButton = yesArea;
        TouchRect noArea = new TouchRect(241.0f, 283.0f, 82.0f, 82.0f, rateDialog.getZIndex());
        rateDialog.negativeButton = noArea;
        ratePanel.attachChild(yesArea);
        ratePanel.attachChild(noArea);
        rateHandler.panel = rateDialog;
        game.menuDialog = rateHandler;
        // The helper listener exists only from the configured threshold stage on; onAreaTouched
        // checks it for null.
        if (GameState.stageNumber() >= GameState.stageConfig.threshold) {
            this.touchHelper = new HelperTouchListener(this);
        }
        // Level entities are attached before this object takes over both touch listeners.
        initScene();
        game.setOnAreaTouchListener(this);
        game.setOnSceneTouchListener(this);
        // On level index 27 only, the gifts button is moved under the help button, 15 scaled units
        // below its bottom edge.
        if (GameState.levelIndex.intValue() == 27) {
            HelpButtonPanel helpPanel = game.helpDialog;
            DraggableSprite helpBtn = helpPanel.helpButton;
            float x = helpBtn.getX();
            float y = helpBtn.getY();
            float newY = helpBtn.getHeight() + y;
            float uiScale = GameState.scaleY;
            helpPanel.giftsButton.setPosition(x, 15.0f * uiScale + newY);
        }
        // The achievement queued by advanceLevel is consumed once: it is reset to -1 before a
        // dialog task is posted on the main looper to run 2 seconds later.
        int achIndex = GameState.pendingAchievement;
        if (achIndex != -1) {
            GameState.pendingAchievement = -1;
            Handler achievementHandler = new Handler(Looper.getMainLooper());
            achievementHandler.postDelayed(new DialogTask(this, achIndex, 2), 2000L);
        }
    }

    public static void playTrack() {
        SoundBank.playSound(SoundBank.trackSound);
    }

    /**
     * Moves the global level index forward by one. Only when the resulting stage passes the best
     * saved stage does it persist that stage under the config prefix, raise bestStage, and cap
     * nextStage at the stage count (with 30 stages and a new best of 30, min(31, 30) gives 30).
     * With rewards enabled it also queues that stage's reward icon, or -1 when the table has none.
     */
    public static void advanceLevel() {
        GameState.levelIndex = GameState.levelIndex.intValue() + 1;
        if (GameState.stageNumber() > GameState.bestStage.intValue()) {
            SharedPreferences.Editor prefs = com.facebook.appevents.g.b.edit();
            prefs.putInt(GameState.stageConfig.prefix.concat("lastSavedStagesData"), GameState.stageNumber());
            prefs.apply();
            int num = GameState.stageNumber();
            GameState.bestStage = num;
            GameState.nextStage = Math.min(num + 1, ((ArrayList) GameState.stageConfig.stages).size());
            if (GameState.rewardsEnabled) {
                GameState.pendingAchievement = RewardTable.rewardIcons.get(GameState.bestStage.intValue(), -1);
            }
        }
    }

    /**
     * Same effect as fadeOutDoor.
     */
    public void doorClicked() {
        fadeOutDoor();
    }

    public final void registerArea(Scene.ITouchArea area) {
        this.game.registerTouchArea(area);
    }

    public final void refreshPanels() {
        this.game.hud.removeSelected();
    }

    /**
     * ready becomes true only after every entity has been attached.
     */
    public void initScene() {
        attachEntities();
        this.ready = true;
    }

    /**
     * Makes the rate handler the active button and sets pendingLoad. From then on, onAreaTouched
     * sends down touches to that handler and skips the carousel and gifts checks. The panel is
     * then attached and both buttons registered.
     */
    public final void showRateDialog() {
        GameScene scene = this.game;
        RateDialogHandler handler = scene.menuDialog;
        scene.activeButton = handler;
        handler.scene.pendingLoad = true;
        handler.scene.attachChild(handler.panel);
        handler.scene.registerTouchArea(handler.panel.positiveButton);
        handler.scene.registerTouchArea(handler.panel.negativeButton);
    }

    /**
     * Pending shapes are attached and made touchable. The hint selector's frame, sliders, tiles,
     * caption, background, label and panel are then attached in that order through the dialog's
     * owner scene, and a final sort applies z order.
     */
    public void attachEntities() {
        for (TouchRect shape : this.pendingShapes) {
            addShape(shape);
        }
        SelectorPanel dialog = this.hintMode.controller;
        Rectangle frame = dialog.frame;
        LevelScene screen = dialog.owner;
        screen.attachEntity(frame);
        for (TipOverlay slider : (ArrayList<TipOverlay>) dialog.sliders) {
            screen.attachEntity(slider);
        }
        for (NumberSprite tile : (ArrayList<NumberSprite>) dialog.tiles) {
            screen.attachEntity(tile);
        }
        screen.attachEntity(dialog.caption);
        screen.attachEntity(dialog.background);
        screen.attachEntity(dialog.label);
        screen.attachEntity(dialog.panel);
        this.game.sortChildren();
    }

    /**
     * Each recorded texture is unloaded through the engine's texture manager, then the list is
     * cleared, so a second call finds nothing to unload.
     */
    public final void unloadTextures() {
        ArrayList<ITexture> textures = this.loadedTextures;
        try {
            for (ITexture texture : textures) {
                GameState.engine.getTextureManager().unloadTexture(texture);
            }
        } catch (Exception e) {
        }
        textures.clear();
    }

    public final void unregisterArea(Scene.ITouchArea area) {
        this.game.unregisterTouchArea(area);
    }

    /**
     * Deducts the cost only when enough coins remain, so coins never go negative: 50 coins minus
     * 30 gives 20, while a cost of 60 leaves 50. The balance is saved either way, and both coin
     * displays restart their animations.
     */
    @Override
    public final void applyDuration(float duration) {
        CoinsStore coinsData = this.progress.coinsStore;
        float f = coinsData.coins;
        if (f >= duration) {
            coinsData.coins = f - duration;
        }
        SharedPreferences.Editor prefs = com.facebook.appevents.g.b.edit();
        prefs.putFloat("coinsData", coinsData.coins);
        prefs.apply();
        this.hintMode.controller.panel.startAnimations();
        this.game.tutorialPanel.view.pageSelector.startAnimations();
    }

    /**
     * A tip can be bought only while it is not yet enabled and its remaining cost does not exceed
     * the current coins.
     */
    @Override
    public final boolean canApply(Tip tip) {
        float coins = this.progress.coinsStore.coins;
        return !tip.enabled && tip.getRemaining() <= coins;
    }

    /**
     * Finds the first slider whose current tip has the given kind, advances it (or every slider up
     * to it for kinds 3 to 5), and hides the label. It then marks the first matching card on shop
     * page 0 as purchased and hides the goods. With kind 4 matched at slider 2, sliders 0, 1 and 2
     * are advanced and enabled. If no slider matches, the label stays visible but the shop is
     * still updated.
     */
    @Override
    public final void setFlag(int kind) {
        SelectorPanel dialog = this.hintMode.controller;
        int k2 = 0;
        int i = 0;
        while (true) {
            ArrayList sliders = dialog.sliders;
            if (i >= sliders.size()) {
                break;
            }
            if (((TipOverlay) sliders.get(i)).currentTip.kind != kind) {
                i++;
                continue;
            }
            // Kinds 3..5 also unlock every tip before the matching one
            if (kind >= 3 && kind <= 5) {
                for (int k = 0; k <= i; k++) {
                    ((TipOverlay) sliders.get(k)).advanceTip();
                    ((TipOverlay) sliders.get(k)).currentTip.setEnabled(true);
                }
            } else {
                ((TipOverlay) sliders.get(i)).advanceTip();
            }
            dialog.label.setVisible(false);
            break;
        }
        GameScene scene = this.game;
        ArrayList items = ((ShopPage) scene.tutorialPanel.view.pages.get(0)).items;
        // k2 starts at 0 from its declaration above.
        for (; k2 < items.size(); k2++) {
            ItemCard card = (ItemCard) items.get(k2);
            if (card.getItemData().kind == kind) {
                ((ShopItemCard) card).showPurchased();
                scene.tutorialPanel.hideGoods();
                return;
            }
        }
    }

    /**
     * index must lie within the slider list, or get throws.
     */
    @Override
    public final void setState(int index) {
        ((TipOverlay) this.hintMode.controller.sliders.get(index)).showHint();
    }

    @Override
    public void onIdle() {
    }

    /**
     * Adds to the coin balance through the store and restarts both coin displays so they show the
     * new amount.
     */
    @Override
    public final void setSpeed(float extra) {
        CoinsStore coinsData = this.progress.coinsStore;
        coinsData.addCoins(extra);
        this.hintMode.controller.panel.startAnimations();
        this.game.tutorialPanel.view.pageSelector.startAnimations();
    }

    /**
     * Shows the purchase hint on the first slider whose current tip kind equals state; nothing
     * happens when none matches.
     */
    @Override
    public final void setMode(int state) {
        for (int i = 0; i < this.hintMode.controller.sliders.size(); i++) {
            TipOverlay slider = (TipOverlay) this.hintMode.controller.sliders.get(i);
            if (slider.currentTip.kind == state) {
                slider.showPurchaseHint();
                return;
            }
        }
    }

    public final void showSprite(BaseSprite sprite) {
        this.game.hud.addSprite(sprite, true);
    }

    /**
     * Registering the shape as a touch area is what lets onAreaTouched receive touches on it.
     */
    public final void addShape(Shape shape) {
        this.game.attachChild(shape);
        this.game.registerTouchArea(shape);
    }

    public final void addSprite(BaseSprite sprite) {
        this.game.attachChild(sprite);
        this.game.registerTouchArea(sprite);
    }

    /**
     * Attaches without registering a touch area, so the entity only draws.
     */
    public final void attachEntity(IEntity entity) {
        this.game.attachChild(entity);
    }

    /**
     * The ring buffer's size field doubles as the running tap count and is saved as
     * "numberOfTaps". At most one achievement unlocks per tap: the first unlocked slot achievement
     * whose slot is at or below the count. A slot of 100 fires on the 100th tap.
     */
    public final void registerTap() {
        GameData data = this.progress;
        RingBuffer buffer = data.spriteLoader;
        int taps = ++buffer.size;
        SharedPreferences.Editor editor = com.facebook.appevents.g.b.edit();
        editor.putInt("numberOfTaps", taps);
        editor.apply();
        int tapCount = buffer.size;
        for (AchievementData achievement : (ArrayList<AchievementData>) buffer.storage) {
            if ((achievement instanceof SlotAchievement) && !achievement.locked && tapCount >= ((SlotAchievement) achievement).slot) {
                EffectManager.instance().unlock(achievement.achievementId, this.game.achievementPresenter);
                break;
            }
        }
    }

    /**
     * Post-increment: the first call returns 0, the next 1.
     */
    public final int nextZIndex() {
        int ordinal = this.zIndex;
        this.zIndex = ordinal + 1;
        return ordinal;
    }

    public final BaseSprite getSelectedSprite() {
        LevelCarousel selector = this.game.hud;
        return selector.getSelectedSprite();
    }

    /**
     * The texture is recorded so unloadTextures can release it with the level.
     */
    public final TextureRegion loadRegion(int width, int height, String name) {
        TextureRegion region = TextureUtils.createTextureRegion(width, height, name);
        loadedTextures.add(region.getTexture());
        return region;
    }

    /**
     * Returns true when a handler consumes the touch. Otherwise it returns pendingLoad as it stood
     * on entry, so an open modal dialog still swallows unclaimed touches.
     */
    @Override
    public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea sprite, float x, float y) {
        if (GameState.inputLocked) {
            return true;
        }
        // While a tutorial step shows, a down touch inside its bounds in mode 0 dismisses and
        // advances it and clears tutorialText, so later touches skip this block. A down touch on a
        // visible skip button only advances it.
        if (!tutorialText.isEmpty()) {
            TutorialStepEntity step = tutorial;
            if (step.stepMode == 0 && event.isActionDown() && step.bounds.contains(event.getX(), event.getY())) {
                step.dismiss();
                step.advance();
                Entity dialog = step.dialogEntity;
                dialog.clearEntityModifiers();
                dialog.setVisible(false);
                step.scene.tutorialText = "";
                return true;
            }
            if (event.isActionDown()) {
                DraggableSprite skip = step.skipButton;
                if (skip.isVisible() && skip.contains(event.getX(), event.getY())) {
                    step.advance();
                    return true;
                }
            }
        }
        // Captured before any handler runs, because handlers below can change pendingLoad.
        boolean shouldDelegateToMenu = game.pendingLoad;
        try {
            // Every handler below reacts only to down events, and each down event counts as a tap
            // first.
            if (event.isActionDown()) {
                registerTap();
                // The helper listener is consulted only while the hint dialog is not the active
                // handler.
                if (game.activeButton != hintMode) {
                    HelperTouchListener helper = touchHelper;
                    if (helper != null && helper.handleTouch(event)) {
                        return true;
                    }
                }
                FadingSprite door = this.door;
                // The door responds only after it has faded in and before the level is finished.
                // advanceLevel runs first, so progress is saved before the dialog task or
                // finishLevel.
                if (door.fadedIn && door.contains(event.getX(), event.getY()) && !finished) {
                    advanceLevel();
                    if (returnToMap) {
                        Activity activity = GameState.activity;
                        activity.runOnUiThread(new DialogTask(activity, 1488, 1));
                    } else {
                        finishLevel();
                    }
                    return true;
                }
                // With a modal dialog open, only the active handler gets the touch; carousel, lock
                // and gifts checks are skipped.
                if (game.pendingLoad) {
                    TouchHandler btn = game.activeButton;
                    if (btn != null && btn.handleTouch(event)) {
                        return true;
                    }
                } else {
                    // Checked in order: carousel selection, confirmation, the lock area (which
                    // asks the layer's current level to go back), then the gifts button when
                    // visible.
                    if (game.hud.selectOnTouch(sprite)) {
                        return true;
                    }
                    if (game.hud.confirmOnTouch(sprite)) {
                        return true;
                    }
                    LevelCarousel selector = game.hud;
                    if (selector.lockArea.equals(sprite)) {
                        LevelScene level = (LevelScene) selector.layer.currentLevel;
                        level.requestBack();
                        return true;
                    }
                    ButtonGroup giftsButton = game.helpDialog.giftsButton;
                    if (giftsButton.button.contains(event.getX(), event.getY()) && game.helpDialog.giftsButton.isVisible()) {
                        MainActivity activity = GameState.activity;
                        activity.runOnUiThread(new ActivityTask(activity, 0));
                        return true;
                    }
                }
                // The help button opens the hint detail only if its index is not 1 (fadeOutDoor
                // sets 1), the detail is not already shown, no modal is open and the door has not
                // faded in.
                if (game.helpDialog.helpButton.contains(event.getX(), event.getY()) && game.helpDialog.helpButton.index.intValue() != 1 && !hintMode.detailShown && !game.pendingLoad && !this.door.fadedIn) {
                    SoundBank.hintOpenSound.play();
                    GameScene scene = game;
                    HelpDialog dialog = hintMode;
                    scene.activeButton = dialog;
                    dialog.showDetail();
                    return true;
                }
                HelpDialog dialog = hintMode;
                // Tapping the hint background while the hint dialog is the active handler closes
                // it and clears the active handler.
                if (dialog.detailShown && dialog.controller.background.contains(event.getX(), event.getY()) && game.activeButton == hintMode) {
                    SoundBank.hintCloseSound.play();
                    game.activeButton = null;
                    hintMode.hideDetail();
                    return true;
                }
            }
            event.isActionUp();
        } catch (Exception ignored) {
        }
        return shouldDelegateToMenu;
    }

    /**
     * Every event feeds the scroll and touch detectors. A down event is claimed here only when the
     * scene is active and the shop panel is the active handler and accepts it.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
        if (GameState.inputLocked) {
            return true;
        }
        game.scrollDetector.onSceneTouchEvent(pScene, touchEvent);
        game.touchDetector.onSceneTouchEvent(pScene, touchEvent);
        if (touchEvent.isActionDown() && game.sceneActive && game.activeButton == game.tutorialPanel && game.tutorialPanel.handleTouch(touchEvent)) {
            return true;
        }
        return false;
    }

    /**
     * Only the image bounds are decoded (inJustDecodeBounds), and each side is rounded up to a
     * power of two for the texture size: a 300 by 500 image gets a 512 by 512 texture.
     */
    public final TextureRegion loadAssetRegion(String name) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        InputStream is;
        try {
            is = GameState.activity.getResources().getAssets().open("gfx/" + name);
        } catch (IOException e) {
            e.printStackTrace();
            is = null;
        }

        BitmapFactory.decodeStream(is, null, opts);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        TextureRegion region = TextureUtils.createTextureRegion(MathUtils.nextPowerOfTwo(opts.outWidth), MathUtils.nextPowerOfTwo(opts.outHeight), name);
        loadedTextures.add(region.getTexture());
        return region;
    }

    /**
     * Builds a bilinear atlas of texW by texH from assets under "gfx/", cut into tilesX by tilesY
     * tiles, and loads it into the engine. Failures are rethrown as RuntimeException, and the
     * texture is recorded for unloading.
     */
    public final TiledTextureRegion loadTiledRegion(String path, int texW, int texH, int tilesX, int tilesY) {
        TiledTextureRegion tiled;
        try {
            float scale = GameState.cameraWidth;
            // The asset base path and buffer setting are static factory state, so they also apply
            // to later factory calls elsewhere.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            BitmapTextureAtlasTextureRegionFactory.setCreateTextureRegionBuffersManaged(false);
            BitmapTextureAtlas atlas = new BitmapTextureAtlas(texW, texH, TextureOptions.BILINEAR);
            tiled = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, GameState.activity, path, 0, 0, tilesX, tilesY);
            GameState.engine.getTextureManager().loadTexture(atlas);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        loadedTextures.add(tiled.getTexture());
        return tiled;
    }

    /**
     * Acts only while the highlight is visible. It removes the selected sprite from the carousel
     * list, hides it and the highlight, resets selectedIndex to -1 and lays out the remaining
     * sprites again.
     */
    public final void removeSelected() {
        LevelCarousel selector = this.game.hud;
        Entity highlight = selector.highlight;
        if (highlight.isVisible()) {
            ((BaseSprite) selector.sprites.remove(selector.selectedIndex)).setVisible(false);
            highlight.setVisible(false);
            selector.selectedIndex = -1;
            selector.repositionSprites();
        }
    }

    public void setupLevel() {
        // Show level tutorial if this scene has tutorial text
        if (!tutorialText.isEmpty()) {
            (tutorial = new TutorialStepEntity(this, this)).show(tutorialText, true);
        }

        // Hint tables are keyed by the stage offset, and the row is the level number minus one
        // minus the offset: levelName "12" with offset 10 reads row 1. Column 0 is the hint and
        // column 1 the advice.
        GameData data = progress;
        ArrayList<Tip> saved = (ArrayList<Tip>) data.eventSink.primary;
        int offset = GameState.stageConfig.offset;
        int levelIndex = Integer.parseInt(levelName) - 1 - offset;
        String[][] hints = (String[][]) GameText.hintTablesByLevel.get(offset);
        if (hints == null) {
            Log.i("tag", "hints is null");
        } else {
            Log.i("tag", "hints is NOT null size = " + hints.length + "levelNumber = " + levelIndex);
        }
        String hintText, adviceText;
        // A missing table, or a row past its end, falls back to the "not available" texts.
        if (hints != null && hints.length > levelIndex) {
            hintText = hints[levelIndex][0];
            adviceText = hints[levelIndex][1];
        } else {
            hintText = "Hint is not available";
            adviceText = "Advice is not available";
        }
        // Fresh hint, advice and master tips are paired with the first three saved tips, so the
        // saved list must hold at least three.
        data.setLists(
                new Tip[]{new HintTip(hintText), new AdviceTip(adviceText), new MasterTip()},
                new Tip[]{saved.get(0), saved.get(1), saved.get(2)});
        com.facebook.appevents.g.k(data.itemLists);
        // hintMode is created here; attachEntities, setFlag, setMode and the touch handlers all
        // depend on it.
        hintMode = new HelpDialog(data, this);

        // A camera-sized rectangle is registered but not attached, so onAreaTouched is reached for
        // touches anywhere on screen.
        registerArea(new Rectangle(0.0f, 0.0f, GameState.cameraWidth, GameState.cameraHeight));
        MultiAdapter scaleHandler = new MultiAdapter(this, 10);
        // Fires after 3 seconds.
        TimerHandler timer = new TimerHandler(3.0f, scaleHandler);
        game.registerUpdateHandler(timer);
        ThresholdTimerCallback thresholdHandler = new ThresholdTimerCallback(this);
        // Fires after one thirtieth of a second.
        TimerHandler thresholdTimer = new TimerHandler(0.033333335f, thresholdHandler);
        game.registerUpdateHandler(thresholdTimer);
    }

    public final void createDoor(float x, float y, int tilesX, int tilesY, boolean portrait) {
        // When the sound table has an entry for this level, the releasable sound list is replaced
        // with sounds loaded from that entry's paths under the level-numbered "door" folder.
        if (GameState.levelIndex < SoundBank.soundPaths.size()) {
            SoundBank.releasableSounds = new ArrayList<>();
            int soundNum = GameState.levelIndex.intValue() + 1;
            String[] paths = (String[]) SoundBank.soundPaths.get(GameState.levelIndex);
            for (int i = 0; i < paths.length; i++) {
                Log.i(SoundBank.class.getSimpleName(), Strings.build(soundNum, "DATA: door", "/").append(((String[]) SoundBank.soundPaths.get(GameState.levelIndex.intValue()))[i]).toString());
                SoundBank.releasableSounds.add(SoundBank.loadSound(Strings.build(soundNum, "door", "/").append(((String[]) SoundBank.soundPaths.get(GameState.levelIndex.intValue()))[i]).toString()));
            }
        }
        // Background is a 512 by 1024 texture drawn at 480 by 600 on z index 0. The door image is
        // a jpg when portrait is true and a png otherwise, with tilesX and tilesY used as the
        // texture width and height.
        TextureRegion bg = loadRegion(512, 1024, "stage" + levelName + "/" + backgroundImage);
        attachEntity(background = new DraggableSprite(0.0f, 0.0f, 480.0f, 600.0f, bg, 0));
        TextureRegion doorRegion = loadRegion(tilesX, tilesY, "stage" + levelName + "/door." + (portrait ? "jpg" : "png"));
        int layer = nextZIndex();
        // Position and size are scaled separately on each axis by the global scale factors.
        float x1 = x * GameState.scaleX;
        float y1 = y * GameState.scaleY;
        float x2 = doorRegion.getWidth() * GameState.scaleX;
        float y2 = doorRegion.getHeight() * GameState.scaleY;
        FadingSprite door = new FadingSprite(x1, y1, x2, y2, doorRegion);
        door.fadedIn = false;
        door.animating = false;
        // Standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA), so the door's alpha fade
        // shows.
        door.setBlendFunction(770, 771);
        door.setZIndex(layer);
        this.door = door;
        addSprite(door);
        this.game.sortChildren();
    }

    public final boolean isInBoard(BaseSprite sprite) {
        return this.game.hud.sprites.contains(sprite);
    }

    /**
     * False for null, or when nothing is selected.
     */
    public final boolean isSelected(BaseSprite sprite) {
        return sprite != null && this.game.hud.getSelectedSprite() != null && this.game.hud.getSelectedSprite().equals(sprite);
    }

    /**
     * Marks the level done and logs "level_end" with the level name and whole seconds spent;
     * 125400 ms gives 125 through integer division. From level index 11 on, for non-challenge
     * screens with rewards enabled, it then applies the lives rule below.
     */
    public final void finishLevel() {
        ((ArrayList) EffectManager.instance().effects).clear();
        this.finished = true;
        GameState.levelDone = true;
        long elapsedSeconds = (System.currentTimeMillis() - this.startTime) / 1000L;
        MainActivity mainActivity = GameState.activity;
        String levelName = this.levelName;
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putLong("time_spent_seconds", elapsedSeconds);
        mainActivity.analytics.logEvent("level_end", bundle);
        if (GameState.levelIndex.intValue() >= 11 && !(this instanceof ChallengeScreen) && GameState.rewardsEnabled) {
            if (PurchaseRecords.records != null) {
                // Finds the newest purchase timestamp, starting from 0.
                long latestPurchase = 0L;
                PurchaseRecord[] records = PurchaseRecords.records;
                for (int i = 0; i < records.length; i++) {
                    long purchaseTimestamp = records[i].timestamp;
                    if (purchaseTimestamp > latestPurchase) {
                        latestPurchase = purchaseTimestamp;
                    }
                }
                // Skip when the latest purchase is less than a week old
                if (System.currentTimeMillis() - latestPurchase < 604800000L) {
                    return;
                }
            }
            // Below 4 retries, a life is spent; with none left, the session is flagged active and
            // an activity task is run on the UI thread instead.
            if (GameState.retries < 4) {
                int lives = GameState.lives;
                if (lives <= 0) {
                    MainActivity activity = GameState.activity;
                    MainActivity.sessionActive = true;
                    activity.runOnUiThread(new ActivityTask(activity, 3));
                } else {
                    GameState.lives = lives - 1;
                }
            }
        }
    }

    /**
     * Only sets the global flag; nothing here acts on it.
     */
    public void requestBack() {
        GameState.backRequested = true;
    }

    /**
     * The hint detail is closed and the help glow stopped, and the help button index is set to 1
     * to block it in onAreaTouched. All of this happens even when no fade starts. The fade runs
     * once, from the current alpha to 0, only when the level is not finished and the door is
     * neither animating nor faded in.
     */
    public void fadeOutDoor() {
        if (this.game.activeButton == this.hintMode) {
            this.hintMode.hideDetail();
        }
        this.game.helpDialog.glow.clearEntityModifiers();
        this.game.helpDialog.helpIcon2.clearEntityModifiers();
        this.game.helpDialog.helpIcon2.setAlpha(0.0f);
        this.game.helpDialog.helpButton.index = 1;
        if (this.finished || this.door.animating || this.door.fadedIn) {
            return;
        }
        SoundBank.playSound(SoundBank.doorSound);
        FadingSprite door = this.door;
        if (!door.animating && !door.fadedIn) {
            FadingSprite fadingDoor = this.door;
            fadingDoor.registerEntityModifier(new LoopEntityModifier(new AlphaModifier(1.0f, fadingDoor.getAlpha(), 0.0f, new FadeListener(fadingDoor)), 1));
        }
    }
}
