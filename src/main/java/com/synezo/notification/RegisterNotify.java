/*
 * Sends the device's Firebase token, tied to the stored user id, to the server, and records
 * success in EMSharedPreferences so later calls skip the request. The body is a JSON object
 * encoded as Base64 and posted through the APIService from NUtilities. The request runs on a new
 * thread and the reply is handled on the Android main thread. Only a reply whose "status" field is
 * "0" sets the registered flag and sends a Mixpanel event through MixUtils.
 */
package com.synezo.notification;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.synezo.base.EMSharedPreferences;
import com.synezo.network.APIService;
import com.synezo.network.NUtilities;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterNotify {

    public void registerNotify(final Context context, final EMSharedPreferences prefs) {
        // Does nothing when the flag is already set or no user id is stored yet. Once the flag is
        // true, this method never sends a refreshed token.
        if (!prefs.getIsRegisterNotify() && !TextUtils.isEmpty(prefs.getUserId())) {
            try {
                APIService service = NUtilities.registerNotification();
                JSONObject json = new JSONObject();
                json.put("os", "android");
                json.put("app", "earning_money");
                json.put("user_id", prefs.getUserId());
                // The token is read separately here, in the log line and in the analytics call, so
                // each read reflects the instance state at that moment.
                json.put("notification_id", FirebaseInstanceId.getInstance().getToken());
                L.e("notification id", FirebaseInstanceId.getInstance().getToken() + "");
                // Base64.DEFAULT inserts a line break every 76 output characters and appends a
                // trailing newline, and the server receives the string with those breaks.
                String base64Code = Base64.encodeToString(json.toString()
                        .getBytes("UTF-8"), Base64.DEFAULT);
                Observable<Response<String>> call = service.registerNotify(base64Code);
                call.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Observer<Response<String>>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                L.e("eeee", e.getMessage());
                            }

                            @Override
                            public void onNext(Response<String> response) {
                                // A null body is ignored, which leaves the flag false, so the next
                                // call sends the request again.
                                if (response.body() != null) {
                                    try {
                                        L.e("register notify", response.body().toString() + "");
                                        JSONObject obj = new JSONObject(response.body().toString());
                                        // getString throws JSONException when "status" is absent,
                                        // and that is caught below. Any status other than "0" also
                                        // leaves the flag unset.
                                        if (obj.getString("status").equals("0")) {
                                            prefs.saveRegisterNotify(true);
                                            MixUtils.sendAnalytic(context, "sendRegistrationIdFirebaseToServer", "notification_id", FirebaseInstanceId.getInstance().getToken());
                                        }
                                    } catch (JSONException e) {
                                        L.e("ccc", e.getMessage());
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                // Failures while building the request, and errors in the Observer, are only passed
                // to L, so nothing is retried here.
                L.e("cccc", e.getMessage());
            }
        }
    }
}
