/*
 * Drives the profile tab under Robolectric against the test server and follows each row into the
 * screen it starts. The rows covered are user details and external links, payment history with
 * reporting, the top-coins ranking, the notification setting, sharing and inviting, and the about
 * screen. setUp signs in a fresh user with a unique name. The helpers open the tab, click a row
 * and return the started intent, then build the target activity from that intent after checking
 * that it names the expected class. Server state is set up through RewardTest.api, and scripted
 * server replies drive the failure cases.
 */
package com.synezo.core.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.apppromoney5.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.about.AboutUsActivity;
import com.synezo.core.about.InviteFriendsActivity;
import com.synezo.core.about.SettingsActivity;
import com.synezo.core.about.ShareLinkActivity;
import com.synezo.core.history.HistoryActivity;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.core.notify.model.NotifyDatabase;
import com.synezo.core.top.TopCoinActivity;
import com.synezo.utilities.Constant;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.synezo.TestSupport.server;
import static com.synezo.TestSupport.waitFor;
import static com.synezo.core.payment.RewardTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Context context;
    private EMSharedPreferences shared;
    private String name;
    private String userId;

    @Before
    public void setUp() {
        TestSupport.deviceBuild();
        context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix makes the name unique, so the name checks on the tab, in the chat
        // visitor and in the ranking can only match this user.
        name = "Profile" + System.nanoTime();
        userId = TestSupport.signIn(context, name);
        shared = new EMSharedPreferences(context);
    }

    private static MainActivity profileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        TestSupport.idle();
        return main;
    }

    /** Clicks a view of the profile tab and returns the intent it started. */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails early when the intent targets another screen. Otherwise it builds that screen from the
     * intent and idles so the work posted during setup runs.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses the same fixed 1080 by 2000 layout as RewardTest, since without it the list has no
     * child rows to read.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rc = root.findViewById(id);
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 2000);
        return rc;
    }

    /**
     * Returns the text of the first item of the current primary clip, and fails if nothing was
     * copied.
     */
    private String clipboard() {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndOpensItsLinks() {
        MainActivity main = profileTab();
        // Support chat is off at first, so its row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_chat).getVisibility());
        NotifyDatabase db = new NotifyDatabase(context);
        // Waits until notifications have been stored, so the badge checked below has a count above
        // zero to show.
        waitFor(() -> db.countNotify() > 0);
        new ConfigPreferences(context).setEnableSupportChat(true);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(0);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        TestSupport.idle();

        assertEquals(name, text(main, R.id.txt_name_user));
        assertEquals(shared.getRerralCode(), text(main, R.id.txt_referral_code));
        assertEquals(String.valueOf(db.countNotify()), text(main, R.id.txt_number_notify));
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_number_notify).getVisibility());

        // Copying the referral code puts it on the clipboard and confirms with a toast.
        click(main, R.id.img_copy_referral_code);
        assertEquals(shared.getRerralCode(), clipboard());
        assertEquals(context.getString(R.string.copy_referral_code_success), ShadowToast.getTextOfLatestToast());

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_chat).getVisibility());
        assertEquals(ZopimChatActivity.class.getName(), click(main, R.id.rl_chat).getComponent().getClassName());
        // Opening chat sets the visitor's name to the user name and builds the visitor email from
        // that name.
        assertEquals(name, ZopimChat.getVisitorInfo().getName());
        assertEquals(name + "@example.com", ZopimChat.getVisitorInfo().getEmail());

        // The rate row opens the store page for this package name, while the FAQ and privacy rows
        // open links kept as string resources.
        assertEquals("market://details?id=" + context.getPackageName(), click(main, R.id.rl_rate_app).getDataString());
        assertEquals(context.getString(R.string.link_faq), click(main, R.id.rl_faq).getDataString());
        assertEquals(context.getString(R.string.link_policy), click(main, R.id.rl_privacy).getDataString());
        assertTrue(click(main, R.id.rl_chat_supporter).getDataString().contains("100000000000001"));
    }

    @Test
    public void historyListsCoinsPaymentsAndPendingPayoutsAndReportsAPayment() throws Exception {
        MainActivity main = profileTab();
        Intent history = click(main, R.id.rl_payment_history);
        // The three pages are coins, payments and pending payouts. For a new user each shows its
        // empty text, and the last two share one text.
        HistoryActivity empty = open(HistoryActivity.class, history);
        int[] emptyTexts = {R.string.error_coin_list_empty, R.string.error_payment_list_empty, R.string.error_payment_list_empty};
        for (int i = 0; i < 3; i++) {
            View page = page(empty, i).getView();
            // Each page loads on its own, so its empty text is waited for page by page.
            waitFor(() -> page.findViewById(R.id.txt_notify_history).getVisibility() == View.VISIBLE);
            assertEquals(context.getString(emptyTexts[i]), ((TextView) page.findViewById(R.id.txt_notify_history)).getText().toString());
        }

        // Adding 9000 coins, then making a 5 USD payout and a 50000 VND top-up, gives one coin
        // entry, two payments and two pending payouts, matching counts below.
        api(shared, "User.addMoreCoin", "{\"add_coin\":9000}");
        api(shared, "Account.PaypalPayment", "{\"paypal_id\":\"me@example.com\",\"amount\":\"5\"}");
        api(shared, "Purchase.Payment", "{\"number\":\"+84912345678\",\"country\":\"VN\",\"operatorSlug\":\"vinaphone-vn\",\"valuePackage\":\"50000\"}");
        // The first payment the server lists is the top-up, whose trans_id the report is checked
        // against below.
        String transId = new JSONObject(api(shared, "User.getPaymentHistory", "{}")).getJSONObject("data")
                .getJSONArray("payment_history").getJSONObject(0).getString("trans_id");

        // Opening the same intent again builds a fresh screen, which loads the new history.
        HistoryActivity screen = open(HistoryActivity.class, history);
        int[] counts = {1, 2, 2};
        for (int i = 0; i < 3; i++) {
            View page = page(screen, i).getView();
            int count = counts[i];
            waitFor(() -> ((RecyclerView) page.findViewById(R.id.rc_history)).getAdapter().getItemCount() == count);
        }
        // Child 1 of the pending page is the payout, listed with its account.
        View pending = list(page(screen, 2).getView(), R.id.rc_history).getChildAt(1);
        assertEquals("paypal", ((TextView) pending.findViewById(R.id.txt_title_pending)).getText().toString());
        assertEquals("me@example.com", ((TextView) pending.findViewById(R.id.txt_account_receive)).getText().toString());

        View recharge = list(page(screen, 1).getView(), R.id.rc_history).getChildAt(0);
        // The top-up shows its 2000-coin cost as a negative grouped number.
        assertEquals("-2.000", ((TextView) recharge.findViewById(R.id.txt_coin_history)).getText().toString());
        recharge.performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(report).getView()).setText("Not received");
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> context.getString(R.string.report_error_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps exactly one report, holding the entered text, for that transaction.
        assertEquals(Collections.singletonList("Not received"), server.getReports(transId));

        // a failed request is told, not waited on forever
        server.answerNext("User.getPaymentHistory", 0, "");
        open(HistoryActivity.class, history);
        waitFor(() -> "server error: could not connect to the server".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Finds a pager page by the tag FragmentPagerAdapter gives it, android:switcher:<pager
     * id>:<position>. Returns null for a page not yet created.
     */
    private static Fragment page(HistoryActivity screen, int position) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_history + ":" + position);
    }

    @Test
    public void topCoinsRanksByBalanceWithBadges() {
        // A balance this large puts this user first in the ranking, ahead of the other users on
        // the shared test server.
        api(shared, "User.addMoreCoin", "{\"add_coin\":987654321}");
        TopCoinActivity top = open(TopCoinActivity.class, click(profileTab(), R.id.rl_top_coin));
        RecyclerView rc = top.findViewById(R.id.rc_top_coin);
        waitFor(() -> rc.getAdapter().getItemCount() > 0);
        View first = list(top.getWindow().getDecorView(), R.id.rc_top_coin).getChildAt(0);
        assertEquals(name, ((TextView) first.findViewById(R.id.txt_name_top)).getText().toString());
        // The coin column shows the plain number, without grouping.
        assertEquals("987654321", ((TextView) first.findViewById(R.id.txt_coin)).getText().toString());
        TextView badge = first.findViewById(R.id.txt_title_top);
        assertEquals("1", badge.getText().toString());
        // Rank 1 is drawn on the bg_notify_important background.
        assertEquals(R.drawable.bg_notify_important, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void settingsSwitchSendsTheNotificationSetting() {
        // The flag is on before the screen opens, and the switch starts checked to match it.
        assertTrue(Constant.isNotify);
        SettingsActivity settings = open(SettingsActivity.class, click(profileTab(), R.id.rl_setting));
        Switch notify = settings.findViewById(R.id.switchNotification);
        assertTrue(notify.isChecked());
        // Each change is awaited until Constant.isNotify follows it. The sequence ends on off, the
        // value that differs from the starting one, so the re-read after sign-in can tell.
        notify.setChecked(false);
        waitFor(() -> !Constant.isNotify);
        notify.setChecked(true);
        waitFor(() -> Constant.isNotify);
        notify.setChecked(false);
        waitFor(() -> !Constant.isNotify);
        // the server kept it: signing in again reads it back, and the screen starts there
        TestSupport.signIn(context, name);
        Switch again = open(SettingsActivity.class, click(profileTab(), R.id.rl_setting)).findViewById(R.id.switchNotification);
        assertFalse(again.isChecked());
    }

    @Test
    public void shareLinkAndInviteShareTheUsersLink() {
        MainActivity main = profileTab();
        ShareLinkActivity share = open(ShareLinkActivity.class, click(main, R.id.rl_share));
        String link = text(share, R.id.txt_link_share);
        // %3D is the encoded '=', so the user id sits inside the encoded referrer parameter of the
        // link.
        assertTrue(link, link.endsWith("user_id%3D" + userId));
        // a friend's store keeps the whole referrer as one parameter, user id and all
        assertEquals("utm_source=google-play&utm_medium=sharelink&user_id=" + userId, Uri.parse(link).getQueryParameter("referrer"));
        // Copy puts the whole link on the clipboard.
        share.findViewById(R.id.btCopy).performClick();
        TestSupport.idle();
        assertEquals(link, clipboard());

        InviteFriendsActivity invite = open(InviteFriendsActivity.class, click(main, R.id.rl_invite_friend));
        // The invite screen shows +200 as the reward for inviting.
        assertEquals("+200", text(invite, R.id.txt_coin_plus));
        // The buttons and apps arrays pair up by index: each button targets one app by package and
        // sends the encoded link as EXTRA_TEXT.
        int[] buttons = {R.id.btFacebookLinks, R.id.btGmailShare, R.id.btMessageShare, R.id.btWhatsappShare};
        String[] apps = {"com.facebook.katana", "com.google.android.gm", "com.facebook.orca", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            invite.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(invite).getNextStartedActivity();
            assertEquals(apps[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("user_id%3D" + userId));
        }
        // This button wraps its text in a chooser instead of naming an app.
        invite.findViewById(R.id.btChPlay).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(userId));
        // SMS goes to the sms: scheme, with the text in the sms_body extra.
        invite.findViewById(R.id.btSmsShare).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith(userId));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity about = open(AboutUsActivity.class, click(profileTab(), R.id.rl_about));
        assertEquals(context.getString(R.string.app_name), text(about, R.id.txt_app_name));
        assertEquals("Version 1.0", text(about, R.id.txt_version));
    }
}
