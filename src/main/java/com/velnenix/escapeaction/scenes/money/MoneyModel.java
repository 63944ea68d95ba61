/*
 * Holds the coin balance, which starts at 100, and saves it through Saver after every purchase or
 * earning.
 */
package com.velnenix.escapeaction.scenes.money;

import com.velnenix.escapeaction.utils.Saver;

public class MoneyModel {

    private float money = 100f;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * An unaffordable price leaves the balance unchanged, for example 50 coins and a price of 80,
     * but the balance is still saved.
     */
    public void buy(float price) {
        if (money >= price) {
            money -= price;
        }
        Saver.saveCoins(this);
    }

    public void update(float earnedMoney) {
        money += earnedMoney;
        Saver.saveCoins(this);
    }
}
