/*
 * Main menu scene on a fixed 480x800 layout: invisible hit areas sit over a background with
 * rotated Play, Shop and Exit labels, and there are glowing achievements, rate and share buttons
 * plus a gifts sprite. It owns four controllers (shop, achievements, bonus, mode select), and the
 * inherited isDialogShowed flag together with currentController decide where taps and scrolls go.
 * The constructor's order matters: resources are declared, loadMenu builds sprites, controllers
 * and listeners, initMenuItems attaches them and runs the startup checks, and only then is the
 * achievements popup created. As the shop's purchase callback it also changes the money model and
 * refreshes the shop's money views.
 */
package com.velnenix.escapeaction.scenes.map;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.DialogScene;
import com.velnenix.escapeaction.objects.GlowingBtn;
import com.velnenix.escapeaction.objects.IScrollableScene;
import com.velnenix.escapeaction.objects.Label;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.resources.scene_resources.MenuSceneResources;
import com.velnenix.escapeaction.scenes.achievements.Achievement;
import com.velnenix.escapeaction.scenes.achievements.AchievementsController;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsPopup;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.achievements.utils.FirstLaunchElapsedTime;
import com.velnenix.escapeaction.scenes.bonus.BonusController;
import com.velnenix.escapeaction.scenes.modeselect.ModeSelectController;
import com.velnenix.escapeaction.scenes.shop.MainShopController;
import com.velnenix.escapeaction.scenes.shop.command.IPurchaseCallBack;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.panel.AbstractGoodsView;
import com.velnenix.escapeaction.scenes.shop.panel.GameGoodsView;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.utils.TapDetector;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.util.Callback;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

/**
 * Acts as its own area and scene touch listener and as the listener for its scroll and tap
 * detectors, so all input passes through the handlers below before reaching a controller.
 */
public class MenuScene extends DialogScene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener,
        IPurchaseCallBack, ScrollDetector.IScrollDetectorListener, IScrollableScene, TapDetector.ITapDetectorListener {
    /**
     * Badge attached to achievementsButton that shows how many achievements are new; it is shown
     * only while containsNewAchievs is true and is hidden once the achievements view has been
     * opened.
     */
    private StageSprite achievsBtnBadge;
    private StageSprite background;
    private UnseenButton playButton;
    private UnseenButton shopButton;
    private UnseenButton exitButton;
    private StageSprite playText;
    private StageSprite shopText;
    private StageSprite exitText;
    private GlowingBtn achievementsButton;
    private StageSprite giftsButton;
    private GlowingBtn rateButton;
    private GlowingBtn shareButton;
    /**
     * Stays null until a dialog is opened; onTap uses it without a null check whenever
     * isDialogShowed is true, so every path that shows a dialog must set it first.
     */
    private AbstractController currentController = null;
    private MainShopController shopController;
    private AchievementsController achievementsController;
    private BonusController bonusController;
    private ModeSelectController modeSelectController;
    /**
     * Computed once in loadMenu and cleared the first time the achievements view is opened, so
     * scrolling down to new achievements happens at most once per scene.
     */
    private boolean containsNewAchievs;
    /**
     * Rebuilt from scratch by each achievementsCheck call and read by the achievements tap handler
     * to decide whether to mark achievements as observed.
     */
    private int unlockedAchievsNumber;
    private SurfaceScrollDetector mScrollDetector;
    private TapDetector tapDetector;
    private GameModel gameModel;

    public MenuScene(IAndengineResourceManager resourceManager, GameModel gameModel) {
        super(resourceManager);
        new MenuSceneResources(this.resourceManager).declareResources();
        this.gameModel = gameModel;
        loadMenu();
        initMenuItems();
        // The popup must exist before the rate achievement is unlocked below, because that call
        // receives it through getAchievementsPopUp().
        achievementsPopup = new AchievementsPopup(this, 10000, getResourceManager());
        // The rate achievement is unlocked only when the app has already been rated and the
        // network is reachable; otherwise nothing happens here.
        if (Constants.isRated && Constants.defaultContext.isNetworkAvailable()) {
            AchievementsManager.getInstance().unlockAchievement(AchievementsType.RATE_ACHIEVEMENT, getAchievementsPopUp());
        }
    }

    public AbstractController getCurrentController() {
        return currentController;
    }

    public void setCurrentController(AbstractController currentController) {
        this.currentController = currentController;
    }

    @Override
    public SurfaceScrollDetector getmScrollDetector() {
        return mScrollDetector;
    }

    public void setmScrollDetector(SurfaceScrollDetector mScrollDetector) {
        this.mScrollDetector = mScrollDetector;
    }

    /**
     * Searches only the first shop panel for goods with a matching id; on the first match it marks
     * that view as purchased, closes the goods detail view and stops, and an id that matches
     * nothing changes nothing.
     */
    @Override
    public void showAsPurchased(int id) {
        ArrayList<AbstractGoodsView> goodsViews = shopController.getShopView().getPanels().get(0).getViews();
        for (int i = 0; i < goodsViews.size(); i++) {
            AbstractGoodsView itemView = goodsViews.get(i);
            if (itemView.getGoods().getId() == id) {
                ((GameGoodsView) itemView).showPurchaseStatus();
                shopController.hideShopGoodsView();
                return;
            }
        }
    }

    /**
     * Deducts the price through the money model, then refreshes both the shop's main money view
     * and the one inside the goods detail view, so both show the same balance.
     */
    @Override
    public void takeMoney(float m) {
        gameModel.getMoneyModel().buy(m);
        shopController.getShopView().getMoneyView().updateMoney();
        shopController.getShopView().getShopGoodsView().getMoneyView().updateMoney();
    }

    /**
     * Refreshes only the shop's main money view; loadMenu also calls this for the referral bonus,
     * which works because shopController is built before that call.
     */
    @Override
    public void updateMoney(float m) {
        gameModel.getMoneyModel().update(m);
        shopController.getShopView().getMoneyView().updateMoney();
    }

    /**
     * Allowed only for goods not yet purchased whose price does not exceed the balance; for
     * example, price 50 with money 50 gives true, and price 50.5 with money 50 gives false.
     */
    @Override
    public boolean isCanBuy(Goods goods) {
        float currentMoney = gameModel.getMoneyModel().getMoney();
        return !goods.isPurchased() && (goods.getPrice() <= currentMoney);
    }

    /**
     * Scrolls reach only the achievements controller and only while it is the current controller;
     * scrolls are dropped for every other dialog.
     */
    @Override
    public void onScroll(final ScrollDetector pScrollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
        if (currentController != null && currentController == achievementsController) {
            achievementsController.onScroll(pScrollDetector, pTouchEvent, pDistanceX, pDistanceY);
        }
    }

    /**
     * Shows the reward marker on share and rate until each action has been done; it runs again
     * after those buttons are tapped so the markers follow the updated flags.
     */
    public void rewardsCheck() {
        shareButton.enableReward(!Constants.isShared);
        rateButton.enableReward(!Constants.isRated);
    }

    @Override
    public void onTap(final TapDetector tapDetector, final TouchEvent pTouchEvent) {
        // Forwards a tap with a null area to the open dialog's controller, which means
        // currentController must be non-null whenever a dialog is shown.
        if (isDialogShowed) {
            currentController.processTap(null, pTouchEvent);
        }
    }

    private void loadMenu() {
        Log.i(this.getClass().getName(), "LoadMenu");
        // Sounds from earlier scenes are stopped and unloaded before the menu is built.
        SoundsEnum.stopAndUnloadSounds();
        SoundsEnum.unloadBaseSounds();
        background = new StageSprite(0, 0, 480, 800, resourceManager.getTextureRegion("MenuBack"), getZIndex());
        // The three hit areas have no texture and are stacked about 84 pixels apart; the rotated
        // label sprites drawn over the same spots give them their look.
        playButton = new UnseenButton(60, 343, 198, 87, getZIndex());
        shopButton = new UnseenButton(60, 426, 198, 87, getZIndex());
        exitButton = new UnseenButton(60, 510, 198, 87, getZIndex());
        registerTouchArea(playButton);
        registerTouchArea(shopButton);
        registerTouchArea(exitButton);

        playText = new StageSprite(60, 343, 215, 107, resourceManager.getTextureRegion("LabelPlay"), getZIndex());
        playText.setRotation(-15);
        shopText = new StageSprite(67, 426, 215, 107, resourceManager.getTextureRegion("LabelShop"), getZIndex());
        shopText.setRotation(-15);
        exitText = new StageSprite(66, 510, 215, 107, resourceManager.getTextureRegion("LabelExit"), getZIndex());
        exitText.setRotation(-15);

        // Labels are children of the background, so they are drawn and moved with it and not with
        // the hit areas.
        background.attachChild(playText);
        background.attachChild(shopText);
        background.attachChild(exitText);

        achievementsButton = new GlowingBtn(310, 648, resourceManager.getTextureRegion("ProgressBtn"), resourceManager.getTextureRegion("MenuBtnGlow"), getZIndex());
        giftsButton = new StageSprite(390, 648, 80, 80, resourceManager.getTextureRegion("GiftsBtn"), getZIndex());
        rateButton = new GlowingBtn(310, 10, resourceManager.getTextureRegion("RateBtn"), resourceManager.getTextureRegion("MenuBtnGlow"), null, getZIndex());
        shareButton = new GlowingBtn(390, 10, resourceManager.getTextureRegion("ShareBtn"), resourceManager.getTextureRegion("MenuBtnGlow"), null, getZIndex());
        // Must run after rateButton and shareButton are created, since it calls methods on both.
        rewardsCheck();

        registerTouchArea(achievementsButton);
        registerTouchArea(giftsButton);
        registerTouchArea(rateButton);
        registerTouchArea(shareButton);

        // Controllers are created after the buttons and before the referral bonus below, because
        // updateMoney reads shopController's views.
        shopController = new MainShopController(gameModel, this);
        achievementsController = new AchievementsController(this, gameModel);
        bonusController = new BonusController(gameModel, this);
        modeSelectController = new ModeSelectController(gameModel, this);

        mScrollDetector = new SurfaceScrollDetector(this);
        // The tap detector is fed from onSceneTouchEvent and reports back through onTap.
        tapDetector = new TapDetector(this);
        setOnAreaTouchListener(this);
        setOnSceneTouchListener(this);

        containsNewAchievs = achievementsController.containsNewAchievs();
        achievsBtnBadge = new StageSprite(-6, -10, 74, 37, resourceManager.getTextureRegion("AchievementNewBadgeLarge"), getZIndex() + 1);
        // The text "3" is only initial; it is replaced at once with the real count of new
        // achievements from the achievement model.
        Label achievsBadgeText = new Label(17, 18, FontsEnum.BOOK_ANTIQUA_BALD_WHITE_18, "3", HorizontalAlign.CENTER, VerticalAlign.CENTER, 1);
        achievsBadgeText.setColor(251f / 255f, 241f / 255f, 223f / 255f);
        achievsBadgeText.setText("" + AchievementsManager.getInstance().getAchievementModel().getNewAchievsNumber());
        achievsBtnBadge.setVisible(containsNewAchievs);
        achievsBtnBadge.attachChild(achievsBadgeText);

        // A referral bonus is credited once, a reward dialog is shown, and the bonus is reset to
        // zero so building the menu again does not pay it a second time.
        if (Constants.referralBonus > 0) {
            updateMoney(Constants.referralBonus);
            Constants.defaultContext.showGameDialog(MainActivity.DIALOG_REWARD);
            Constants.referralBonus = 0;
        }
        // Lets AchievementsManager ask this scene to recount unlocked achievements and switch on
        // the button glow after an unlock.
        AchievementsManager.getInstance().setCallback(new Callback() {
            @Override
            public void onCallback(Object pCallbackValue) {
                achievementsCheck();
            }
        });
    }

    /**
     * Attach order sets draw order: the background goes first so the buttons appear above it, and
     * the badge is a child of achievementsButton, so its offset of -6,-10 is relative to that
     * button.
     */
    private void initMenuItems() {
        Log.i(this.getClass().getName(), "InitMenu");
        attachChild(background);
        attachChild(playButton);
        attachChild(shopButton);
        attachChild(exitButton);
        attachChild(achievementsButton);
        achievementsButton.attachChild(achievsBtnBadge);
        attachChild(giftsButton);
        attachChild(rateButton);
        attachChild(shareButton);

        // bonusCheck runs first and may open the bonus dialog at once, before the other checks
        // have set any glow.
        bonusCheck();
        whatsNewCheck();
        achievementsCheck();
        shareAndRateCheck();
    }

    private void whatsNewCheck() {
        Saver.loadLastAppVersion();
        int curVersion = 1;
        try {
            // If the package lookup fails, curVersion stays at 1 and that value is saved as the
            // last app version.
            PackageInfo pInfo = Constants.defaultContext.getPackageManager().getPackageInfo(Constants.defaultContext.getPackageName(), 0);
            curVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (Constants.LAST_APP_VERSION == 0 && Constants.COMPLETED_LEVELS.intValue() == 0) {
            Constants.LAST_APP_VERSION = curVersion;
        }
        Constants.LAST_APP_VERSION = curVersion;
        Saver.saveLastAppVersion();
    }

    /**
     * Opens the bonus dialog only when a bonus is ready and the bonus view is not already active,
     * and makes the bonus controller current.
     */
    public void bonusCheck() {
        if (bonusController.isBonusReady() && !bonusController.isActive()) {
            // Restores the previous controller and dialog state once the bonus view is hidden
            bonusController.setOnHideCallback(new Callback() {
                // Snapshot taken when the callback is created; at startup currentController is
                // still null, so that is the value restored when the bonus view closes.
                final AbstractController controller = currentController;
                final boolean dialogShown = isDialogShowed;

                @Override
                public void onCallback(Object pCallbackValue) {
                    currentController = controller;
                    setDialogShowed(dialogShown);
                }
            });
            currentController = bonusController;
            bonusController.show();
        }
    }

    public void hideFacebookBtn() {
    }

    /**
     * Counts unlocked achievements and turns the glow on only when at least one is unlocked and
     * achievements have not been observed; it never turns the glow off.
     */
    public void achievementsCheck() {
        unlockedAchievsNumber = 0;
        ArrayList<Achievement> achievements = gameModel.getAchievementsModel().getAchievements();
        for (Achievement achiev : achievements) {
            if (achiev.isUnloked()) {
                unlockedAchievsNumber += 1;
            }
        }
        if (unlockedAchievsNumber > 0 && !Constants.isAchievsObserved) {
            achievementsButton.enableGlow(true);
        }
    }

    /**
     * Glows at most one of rate or share, and only after more than two hours since first launch:
     * res 1 lights rate, res 2 lights share, and res 0 or 3 lights nothing.
     */
    private void shareAndRateCheck() {
        Random rand = new Random();
        int res = 0;
        if (FirstLaunchElapsedTime.getTimeInHours() > 2) {
            // With nothing rated, shared or connected, nextInt(3) picks 0, 1 or 2, so one time in
            // three no button glows; if only rated, the branch at the isShared and
            // isFacebookConnected check picks share half the time.
            if (Constants.isRated == false && Constants.isShared == false && Constants.isFacebookConnected == false) {
                res = rand.nextInt(3);
            } else if (Constants.isShared == false && Constants.isRated == false) {
                res = rand.nextBoolean() ? 1 : 2;
            } else if (Constants.isShared == false && Constants.isFacebookConnected == false) {
                res = rand.nextBoolean() ? 0 : 2;
            } else if (Constants.isRated == false && Constants.isFacebookConnected == false) {
                res = rand.nextBoolean() ? 0 : 1;
            } else if (Constants.isShared) {
                // Reached when shared, or when rated and connected; for example, shared and rated
                // but not connected gives 0, so nothing glows.
                res = Constants.isRated ? (Constants.isFacebookConnected ? 3 : 0) : 1;
            } else {
                res = 2;
            }
        }
        switch (res) {
            case 1:
                rateButton.enableGlow(true);
                break;
            case 2:
                shareButton.enableGlow(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        try {
            // While touches are globally ignored, every area touch is consumed and nothing is
            // handled.
            if (Constants.isIgnoreTouch) {
                return true;
            }
            // Buttons react only on the down action and only while no dialog is open; the first
            // matching area wins and its handler returns true.
            if (pSceneTouchEvent.isActionDown() && !isDialogShowed) {
                if (playButton.equals(pTouchArea)) {
                    SoundsEnum.POP_UP_OPEN.play();
                    currentController = modeSelectController;
                    modeSelectController.show();
                    return true;
                }
                if (shopButton.equals(pTouchArea)) {
                    SoundsEnum.POP_UP_OPEN.play();
                    currentController = shopController;
                    shopController.showShopView();
                    return true;
                }
                if (exitButton.equals(pTouchArea)) {
                    SoundsEnum.MENU_CLICK.play();
                    Constants.defaultContext.showGameDialog(MainActivity.DIALOG_EXIT);
                    return true;
                }
                if (achievementsButton.equals(pTouchArea)) {
                    SoundsEnum.POP_UP_OPEN.play();
                    // The glow is switched off on every tap, but the observed flag is saved only
                    // the first time achievements are viewed while some are unlocked.
                    achievementsButton.enableGlow(false);
                    // Если впервые хотят посмотреть ачивки, то убираем анимацию рекомендации смотреть ачивки
                    if (unlockedAchievsNumber > 0 && !Constants.isAchievsObserved) {
                        Constants.isAchievsObserved = true;
                        Saver.saveIsAchievsObserved();
                    }
                    currentController = achievementsController;
                    // containsNewAchievs is passed to showView and used for the scroll before it
                    // is cleared, so this order must stay as it is.
                    achievementsController.showView(containsNewAchievs);
                    // Если есть новые ачивки, то их же и показываем
                    if (containsNewAchievs) {
                        achievementsController.scrollDownToNewAchievs();
                    }
                    containsNewAchievs = false;
                    achievsBtnBadge.setVisible(false);
                    return true;
                }
                if (giftsButton.equals(pTouchArea)) {
                    SoundsEnum.POP_UP_OPEN.play();
                    currentController = bonusController;
                    bonusController.show();
                    return true;
                }
                if (rateButton.equals(pTouchArea)) {
                    rateButton.enableGlow(false);
                    Constants.defaultContext.rankMyApp();
                    rewardsCheck();
                    return true;
                }
                if (shareButton.equals(pTouchArea)) {
                    shareButton.enableGlow(false);
                    Constants.defaultContext.shareWithSms();
                    rewardsCheck();
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "onAreaTouched failed", e);
        }
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        try {
            // Every scene touch goes to the tap detector, which calls onTap; raw events reach the
            // achievements controller only while its dialog is shown and it is current.
            tapDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
            if (isDialogShowed && currentController != null && currentController == achievementsController) {
                achievementsController.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "onSceneTouchEvent failed", e);
        }
        // Always returns false, so the scene touch is never marked as consumed, even when it has
        // been passed to the tap detector or the achievements controller.
        return false;
    }

    public MainShopController getShopController() {
        return shopController;
    }

    private void escapeSagaCheck() {
    }

    private void berryKingCheck() {
    }

    @Override
    public void showHelp(int helpId) {

    }

    @Override
    public String getAnalyticsDestination() {
        // Fixed name used to label this scene for analytics.
        return "Menu";
    }

    @Override
    public void showHint(int id) {
    }

    private void showSnow() {
        // Emitter spans the layout width just above the top edge, with the positions scaled by
        // StagePosition to the real screen.
        RectangleParticleEmitter em = new RectangleParticleEmitter(StagePosition.applyH(240), StagePosition.applyV(-10), StagePosition.applyH(480), StagePosition.applyV(5));
        // AndEngine particle system emitting 100 to 200 particles per second, capped at 360 alive
        // at once.
        ParticleSystem ps = new ParticleSystem(em, 100, 200, 360, resourceManager.getTextureRegion("SnowParticle"));
        // A high z-index followed by sortChildren draws the snow above every menu sprite.
        ps.setZIndex(1000);
        ps.addParticleInitializer(new ColorInitializer(1, 1, 1));
        // Additive blending brightens whatever lies under each flake.
        ps.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        ps.addParticleInitializer(new VelocityInitializer(0, 0, StagePosition.applyV(100), StagePosition.applyV(250)));
        ps.addParticleInitializer(new RotationInitializer(0, 360));
        // Each flake grows from scale 1 to 1.2 over its first five seconds and expires after 3 to
        // 7 seconds while falling at a scaled 100 to 250 per second.
        ps.addParticleModifier(new ScaleModifier(1, 1.2f, 0, 5));
        ps.addParticleModifier(new ExpireModifier(3, 7));
        attachChild(ps);
        sortChildren();

    }
}
