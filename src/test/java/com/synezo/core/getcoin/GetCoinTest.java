/*
 * Tests the coin-earning tabs of MainActivity against the shared in-process server. Each test
 * signs in a new user, then sets up installed packages and two preference files before opening the
 * screen: "appNextInstalled" maps an offer's JSON to the time it was taken, and "listAppInstalled"
 * maps it to "installTime-period", where the period is "0" before any open reward. Results are
 * read from what the lists' adapters bind, the tab badges, alert dialogs, started intents and the
 * balance the server keeps.
 */
package com.synezo.core.getcoin;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.apppromoney5.R;
import com.google.gson.Gson;
import com.synezo.TestSupport;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.about.WebViewDirect;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.home.MainActivity;
import com.synezo.notification.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetCoinTest {
    private static final long HOUR = 3600000L;
    private Context app;
    /**
     * The signed-in user's id, used to read that user's balance from the server.
     */
    private String userId;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.deviceBuild();
        // A name built from nanoTime gives each test a new user, whose balance stays apart from
        // other tests on the shared server.
        userId = TestSupport.signIn(app, "getcoin" + System.nanoTime());
        // Set before any MainActivity is created in the test.
        new EMSharedPreferences(app).saveAppNextId("p1");
    }

    @Test
    public void offersListSystemAppsThenAppNextOffersNotInstalled() throws Exception {
        // Space Shooter is installed, so the offer list leaves it out; the next test, with nothing
        // installed, does list it.
        install("com.example.spaceshooter", false);
        MainActivity home = home();
        assertEquals(Arrays.asList("Word Puzzle|+300", "City Runner|+500", "Quick Notes|+200", "Recipe Book|+250"),
                loaded(home, R.id.rc_app_install));
        // The badge of tab 0 counts the four offers shown.
        assertEquals("4", badge(home, 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_message_notify).getVisibility());
    }

    @Test
    public void takenOffersWaitWithTheMinutesLeft() throws Exception {
        MainActivity home = home();
        loaded(home, R.id.rc_app_install);
        // Row 0, Word Puzzle, opens its store page directly.
        click(home, R.id.rc_app_install, 0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wordpuzzle", store.getDataString());
        // With nothing installed, row 3 is Space Shooter, which opens in WebViewDirect with its
        // store link as urlAppNext.
        click(home, R.id.rc_app_install, 3);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewDirect.class.getName(), web.getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.spaceshooter", web.getStringExtra("urlAppNext"));

        // Reloads the offers as a pull-to-refresh would.
        refresh(home, R.id.sp_get_coin);
        List<String> rows = loaded(home, R.id.rc_app_install);
        // Seven rows: the taken offers stay in the list.
        assertEquals(7, rows.size());
        // The two taken offers move to the top as Waiting; their order between them is not fixed,
        // so the first two rows are checked as a set.
        assertTrue(rows.subList(0, 2).containsAll(Arrays.asList("Word Puzzle|Waiting", "Space Shooter|Waiting")));
        // Row 0 is laid out so that its description view can be read.
        assertEquals("Open the app and wait 30 minutes to get your coins", ((TextView) layout(home, R.id.rc_app_install).getChildAt(0).findViewById(R.id.txt_description)).getText().toString());
        // Tapping a waiting offer again and refreshing leaves the count at seven, so no second
        // entry appears.
        click(home, R.id.rc_app_install, 0);
        refresh(home, R.id.sp_get_coin);
        assertEquals(7, loaded(home, R.id.rc_app_install).size());
    }

    @Test
    public void installedWaitingAppIsCreditedAndMovesToOpenApps() throws Exception {
        // Offers taken but not yet credited, keyed by offer JSON, with the time taken as the
        // value.
        SharedPreferences waiting = app.getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);
        String notes = appCoin("103", "com.example.notes", "Quick Notes", 200);
        long past = System.currentTimeMillis() - HOUR;
        // Both were taken an hour ago, longer than the thirty-minute wait; only Quick Notes is
        // installed below.
        waiting.edit().putString(notes, "" + past).putString(appCoin("102", "com.example.runner", "City Runner", 500), "" + past).apply();
        install("com.example.notes", false);
        // The server balance is read first; the credit adds 200.
        final long expected = TestSupport.server.getBalance(userId) + 200;

        MainActivity home = home();
        // The credit shows an alert once the server has answered.
        TestSupport.waitForAlert();
        assertEquals(expected, TestSupport.server.getBalance(userId));
        assertEquals("You were credited for installing Quick Notes", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Commas are stripped because the total is shown grouped, as in "1,200".
        assertEquals(String.valueOf(expected), ((TextView) home.findViewById(R.id.txt_total_coin)).getText().toString().replace(",", ""));
        // Both entries are gone, though only Quick Notes was credited: City Runner, which is not
        // installed, is dropped too.
        assertTrue(waiting.getAll().isEmpty());
        // The credited offer moves to the installed list under the same JSON key.
        assertTrue(app.getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE).contains(notes));
    }

    @Test
    public void twoInstalledWaitingAppsAreCreditedInTurn() throws Exception {
        SharedPreferences waiting = app.getSharedPreferences("appNextInstalled", Context.MODE_PRIVATE);
        String notes = appCoin("103", "com.example.notes", "Quick Notes", 200);
        String runner = appCoin("102", "com.example.runner", "City Runner", 500);
        long past = System.currentTimeMillis() - HOUR;
        waiting.edit().putString(notes, "" + past).putString(runner, "" + past).apply();
        install("com.example.notes", false);
        install("com.example.runner", false);
        final long before = TestSupport.server.getBalance(userId);

        MainActivity home = home();
        // Only one app is credited per load, and which one comes first is not fixed, so the first
        // message decides the expected amount.
        String first = shadowOf(TestSupport.waitForAlert()).getMessage().toString();
        boolean notesFirst = first.endsWith("Quick Notes");
        assertEquals(before + (notesFirst ? 200 : 500), TestSupport.server.getBalance(userId));
        assertEquals(1, waiting.getAll().size());
        // Reset so the next wait needs a fresh alert rather than finding the first one.
        ShadowAlertDialog.reset();
        refresh(home, R.id.sp_get_coin);
        String second = shadowOf(TestSupport.waitForAlert()).getMessage().toString();
        assertTrue(second, second.endsWith(notesFirst ? "City Runner" : "Quick Notes"));
        // 200 plus 500.
        assertEquals(before + 700, TestSupport.server.getBalance(userId));
        assertTrue(waiting.getAll().isEmpty());
        assertTrue(app.getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE).getAll().keySet().containsAll(Arrays.asList(notes, runner)));
    }

    @Test
    public void dueInstalledAppPaysForOpening() throws Exception {
        // Installed 25 hours ago, with a launcher and nothing rewarded yet, so it is due.
        installedDue("com.example.runner", "City Runner", 500, 25 * HOUR);
        final long expected = TestSupport.server.getBalance(userId) + 250;
        MainActivity home = home();
        // The open reward is half the app's coins: 500 shows +250.
        assertEquals(Arrays.asList("City Runner|+250"), rows(home, R.id.rc_open_app));
        assertEquals("1", badge(home, 1));

        // the first claim gets no answer
        TestSupport.server.answerNext("App.OpenAppDaily", 0, null);
        // Tapping the row asks for confirmation, and the positive button sends the claim.
        click(home, R.id.rc_open_app, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "server error: could not connect to the server".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Drops any start the failed claim recorded, so the check below sees only the retry's.
        shadowOf(home).getNextStartedActivity();
        click(home, R.id.rc_open_app, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The retry launches City Runner by its package.
        assertEquals("com.example.runner", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // The row leaves the list once the reward is paid.
        TestSupport.waitFor(() -> rows(home, R.id.rc_open_app).isEmpty());
        assertEquals(expected, TestSupport.server.getBalance(userId));
        // With no due app left, the badge is hidden, which reads as an empty string.
        assertEquals("", badge(home, 1));
    }

    @Test
    public void dueAppWithoutLauncherIsNeitherOpenedNorPaid() throws Exception {
        // Installed without a launcher activity, then marked due as 25 hours old.
        install("com.example.runner", false);
        app.getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE).edit()
                .putString(appCoin("1", "com.example.runner", "City Runner", 500), (System.currentTimeMillis() - 25 * HOUR) + "-0").apply();
        final long before = TestSupport.server.getBalance(userId);
        MainActivity home = home();
        click(home, R.id.rc_open_app, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // With nothing to launch, no activity starts and the balance stays the same.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(before, TestSupport.server.getBalance(userId));
    }

    @Test
    public void openRewardStoresThePeriodOfTheTappedApp() throws Exception {
        installedDue("com.example.runner", "City Runner", 500, 25 * HOUR);
        installedDue("com.example.notes", "Quick Notes", 200, 49 * HOUR);
        MainActivity home = home();
        // The row order of the two due apps is not fixed, so the test finds out which one it taps.
        boolean runner = rows(home, R.id.rc_open_app).get(0).startsWith("City Runner");
        EMSharedPreferences shared = new EMSharedPreferences(app);
        String before = shared.getBalance();
        click(home, R.id.rc_open_app, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A change in the stored balance shows that the reward arrived.
        TestSupport.waitFor(() -> !shared.getBalance().equals(before));
        String key = runner ? appCoin("1", "com.example.runner", "City Runner", 500) : appCoin("1", "com.example.notes", "Quick Notes", 200);
        // The stored period follows the tapped app's age: 25 hours gives "-1", 49 hours gives
        // "-2".
        assertTrue(app.getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE).getString(key, "").endsWith(runner ? "-1" : "-2"));
    }

    @Test
    public void shareTabListsTheServersAppsAndSharesATappedOne() throws Exception {
        MainActivity home = home();
        // Both share rows must be there before the observer is registered.
        TestSupport.waitFor(() -> rows(home, R.id.rc_app_share).size() == 2);
        // The row count is already two, so only an adapter change can show that the refresh
        // reloaded.
        AtomicBoolean reloaded = new AtomicBoolean();
        ((RecyclerView) home.findViewById(R.id.rc_app_share)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded.set(true);
            }
        });
        refresh(home, R.id.sp_app_share);
        TestSupport.waitFor(reloaded::get);
        // Share rows have no install button, so rows reads an empty button text.
        assertEquals(Arrays.asList("Photo Frames|", "Daily Quiz|"), rows(home, R.id.rc_app_share));
        assertEquals("2", badge(home, 2));

        click(home, R.id.rc_app_share, 1);
        // The shared app goes out through a chooser, which wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.dailyquiz"));
    }

    @Test
    public void dailyReminderNotifiesWhenAnInstalledAppIsDue() throws Exception {
        installedDue("com.example.notes", "Quick Notes", 200, 49 * HOUR);
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is past 19:00, when the reminder runs
        int offset = (20 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        try {
            Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Waits for exactly one notification to be posted.
            TestSupport.waitFor(() -> shadowOf(manager).size() == 1);
        } finally {
            // Restored even on failure, so later tests keep the original zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void restartedReminderKeepsOneTimerUntilDestroyed() {
        // Counted first, so only the timers this test adds are compared.
        int before = timers();
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // A second start must not add a second timer: the count rises by one only.
        service.startCommand(0, 2);
        TestSupport.waitFor(() -> timers() == before + 1);
        service.destroy();
        // Destroying the service stops its timer and brings the count back to where it started.
        TestSupport.waitFor(() -> timers() == before);
    }

    private static int timers() {
        // By default, java.util.Timer names its threads "Timer-" followed by a number.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void storeLinkWithoutAStoreAppOpensTheStoresWebPage() {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.notes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Only this browser resolves the web page; no app is registered for market: links.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(page, browser);
        // Makes starting an activity that nothing resolves throw an exception, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebViewDirect screen = Robolectric.buildActivity(WebViewDirect.class,
                new Intent().putExtra("urlAppNext", "https://example.com/offer")).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        // Calls the WebView client directly with a store link, as if the page had navigated to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.notes");
        // The screen falls back to the matching https store page.
        assertEquals(page.getDataString(), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void install(String pkg, boolean launcher) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Installed only; without a launcher, the app has no MAIN LAUNCHER activity to open.
        shadowOf(app.getPackageManager()).installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            // The MAIN action with the LAUNCHER category is what the package manager's
            // launch-intent lookup matches.
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    private static String appCoin(String id, String pkg, String title, int coin) {
        AppCoin appCoin = new AppCoin();
        appCoin.setCampaign_id(id);
        appCoin.setApp_code(pkg);
        appCoin.setApp_title(title);
        appCoin.setApp_icon_url("");
        appCoin.setApp_url("https://play.google.com/store/apps/details?id=" + pkg);
        appCoin.setApp_description("");
        appCoin.setCoin(coin);
        appCoin.setAdsNetwork("system");
        appCoin.setCoinWaiting("coin");
        // The JSON serves as the preference key, so the same arguments always give the same key.
        return new Gson().toJson(appCoin);
    }

    // installed and rewarded nothing yet, installed `ago` millis back
    private void installedDue(String pkg, String title, int coin, long ago) throws Exception {
        install(pkg, true);
        app.getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE).edit()
                .putString(appCoin("1", pkg, title, coin), (System.currentTimeMillis() - ago) + "-0").apply();
    }

    // "title|button text" of each row as its adapter binds it; "loading" for the loading row
    @SuppressWarnings("unchecked")
    private static List<String> rows(MainActivity home, int list) {
        RecyclerView rc = home.findViewById(list);
        RecyclerView.Adapter adapter = rc.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so rows reads what the
            // adapter binds without any layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rc, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.txt_title);
            TextView button = holder.itemView.findViewById(R.id.btn_install);
            // A row without an install button gives an empty part after the bar.
            rows.add(title == null ? "loading" : title.getText() + "|" + (button == null ? "" : button.getText()));
        }
        return rows;
    }

    private static List<String> loaded(MainActivity home, int list) {
        TestSupport.waitFor(() -> {
            List<String> rows = rows(home, list);
            // Done once the list has rows and none of them is still loading.
            return !rows.isEmpty() && !rows.contains("loading");
        });
        return rows(home, list);
    }

    private static RecyclerView layout(MainActivity home, int list) {
        RecyclerView rc = home.findViewById(list);
        // A 4000-pixel height lays out enough rows for findViewHolderForAdapterPosition, which
        // finds only laid-out rows.
        rc.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rc.layout(0, 0, 1080, 4000);
        return rc;
    }

    private static void click(MainActivity home, int list, int position) {
        layout(home, list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void refresh(MainActivity home, int layout) throws Exception {
        // Reads the private listener field and calls it, which refreshes as a swipe would, without
        // any gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(layout))).onRefresh();
    }

    private static TextView badgeView(MainActivity home, int tab) {
        // Child 0 of the tab layout holds one view per tab, each with its own badge view.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_main_get_coin)).getChildAt(0);
        return tabs.getChildAt(tab).findViewById(R.id.txt_notify_home);
    }

    private static String badge(MainActivity home, int tab) {
        TextView badge = badgeView(home, tab);
        // A hidden badge reads as an empty string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
