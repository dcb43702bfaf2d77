/*
 * Drives the lucky wheel screen under Robolectric against the test server from TestSupport. A user
 * is signed in, the main screen's lucky wheel entry starts the wheel activity, and its rotate
 * button is clicked. The first test checks three things: the coins credited on the server equal
 * the value named in the result dialog, that value is one of the wheel's stored values, and a
 * second spin in the same period is refused. The second test makes the credit request fail and
 * expects the connection error in the dialog.
 */
package com.synezo.core.lucky;

import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.getmore.GetMoreTab;
import com.synezo.core.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.synezo.TestSupport.server;
import static com.synezo.TestSupport.waitFor;
import static com.synezo.core.getmore.GetMoreTab.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /** With a stale session: the win signs in again and is retried. */
    @Test
    public void spinCreditsTheValueItLandsOnOncePerPeriod() {
        final String uid = GetMoreTab.signIn("wheel");
        MainActivity main = GetMoreTab.open();
        GetMoreTab.click(main, R.string.lucky_wheel);
        // The wheel is built from the intent the main screen started, and setup runs it through
        // create, start and resume.
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EMSharedPreferences shared = new EMSharedPreferences(wheel);
        shared.saveSessionId("stale");
        final long before = server.getBalance(uid);
        wheel.findViewById(R.id.btn_rotate).performClick();
        // Advances the main looper's clock by five seconds, so delayed work posted by the spin
        // runs before the result is awaited.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> dialogMessage().startsWith("You have earned"));
        // The win is read from the balance difference. For example, a balance going from 300 to
        // 350 means 50 was won, and both the dialog and the stored wheel values must then name 50.
        long won = server.getBalance(uid) - before;
        assertTrue(dialogMessage().startsWith("You have earned " + won + " coins"));
        // The stored wheel values are a comma-separated list, and the amount won must be one of
        // them.
        assertTrue(Arrays.asList(shared.getCoinOnLuckyWheel().split(",")).contains(String.valueOf(won)));
        String count = ((TextView) wheel.findViewById(R.id.txt_time_count)).getText().toString();
        // A countdown starting at 23:59 shows that the next spin is a day away, counted from this
        // spin.
        assertTrue(count, count.startsWith("Next spin in 23:59:"));

        wheel.findViewById(R.id.btn_rotate).performClick();
        TestSupport.idle();
        assertEquals(wheel.getString(R.string.already_drawn), dialogMessage());
        // The refused spin leaves the server balance where the first spin put it.
        assertEquals(before + won, server.getBalance(uid));
    }

    /** The win's request gets no answer: the error shows in place of the loading dialog. */
    @Test
    public void spinWhoseCreditFailsShowsTheError() {
        GetMoreTab.signIn("wheelfail");
        MainActivity main = GetMoreTab.open();
        GetMoreTab.click(main, R.string.lucky_wheel);
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Queues a reply with status 0 and no body for the next call to the wheel's credit
        // function, before the click that sends it.
        server.answerNext("User.getCoinsByLuckyWheel", 0, null);
        wheel.findViewById(R.id.btn_rotate).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> dialogMessage().equals("server error: could not connect to the server"));
    }
}
