/*
 * Runs a settings screen whose notification switch sends the chosen setting to the server and
 * keeps the in-memory state in step with the reply. onCreate styles the status bar and toolbar,
 * sets the switch from Constant.isNotify and passes each user toggle to settingNotification. That
 * method builds a JSON request, Base64-encodes it and posts it on a new thread, then handles the
 * reply on the main thread. A success status updates Constant.isNotify. A failed call resets the
 * switch from that flag while flagSetNotify is false, so the reset sends no second request.
 */
package com.synezo.core.about;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.synezo.base.EMSharedPreferences;
import com.synezo.network.NUtilities;
import com.synezo.utilities.Constant;
import com.synezo.utilities.MixUtils;
import com.apppromoney5.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends AppCompatActivity{
    private final String TAG = "SettingsActivity";
    private Switch switchNotification;
    private EMSharedPreferences sharedP;
    /**
     * False only while a failed request's switch change is undone, so that the undo sends no
     * request.
     */
    private boolean flagSetNotify = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        sharedP = new EMSharedPreferences(this);

        // The toolbar id comes from the com.appnext R class rather than the app's own, and the
        // null check below lets a layout without that view still open.
        final Toolbar toolbar = findViewById(com.appnext.R.id.toolbar);
        // Status bar colouring needs API 21 or higher, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#000000"));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        switchNotification = findViewById(R.id.switchNotification);
        // The switch starts from the shared in-memory flag rather than from preferences. It is set
        // before the listener is attached, so this first setChecked sends no request.
        switchNotification.setChecked(Constant.isNotify);
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (flagSetNotify) {
                    settingNotification(isChecked);
                }
            }
        });
    }

    /**
     * Sends the switch's new state as notification_setting 1 or 0 through
     * User.changeNotificationSetting; for example, turning the switch on puts
     * {notification_setting: 1, country: ...} under inputData. An exception while building the
     * body is only logged, and the switch then stays in its toggled position.
     */
    private void settingNotification(boolean notify){
        JSONObject dataSend = new JSONObject();
        JSONObject parameters = new JSONObject();

        try {
            // Country is read from the field before the local instance declared below shadows it,
            // and the user id and session id come from that local instance.
            String country = sharedP.getCountry();
            JSONObject userExecute = new JSONObject();
            JSONObject inputData = new JSONObject();
            EMSharedPreferences sharedP = new EMSharedPreferences(this);

            userExecute.put("user_id", sharedP.getUserId());
            userExecute.put("country", country);

            int isNotify = 0;
            if (notify)
                isNotify = 1;

            inputData.put("notification_setting", isNotify);
            inputData.put("country", country);

            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            dataSend.put("request", "api");
            dataSend.put("function", "User.changeNotificationSetting");
            dataSend.put("session_id", sharedP.getSessionId());
            dataSend.put("parameters", parameters);

            // The analytics event is sent before the request, so it is recorded even when the
            // request later fails.
            MixUtils.sendAnalytic(this, "changeNotificationSetting", "action", "changeNotificationSetting");

            // Base64.DEFAULT wraps lines every 76 characters. The request body is the UTF-8 JSON in
            // that form.
            String bodyTemp = Base64.encodeToString(dataSend.toString().getBytes("UTF-8"), Base64.DEFAULT);

            // The call runs on a new thread and its callbacks run on the main thread, which lets
            // them change the switch and show a dialog.
            NUtilities.getApiService().connectServer(bodyTemp).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            flagSetNotify = false;
                            switchNotification.setChecked(Constant.isNotify);
                            flagSetNotify = true;
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            int resCode = response.code();
                            try {
                                // Only codes 200 to 399 are parsed; for example, a 500 reply
                                // reaches neither branch and leaves Constant.isNotify and the
                                // switch as they were.
                                if ((resCode >= 200) && (resCode < 400)) {
                                    JSONObject evt = new JSONObject(response.body());
                                    // Status "0" stores the sent setting in Constant.isNotify, and
                                    // "1" shows the server's message while the screen is still
                                    // open. Any other status or a JSON error changes nothing, and
                                    // the switch keeps its toggled position; onError puts it back.
                                    if (evt.getString("status").equals("0")) {
                                        Constant.isNotify = notify;
                                    }else if (evt.getString("status").equals("1") && !isFinishing()){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                                        builder.setTitle(getString(R.string.app_name));
                                        builder.setMessage(evt.getString("message"));
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                    });

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
