/*
 * Shared helpers for Robolectric tests: one static server per JVM, a phone-like device setup,
 * polling of the main looper for the app's asynchronous answers, and a full sign-in through
 * LoginActivity that leaves the app signed in with a known user id.
 */
package com.synezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.apppromoney5.R;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the replacement server in-process on a free port and points the app at it; waits for the
 * app's requests, which answer on the main looper.
 */
public class TestSupport {
    /**
     * Static, so the server and its data outlive each test; tests keep apart by signing in users
     * with unique names.
     */
    public static AppServer server;

    public static AppServer startServer() {
        // Only the first call starts a server and sets server.url; later calls reuse both.
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("server.url", server.url());
        }
        return server;
    }

    /**
     * A phone's Build, so that Util.isEmulator lets the app run, and a phone's media: every sound
     * (MediaPlayer.create of a raw resource) loads and plays.
     */
    public static void deviceBuild() {
        // A fixed phone identity: none of these values matches a marker that isEmulator looks for.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXU4CWD1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
        // Gives every source an empty MediaInfo, which meets the shadow player's need for media
        // info for each data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        enableClicks();
    }

    /**
     * ButterKnife's @OnClick ignores clicks until a re-enable it posts on the main looper has run;
     * Robolectric drops that post at the end of a test, which would leave later tests unable to
     * click. A test that calls deviceBuild or signIn starts with clicks enabled.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null stands in for the instance.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Runs the tasks due on the main looper, where the app's answers arrive, before
                // each check.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // Gives other threads time to work between checks.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from the sleep become assertion errors and fail the
            // test at once.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Waits for an alert dialog other than a loading dialog (a ProgressDialog is an AlertDialog too).
     */
    public static AlertDialog waitForAlert() {
        // Both checks read the latest dialog, so a loading dialog shown last keeps the wait going
        // even if an alert appeared before it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void idle() {
        // Runs only what is due now and returns at once, unlike waitFor.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs a new Facebook user named name in as a user does: LoginActivity, its Facebook button
     * and the Facebook stand-in's answer, until the screen moves on; a user signed in before is
     * signed out first. Marks the first start as done
     * so MainActivity asks no referral code, and leaves no started screen or service queued.
     * Returns the user id.
     */
    public static String signIn(Context context, String name) {
        startServer();
        deviceBuild();
        EMSharedPreferences shared = new EMSharedPreferences(context);
        shared.saveUserId(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The activity this click starts is only recorded; the next lines take it and answer it.
        login.findViewById(R.id.txt_login_facebook).performClick();
        ShadowActivity shadow = shadowOf(login);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("id", "fb-" + name).putExtra("name", name).putExtra("email", name + "@example.com"));
        // Waits until the sign-in answer has moved LoginActivity on and it is finishing.
        waitFor(login::isFinishing);
        // Takes the screen that login started off the queue, so a test's own
        // getNextStartedActivity sees only what the test started.
        shadow.getNextStartedActivity();
        // Services started during sign-in are cleared for the same reason.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The button click disabled clicks again, so they are re-enabled here.
        enableClicks();
        shared.saveInstallFirstTime(System.currentTimeMillis());
        return shared.getUserId();
    }
}
