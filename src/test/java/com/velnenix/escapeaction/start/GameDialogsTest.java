/*
 * Checks two AlertDialogs shown by MainActivity under Robolectric: the referral reward that
 * appears at launch while a bonus is pending, and the end-of-pack dialog, whose message depends on
 * Constants.currentGamePack. The test sets the static Constants directly, so the values present
 * before launch decide what the launch shows. Clicking the end dialog's positive button must start
 * a VIEW intent and set isRated.
 */
package com.velnenix.escapeaction.start;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnenix.escapeaction.GameRunner;
import com.velnenix.escapeaction.MainActivity;
import com.velnenix.escapeaction.scenes.mods.AvailableGamePacks;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.LocaleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity's dialogs: the referral reward on the menu, and the end of a pack, each with its own texts. */
@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {

    @Test
    public void rewardOnTheMenuAndEndOfEachPackTellTheirOwnTexts() {
        // Static state outlives a single test in the same JVM, so both values are set before
        // launch; with a bonus of 50 the reward message is expected to read "Reward: 50 Coins".
        Constants.isRated = false;
        Constants.referralBonus = 50;
        MainActivity activity = GameRunner.launch();
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LocaleData.REWARD_TITLE, shadowOf(reward).getTitle().toString());
        assertEquals("Reward: 50 Coins", shadowOf(reward).getMessage().toString());
        // The bonus is expected to be spent once the reward is shown, leaving 0.
        assertEquals(0, Constants.referralBonus);
        reward.dismiss();

        // The last room of a pack asks for it; the message names what comes next for that pack.
        Constants.currentGamePack = AvailableGamePacks.classic;
        activity.showGameDialog(MainActivity.DIALOG_END_OF_PACK);
        // The dialog is read only after the main looper has run, in case showGameDialog posts its
        // work to that looper.
        ShadowLooper.idleMainLooper();
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LocaleData.END_TITLE, shadowOf(end).getTitle().toString());
        assertEquals(LocaleData.END_MOVE_LEVELS_MSG, shadowOf(end).getMessage().toString());
        end.dismiss();

        Constants.currentGamePack = AvailableGamePacks.christmas;
        activity.showGameDialog(MainActivity.DIALOG_END_OF_PACK);
        ShadowLooper.idleMainLooper();
        end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LocaleData.END_MORE_LEVELS_CHRISTMAS_MSG, shadowOf(end).getMessage().toString());

        // The positive button is the rating choice: it should open a VIEW intent and mark the game
        // rated.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(Constants.isRated);
    }
}
