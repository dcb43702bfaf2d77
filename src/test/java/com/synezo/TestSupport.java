package com.synezo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.synezo.base.EMSharedPreferences;
import com.synezo.core.login.entity.FacebookAccountData;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;
import com.synezo.core.login.model.LoginModel;
import com.synezo.core.login.presenter.LoginPresenter;
import com.synezo.core.login.view.LoginView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the replacement server in-process on a free port and points the app at it; waits for the
 * app's requests, which answer on the main looper.
 */
public class TestSupport {
    public static AppServer server;

    public static AppServer startServer() {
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
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXU4CWD1:user/release-keys");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setProduct("a52qnsxx");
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
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Waits for an alert dialog other than a loading dialog (a ProgressDialog is an AlertDialog too).
     */
    public static AlertDialog waitForAlert() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs a new Facebook user named name in through the app's LoginPresenter, as LoginActivity
     * does (device lookup, Account.createAccount, createUserSuccess's storing with saveAppConfig),
     * and marks the first start as done so MainActivity asks no referral code. Returns the user id.
     */
    public static String signIn(Context context, String name) {
        startServer();
        enableClicks();
        final EMSharedPreferences shared = new EMSharedPreferences(context);
        final AtomicReference<Object> reply = new AtomicReference<>();
        LoginPresenter presenter = new LoginPresenter(new LoginModel());
        presenter.attachView(new LoginView() {
            public void createAccountSuccess(ResCreateAccount r) { reply.set(r); }
            public void onGetMoreInfoSuccess(ResInfoDevice r) { reply.set(r); }
            public void errorLoading(String m) { reply.set(m); }
            public void errorByUser(String m) { reply.set(m); }
        });
        presenter.getMoreInfoDevice();
        waitFor(() -> reply.get() != null);
        ResInfoDevice info = (ResInfoDevice) reply.getAndSet(null);
        shared.saveCountry(info.getCountryCode());
        shared.saveUserIP(info.getQuery());
        shared.saveCity(info.getCity());
        String facebookId = "fb-" + name;
        shared.saveFacebookId(facebookId);
        presenter.createAccountFacebook(context, true, facebookId, name, name + "@example.com",
                "https://graph.facebook.com/" + facebookId + "/picture?type=large", "male",
                presenter.getDeviceId(context, shared), info.getCountryCode(), info.getCity());
        waitFor(() -> reply.get() != null);
        ResCreateAccount account = (ResCreateAccount) reply.get();
        FacebookAccountData data = account.getData();
        shared.saveSessionId(account.getSession_id());
        shared.saveUserName(data.getUsername());
        shared.saveAvatarUrl(data.getAvatar_url());
        shared.saveEmail(data.getEmail());
        shared.saveSex(data.getSex());
        shared.saveUserId(data.getUser_id());
        shared.saveReferralCode(data.getReferral_code());
        shared.saveEMDeviceId(data.getDevice_id());
        shared.saveBalance(data.getAccount().getBalance());
        com.synezo.utilities.Constant.isNotify = data.getNotification_setting() != 0;
        presenter.saveAppConfig(context, data.getApp_config(), shared);
        shared.saveInstallFirstTime(System.currentTimeMillis());
        return data.getUser_id();
    }
}
