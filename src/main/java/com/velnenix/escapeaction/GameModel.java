/*
 * Holds the game's shared state: one model object per area (main and level shops, money, challenge
 * time, achievements, bonus) plus the invite record, all handed out and replaced through getters
 * and setters. The constructor builds every model except the level shop, which stays null until
 * createLevelShopModel or setLevelShopModel supplies one.
 */
package com.velnenix.escapeaction;

import com.velnenix.escapeaction.scenes.ChallengeTimeModel;
import com.velnenix.escapeaction.scenes.achievements.AchievementsModel;
import com.velnenix.escapeaction.scenes.bonus.BonusModel;
import com.velnenix.escapeaction.scenes.money.MoneyModel;
import com.velnenix.escapeaction.scenes.shop.LevelShopModel;
import com.velnenix.escapeaction.scenes.shop.MainShopModel;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;

public class GameModel {

    // Shop
    private MainShopModel mainShopModel;
    /**
     * Null after construction; each createLevelShopModel call replaces it with a new instance.
     */
    private LevelShopModel levelShopModel;

    // Money/coins
    private MoneyModel moneyModel;
    private ChallengeTimeModel challengeTimeModel;

    // Achievements
    private AchievementsModel achievementsModel;

    // Bonus (prize)
    private BonusModel bonusModel;

    // Who was invited by share dialog and
    // in which time invite dialogs was shown
    private String invitedFriends = "";
    /**
     * These start as an empty string and 0 until set, and this class never interprets either
     * value.
     */
    private long inviteDialogShowTime = 0;


    public GameModel() {
        super();
        achievementsModel = new AchievementsModel();
        mainShopModel = new MainShopModel();
        moneyModel = new MoneyModel();
        challengeTimeModel = new ChallengeTimeModel();
        // Built last, so the other models created here are already assigned when it receives this
        // GameModel.
        bonusModel = new BonusModel(this);
    }


    public MainShopModel getMainShopModel() {
        return mainShopModel;
    }

    public void setMainShopModel(MainShopModel model) {
        this.mainShopModel = model;
    }

    public LevelShopModel getLevelShopModel() {
        return levelShopModel;
    }

    public void setLevelShopModel(LevelShopModel model) {
        this.levelShopModel = model;
    }

    public MoneyModel getMoneyModel() {
        return moneyModel;
    }

    public void setMoneyModel(MoneyModel money) {
        this.moneyModel = money;
    }

    /**
     * There is no setter for this model, so the instance created in the constructor is the one
     * kept.
     */
    public ChallengeTimeModel getChallengeTimeModel() {
        return challengeTimeModel;
    }

    public AchievementsModel getAchievementsModel() {
        return achievementsModel;
    }

    public void setAchievementsModel(AchievementsModel model) {
        this.achievementsModel = model;
    }

    /**
     * Reads and writes the same field as getMainShopModel and setMainShopModel.
     */
    public MainShopModel getShopModel() {
        return mainShopModel;
    }

    public void setShopModel(MainShopModel model) {
        this.mainShopModel = model;
    }

    public void createLevelShopModel(Goods[] levelGreenGoods, Goods[] levelRedGoods) {
        levelShopModel = new LevelShopModel(levelGreenGoods, levelRedGoods);
    }

    public BonusModel getBonusModel() {
        return bonusModel;
    }

    public void setBonusModel(BonusModel bonusModel) {
        this.bonusModel = bonusModel;
    }


    public String getInvitedFriends() {
        return invitedFriends;
    }

    public void setInvitedFriends(String invitedFriends) {
        this.invitedFriends = invitedFriends;
    }

    public long getInviteDialogShowTime() {
        return inviteDialogShowTime;
    }

    public void setInviteDialogShowTime(long inviteDialogShowTime) {
        this.inviteDialogShowTime = inviteDialogShowTime;
    }
}
