/*
 * Robolectric tests of the get-more tab against the replacement server. Each test signs in under
 * its own name, opens the tab through GetMoreTab and taps a row by its title string. It then
 * checks the started activity, the dialog or toast text and that user's server balance. Several
 * tests save the session id "stale" first, so the reward call must sign in again and be retried.
 * waitFor polls until the asynchronous answer shows, and server.answerNext makes the named call's
 * next answer fail for the error paths.
 */
package com.synezo.core.getmore;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.core.lucky.LuckyWheelActivity;
import com.synezo.game.MiniGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.synezo.TestSupport.server;
import static com.synezo.TestSupport.waitFor;
import static com.synezo.core.getmore.GetMoreTab.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMoreTest {

    @Test
    public void listShowsEnabledRowsAndOpensTheirScreens() {
        GetMoreTab.signIn("list");
        ConfigPreferences config = new ConfigPreferences(RuntimeEnvironment.getApplication());
        // These flags must be set before open, because they decide whether the AdColony and
        // SuperRewards rows appear in the list asserted below.
        config.setEnableAdcolony(true);
        config.setEnableSuperRewards(true);
        config.setSuperRewardsFillRate(100);
        MainActivity main = GetMoreTab.open();
        List<String> titles = new ArrayList<>();
        GetMoreTab.rows(main, titles);
        // The order matters: rows are matched by position, so a reordered adapter fails here.
        assertEquals(Arrays.asList("Like our page", "Daily check-in", "AdColony", "SuperRewards",
                "Click the egg", "Lucky wheel", "Mini games"), titles);

        GetMoreTab.click(main, R.string.title_like_fanpage);
        // Each click consumes one started intent, so the checks must follow their clicks one by
        // one.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains(config.getFanpageFbId()));
        GetMoreTab.click(main, R.string.click_egg);
        assertEquals(ClickEggActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GetMoreTab.click(main, R.string.lucky_wheel);
        assertEquals(LuckyWheelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GetMoreTab.click(main, R.string.mini_game);
        assertEquals(MiniGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a stale session: the check-in signs in again and is retried. */
    @Test
    public void dailyCheckInCreditsOnceADay() {
        final String uid = GetMoreTab.signIn("daily");
        MainActivity main = GetMoreTab.open();
        // The bad session is saved after open and before the click, so only the check-in request
        // meets it.
        new EMSharedPreferences(main).saveSessionId("stale");
        final long before = server.getBalance(uid);
        final int coin = new ConfigPreferences(main).getDailyCheckinCoin();
        GetMoreTab.click(main, R.string.daily_login);
        main.findViewById(R.id.btn_check_in).performClick();
        // The text is built from the configured coin amount; with 50 coins it would be "You
        // receive +50 coin". The balance is checked only after this wait, because the credit is
        // asynchronous.
        waitFor(() -> dialogMessage().equals("You receive +" + coin + " coin"));
        assertEquals(before + coin, server.getBalance(uid));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing one second lets the countdown tick, so the top label reads a fresh day's wait
        // just under 24 hours.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String top = ((TextView) main.findViewById(R.id.txt_title_top)).getText().toString();
        assertTrue(top, top.startsWith("Next check-in in 23:59:"));
        main.findViewById(R.id.btn_check_in).performClick();
        // The second check-in is refused with a toast and must not reach the server, so the
        // balance stays at before plus one reward.
        assertEquals("Sorry, You have checked in today", ShadowToast.getTextOfLatestToast());
        assertEquals(before + coin, server.getBalance(uid));
    }

    /** The answer's dialog closed with the back button: the day is still taken. */
    @Test
    public void dailyCheckInClosedWithBackCountsTheDay() {
        GetMoreTab.signIn("dailyback");
        MainActivity main = GetMoreTab.open();
        final int coin = new ConfigPreferences(main).getDailyCheckinCoin();
        GetMoreTab.click(main, R.string.daily_login);
        main.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> dialogMessage().equals("You receive +" + coin + " coin"));
        // Back is pressed instead of the positive button, and the next tap must still be refused
        // for the day.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        main.findViewById(R.id.btn_check_in).performClick();
        assertEquals("Sorry, You have checked in today", ShadowToast.getTextOfLatestToast());
    }

    /** The stored session is stale: the reward signs in again and is retried. */
    @Test
    public void videoRewardCreditsAfterSigningInAgain() {
        final String uid = GetMoreTab.signIn("video");
        new ConfigPreferences(RuntimeEnvironment.getApplication()).setEnableAdcolony(true);
        MainActivity main = GetMoreTab.open();
        new EMSharedPreferences(main).saveSessionId("stale");
        final long before = server.getBalance(uid);
        final int coin = new ConfigPreferences(main).getAdcolonyCoin();
        GetMoreTab.click(main, R.string.adcolony);
        waitFor(() -> dialogMessage().equals("You receive +" + coin + " coin"));
        assertEquals(before + coin, server.getBalance(uid));

        // The one video has been used, so a second tap only toasts.
        GetMoreTab.click(main, R.string.adcolony);
        assertEquals("No Video!", ShadowToast.getTextOfLatestToast());

        // a new video is ready, but the day's limit is reached
        EMSharedPreferences shared = new EMSharedPreferences(main);
        int limit = new ConfigPreferences(main).getAdcolonyLimit();
        // With the show count already at the limit, a ready video must neither raise the count nor
        // credit coins.
        shared.saveCountAdcolonyShow(limit);
        GetMoreTab.click(main, R.string.adcolony);
        assertEquals(limit, shared.getCountAdcolonyShow());
        assertEquals(before + coin, server.getBalance(uid));
    }

    /** The reward request gets no answer: its loading dialog closes and the error shows. */
    @Test
    public void videoRewardThatFailsClosesItsDialog() {
        GetMoreTab.signIn("videofail");
        new ConfigPreferences(RuntimeEnvironment.getApplication()).setEnableAdcolony(true);
        MainActivity main = GetMoreTab.open();
        // The next User.addMoreCoin call gets no answer, so the request fails with the connection
        // error toast.
        server.answerNext("User.addMoreCoin", 0, null);
        GetMoreTab.click(main, R.string.adcolony);
        waitFor(() -> "server error: could not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog opened for the request must be dismissed on failure, not left
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Also a stale session: the egg's reward signs in again and is retried. */
    @Test
    public void clickEggCountsDownAndCreditsEveryNTaps() {
        final String uid = GetMoreTab.signIn("egg");
        MainActivity main = GetMoreTab.open();
        GetMoreTab.click(main, R.string.click_egg);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The activity is built from the started intent, so it receives the same extras the app
        // passed.
        ClickEggActivity egg = Robolectric.buildActivity(ClickEggActivity.class, next).setup().get();
        EMSharedPreferences shared = new EMSharedPreferences(egg);
        shared.saveSessionId("stale");
        // The rule reads "taps,coins"; for "10,5", every 10 taps earn 5 coins.
        String[] rule = shared.getCoinsOnClickEgg().split(",");
        int taps = Integer.parseInt(rule[0]);
        final long before = server.getBalance(uid);
        ImageView img = egg.findViewById(R.id.img_character_click);
        tap(img, taps);
        // The meter counts down from 1000000 by one per tap; after 10 taps it shows 999990 and the
        // stored count matches.
        assertEquals(String.valueOf(1000000 - taps), ((TextView) egg.findViewById(R.id.flip_meter)).getText().toString());
        assertEquals(1000000 - taps, shared.getCoinClicked());
        assertEquals(R.drawable.ic_egg_1, shadowOf(img.getDrawable()).getCreatedFromResId());
        waitFor(() -> dialogMessage().startsWith("You have earned " + rule[1] + " coins. Your account now has "));
        assertEquals(before + Integer.parseInt(rule[1]), server.getBalance(uid));

        // the next reward gets no answer
        server.answerNext("User.getCoinsByClickedEgg", 0, null);
        // A second full round of taps reaches the next reward, and its failure must show in a
        // dialog rather than credit coins.
        tap(img, taps);
        waitFor(() -> dialogMessage().equals("server error: could not connect to the server"));
    }

    private static void tap(ImageView img, int taps) {
        for (int i = 0; i < taps; i++) {
            // Each tap is a fresh ACTION_DOWN at (10, 10).
            img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // Advancing the main looper 600 ms after each touch lets work the tap posts with a
            // delay run before the next tap.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
    }
}
