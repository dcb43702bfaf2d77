/*
 * Robolectric tests of the home screen. setUp fakes the device build and signs in a fresh user
 * whose name is made unique by System.nanoTime. Each test then builds MainActivity and checks the
 * toolbar balance, tab fragments, notifications, the first-start referral dialog, the update
 * prompt, the proxy check or the exit prompt. Dialog checks read only ShadowAlertDialog's latest
 * dialog, so each assertion follows the action that shows it. TestSupport.waitFor polls wherever
 * the server answers asynchronously.
 */
package com.synezo.core.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.getcoin.MainGetCoinFragment;
import com.synezo.core.getmore.GetMoreFragment;
import com.synezo.core.history.HistoryActivity;
import com.synezo.core.home.model.HomeModel;
import com.synezo.core.home.presenter.HomePresenter;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.core.notify.NotificationActivity;
import com.synezo.core.notify.model.NotifyDatabase;
import com.synezo.core.payment.RewardFragment;
import com.synezo.core.profile.ProfileFragment;
import com.synezo.utilities.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;
    private EMSharedPreferences shared;
    private String userId;

    @Before
    public void setUp() {
        TestSupport.deviceBuild();
        context = RuntimeEnvironment.getApplication();
        // A unique name keeps each test's user, and so its balance and referral state, apart on
        // the shared server.
        userId = TestSupport.signIn(context, "Home" + System.nanoTime());
        shared = new EMSharedPreferences(context);
    }

    private static String latestMessage() {
        // Only the most recent alert dialog is read; an earlier one shown in the same test is no
        // longer visible here.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Switches the bottom navigation, runs the queued transaction, then returns whatever fragment
     * now fills frame_home.
     */
    private Fragment tab(MainActivity main, int position) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        TestSupport.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    @Test
    public void toolbarShowsBalanceTabsSwitchAndCoinMenuOpensHistory() {
        shared.saveBalance("1234567");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView total = main.findViewById(R.id.txt_total_coin);
        // The stored balance "1234567" is shown grouped with dots as 1.234.567.
        assertEquals("1.234.567", total.getText().toString());
        assertTrue(tab(main, 1) instanceof GetMoreFragment);
        assertTrue(tab(main, 2) instanceof RewardFragment);
        assertTrue(tab(main, 3) instanceof ProfileFragment);
        // Switching back to position 0 last proves the first tab is restored, and its app list
        // view exists again.
        assertTrue(tab(main, 0) instanceof MainGetCoinFragment);
        assertNotNull(main.findViewById(R.id.rc_app_install));

        total.performClick();
        Spinner menu = main.findViewById(R.id.sp_menu_coin);
        // The drop-down row is built from the spinner's adapter and clicked directly; item 0 opens
        // the history screen.
        menu.getAdapter().getDropDownView(0, null, menu).findViewById(R.id.tvContent).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsAreStoredListedNewestFirstAndRead() {
        NotificationActivity empty = Robolectric.setupActivity(NotificationActivity.class);
        // Before the home screen has loaded anything, the notification list is empty and shows its
        // empty label.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_notify_empty).getVisibility());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NotifyDatabase db = new NotifyDatabase(context);
        // Starting the home screen fetches and stores three notifications asynchronously, so the
        // test polls the database.
        TestSupport.waitFor(() -> db.countNotify() == 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_notifications).getVisibility());
        View banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.rl_notifications);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // A second home screen start still leaves three stored, so fetching again adds no
        // duplicates.
        assertEquals(3, db.getNotify().size());

        NotificationActivity list = Robolectric.setupActivity(NotificationActivity.class);
        RecyclerView rc = list.findViewById(R.id.rc_notify);
        // A measure spec of 0 is unspecified, then a fixed layout attaches the rows so getChildAt
        // works.
        rc.measure(0, 0);
        rc.layout(0, 0, 1000, 2000);
        // The first child must be the newest notification.
        View newest = rc.getChildAt(0);
        assertEquals("Invite your friends", ((TextView) newest.findViewById(R.id.txt_title_notify)).getText().toString());
        newest.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Invite your friends", ((TextView) detail.findViewById(R.id.txt_title_notify)).getText().toString());
        // Opening one notification lowers countNotify from 3 to 2.
        assertEquals(2, db.countNotify());
    }

    @Test
    public void referralCodeOnFirstStart() {
        // The referral code belongs to the setUp user and is read before the second sign-in
        // replaces the stored user.
        String code = shared.getRerralCode();
        String newUser = TestSupport.signIn(context, "Newbie" + System.nanoTime());
        // Resetting the first-install value makes the next MainActivity treat its start as a first
        // start and show the referral dialog.
        shared.saveInstallFirstTime(0);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.etReferralCode);
        input.setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(context.getString(R.string.error_referral_code), ShadowToast.getTextOfLatestToast());
        // Blank input is rejected with a toast, and the dialog stays open for another try.
        assertTrue(dialog.isShowing());

        // Padding the code with spaces checks that the input is trimmed before it is sent.
        input.setText(" " + code + " ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(shared::getIsReferralCode);
        long balance = TestSupport.server.getBalance(newUser);
        // The success message embeds the new user's server balance, and the toolbar shows the same
        // value formatted.
        assertEquals(String.format(context.getString(R.string.input_referralSuccess), balance), latestMessage());
        assertEquals(CommonUtilities.formatPoint((int) balance), ((TextView) main.findViewById(R.id.txt_total_coin)).getText().toString());

        // Both flags are reset so the dialog shows again; the server then refuses a second entry
        // with its own message.
        shared.saveIsReferralCode(false);
        shared.saveInstallFirstTime(0);
        Robolectric.setupActivity(MainActivity.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etReferralCode)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(shared::getIsReferralCode);
        assertEquals("Error, you have already entered referral_code", latestMessage());
    }

    @Test
    public void proxyCheckClosesAppAndUpdatePromptShows() {
        ConfigPreferences config = new ConfigPreferences(context);
        config.setEnableUpdateApp(true);
        config.setUpdateAppPackage(context.getPackageName());
        // With the app's own package and version 99 configured, the update prompt opens on start
        // with the configured title.
        config.setUpdateAppVersion(99);
        config.setUpdateAppTitle("New version");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        HomePresenter presenter = new HomePresenter(new HomeModel());
        presenter.attachView(main);
        // The presenter is attached by hand and pointed at the replacement server's check page;
        // its answer must lead to the not_vpn dialog.
        presenter.checkVpnAndProxy(TestSupport.server.url() + "check.php?ip=10.8.0.1&contact=" + userId + "@gmail.com&format=json&flags=m");
        TestSupport.waitFor(() -> latestMessage().equals(context.getString(R.string.not_vpn)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Confirming that dialog finishes the home activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceAsksToExit() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        // Two back presses in a row must open the exit confirmation.
        main.onBackPressed();
        assertEquals(context.getString(R.string.content_exit), latestMessage());
    }
}
