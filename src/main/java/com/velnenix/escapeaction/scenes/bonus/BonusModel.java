/*
 * Tracks a daily bonus streak on SystemClock.elapsedRealtime. getBonus grants a bonus once more
 * than a day has passed since the last grant. It then advances the count, persists the state
 * through Saver and pays gold for days one to six and a pack on day seven. After the seventh grant
 * allBonusesGiven blocks any further payout. setValues loads saved state and writes it straight
 * back.
 */
package com.velnenix.escapeaction.scenes.bonus;

import android.os.SystemClock;
import android.util.Log;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.scenes.shop.command.PackPurchaseCommand;
import com.velnenix.escapeaction.scenes.shop.command.PurchaseCommandHashmap;
import com.velnenix.escapeaction.scenes.shop.goods.Goods;
import com.velnenix.escapeaction.utils.Saver;

public class BonusModel {
    /**
     * One day in milliseconds, 24 × 3600 × 1000.
     */
    private final long DAY_CYCLE_IN_MILLIS = 86400000;
    private long lastTimeBonusGiven;
    private int bonusesGivenInARow;
    private boolean allBonusesGiven;
    private GameModel gameModel;

    public BonusModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public boolean isBonusReady() {
        // elapsedRealtime counts from device boot, so a time stored before a reboot can exceed it
        // and make this negative.
        long elapsedTimeSinceLastBonus = SystemClock.elapsedRealtime() - lastTimeBonusGiven;
        Log.i("Bonus", "ElapsedTime (in days): " + (elapsedTimeSinceLastBonus / (float) (24 * 3600 * 1000)));
        if (elapsedTimeSinceLastBonus < 0) {
            // A negative gap restarts the one-day wait from now and saves it; the streak count is
            // kept.
            reset();
            return false;
        }
        // Strictly greater, so exactly one day elapsed is not yet enough.
        return elapsedTimeSinceLastBonus > DAY_CYCLE_IN_MILLIS;
    }

    private void reset() {
        lastTimeBonusGiven = SystemClock.elapsedRealtime();
        Saver.saveBonusData(lastTimeBonusGiven, bonusesGivenInARow, allBonusesGiven);
    }

    public boolean getBonus() {
        boolean result = false;
        if (!allBonusesGiven) {
            if (isBonusReady()) {
                // The count is incremented before the switch, so the switch sees the new day
                // number: a count of 2 becomes 3 and pays 15 gold.
                bonusesGivenInARow++;
                result = true;
                lastTimeBonusGiven = SystemClock.elapsedRealtime();
                // The seventh grant sets the flag, so later calls skip straight to returning
                // false.
                allBonusesGiven = bonusesGivenInARow >= 7;
                // State is saved before the payout runs, so the new time and count persist even if
                // the payout fails.
                Saver.saveBonusData(lastTimeBonusGiven, bonusesGivenInARow, allBonusesGiven);
                Log.i("Bonus", "Bonuses given in a row: " + bonusesGivenInARow);
                Log.i("Bonus", "All bonuses given: " + allBonusesGiven);
                switch (bonusesGivenInARow) {
                    case 1:
                        gameModel.getMoneyModel().update(5f);
                        break;
                    case 2:
                        gameModel.getMoneyModel().update(10f);
                        break;
                    case 3:
                        gameModel.getMoneyModel().update(15f);
                        break;
                    case 4:
                        gameModel.getMoneyModel().update(20f);
                        break;
                    case 5:
                        gameModel.getMoneyModel().update(25f);
                        break;
                    case 6:
                        gameModel.getMoneyModel().update(30f);
                        break;
                    case 7:
                        // Day seven takes the first pack goods from the main shop and
                        // force-purchases it through the command registered for that goods class.
                        Goods goods = (Goods) gameModel.getMainShopModel().getPackGoods().get(0);
                        ((PackPurchaseCommand) new PurchaseCommandHashmap().get(goods.getClass()))
                                .onForcePurchaseAction(goods);
                        break;
                    default:
                        // Reached only if the count was already 7 or more while the flag was
                        // false, for example through setValues. No payout is made, although the
                        // new time and count have already been saved.
                        result = false;
                        break;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /** When the next bonus is due, on the elapsedRealtime clock. */
    public long getNextBonusTime() {
        return lastTimeBonusGiven + DAY_CYCLE_IN_MILLIS;
    }

    public boolean isAllBonusesGiven() {
        return allBonusesGiven;
    }

    public int getBonusesGivenInARow() {
        return bonusesGivenInARow;
    }

    /**
     * Also persists the values, so loading state rewrites the same data through Saver.
     */
    public void setValues(long lastTimeBonusGiven, int bonusesGivenInARow, boolean allBonusesGiven) {
        this.lastTimeBonusGiven = lastTimeBonusGiven;
        this.bonusesGivenInARow = bonusesGivenInARow;
        this.allBonusesGiven = allBonusesGiven;
        Saver.saveBonusData(lastTimeBonusGiven, bonusesGivenInARow, allBonusesGiven);
    }
}
