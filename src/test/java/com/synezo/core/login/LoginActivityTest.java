/*
 * Robolectric tests of the sign-in flow. setUp fakes the device build, starts the replacement
 * server and keeps the shared preferences. Each test drives LoginActivity or a notification
 * service, then checks stored preferences, started activities and services, dialogs and toasts.
 * The new-user test follows the whole path from the Facebook result through the guide screen to
 * the home balance. The others cover a stored user signed in again, a token event, no network, an
 * emulator build, an unreachable server and an expired session.
 */
package com.synezo.core.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.apppromoney5.R;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.getmore.ClickEggActivity;
import com.synezo.core.guide.GuideAppActivity;
import com.synezo.core.home.MainActivity;
import com.synezo.notification.EMInstanceIDListenerService;
import com.synezo.notification.NotificationService;
import com.synezo.notification.RegistrationIntentService;
import com.synezo.utilities.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Context context;
    private EMSharedPreferences shared;

    @Before
    public void setUp() {
        TestSupport.deviceBuild();
        TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        shared = new EMSharedPreferences(context);
    }

    @Test
    public void newUserSignsInWithFacebookAndEndsOnHomeWithServerBalance() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.txt_login_facebook).getVisibility());
        // With no stored user, only the Facebook button is offered.
        assertEquals(View.GONE, login.findViewById(R.id.txt_login_google).getVisibility());
        login.findViewById(R.id.txt_login_facebook).performClick();
        ShadowActivity shadow = shadowOf(login);
        // The Facebook sign-in is simulated by returning RESULT_OK with id, name and email extras
        // to the activity that was started.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "fb-ann").putExtra("name", "Ann").putExtra("email", "ann@example.com"));
        TestSupport.waitFor(login::isFinishing);
        assertEquals("Ann", shared.getUserName());
        assertEquals("US", shared.getCountry());
        // Notification registration finishes asynchronously, so the flag is polled before the
        // started services are checked.
        TestSupport.waitFor(shared::getIsRegisterNotify);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(NotificationService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // getNextStartedService returns services in start order, so NotificationService must start
        // before RegistrationIntentService.
        assertEquals(RegistrationIntentService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        Intent guide = shadow.getNextStartedActivity();
        // Each screen is built from the intent its predecessor started, so extras pass along as
        // the app sends them.
        GuideAppActivity guideApp = Robolectric.buildActivity(GuideAppActivity.class, guide).setup().get();
        guideApp.findViewById(R.id.txt_guide_start).performClick();
        Intent home = shadowOf(guideApp).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        long balance = TestSupport.server.getBalance(shared.getUserId());
        assertEquals(CommonUtilities.formatPoint((int) balance),
                ((TextView) main.findViewById(R.id.txt_total_coin)).getText().toString());
    }

    @Test
    public void tokenEventRegistersTheSignedInUsersToken() {
        TestSupport.signIn(context, "Tom");
        // The token event is delivered by starting the listener service with that action; the
        // signed-in user's token must then register.
        Robolectric.buildService(EMInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        TestSupport.waitFor(shared::getIsRegisterNotify);
    }

    @Test
    public void returningUserIsSignedInAgainWithoutAClick() {
        String userId = TestSupport.signIn(context, "Bob");
        String oldSession = shared.getSessionId();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A stored user gets no sign-in buttons and is signed in again without a click.
        assertEquals(View.GONE, login.findViewById(R.id.txt_login_facebook).getVisibility());
        TestSupport.waitFor(login::isFinishing);
        assertEquals(GuideAppActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(userId, shared.getUserId());
        // The repeated sign-in must replace the stored session id.
        assertNotEquals(oldSession, shared.getSessionId());
    }

    @Test
    public void noConnectionShowsTryAgainDialog() {
        // Clearing the active network makes LoginActivity show its try-again dialog instead of
        // signing in.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.content_dialog_internet), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void emulatorFinishesWithItsToast() {
        // With this build fingerprint, LoginActivity finishes during setup and shows its emulator
        // toast.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:13/TE1A/1:userdebug/dev-keys");
        assertTrue(Robolectric.setupActivity(LoginActivity.class).isFinishing());
        assertEquals(context.getString(R.string.error_run_emulator), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerOffersRetry() {
        TestSupport.signIn(context, "Cid");
        // The server.url property is pointed at an address with no server; finally restores it so
        // later tests reach the replacement server.
        System.setProperty("server.url", "http://127.0.0.1:9/");
        try {
            Robolectric.setupActivity(LoginActivity.class);
            TestSupport.waitForAlert();
            assertEquals(context.getString(R.string.server_error_time_out),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            System.setProperty("server.url", TestSupport.server.url());
        }
    }

    @Test
    public void expiredSessionSignsInAgainAndRetries() {
        String userId = TestSupport.signIn(context, "Dee");
        shared.saveSessionId("expired");
        // The click counter is set just short of the next reward, so one tap sends the egg reward
        // with the expired session.
        shared.saveCoinClicked(1000000 - 9);
        ClickEggActivity egg = Robolectric.setupActivity(ClickEggActivity.class);
        View img = egg.findViewById(R.id.img_character_click);
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        long coins = Long.parseLong(shared.getCoinsOnClickEgg().split(",")[1]);
        // The reward only lands after a fresh sign-in and a retry, so the test polls the server
        // balance for the rule's coin amount.
        TestSupport.waitFor(() -> TestSupport.server.getBalance(userId) == coins);
        assertNotEquals("expired", shared.getSessionId());
    }
}
