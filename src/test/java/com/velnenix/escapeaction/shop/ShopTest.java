/*
 * Drives the hint shop inside a room and the main shop from the menu through taps from launch
 * under Robolectric. The coin balance is read from the activity's GameModel each time it is
 * checked. Real-money purchases go through TestStore, which records the billing flows it starts
 * and the purchase tokens it consumes, and is uninstalled after each test. Persistence is checked
 * by stopping the engine and launching again in the same test, so the shared preferences written
 * before the stop are read by the new launch. openRoomShop opens a room at a given index and its
 * hint shop, openMenuShop opens the main shop, and textChild finds a Text among an entity's
 * children.
 */
package com.velnenix.escapeaction.shop;

import com.android.billingclient.api.TestStore;
import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.ChallengeRoom;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.AchievementsType;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.scenes.money.MoneyView;
import com.velnenix.escapeaction.scenes.shop.LevelShopView;
import com.velnenix.escapeaction.scenes.shop.MainShopController;
import com.velnenix.escapeaction.scenes.shop.MainShopView;
import com.velnenix.escapeaction.scenes.shop.PurchaseSKUs;
import com.velnenix.escapeaction.scenes.shop.goods.GoodsView;
import com.velnenix.escapeaction.scenes.shop.goods.HintPackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimeGoods;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.velnenix.escapeaction.GameRunner.field;
import static com.velnenix.escapeaction.GameRunner.prefs;
import static com.velnenix.escapeaction.GameRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Both shops, reached by taps from the program's start: the room's shop and the main shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Index 10 is a regular room and index 9 is a ChallengeRoom; HINTS is indexed by the same
     * number.
     */
    private static final int ROOM = 10;
    private static final int CHALLENGE = 9;

    @After
    public void unpaid() {
        // Runs after every test, including those that never installed a store.
        TestStore.uninstall();
    }

    @Test
    public void hintBoughtInARoomShowsTheHintAndTakesItsPrice() {
        MainActivity activity = GameRunner.launch();
        TopRoom room = openRoomShop(activity, ROOM);
        LevelShopView shop = room.getShopController().getLevelShopView();

        // The first goods, the hint, is selected when the shop opens, so the buy button buys it.
        tap(activity, shop.getBuyButton());

        // 100 coins at a fresh start minus a hint price of 10 leaves 90.
        assertEquals(90f, coins(activity), 0f);
        GoodsView hint = shop.getGoodsViews().get(0);
        assertTrue(hint.getGoods().isPurchased());
        // Once bought, the hint text appears as a Text child of its goods view.
        assertNotNull(textChild(hint, StringsResources.HINTS[ROOM][0]));
        assertFalse(shop.getBuyButton().isVisible());
    }

    @Test
    public void hintWithTooFewCoinsIsNotBoughtAndTheCoinShopOpens() {
        // Five coins are fewer than the hint's price of 10.
        prefs().edit().putFloat("coinsData", 5f).commit();
        MainActivity activity = GameRunner.launch();
        TopRoom room = openRoomShop(activity, ROOM);
        LevelShopView shop = room.getShopController().getLevelShopView();

        tap(activity, shop.getBuyButton());

        assertEquals(5f, coins(activity), 0f);
        GoodsView hint = shop.getGoodsViews().get(0);
        assertFalse(hint.getGoods().isPurchased());
        assertNull(textChild(hint, StringsResources.HINTS[ROOM][0]));
        GameScene scene = (GameScene) GameRunner.scene(activity);
        assertSame(scene.getMainShopController(), scene.getCurrentController());
        // Panel 1 of the main shop is the coin panel, which opens in place of a purchase.
        assertTrue(scene.getMainShopController().getShopView().getPanels().get(1).isVisible());
    }

    @Test
    public void masterBoughtSkipsTheRoom() throws Exception {
        // 150 coins buy the third goods exactly, leaving 0.
        prefs().edit().putFloat("coinsData", 150f).commit();
        MainActivity activity = GameRunner.launch();
        TopRoom room = openRoomShop(activity, ROOM);
        LevelShopView shop = room.getShopController().getLevelShopView();

        tap(activity, shop.getGoodsButtons().get(2));
        tap(activity, shop.getBuyButton());
        assertEquals(0f, coins(activity), 0f);
        // Tapping the bought goods' picture uses it, and two seconds later the door is open.
        tap(activity, shop.getGoodsViews().get(2).getPic());
        GameRunner.runSeconds(2);
        assertTrue(room.isDoorOpen());

        tap(activity, field(room, "door"));
        GameRunner.runSeconds(4);
        // Going through the door moves the level from 10 to 11 and replaces the room.
        assertEquals(ROOM + 1, (int) Constants.CURRENT_LEVEL);
        assertNotSame(room, ((GameScene) GameRunner.scene(activity)).getCurrentStage());
    }

    @Test
    public void packBoughtWithCoinsMarksItsItemsBought() throws Exception {
        prefs().edit().putFloat("coinsData", 2000f).commit();
        MainActivity activity = GameRunner.launch();
        MainShopView shop = openMenuShop(activity);
        // The first view of panel 0 is expected to hold a hint pack.
        PackGoods pack = (PackGoods) shop.getPanels().get(0).getViews().get(0).getGoods();
        assertTrue(pack instanceof HintPackGoods);

        tap(activity, (RectangularShape) shop.getPanels().get(0).getViews().get(0).getTouchArea());
        tap(activity, shop.getShopGoodsView().getBuyButton());

        assertTrue(pack.isPurchased());
        // The balance drops by exactly the pack's price.
        assertEquals(2000f - pack.getPrice(), coins(activity), 0f);
        TopRoom room = openRoomShop(activity, ROOM);
        GoodsView hint = room.getShopController().getLevelShopView().getGoodsViews().get(0);
        assertTrue(hint.getGoods().isPurchased());
        // Owning the pack makes the room's hint show as bought and shows its text.
        assertNotNull(textChild(hint, StringsResources.HINTS[ROOM][0]));
    }

    @Test
    public void coinsBoughtWhileTheStoreIsUnpaidGiveNoCoins() throws Exception {
        // With false the store takes the purchase flow but never pays, so nothing is consumed.
        TestStore store = TestStore.install(false);
        MainActivity activity = GameRunner.launch();
        MainShopView shop = openMenuShop(activity);
        // Tab 1 shows the coin panel; its view 0 sells SKU_COINS1.
        tap(activity, shop.getTabButtons().get(1));
        tap(activity, (RectangularShape) shop.getPanels().get(1).getViews().get(0).getTouchArea());
        GameRunner.runSeconds(1);

        assertEquals(Collections.singletonList(PurchaseSKUs.SKU_COINS1), store.flows);
        // The balance stays at the 100 of a fresh start.
        assertEquals(100f, coins(activity), 0f);
        assertTrue(store.consumed.isEmpty());
    }

    @Test
    public void coinsPaidFromARoomsCoinCounterGiveTheCoinsOfTheirSkuAndAreConsumed() {
        TestStore store = TestStore.install(true);
        MainActivity activity = GameRunner.launch();
        TopRoom room = openRoomShop(activity, ROOM);
        MoneyView counter = room.getShopController().getLevelShopView().getMoneyView();
        // Tapping the room's coin counter opens the main shop on the game scene.
        tap(activity, counter.getBackground());
        GameScene scene = (GameScene) GameRunner.scene(activity);
        MainShopView shop = scene.getMainShopController().getShopView();
        tap(activity, shop.getTabButtons().get(1));
        // View 1 of the coin panel sells SKU_COINS2, worth 300 coins.
        tap(activity, (RectangularShape) shop.getPanels().get(1).getViews().get(1).getTouchArea());
        GameRunner.runSeconds(1);

        // 300 coins bought, and the first purchase's achievement gives its reward.
        float reward = AchievementsManager.getInstance().getAchievementModel()
                .getAchievement(AchievementsType.PURCHASE1_ACHIEVEMENT).getReward();
        assertEquals(100f + 300f + reward, coins(activity), 0f);
        // The counter's first Text child is updated to the new whole balance.
        assertEquals(Integer.toString((int) coins(activity)), textChild(counter, null).getText());
        // The purchase is consumed by its token, which TestStore builds as token- followed by the
        // SKU.
        assertEquals(Collections.singletonList("token-" + PurchaseSKUs.SKU_COINS2), store.consumed);
    }

    @Test
    public void coinsBoughtBeforeARestartStillCountForThePurchaseAchievements() throws Exception {
        // One earlier SKU_COINS2 purchase is stored under its purchase-count key before launch.
        prefs().edit().putInt(Saver.PURCHASE_COUNT + PurchaseSKUs.SKU_COINS2, 1).commit();
        TestStore.install(true);
        MainActivity activity = GameRunner.launch();
        MainShopView shop = openMenuShop(activity);
        tap(activity, shop.getTabButtons().get(1));
        tap(activity, (RectangularShape) shop.getPanels().get(1).getViews().get(1).getTouchArea());
        GameRunner.runSeconds(1);

        // 300 coins saved from before and 300 now reach the 500 of the second purchase achievement.
        assertTrue(AchievementsManager.getInstance().getAchievementModel()
                .getAchievement(AchievementsType.PURCHASE2_ACHIEVEMENT).isUnloked());
    }

    @Test
    public void timeBoughtInAChallengeAddsTimeAndStaysBought() throws Exception {
        MainActivity activity = GameRunner.launch();
        ChallengeRoom room = (ChallengeRoom) openRoomShop(activity, CHALLENGE);
        // Both times are read before buying, to compute the expected extension.
        float left = (Float) field(room, "timeLeftInSeconds");
        float initial = (Float) field(room, "initialTimeInSeconds");

        tap(activity, room.getShopController().getLevelShopView().getBuyButton());

        // The first goods in a challenge room's shop is time, and it is bought with coins.
        TimeGoods time = (TimeGoods) room.getShopController().getLevelShopView().getGoodsViews().get(0).getGoods();
        assertEquals(100f - time.getPrice(), coins(activity), 0f);
        // The time left grows by a percentage of the initial time: with 300 seconds initial and an
        // extra of 20, 60 seconds are added, matched within half a second.
        assertEquals(left + initial * time.getExtraTime() / 100, (Float) field(room, "timeLeftInSeconds"), 0.5f);

        // The engine is stopped before the second launch; preferences written so far stay in
        // place.
        activity.getEngine().stop();
        activity = GameRunner.launch();
        room = (ChallengeRoom) openRoomShop(activity, CHALLENGE);
        assertTrue(room.getShopController().getLevelShopView().getGoodsViews().get(0).isPurchased());
        // After the restart the bought time is part of the initial time, truncated to an int: 300
        // + 60 gives 360.
        assertEquals((int) (initial + initial * time.getExtraTime() / 100), (Float) field(room, "initialTimeInSeconds"), 0f);
    }

    @Test
    public void boughtGoodsAndCoinsSurviveARestart() throws Exception {
        prefs().edit().putFloat("coinsData", 6000f).commit();
        MainActivity activity = GameRunner.launch();
        MainShopView shop = openMenuShop(activity);
        tap(activity, (RectangularShape) shop.getPanels().get(0).getViews().get(1).getTouchArea());
        tap(activity, shop.getShopGoodsView().getBuyButton());
        TopRoom room = openRoomShop(activity, ROOM);
        tap(activity, room.getShopController().getLevelShopView().getBuyButton());
        float left = coins(activity);
        // 6000 coins minus 5850 for the second goods and 10 for the hint leaves 140.
        assertEquals(6000f - 5850f - 10f, left, 0f);

        activity.getEngine().stop();
        activity = GameRunner.launch();

        // The balance read after the restart equals the one before it.
        assertEquals(left, coins(activity), 0f);
        MainShopView shopAgain = openMenuShop(activity);
        assertTrue(shopAgain.getPanels().get(0).getViews().get(1).getGoods().isPurchased());
        room = openRoomShop(activity, ROOM);
        GoodsView hint = room.getShopController().getLevelShopView().getGoodsViews().get(0);
        assertTrue(hint.getGoods().isPurchased());
        assertNotNull(textChild(hint, StringsResources.HINTS[ROOM][0]));
    }

    // --- helpers ---

    private static float coins(MainActivity activity) {
        // The model is read from a field of the activity, so each call sees the current balance.
        return ((GameModel) field(activity, "gameModel")).getMoneyModel().getMoney();
    }

    /** Opens the room the way the map does, without its taps, then taps the hint icon. */
    private static TopRoom openRoomShop(MainActivity activity, int level) {
        // The level is set and the game screen opened directly, as Rooms.openRoom does, with four
        // seconds to build the room.
        Constants.CURRENT_LEVEL = level;
        Constants.sceneManager.setGameScreen();
        GameRunner.runSeconds(4);
        GameScene scene = (GameScene) GameRunner.scene(activity);
        TopRoom room = (TopRoom) scene.getCurrentStage();
        if (room instanceof ChallengeRoom) {
            // a tap skips the challenge's target dialog
            GameRunner.tap(activity, Constants.CAMERA_WIDTH / 2f, Constants.CAMERA_HEIGHT / 2f);
            GameRunner.runSeconds(0.5);
        }
        tap(activity, scene.getHintIcon().getHintIcon());
        // Fails at once if the tap on the hint icon did not open the room's shop.
        assertTrue(room.getShopController().isShopViewShowed());
        return room;
    }

    /** Taps the menu's Shop button. */
    private static MainShopView openMenuShop(MainActivity activity) throws Exception {
        MenuScene menu = (MenuScene) GameRunner.scene(activity);
        // The Shop button makes the menu's shop controller current, which the next line asserts.
        tap(activity, field(menu, "shopButton"));
        MainShopController controller = menu.getShopController();
        assertSame(controller, menu.getCurrentController());
        return controller.getShopView();
    }

    private static Text textChild(IEntity entity, String text) {
        // Only direct children are searched; the first Text whose text matches is returned, or the
        // first Text of any kind when text is null, and null if none matches.
        for (int i = 0; i < entity.getChildCount(); i++) {
            IEntity child = entity.getChild(i);
            if (child instanceof Text && (text == null || text.equals(((Text) child).getText()))) {
                return (Text) child;
            }
        }
        return null;
    }
}
