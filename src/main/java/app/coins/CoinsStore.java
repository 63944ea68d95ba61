/*
 * Keeps the coin balance in memory and writes the new total to shared preferences under
 * "coinsData" after each addition.
 */
package app.coins;

import android.content.SharedPreferences;

import com.facebook.appevents.g;

public final class CoinsStore {
    public float coins;

    public final void addCoins(float amount) {
        this.coins += amount;
        // Save coins to the shared preferences
        SharedPreferences.Editor edit = g.b.edit();
        edit.putFloat("coinsData", this.coins);
        edit.apply();
    }
}
