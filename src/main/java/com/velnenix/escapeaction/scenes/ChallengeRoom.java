/*
 * Runs a timed challenge room around a mini-game. The constructor builds the clock display, a
 * dimming layer, the target dialog with its countdown and a time-is-up dialog, and sets the start
 * time from the stored challenge time plus any purchased time goods. startChallenge plays the
 * intro, and startTimer then registers an update handler that counts timeLeftInSeconds down.
 * setMiniGame polls the mini-game for completion, leading to passLevel, while a clock reaching
 * zero leads to timeIsLeft. initialTimeInSeconds, additionalTime and timeLeftInSeconds are shared
 * by all of these, and -1 is treated as unlimited time.
 */
package com.velnenix.escapeaction.scenes;

import com.velnenix.escapeaction.minigames.MiniGame;
import com.velnenix.escapeaction.objects.CustomDialog;
import com.velnenix.escapeaction.objects.CustomNumber;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.achievements.Achievement;
import com.velnenix.escapeaction.scenes.achievements.AchievementsManager;
import com.velnenix.escapeaction.scenes.achievements.ChallengeAchievement;
import com.velnenix.escapeaction.scenes.shop.HintIconView;
import com.velnenix.escapeaction.scenes.shop.ShopController;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.scenes.shop.goods.GoodsView;
import com.velnenix.escapeaction.scenes.shop.goods.PackGoods;
import com.velnenix.escapeaction.scenes.shop.goods.TimeGoods;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.FontsEnum;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class ChallengeRoom extends TopRoom {


    protected StageSprite challengeRoomLabel;
    protected StageSprite targetDialog;
    protected ChangeableText targetText;
    /**
     * Holds the room label, the target dialog and the countdown, so the intro can scale them in
     * and out as one unit.
     */
    protected Entity targetContainer;

    /**
     * Uses a three-tile skin, and startChallenge shows tiles 2, 1 and 0 in turn.
     */
    protected StageObject levelStartCountdown;

    /**
     * Registered on mainScene only by startTimer, and it only counts while timerActive is true.
     */
    protected IUpdateHandler timer;
    private boolean timerActive;
    private float initialTimeInSeconds;
    /**
     * Percentage bonus added by addExtraTime, or -1 for unlimited. The progress bar's full length
     * is initialTimeInSeconds plus this value.
     */
    private float additionalTime;
    private float timeLeftInSeconds;
    /**
     * Once set, the completion poll in setMiniGame stops, so a finish after time runs out is not
     * scored as a pass.
     */
    private boolean timeIsUp;
    /**
     * Field initializers run after the super constructor returns, so TimerView can already use
     * resourceManager here.
     */
    protected TimerView timerView = new TimerView(this);
    protected Rectangle shadowLayer;
    private Entity MiniGameContainer;
    private boolean challengeBegan;
    protected MiniGame miniGame;
    /**
     * Z index handed to pop-ups, raised after each use so a later pop-up stacks above an earlier
     * one.
     */
    private int popUpIndex = 2000;

    /**
     * Set by timeIsLeft and passLevel so that touches no longer reach the mini-game once the round
     * has ended.
     */
    private boolean ignoreMiniGameTouch;
    private boolean miniGameComplete;


    public ChallengeRoom(GameScene mainScene, String targetMessage) {
        super(mainScene);
        // The clock sits at a fixed offset from the inventory sprite, one z level above it, so it
        // draws over the inventory frame.
        StageSprite inventorySprite = this.mainScene.getInventory().getInventorySprite();
        timerView.setPosition(inventorySprite.getX() + StagePosition.applyH(97),
                              inventorySprite.getY() + StagePosition.applyV(55));
        timerView.setZIndex(this.mainScene.getInventory().getInventorySprite().getZIndex() + 1);
        attachChild(timerView);

        // Subtracts each frame's elapsed time. If the clock overshoots, it is clamped to zero, for
        // example 0.3 left minus a 0.5 s frame gives 0. timeIsLeft clears timerActive, so it runs
        // only once per countdown.
        timer = new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (timerActive) {
                    timeLeftInSeconds -= pSecondsElapsed;
                    if (timeLeftInSeconds <= 0) {
                        timeLeftInSeconds = 0;
                        timeIsLeft();
                    }
                    timerView.updateSeconds(timeLeftInSeconds);
                }
            }

            @Override
            public void reset() {
                // Restores only initialTimeInSeconds. startTimer calls this just before
                // registering the handler, so any earlier changes to timeLeftInSeconds are
                // overwritten.
                timeLeftInSeconds = initialTimeInSeconds;
            }
        };
        MiniGameContainer = new Entity();
        MiniGameContainer.setZIndex(getDepth());
        attachChild(MiniGameContainer);
        // A full-screen black layer, transparent at first, that startChallenge fades to half
        // opacity behind the intro.
        shadowLayer = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        shadowLayer.setColor(0, 0, 0);
        shadowLayer.setAlpha(0);
        shadowLayer.setZIndex(11000);
        attachChild(shadowLayer);

        targetContainer = new Entity(0, 0);
        targetContainer.setVisible(false);
        StageSprite sprite = (challengeRoomLabel = new StageSprite(8, 176, 464, 71,
                                                                  resourceManager.getTextureRegion("LabelChallengeRoom"), 0));
        targetContainer.attachChild(sprite);
        sprite = (targetDialog = new StageSprite(36, 236, 420, 156, getSkin("challenge/menu_target.png", 512, 256), 0));
        targetContainer.attachChild(sprite);
        // The text capacity is sized to the message it is created with.
        targetText = new ChangeableText(
                StagePosition.applyH(48), StagePosition.applyV(28), FontsEnum.BOOK_ANTIQUA_BALD_WHITE_24, targetMessage,
                HorizontalAlign.CENTER, targetMessage.length());
        targetText.setScaleCenter(0, 0);
        // Centres the text inside the target dialog using the measured sizes of the text and the
        // dialog.
        targetText.setPosition(targetDialog.getWidth() / 2 - targetText.getWidth() / 2,
                               targetDialog.getHeight() / 2 - targetText.getHeight() / 2);
        targetText.setColor(0.19921875f, 0.16015625f, 0.08203125f);
        targetDialog.attachChild(targetText);
        levelStartCountdown = new StageObject(201.5f, 394, 77, 115,
                                              getTiledSkin("challenge/countdown.png", 256, 128, 3, 1), 2, 0);
        levelStartCountdown.setVisible(false);
        targetContainer.attachChild(levelStartCountdown);
        // Scaling pivots on the dialog's centre, so the whole intro grows out of and shrinks into
        // the middle of the dialog.
        targetContainer.setScaleCenter(targetDialog.getX() + targetDialog.getWidth() / 2,
                                       targetDialog.getY() + targetDialog.getHeight() / 2);
        targetContainer.setZIndex(11000);
        attachChild(targetContainer);
        timeIsUpDialog = new TimeIsUpDialog();
        // The dialog takes z 2000, and popUpIndex moves on to 2001.
        timeIsUpDialog.setZIndex(popUpIndex++);
        attachChild(timeIsUpDialog);
        this.mainScene.sortChildren();
        // An invisible full-screen touch area, so that every touch reaches onAreaTouched.
        registerTouchArea(new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT));
        // getTime reads shopController, so initRoom must have created it before this line runs.
        // The cast truncates, for example 72.6 becomes 72, while -1 stays -1 and makes the clock
        // show the infinity sign.
        setTimerSeconds((int) getTime());
    }

    /**
     * The listener passed first fires only after the whole sequence ends, at 0.75 + 0.5 + 1 = 2.25
     * s. The countdown handler then ticks every 1.2 s, showing tiles 2, 1 and 0 at the first three
     * ticks. Each tile animates for 0.3 + 0.5 + 0.3 + 0.1 = 1.2 s, so each one finishes just as
     * the next tick comes. The fourth tick, with counter at -1, closes the dialog and starts the
     * clock without a reset, which ends the handler. If a tap has already begun the challenge, a
     * tick returns without resetting, so the countdown stops.
     */
    protected void startChallenge() {
        shadowLayer.registerEntityModifier(new AlphaModifier(0.1f, 0, 0.5f));
        targetContainer.setScale(0);
        targetContainer.setVisible(true);
        targetContainer.registerEntityModifier(new SequenceEntityModifier(
                new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        levelStartCountdown.registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback() {
                            int counter = 2;

                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                if (challengeBegan) {
                                    return;
                                }
                                if (counter < 0) {
                                    //Stop the intro text for challenge start
                                    skipTargetDialog();
                                    startTimer();
                                }
                                else {
                                    levelStartCountdown.setScale(0);
                                    levelStartCountdown.setVisible(true);
                                    levelStartCountdown.setCurrentTileIndex(counter);
                                    levelStartCountdown.registerEntityModifier(new SequenceEntityModifier(
                                            new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()),
                                            new DelayModifier(0.5f),
                                            new ScaleModifier(0.3f, 1, 0),
                                            new DelayModifier(0.1f))
                                    );
                                    counter--;
                                    pTimerHandler.reset();
                                }
                            }
                        }));
                    }
                },
                new DelayModifier(0.75f),
                new ScaleModifier(0.5f, 0, 1, EaseBackOut.getInstance()),
                new DelayModifier(1f)
        ));
    }

    /**
     * Shrinks the intro over 0.25 s and hides it only when the shrink ends. The shadow fades from
     * whatever alpha it has reached, so a tap in mid-fade does not jump. The countdown is hidden
     * at once.
     */
    private void skipTargetDialog() {
        targetContainer.registerEntityModifier(
                new ScaleModifier(0.25f, 1, 0, new EntityModifierListenerAdapter() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        targetContainer.setVisible(false);
                    }
                }, EaseBackIn.getInstance()));
        shadowLayer.registerEntityModifier(new AlphaModifier(0.25f, shadowLayer.getAlpha(), 0));
        levelStartCountdown.setVisible(false);
    }

    /**
     * Stops the clock, blocks mini-game input and counts one more challenge game for achievements.
     * If the mini-game has just finished, the room still vanishes it and opens the doors;
     * otherwise the time-is-up dialog appears.
     */
    protected void timeIsLeft() {
        timerActive = false;
        timeIsUp = true;
        ignoreMiniGameTouch = true;
        achievementsCheck();
        if (miniGame.isFinished()) {
            miniGame.vanish(new EntityModifierListenerAdapter() {
                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    openDoors();
                                }
                            }
            );
        }
        else {
            timeIsUpDialog.show();
        }
    }

    /**
     * Sets only the starting value and the display. timeLeftInSeconds takes this value when
     * startTimer resets the handler.
     */
    public void setTimerSeconds(final int seconds) {
        initialTimeInSeconds = seconds;
        timerView.updateSeconds(initialTimeInSeconds);
    }

    /**
     * Adds a percentage of the current start time. For example, 60 s with 20 becomes 72 s, while
     * -1 replaces the time with the unlimited marker.
     */
    private void setTime(int seconds) {
        if (seconds != -1) {// "-1" is infinity signal
            initialTimeInSeconds += initialTimeInSeconds * seconds / 100;
        }
        else {
            initialTimeInSeconds = seconds;
        }
    }

    /**
     * The bonus is a percentage of the start time, and it replaces any earlier additionalTime
     * rather than adding to it. For example, a 60 s start with 40 sets additionalTime to 24 and
     * adds 24 s to the clock. A value of 0 does nothing, and -1 halts the clock and shows
     * infinity.
     */
    public void addExtraTime(int seconds) {
        if (seconds != 0) {
            if (seconds != -1) {// "-1" is infinity signal
                additionalTime = initialTimeInSeconds * seconds / 100;
                timeLeftInSeconds += additionalTime;
            }
            else {
                timerActive = false;
                additionalTime = seconds;
                timerView.updateSeconds(additionalTime);
            }
        }
    }

    protected void startTimer() {
        SoundsEnum.CHALLENGE_START.play();
        challengeBegan = true;
        // A negative start time or bonus means unlimited time, so the clock is never started.
        // Because timerActive then stays false, the completion poll never records a best time for
        // such a run.
        if (initialTimeInSeconds >= 0 && additionalTime >= 0) {
            timerActive = true;
            timer.reset();
            mainScene.registerUpdateHandler(timer);
        }
    }

    /**
     * Touches are checked in a fixed order: the intro dialog, then the time-is-up dialog, then the
     * base room, then the mini-game. The first of these that applies claims the touch. Any
     * exception is printed, and the touch is reported as unhandled.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        try {
            if (mainScene.isDialogShowed()) return false;
            if (targetContainer != null && targetContainer.isVisible()) {
                if (pSceneTouchEvent.isActionDown()) {
                    // A tap skips the countdown only once the intro has grown past half size and
                    // the challenge has not started. challengeBegan also keeps this path and the
                    // countdown from both calling startTimer.
                    if (targetContainer.getScaleX() > 0.5f && !challengeBegan) {
                        startTimer();
                        skipTargetDialog();
                    }
                }
                // Every touch is swallowed while the intro is visible, so nothing behind it
                // reacts.
                return true;
            }

            // The time-is-up dialog gets touches unless the shop view opened from its hint icon is
            // showing.
            if (!getShopController().isShopViewShowed() && timeIsUpDialog != null && timeIsUpDialog.isVisible()) {
                timeIsUpDialog.handleTouch(pSceneTouchEvent);
                return true;
            }
            if (!super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY) && !mainScene.isDialogShowed()) {
                if (ignoreMiniGameTouch) {
                    return false;
                }
                // Only touches inside the mini-game's bounds are passed on to it; touches
                // elsewhere stay unhandled.
                if (miniGame != null && miniGame.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    miniGame.handleTouch(pSceneTouchEvent);
                }
                else {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Polls every 0.1 s by resetting the handler until the mini-game finishes or time runs out,
     * and polling stops when either happens. The mini-game is attached only if it has no parent,
     * so setting the same instance again does not attach it twice.
     */
    public void setMiniGame(MiniGame miniGame) {
        this.miniGame = miniGame;
        mainScene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (timeIsUp) return;
                if (ChallengeRoom.this.miniGame.isFinished()) {
                    // A win against the running clock that beats this challenge's time stores
                    // the seconds it took, which Saver.loadChallengeTimeModel puts back in the model.
                    float passTime = initialTimeInSeconds + additionalTime - timeLeftInSeconds;
                    if (timerActive && passTime < gameModel.getChallengeTimeModel().getTime()[Constants.CURRENT_LEVEL / 5]) {
                        gameModel.getChallengeTimeModel().getTime()[Constants.CURRENT_LEVEL / 5] = passTime;
                        Saver.saveChallengeTimeModel(Constants.CURRENT_LEVEL / 5, passTime);
                    }
                    passLevel();
                }
                else {
                    pTimerHandler.reset();
                }
            }
        }));
        if (!this.miniGame.hasParent()) MiniGameContainer.attachChild(this.miniGame);
    }

    /**
     * Shares its ending with timeIsLeft: the clock and input stop, a challenge game is counted,
     * and the doors open once the mini-game has vanished.
     */
    @Override
    public void passLevel() {
        timerActive = false;
        ignoreMiniGameTouch = true;
        achievementsCheck();
        miniGame.vanish(new EntityModifierListenerAdapter() {
                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                openDoors();
                            }
                        }
        );
    }

    /**
     * Starts from the stored time for this level group, then scans the level shop. If several time
     * goods are purchased, the last one in list order sets the bonus rather than their sum. A
     * percentage bonus scales the time, for example 90 s with 20 gives 108 s, and -1 turns the
     * result into the unlimited marker.
     */
    private float getTime() {
        float result = gameModel.getChallengeTimeModel().getTime()[Constants.CURRENT_LEVEL / 5];

        int additionalTime = 0;
        for (int i = 0; i < shopController.getLevelShopView().getGoodsViews().size(); i++) {
            GoodsView goodsView = (GoodsView) shopController.getLevelShopView().getGoodsViews().get(i);
            if (goodsView.isPurchased() && goodsView.getGoods() instanceof TimeGoods) {
                additionalTime = ((TimeGoods) goodsView.getGoods()).getExtraTime();
            }
        }
        if (additionalTime != 0) {
            if (additionalTime != -1) {
                result += additionalTime * result / 100;
            }
            else {
                result = additionalTime;
            }
        }
        return result;
    }

    /**
     * The level shop offers three time goods and three copies of pack goods entry 3, so the main
     * shop must hold at least four pack goods. Saved purchases are loaded into the model before
     * the controller is built on it.
     */
    @Override
    protected void initRoom() {
        ArrayList<PackGoods> packGoodses = gameModel.getMainShopModel().getPackGoods();
        getGameModel().createLevelShopModel(
                new Goods[]{new TimeGoods(3, 1, 20, 10), new TimeGoods(4, 2, 40, 20), new TimeGoods(5, 3, 100, -1)},
                new Goods[]{packGoodses.get(3), packGoodses.get(3), packGoodses.get(3)});
        Saver.loadLevelShopGoods(gameModel.getLevelShopModel());
        shopController = new ShopController(gameModel, this);
    }

    /**
     * Every finished round, passed or failed, raises the challenge games count by one. At most one
     * locked challenge achievement is unlocked per call, the first in list order whose condition
     * the new count meets.
     */
    private void achievementsCheck() {
        AchievementsManager manager = AchievementsManager.getInstance();
        ArrayList<Achievement> achievements = manager.getAchievementModel().getAchievements();
        int gamesPlayed = manager.getAchievementModel().getChallengeGamesPlayed();
        gamesPlayed++;
        manager.getAchievementModel().setChallengeGamesPlayed(gamesPlayed);
        for (Achievement achievement : achievements) {
            if (achievement instanceof ChallengeAchievement) {
                if (!achievement.isUnloked()) {
                    if (((ChallengeAchievement) achievement).checkCondition(gamesPlayed)) {
                        manager.unlockAchievement(achievement.getID(), getAchievementPopUp());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Applies only while the clock runs. After 0.15 s the strip flashes its second tile, the fail
     * sound plays and the time drops, clamped at zero. 0.5 s later the strip returns to its normal
     * tile. A clock clamped to zero here is handled by the next timer update, which then calls
     * timeIsLeft.
     */
    public void decreaseTime(final int seconds) {
        if (!timerActive) return;
        timerView.registerEntityModifier(
                new SequenceEntityModifier(
                        new DelayModifier(0.15f, new EntityModifierListenerAdapter() {
                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                timerView.progressBar.setCurrentTileIndex(1);
                                SoundsEnum.FAIL.play();
                                if (timeLeftInSeconds - seconds >= 0) {
                                    timeLeftInSeconds -= seconds;
                                }
                                else {
                                    timeLeftInSeconds = 0;
                                }
                                timerView.updateSeconds(timeLeftInSeconds);
                            }
                        }),
                        new DelayModifier(0.5f, new EntityModifierListenerAdapter() {
                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                timerView.progressBar.setCurrentTileIndex(0);
                            }
                        })
                )
        );
    }

    /**
     * The clock display: a background bar, a two-tile progress strip, a frame, a title, a seconds
     * counter and an infinity sign shown in place of the counter.
     */
    class TimerView extends Entity {
        CustomNumber secondsLeft;
        StageObject progressBar;
        StageSprite mainSprite;
        StageSprite title;
        StageSprite infinity;
        Rectangle progressBarBack;

        TimerView(final TopRoom room) {
            progressBarBack = new Rectangle(StagePosition.applyH(11), StagePosition.applyV(40),
                                            StagePosition.applyH(264), StagePosition.applyV(29));
            progressBarBack.setColor(0.203125f, 0.1796875f, 0.14453125f);
            attachChild(progressBarBack);
            progressBar = new StageObject(11, 40, 264, 29, room.getTiledSkin("challenge/strip.png", 512, 64, 1, 2), 0, 0);
            attachChild(progressBar);
            mainSprite = new StageSprite(0, 0, 285, 91, room.getSkin("challenge/patch.png", 512, 128), 1);
            attachChild(mainSprite);
            title = new StageSprite(49, 5, 102, 39,
                                    resourceManager.getTextureRegion("LabelTime"), 2);
            attachChild(title);
            secondsLeft = new CustomNumber(3, -8, resourceManager.getTiledTextureRegion("LevelsNumbers"),
                                           HorizontalAlign.LEFT, VerticalAlign.TOP);
            secondsLeft.setPosition(StagePosition.applyH(150), StagePosition.applyV(8.5f));
            attachChild(secondsLeft);
            infinity = new StageSprite(149, 8.5f, 46, 29, room.getSkin("challenge/infinity.png", 64, 32), 2);
            infinity.setVisible(false);
            attachChild(infinity);
        }

        /**
         * A negative value means unlimited time, so the infinity sign replaces the counter and the
         * bar is shown full. Otherwise the counter rounds up and the bar shrinks in proportion to
         * the whole time. For example, 29.2 s left of 60 + 12 shows 30, with the bar at about 0.41
         * of the background width.
         */
        public void updateSeconds(float seconds) {
            if (seconds < 0) {
                secondsLeft.setVisible(false);
                infinity.setVisible(true);
                progressBar.setWidth(progressBarBack.getWidth());
            }
            else {
                secondsLeft.setNumber((int) Math.ceil(seconds));
                progressBar.setWidth(progressBarBack.getWidth() * seconds / (initialTimeInSeconds + additionalTime));
            }
        }

        @Override
        public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
            try {
                for (IEntity ent : mChildren) {
                    ent.onDraw(pGL, pCamera);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isTimerActive() {
        return timerActive;
    }

    public boolean isChallengeBegan() {
        return challengeBegan;
    }

    protected TimeIsUpDialog timeIsUpDialog;
    /**
     * Shown by timeIsLeft when the round ends unfinished. It offers a return to the menu, a
     * replay, and the shop through its hint icon.
     */
    class TimeIsUpDialog extends CustomDialog {

        StageSprite mainSprite, titleSprite, replaySprite, levelsSprite;
        ChangeableText text;
        HintIconView hintIcon;

        TimeIsUpDialog() {
            mainSprite = new StageSprite(0, 40, 480, 504, ChallengeRoom.this.getSkin("challenge/time_is_up.png", 512, 512), 0);
            attachChild(mainSprite);
            titleSprite = new StageSprite(55, 180, 369, 68,
                                          ChallengeRoom.this.resourceManager.getTextureRegion("LabelTimeUp"), 0);
            mainSprite.attachChild(titleSprite);
            levelsSprite = new StageSprite(68, 391, 137, 42,
                                           ChallengeRoom.this.resourceManager.getTextureRegion("LabelChallengeMenu"), 0);
            mainSprite.attachChild(levelsSprite);
            replaySprite = new StageSprite(275, 391, 137, 42,
                                           ChallengeRoom.this.resourceManager.getTextureRegion("LabelReplay"), 0);
            mainSprite.attachChild(replaySprite);

            text = new ChangeableText(
                    0, 0, FontsEnum.BOOK_ANTIQUA_BALD_WHITE, StringsResources.CHALLENGE_ROOM_FAIL_MESSAGE,
                    HorizontalAlign.CENTER, StringsResources.CHALLENGE_ROOM_FAIL_MESSAGE.length());
            text.setScaleCenter(0, 0);
            text.setColor(0.19921875f, 0.16015625f, 0.08203125f);
            text.setPosition(StagePosition.applyH(240) - (text.getWidth() / 2), StagePosition.applyV(325) - (text.getHeight() / 2));
            mainSprite.attachChild(text);

            hintIcon = new HintIconView(ChallengeRoom.this.mainScene, 399, 0, 81, 81);
            attachChild(hintIcon);
            hintIcon.illuminate();
        }

        public boolean contains(final float x, final float y) {
            return mainSprite.contains(x, y);
        }

        /**
         * Reacts only to the touch-down. The menu label switches to the main menu screen, and the
         * replay label only sets Constants.isNeedRefresh. A touch on any sprite inside the hint
         * icon opens the shop view and hands control to the shop controller.
         */
        public boolean handleTouch(final TouchEvent touchEvent) {
            if (touchEvent.isActionDown()) {
                if (levelsSprite.contains(touchEvent.getX(), touchEvent.getY())) {
                    Constants.sceneManager.setMainMenuScreen();
                    return true;
                }
                else if (replaySprite.contains(touchEvent.getX(), touchEvent.getY())) {
                    Constants.isNeedRefresh = true;
                    return true;
                }
                else {
                    for (int i = 0; i < hintIcon.getChildCount(); i++) {
                        if (hintIcon.getChild(i) instanceof StageSprite &&
                                ((StageSprite) hintIcon.getChild(i)).contains(touchEvent.getX(), touchEvent.getY())) {
                            ChallengeRoom.this.getShopController().showShopView();
                            ChallengeRoom.this.mainScene.setCurrentController(ChallengeRoom.this.getShopController());
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
    }
}
