/*
 * Runs a background service that, once a day at 19:00, checks a private preference store of reward
 * apps and posts a reminder notification when any of them is due to be opened again.
 * onStartCommand builds a TimerTask that calls checkAppNeedOpen and, only on true,
 * showNotification. The Timer field is shared between starts: each start replaces it and onDestroy
 * cancels it. Each stored entry pairs a JSON AppCoin key with a value string of the form
 * "installTimeMillis-dayCount". Tapping the notification leads into LoginActivity.
 */
package com.synezo.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.LoginActivity;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.utilities.Constant;
import com.synezo.utilities.L;
import com.google.gson.Gson;
import com.wang.avi.R;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

    private Timer mTimer;
    private TimerTask notifyTask;
    private SharedPreferences listAppInstalled;
    private final String TAG = "NotificationService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the Timer's own thread, not the main thread, so both helpers must avoid touching
        // views.
        notifyTask = new TimerTask() {
            public void run() {
                if (checkAppNeedOpen()) {
                    showNotification();
                }
            }
        };

        // A repeated start replaces the running timer instead of adding a second one.
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();

        // Keeps today's date but moves the clock to 19:00:00. Milliseconds are left as they were.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);

        // If 19:00 has already passed today, java.util.Timer runs the task at once and then every
        // 86,400,000 ms (24 × 60 × 60 × 1000). Because this is fixed-delay scheduling, late runs
        // shift every later run.
        mTimer.schedule(notifyTask, c.getTime(), 24 * 60 * 60 * 1000);
        // START_STICKY makes the system recreate the service after it is killed and call this
        // method again, possibly with a null intent. The intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns true as soon as one stored app is installed and the whole days since its install are
     * strictly more than its stored day count and at most its network's limit. The limits are
     * Constant.numDayOpenSystem for "system", ConfigPreferences.getAppNextDayOpen() for "AppNext"
     * and Constant.numDayOpenInstal for "Instal". Other networks never match. Example: installed 3
     * days ago, stored count 2, limit 5, network "system" gives 3 > 2 and 3 ≤ 5, so the result is
     * true.
     */
    private boolean checkAppNeedOpen() {
        try {
            L.e("check", "check open app");
            listAppInstalled = getSharedPreferences("listAppInstalled", Context.MODE_PRIVATE);
            ConfigPreferences configPreferences = new ConfigPreferences(this);

            Map<String, ?> allEntries = listAppInstalled.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                AppCoin appCoin = new Gson().fromJson(entry.getKey(), AppCoin.class);
                // The value is split on "-": part 1 is the stored day count and part 0 is the
                // install time in epoch milliseconds.
                int numDayOpen = Integer.valueOf(entry.getValue().toString().split("-")[1]);
                long timeInstall = Long.parseLong(entry.getValue().toString().split("-")[0]);
                // Integer division truncates, so 47 hours since install counts as 1 day.
                long numDayPass = (System.currentTimeMillis() - timeInstall) / (24 * 60 * 60 * 1000);
                // The full installed-package list is fetched again for each entry, and an app
                // matches only when its package name equals the AppCoin's app code exactly.
                List<ApplicationInfo> applicationInfos = getBaseContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo info : applicationInfos) {
                    if (info.packageName.equals(appCoin.getApp_code())) {
                        if (numDayPass > numDayOpen && numDayPass <= Constant.numDayOpenSystem && appCoin.getAdsNetwork().equals("system")) {
                            return true;
                        } else if (numDayPass > numDayOpen && numDayPass <= configPreferences.getAppNextDayOpen() && appCoin.getAdsNetwork().equals("AppNext")) {
                            return true;
                        } else if (numDayPass > numDayOpen && numDayPass <= Constant.numDayOpenInstal && appCoin.getAdsNetwork().equals("Instal")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Builds a notification with the launcher icon, the app name as title and
     * Constant.notifyMessageOpen as text. Its tap intent opens LoginActivity on top of
     * MainActivity's parent stack.
     */
    private void showNotification() {
        try {
            android.support.v4.app.NotificationCompat.Builder mBuilder =
                    new android.support.v4.app.NotificationCompat.Builder(this)
                            .setSmallIcon(com.apppromoney5.R.mipmap.ic_launcher)
                            .setContentTitle(getApplicationContext().getString(R.string.app_name))
                            .setContentText(Constant.notifyMessageOpen);
            Intent resultIntent = new Intent(this, LoginActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 means each reminder replaces the previous one instead of stacking.
            // Request code 0 with FLAG_UPDATE_CURRENT likewise reuses a single PendingIntent.
            mNotificationManager.notify(0, mBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
