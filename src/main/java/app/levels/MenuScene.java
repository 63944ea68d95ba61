/*
 * Builds the game's main menu screen and reacts to its buttons: play opens a mode-selection popup,
 * shop opens the shop dialog, exit posts a dialog task to the UI thread, and other buttons open
 * achievements and the daily-bonus panel or post rate and share actions. The constructor loads
 * menu textures, creates every sprite and overlay, and reads and writes saved counters in the
 * shared preferences object g.b. It then calls refreshBonus and refreshAchievementsBadge. Whenever
 * an overlay is open, the scene sets paused to true and records that overlay in activeOverlay.
 * onTouch and onSceneTouchEvent then route input to that overlay instead of the menu. Coin, tip
 * and purchase callbacks from the shop and tip logic arrive through the TaskTarget methods, which
 * update the preference-backed coin store and refresh the visible counters.
 */
package app.levels;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;

import com.velnenix.escapeaction.MainActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Random;

import app.adapter.TaggedDelegate;
import app.atlases.MenuTextures;
import app.core.SharedHolder;
import app.dialog.ShopDialog;
import app.menu.AchievementPopup;
import app.menu.MenuTouchHandler;
import app.sound.SoundBank;
import app.stage.AdaptiveRenderingUtils;
import app.tasks.ActivityTask;
import app.tasks.DialogTask;
import app.tasks.GameData;
import app.task.RepeatTaskHandler;
import app.task.TaskHandlerMap;
import app.task.TaskTarget;
import app.texture.TextureRegionProvider;
import app.touch.TapDetector;
import app.touch.TouchListener;
import ads.util.Fonts;
import app.text.AlignedShadowText;
import app.text.ButtonGroup;
import app.text.DraggableSprite;
import app.text.GameText;
import app.text.ScissorEntity;
import app.text.ScreenBase;
import app.text.ScrollDetectorProvider;
import app.text.TouchHandler;
import app.text.TouchRect;
import game.achievement.AchievementData;
import game.achievement.AchievementList;
import game.achievement.AchievementOverview;
import game.achievement.AchievementPanel;
import game.achievement.AchievementPresenter;
import game.achievement.AchievementScene;
import game.achievement.EffectManager;
import game.achievement.RewardTable;
import shop.ItemCard;
import shop.PanelBase;
import shop.ShopItemCard;
import tips.PersistentTip;
import tips.Tip;
import daily.ResourceManager;
import bonus.BonusLayout;
import bonus.BonusScene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

import config.ScreenScale;

/**
 * Serves as its own area-touch, scene-touch, scroll and tap listener, so every menu input passes
 * through the handlers below.
 */
public class MenuScene extends ScreenBase implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, TaskTarget,
  ScrollDetector.IScrollDetectorListener, ScrollDetectorProvider, TouchListener {

  /**
   * Holds the overlay that currently receives input while paused; every place in this class that
   * sets paused to true assigns this field first.
   */
  public TouchHandler activeOverlay = null;

  public final GameData menuState;
  public final DraggableSprite background;
  public final TouchRect playButton;
  public final TouchRect shopButton;
  public final TouchRect exitButton;
  public final DraggableSprite playLabel;
  public final DraggableSprite shopLabel;
  public final DraggableSprite exitLabel;
  public final ButtonGroup progressButton;
  public final DraggableSprite newBadge;
  public final DraggableSprite giftsButton;
  /**
   * True when the saved achievement count was lower than the current one at construction; cleared
   * the first time the progress button is pressed.
   */
  public boolean hasNewAchievements;
  public final ShopDialog shopDialog;
  public final AchievementScene achievementsScene;
  public final BonusScene bonusScene;
  /**
   * Despite its name, counts achievements whose locked flag is set; a positive count with
   * achievements not yet observed makes the progress button pulse.
   */
  public int unlockedCount;
  public final MenuTouchHandler modeScene;
  public final SurfaceScrollDetector scrollDetector;
  public final TapDetector touchDetector;
  public final ButtonGroup rateButton;
  public final ButtonGroup shareButton;

  @Override
  public final SurfaceScrollDetector getScrollDetector() {
    return scrollDetector;
  }

  public MenuScene(TextureRegionProvider textures, GameData menuState) {
    super(textures);
    // Menu textures must be loaded before any resolveValue lookup below, since each sprite takes
    // its region from the shared holder.
    new MenuTextures(resources).loadResources();
    this.menuState = menuState;
    Log.i(getClass().getName(), "LoadMenu");
    SoundBank.releaseSounds();
    SoundBank.pauseSounds();

    SharedHolder holder = resources;

    // The background is 480 by 800 base units; the three text labels are attached to it, so they
    // move and draw with it.
    background = new DraggableSprite(0, 0, 480, 800, (TextureRegion) holder
      .resolveValue("MenuBack"), getZIndex());
    // The touch rectangles are invisible hit areas stacked about 84 units apart; the rotated
    // labels only decorate them and are not registered for touch.
    playButton = new TouchRect(60, 343, 198, 87, getZIndex());
    shopButton = new TouchRect(60, 426, 198, 87, getZIndex());
    exitButton = new TouchRect(60, 510, 198, 87, getZIndex());
    registerTouchArea(playButton);
    registerTouchArea(shopButton);
    registerTouchArea(exitButton);

    playLabel = new DraggableSprite(60, 343, 215, 107, (TextureRegion) holder
      .resolveValue("LabelPlay"), getZIndex());
    playLabel.setRotation(-15);
    shopLabel = new DraggableSprite(67, 426, 215, 107, (TextureRegion) holder
      .resolveValue("LabelShop"), getZIndex());
    shopLabel.setRotation(-15);
    exitLabel = new DraggableSprite(66, 510, 215, 107, (TextureRegion) holder
      .resolveValue("LabelExit"), getZIndex());
    exitLabel.setRotation(-15);
    background.attachChild(playLabel);
    background.attachChild(shopLabel);
    background.attachChild(exitLabel);

    progressButton = new ButtonGroup(310, 648,
      (TextureRegion) holder.resolveValue("ProgressBtn"),
      (TextureRegion) holder.resolveValue("MenuBtnGlow"), null, getZIndex());
    giftsButton = new DraggableSprite(390, 648, 80, 80,
      (TextureRegion) holder.resolveValue("GiftsBtn"), getZIndex());

    // Reward, rate and share buttons sit in a row along the top at x 230, 310 and 390; only the
    // reward button gets a fourth texture.
    rewardButton = new ButtonGroup(230, 10,
      (TextureRegion) holder.resolveValue("GiftsBtn"),
      (TextureRegion) holder.resolveValue("MenuBtnGlow"),
      (TextureRegion) holder.resolveValue("Reward50"), getZIndex());

    rateButton = new ButtonGroup(310, 10,
      (TextureRegion) holder.resolveValue("RateBtn"),
      (TextureRegion) holder.resolveValue("MenuBtnGlow"), null, getZIndex());

    shareButton = new ButtonGroup(390, 10,
      (TextureRegion) holder.resolveValue("ShareBtn"),
      (TextureRegion) holder.resolveValue("MenuBtnGlow"), null, getZIndex());

    // Called before registration so the rate and share badges already match the saved rated and
    // shared flags on first draw.
    updateButtonVisibility();

    registerTouchArea(progressButton);
    registerTouchArea(giftsButton);
    registerTouchArea(rateButton);
    registerTouchArea(shareButton);
    registerTouchArea(rewardButton);

    shopDialog = new ShopDialog(menuState, this);
    achievementsScene = new AchievementScene();
    AchievementScene achievementScene = achievementsScene;

    achievementScene.layer = this;
    // Clips the scrolling achievement list to a 378 by 379 window at (50, 247), scaled to the
    // screen, so rows outside it are not drawn.
    achievementScene.view = new AchievementOverview(this, new ScissorEntity(
      50 * ScreenScale.scaleX, 247 * ScreenScale.scaleY, (int) (378 * ScreenScale.scaleX),
      (int) (379 * ScreenScale.scaleY)));
    AchievementOverview view = achievementScene.view;
    IEntity scrollArea = view.scrollContent;
    // marginY is the row spacing of one achievement panel (142 units); marginX is subtracted from
    // the list height when computing maxScroll.
    view.marginX = 376;
    view.marginY = 142;

    view.attachChild(view.backdrop2 = new DraggableSprite(0, 82, 480, 592, (TextureRegion) holder.resolveValue("ShopBack"), getZIndex()));
    view.attachChild(view.sideBar = new DraggableSprite(89, 2, 298, 181, (TextureRegion) holder.resolveValue("Medallion"), getZIndex()));
    view.attachChild(view.footer = new DraggableSprite(43, 167, 390, 68, (TextureRegion) holder.resolveValue("LabelAchievements"), getZIndex()));
    view.items = new ArrayList<AchievementPanel>();
    view.attachChild(view.shelf = new DraggableSprite(384, 0, 97, 98, (TextureRegion) holder.resolveValue("CloseBtn"), view.zIndex));
    // Builds one panel per achievement, each placed i * 142 units down; a panel's close button is
    // made visible only when its data is not locked.
    for (int i = 0; i < ((ArrayList<AchievementData>) menuState.spriteLoader.achievements).size(); i++) {
      view.items.add(new AchievementPanel(i * view.marginY,
        ((ArrayList<AchievementData>) menuState.spriteLoader.achievements).get(i), getZIndex(), holder));
      if (!view.items.get(view.items.size() - 1).data.locked) {
        view.items.get(view.items.size() - 1).closeButton.setVisible(true);
      }
      scrollArea.attachChild(view.items.get(view.items.size() - 1));
    }
    // maxScroll is the list height minus the visible span, scaled; with 10 achievements and scaleY
    // 1 it is (142 * 10 - 376) = 1044.
    view.maxScroll = (int) ((view.marginY * ((float) (view.items.size())) - view.marginX) * ScreenScale.scaleY);
    Entity layer = view.clipLayer;
    layer.attachChild(scrollArea);
    view.attachChild(layer);

    // The bonus scene shares the menu as its scene and takes menuState.soundLoader as the daily
    // bonus tracker that refreshBonus reads.
    bonusScene = new BonusScene();
    BonusScene bonus = bonusScene;
    bonus.scene = this;
    bonus.dailyBonus = menuState.soundLoader;
    bonus.layout = new BonusLayout(this, menuState, getZIndex());
    BonusLayout layout = bonus.layout;
    layout.panel = new DraggableSprite(40, 106, 400, 588,
      (TextureRegion) holder.resolveValue("MenuBonus"), getZIndex());
    // Centres the bonus panel on the real screen size, ignoring its initial (40, 106) position.
    layout.panel.setPosition((ScreenScale.screenWidth - layout.panel.getWidth()) / 2,
      (ScreenScale.screenHeight - layout.panel.getHeight()) / 2);

    layout.attachChild(layout.panel);

    layout.title = new Text(0, 0, Fonts.titleFont, GameText.bonusLabel, HorizontalAlign.CENTER);
    layout.title.setPosition(
      198 * ScreenScale.scaleX - layout.title.getWidth() / 2,
      55 * ScreenScale.scaleY - layout.title.getHeight() / 2);
    layout.panel.attachChild(layout.title);

    Text text = new Text(0, 0, Fonts.hintFont, GameText.freeHintsPackText,
      HorizontalAlign.CENTER);
    // Scales the free-hints text to 0.9166667 and tints it with a fixed dark color before centring
    // it at x 200 on the panel.
    text.setScale(0.9166667f);
    text.setPosition(ScreenScale.scaleX * 200 - text.getWidth() / 2,
      469 * ScreenScale.scaleY - text.getHeight() / 2);
    text.setColor(0.1171875f, 0.13671875f, 0.078125f);
    layout.panel.attachChild(text);

    text = new Text(0, 0, Fonts.labelFont, GameText.adviceLabel2,
      HorizontalAlign.CENTER);
    text.setPosition(ScreenScale.scaleX * 200 - text.getWidth() / 2,
      398 * ScreenScale.scaleY - text.getHeight() / 2);
    layout.panel.attachChild(text);

    // Seven day slots in panel units: three rows of three, three, and one centred slot for day 7.
    layout.dayPositions = (new PointF[]{new PointF(93, 137), new PointF(199, 137),
       new PointF(305, 137), new PointF(94, 234), new PointF(199, 234),
       new PointF(305, 234), new PointF(200, 329)});
    layout.dayLabels = new Text[7];
    layout.ticks = new DraggableSprite[7];
    layout.masks = new DraggableSprite[6];

    // For each day, a label is centred on its slot and a hidden tick is centred horizontally with
    // its top at the slot's y; only days 1 to 6 get a translucent mask 10 units lower, because
    // masks has six entries.
    for (int i = 0; i < 7; i++) {
      layout.dayLabels[i] = new Text(0, 0, Fonts.labelFont, GameText.dayLabel + " " + (i + 1),
        HorizontalAlign.CENTER);
      layout.dayLabels[i].setPosition(
        layout.dayPositions[i].x * ScreenScale.scaleX - layout.dayLabels[i].getWidth() / 2,
        layout.dayPositions[i].y * ScreenScale.scaleY - layout.dayLabels[i].getHeight() / 2);
      layout.panel.attachChild(layout.dayLabels[i]);
      layout.ticks[i] = new DraggableSprite(0, 0, 78, 80,
        (TextureRegion) holder.resolveValue("TickSign"), getZIndex());
      layout.ticks[i].setPosition(
        layout.dayPositions[i].x * ScreenScale.scaleX - layout.ticks[i].getWidth() / 2,
        layout.dayPositions[i].y * ScreenScale.scaleY);
      layout.ticks[i].setVisible(false);
      layout.panel.attachChild(layout.ticks[i]);
      if (i < layout.masks.length) {
        layout.masks[i] = new DraggableSprite(0, 0, 72, 63,
          (TextureRegion) holder.resolveValue("MenuBonusMask"), getZIndex());
        layout.masks[i].setPosition(
          layout.dayPositions[i].x * ScreenScale.scaleX - layout.masks[i].getWidth() / 2,
          (layout.dayPositions[i].y + 10) * ScreenScale.scaleY);
        layout.masks[i].setAlpha(0.42f);
        layout.panel.attachChild(layout.masks[i]);
      }
    }

    layout.attachChild(layout.closeButton = new DraggableSprite(384, 0, 97, 98,
      (TextureRegion) holder.resolveValue("CloseBtn"), getZIndex()));

    // The play popup offers three mode buttons; a mode's button is locked and gets an achievement
    // hint when the matching achievement (id 6 or 8) has locked set to false.
    modeScene = new MenuTouchHandler();
    modeScene.scene = this;
    modeScene.popup = new AchievementPopup(this, menuState, getZIndex());
    modeScene.popup.resourceSource = holder;
    modeScene.popup.coinsCounter.setVisible(false);
    modeScene.popup.attachChild(modeScene.popup.rightButton = new DraggableSprite(0, 111, 480, 235, (TextureRegion) holder.resolveValue("ModeClassicBtn"), getZIndex()));
    modeScene.popup.attachChild(modeScene.popup.frame = new DraggableSprite(80, 248, (TextureRegion) holder.resolveValue("ModeClassicLabel"), getZIndex()));
    modeScene.popup.closeButton2 = new DraggableSprite(0, 296, 480, 241, (TextureRegion) holder.resolveValue("ModeHalloweenBtn"), getZIndex());
    modeScene.popup.attachChild(modeScene.popup.closeButton2);
    modeScene.popup.attachChild(modeScene.popup.contentLayer = new DraggableSprite(80, 428, (TextureRegion) holder.resolveValue("ModeHalloweenLabel"), getZIndex()));
    SparseIntArray numArray = RewardTable.rewardIcons;
    // For id 6 the hint goes at y 400 with GameText.achievementSolve20; for id 8 below it goes at
    // y 570 with GameText.achievementSolve40.
    boolean modeAvailable = menuState.spriteLoader.findById(6).locked;
    if (!modeAvailable) {
      modeScene.popup.closeButton2.locked = true;
      modeScene.popup.attachAchievement(MenuScene.this, 400, GameText.achievementSolve20);
    }
    modeScene.popup.centerButton = new DraggableSprite(0, 453, 480, 241, (TextureRegion) holder.resolveValue("ModeChristmasBtn"), getZIndex());
    modeScene.popup.attachChild(modeScene.popup.centerButton);
    modeScene.popup.attachChild(modeScene.popup.iconSprite = new DraggableSprite(80, 600, (TextureRegion) holder.resolveValue("ModeChristmasLabel"), getZIndex()));
    modeAvailable = menuState.spriteLoader.findById(8).locked;
    if (!modeAvailable) {
      modeScene.popup.centerButton.locked = true;
      modeScene.popup.attachAchievement(MenuScene.this, 570, GameText.achievementSolve40);
    }
    modeScene.popup.attachChild(modeScene.popup.leftButton = new DraggableSprite(384, 0, 97, 98, (TextureRegion) holder.resolveValue("CloseBtn"), getZIndex()));

    // Both detectors report back to this scene: scrolls arrive in onScroll, taps in onTouch.
    scrollDetector = new SurfaceScrollDetector(this);
    touchDetector = new TapDetector(this);

    setOnAreaTouchListener(this);
    setOnSceneTouchListener(this);

    achievementsScene.getClass();

    // Decides the "new" badge by comparing the saved achievement count with the current one; on a
    // first launch with no saved value the baseline becomes the current count, so no badge
    // appears.
    int lastAchievementsQuantity = ((ArrayList<AchievementData>) ((AchievementList) EffectManager.getInstance()
      .achievementStore).achievements).size();
    ScreenScale.lastAchievementsNumber = com.facebook.appevents.g.b.getInt("lastAchievsNumber", 0);
    if ((ScreenScale.lastAchievementsNumber == 0) && (ScreenScale.launchCount == 0)) {
      ScreenScale.lastAchievementsNumber = lastAchievementsQuantity;
    }
    boolean isNewBadgeVisible = false;
    // Example: a saved 12 and a current 14 show the badge; the current count is then saved, so the
    // next menu load shows none unless more achievements appear.
    if (ScreenScale.lastAchievementsNumber < lastAchievementsQuantity) {
      isNewBadgeVisible = true;
    }
    ScreenScale.lastAchievementsNumber = lastAchievementsQuantity;
    SharedPreferences.Editor editor = com.facebook.appevents.g.b.edit();
    editor.putInt("lastAchievsNumber", ScreenScale.lastAchievementsNumber);
    editor.apply();
    hasNewAchievements = isNewBadgeVisible;
    // Badge sits just above the progress button's top-left corner with a z-index one higher, and
    // its label shows how many achievements carry the newBadge flag.
    newBadge = new DraggableSprite(-6, -10, 74, 37, (TextureRegion) holder
      .resolveValue("AchievementNewBadgeLarge"), getZIndex() + 1);
    AlignedShadowText newBadgeLabel = new AlignedShadowText(17, 18,
      Fonts.labelFont, "3",
      HorizontalAlign.CENTER, VerticalAlign.CENTER, 1, false);

    newBadgeLabel.setColor(0.9843137f, 0.94509804f, 0.8745098f);

    String newBadgeText = "";
    int quantity = 0;
    ArrayList<AchievementData> list1 = (ArrayList<AchievementData>) ((AchievementList) EffectManager.getInstance()
      .achievementStore).achievements;
    // This count is independent of the saved-count comparison above, so the number shown is the
    // count of newBadge entries, not the difference between counts.
    for (int i = 0; i < list1.size(); i++) {
      if (list1.get(i).newBadge) {
        quantity++;
      }
    }
    newBadgeText = newBadgeText + quantity;

    newBadgeLabel.setText(newBadgeText);
    newBadge.setVisible(hasNewAchievements);
    newBadge.attachChild(newBadgeLabel);
    float currentHeight = ScreenScale.screenWidth;
    EffectManager.getInstance().listener = new TaggedDelegate(this, 5);

    Log.i(getClass().getName(), "InitMenu");

    // AndEngine draws children in attach order, so the background goes first and the buttons draw
    // over it.
    attachChild(background);
    attachChild(playButton);
    attachChild(shopButton);
    attachChild(exitButton);

    attachChild(progressButton);
    progressButton.attachChild(newBadge);
    attachChild(giftsButton);
    attachChild(rateButton);
    attachChild(shareButton);
    attachChild(rewardButton);
    // The reward button starts hidden even though its touch area is already registered.
    rewardButton.setVisible(false);

    // refreshBonus may open the bonus panel at once and pause the menu, so it runs after all menu
    // children are attached.
    refreshBonus();
    refreshAchievementsBadge();

    // after two hours of play, one of the rate/share buttons starts pulsing
    Random random = new Random();
    // Elapsed time is in milliseconds; dividing by 3600000 converts it to hours.
    if (AdaptiveRenderingUtils.getElapsedSinceFirstLaunch() / 3600000f > 2.0f) {
      int number;

      // Chooses a number where 1 makes rate pulse, 2 makes share pulse, and 0 or 3 make neither
      // pulse. With no flags set each outcome of nextInt(3) has a one-in-three chance. Rated only
      // gives share half the time. Rated and liked without shared always gives share. Shared
      // without rated always gives rate. Rated and shared give nothing. Liked only splits between
      // rate and share.
      if ((ScreenScale.isRated) || (ScreenScale.isShared) || (ScreenScale.isLiked)) {
        if ((ScreenScale.isShared) || (ScreenScale.isRated)) {
          if (!ScreenScale.isShared && !ScreenScale.isLiked) {
            if (random.nextBoolean()) {
              number = 0;
            } else {
              number = 2;
            }
          } else if ((ScreenScale.isRated) || (ScreenScale.isLiked)) {
            if (!ScreenScale.isShared) {
              number = 2;
            } else if (!ScreenScale.isRated) {
              number = 1;
            } else if (ScreenScale.isLiked) {
              number = 3;
            } else {
              number = 0;
            }
          } else {
            if (random.nextBoolean()) {
              number = 0;
            } else {
              number = 1;
            }
          }
        } else {
          if (random.nextBoolean()) {
            number = 1;
          } else {
            number = 2;
          }
        }
      } else {
        number = random.nextInt(3);
      }

      switch (number) {
        case 1:
          rateButton.setPulsing(true);
          break;
        case 2:
          shareButton.setPulsing(true);
          break;
      }
    }

    // The presenter is loaded through EffectManager only for a rated user with an active,
    // connected network; with no ConnectivityManager or no network nothing is loaded.
    achievementPresenter = new AchievementPresenter(this, 10000, resources);
    if (ScreenScale.isRated) {
      ConnectivityManager connManager = (ConnectivityManager) ScreenScale.activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
      if (connManager != null) {
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected())) {
          EffectManager effectManager = EffectManager.getInstance();
          SparseIntArray numArray2 = RewardTable.rewardIcons;
          effectManager.load(1, achievementPresenter);
        }
      }
    }

  }

  /**
   * A tip can be applied only if it is not yet enabled and its remaining cost fits within the
   * current coin balance.
   */
  @Override
  public final boolean canApply(Tip tip) {
    return (!tip.enabled) && ((tip.getRemaining() <= (menuState.preferenceStore.coins)));
  }

  /**
   * Deducts the cost only when the balance covers it; otherwise the balance is left as is but
   * still written back under "coinsData".
   */
  @Override
  public final void applyDuration(float effectDuration) {
    float resultCon = (menuState.preferenceStore.coins);
    if (resultCon >= effectDuration) {
      resultCon -= effectDuration;
      menuState.preferenceStore.coins = resultCon;
    }
    // The balance is saved with apply, which writes asynchronously, then both shop coin counters
    // are refreshed so they show the same value.
    SharedPreferences.Editor coinsEditor = com.facebook.appevents.g.b.edit();
    coinsEditor.putFloat("coinsData", resultCon);
    coinsEditor.apply();
    shopDialog.view.coinsCounter.refresh();
    shopDialog.view.detailsPanel.coinsCounter.refresh();
  }

  /**
   * Marks the first card in the shop's first panel whose item id matches as purchased, hides the
   * goods view, and stops; an id with no match changes nothing.
   */
  @Override
  public final void setFlag(int id) {

    ArrayList<ItemCard> list = ((PanelBase) shopDialog.view.panels.get(0)).items;
    for (int i = 0; i < list.size(); i++) {
      if ((list.get(i).getItemData().id == id)) {
        ((ShopItemCard) list.get(i)).showPurchased();
        shopDialog.hideGoods();
        break;
      }
    }
  }

  @Override
  public final void setMode(int modeNum) {

  }

  @Override
  public final void setState(int state) {
  }

  /**
   * Adds the given amount to the coin store and refreshes only the main shop counter, not the
   * details panel counter.
   */
  @Override
  public final void setSpeed(float curSeries) {
    (menuState.preferenceStore).addCoins(curSeries);
    shopDialog.view.coinsCounter.refresh();
  }

  /**
   * Recounted from scratch on each call, so calling it again after achievements change gives a
   * fresh total.
   */
  public final void refreshAchievementsBadge() {
    unlockedCount = 0;
    ArrayList<AchievementData> list = (ArrayList<AchievementData>) menuState.spriteLoader.achievements;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).locked) {
        unlockedCount++;
      }
    }
    if ((unlockedCount > 0) && (!ScreenScale.isAchievsObserved)) {
      progressButton.setPulsing(true);
    }
  }

  /**
   * Advances the daily bonus at most once per call, updates the tick and mask sprites to match
   * daysInRow, and opens the bonus panel when a reward was just granted.
   */
  public final void refreshBonus() {

    BonusScene bonus = bonusScene;
    ResourceManager tracker = bonus.dailyBonus;
    boolean bonusGiven = false;
    // a new daily reward is granted once more than 24 hours have passed since the last one
    if (!tracker.allGiven) {
      // elapsedRealtime counts from device boot, so after a reboot the stored time can lie in the
      // future and the difference is negative.
      long elapsed = SystemClock.elapsedRealtime() - tracker.lastBonusTime;
      Log.i("Bonus", "ElapsedTime (in days): " + elapsed / 86400000f);
      // A negative gap only resets the baseline to now and saves it, granting nothing.
      if (elapsed < 0L) {
        tracker.lastBonusTime = SystemClock.elapsedRealtime();
        com.facebook.appevents.g.n(tracker.daysInRow, tracker.lastBonusTime, tracker.allGiven);
      } else if (elapsed > 86400000L) {
        tracker.daysInRow++;
        tracker.lastBonusTime = SystemClock.elapsedRealtime();
        // Once daysInRow reaches 7, allGiven stops any further bonus checks.
        tracker.allGiven = tracker.daysInRow >= 7;
        com.facebook.appevents.g.n(tracker.daysInRow, tracker.lastBonusTime, tracker.allGiven);
        Log.i("Bonus", "Bonuses given in a row: " + tracker.daysInRow);
        Log.i("Bonus", "All bonuses given: " + tracker.allGiven);
        GameData data = (GameData) tracker.gameData;
        switch (tracker.daysInRow) {
          case 1:
            data.preferenceStore.addCoins(5.0f);
            bonusGiven = true;
            break;
          case 2:
            data.preferenceStore.addCoins(10.0f);
            bonusGiven = true;
            break;
          case 3:
            data.preferenceStore.addCoins(15.0f);
            bonusGiven = true;
            break;
          case 4:
            data.preferenceStore.addCoins(20.0f);
            bonusGiven = true;
            break;
          case 5:
            data.preferenceStore.addCoins(25.0f);
            bonusGiven = true;
            break;
          case 6:
            data.preferenceStore.addCoins(30.0f);
            bonusGiven = true;
            break;
          case 7: {
            // the last day's reward unlocks the first tip for all levels
            AbstractMap map = new TaskHandlerMap();
            Tip tip = (Tip) ((ArrayList) data.tipsManager.tips).get(0);
            ((RepeatTaskHandler) map.get(tip.getClass())).getClass();
            PersistentTip persistentTip = (PersistentTip) tip;
            // Marks the tip as granted for levels 0 through 99 through g.p before setting it
            // owned.
            for (int level = 0; level < 100; level++) {
              com.facebook.appevents.g.p(level, persistentTip.tipId, true);
            }
            persistentTip.setOwned(true);
            bonusGiven = true;
            break;
          }
          default:
            break;
        }
      }
    }
    // The tick count is capped at the seven ticks, so a daysInRow above 7 still shows seven ticks
    // and never indexes past the array.
    BonusLayout layout = bonus.layout;
    int days = tracker.daysInRow;
    int i = days;
    if (i > layout.ticks.length) {
      i = layout.ticks.length;
    }
    // All masks are shown first and then hidden for completed days, so the masks always match the
    // current daysInRow.
    for (DraggableSprite draggableSprite : layout.masks) {
      draggableSprite.setVisible(true);
    }
    // The newest tick animates in: a 0.5 second wait, a 0.8 second fade from 0 to 1 while scaling
    // 0 to 1.2, then 0.3 seconds settling to 1.0, for 1.6 seconds in total. When bonusGiven is
    // true, daysInRow is at least 1, so i - 1 is a valid index.
    if (bonusGiven) {
      SoundBank.rewardSound.play();
      layout.ticks[i - 1].setScale(0);
      layout.ticks[i - 1].setAlpha(0);
      layout.ticks[i - 1].setVisible(true);
      Entity layer = layout.ticks[i - 1];
      DelayModifier delay = new DelayModifier(0.5f);
      Entity entity = layer;
      IEntityModifier[] meteor = {new AlphaModifier(0.8f, 0.0f, 1.0f),
         new ScaleModifier(0.8f, 0, 1.2f)};
      IEntityModifier[] comet = {delay,
         new ParallelEntityModifier(meteor),
         new ScaleModifier(0.3f, 1.2f, 1.0f)};
      entity.registerEntityModifier(new SequenceEntityModifier(comet));
    }
    // Example: daysInRow 3 shows ticks 0 to 2 and hides masks 0 to 2; day 7's tick has no mask,
    // hence the length check.
    for (int j = 0; j < i; j++) {
      layout.ticks[j].setVisible(true);
      if ((j < layout.masks.length)) {
        layout.masks[j].setVisible(false);
      }
    }
    layout.coinsCounter.refresh();
    // Opens the panel automatically only for a fresh reward and only once, recording the prior
    // overlay and paused flag in an ItemRemoval stored on bonus.previousState.
    if ((bonusGiven) && (!bonus.shown)) {
      ItemRemoval item = new ItemRemoval();
      item.scene = MenuScene.this;
      item.previousOverlay = activeOverlay;
      item.wasPaused = paused;
      bonus.previousState = item;
      activeOverlay = bonus;
      bonus.scene.paused = true;
      bonus.scene.attachChild(bonus.layout);
      bonus.shown = true;
    }

  }

  /**
   * Each button handles only an action-down while the menu is not paused, so taps on menu buttons
   * do nothing while an overlay is open.
   */
  @Override
  public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                               Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    // While input is locked, every area touch is reported as handled, so nothing beneath reacts.
    if (ScreenScale.isInputLocked) {
      return true;
    }
    try {
      boolean mode;
      if ((pSceneTouchEvent.isActionDown()) && (!paused)) {
        mode = true;
      } else {
        mode = false;
      }
      // Opening the mode popup pauses the scene and makes the mode handler the active overlay,
      // which onTouch then feeds.
      if (mode && (playButton.equals(pTouchArea))) {
        SoundBank.clickSound.play();
        MenuTouchHandler prevScene2 = modeScene;
        activeOverlay = prevScene2;
        prevScene2.scene.paused = true;
        prevScene2.scene.attachChild(prevScene2.popup);
        prevScene2.shown = true;
        return true;
      }

      if (mode && (shopButton.equals(pTouchArea))) {
        SoundBank.clickSound.play();
        activeOverlay = shopDialog;
        shopDialog.show();
        return true;
      }

      // Dialog and activity tasks are posted with runOnUiThread because Android UI work must run
      // on the main thread, not the game's update thread.
      if (mode && (exitButton.equals(pTouchArea))) {
        SoundBank.exitSound.play();
        Activity activity = ScreenScale.activity;
        activity.getClass();
        activity.runOnUiThread(new DialogTask(activity, 228, 1));
        return true;
      }

      if (mode && (rewardButton.equals(pTouchArea))) {
        MainActivity activity = ScreenScale.activity;
        activity.getClass();
        activity.runOnUiThread(new ActivityTask(activity, 0));
        rewardButton.setVisible(false);
        return true;
      }

      // Pressing the button stops its pulsing and, the first time while any achievement is locked,
      // saves isAchievsObserved so refreshAchievementsBadge no longer starts the pulse.
      if (mode && (progressButton.equals(pTouchArea))) {
        SoundBank.clickSound.play();
        progressButton.setPulsing(false);
        if ((unlockedCount > 0) && (!ScreenScale.isAchievsObserved)) {
          ScreenScale.isAchievsObserved = true;
          SharedPreferences.Editor sharedPreferences = com.facebook.appevents.g.b.edit();
          sharedPreferences.putBoolean("isAchievsObserved", ScreenScale.isAchievsObserved);
          sharedPreferences.apply();
        }
        AchievementScene achievementScene2 = achievementsScene;
        activeOverlay = achievementScene2;
        achievementScene2.show(hasNewAchievements);
        if (hasNewAchievements) {
          achievementScene2.getClass();
          ArrayList<AchievementData> achievementNewData = (ArrayList<AchievementData>) ((AchievementList) EffectManager
            .getInstance().achievementStore).achievements;
          // scroll to the first achievement marked as new
          for (int i = 0; i < achievementNewData.size(); i++) {
            if (achievementNewData.get(i).newBadge) {
              // Rows are 142 units apart, so the first new achievement at index 3 with scaleY 1
              // scrolls the list to -426.
              float achievementsScroll = 142 * ScreenScale.scaleY * -i;
              achievementScene2.view.scrollTo(achievementsScroll);
              break;
            }
          }
        }
        // The badge is cleared after one viewing, whether or not a new entry was found to scroll
        // to.
        hasNewAchievements = false;
        newBadge.setVisible(false);
        return true;
      }

      if (mode && (giftsButton.equals(pTouchArea))) {
        SoundBank.clickSound.play();
        activeOverlay = bonusScene;
        bonusScene.scene.paused = true;
        bonusScene.scene.attachChild(bonusScene.layout);
        bonusScene.shown = true;
        return true;
      }

      // Rate and share stop pulsing and recheck badges right after their action is posted; the
      // badge reflects only the flags already set at that moment.
      if (mode && (rateButton.equals(pTouchArea))) {
        rateButton.setPulsing(false);
        MainActivity activity = ScreenScale.activity;
        activity.getClass();
        activity.runOnUiThread(new ActivityTask(activity, 1));
        updateButtonVisibility();
        return true;
      }

      if (mode && (shareButton.equals(pTouchArea))) {
        shareButton.setPulsing(false);
        ScreenScale.activity.shareApp();
        updateButtonVisibility();
        return true;
      }
    } catch (Exception localException) {
      Log.e(getClass().getName(), "onAreaTouched failed", localException);
    }
    return false;
  }

  /**
   * Always returns false so area touches still reach onAreaTouched; raw events go to the
   * achievements list only while it is the active overlay and the scene is paused.
   */
  @Override
  public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
    try {
      touchDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
      if ((paused) && (activeOverlay != null) && (activeOverlay == achievementsScene)) {
        achievementsScene.view.onSceneTouchEvent(pScene, pSceneTouchEvent);
      }
    } catch (Exception e) {
      Log.e(getClass().getName(), "onSceneTouchEvent failed", e);
    }
    return false;
  }

  /**
   * Scrolls are forwarded only while the achievements overlay is active; in any other state they
   * are ignored.
   */
  @Override
  public final void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
                       float pDistanceX, float pDistanceY) {
    if ((activeOverlay != null) && (activeOverlay == achievementsScene)) {
      achievementsScene.view.onScroll(pScollDetector, pTouchEvent, pDistanceX, pDistanceY);
    }
  }

  /**
   * Taps reach the active overlay only while paused; every place in this class that pauses the
   * menu sets activeOverlay before doing so.
   */
  @Override
  public final void onTouch(TouchEvent pTouchEvent) {
    if (paused) {
      activeOverlay.handleTouch(pTouchEvent);
    }
  }

  /**
   * Hides each badge once its action is done, so an unshared app keeps the share badge and an
   * unrated one keeps the rate badge; a button with no badge is skipped.
   */
  public final void updateButtonVisibility() {
    Entity shareBadge = shareButton.badge;
    if (shareBadge != null) {
      shareBadge.setVisible(!ScreenScale.isShared);
    }
    Entity rateBadge = rateButton.badge;
    if (rateBadge != null) {
      rateBadge.setVisible(!ScreenScale.isRated);
    }
  }

}
