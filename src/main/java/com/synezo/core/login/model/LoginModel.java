/*
 * Runs two sign-in requests on a new thread and delivers each outcome on the main thread to the
 * listener given to setResult. getInfoDevice maps the reply into ResInfoDevice; createAccount
 * sends the body Base64-encoded and branches on the reply's status field. Both record the HTTP
 * code in the inherited code field. Both send transport failures and HTTP codes outside 200 to 399
 * to resultError with errorConnect.
 */
package com.synezo.core.login.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.entity.ResInfoDevice;
import com.synezo.network.NUtilities;
import com.synezo.utilities.L;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The sign-in requests: the device lookup and the account creation. Answers come on the main
 * thread to the OnLoginResult from setResult.
 */
public class LoginModel extends BaseModel {
    private OnLoginResult result;

    /**
     * setResult must be called before either request, because every callback dereferences result.
     */
    public void setResult(OnLoginResult result) {
        this.result = result;
    }

    public void getInfoDevice() {
        NUtilities.getApiService().getInfoDevice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("error info device", e.toString());
                        result.resultError(errorConnect);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        code = response.code();
                        // The accepted range is 200 to 399 with a body. For example, 200 with a
                        // body is mapped, while 404 or a null body reports errorConnect.
                        if (code >= 200 && code < 400 && response.body() != null) {
                            result.getInfoDeviceResult(new Gson().fromJson(response.body(), ResInfoDevice.class));
                        } else {
                            result.resultError(errorConnect);
                        }
                    }
                });
    }

    /**
     * Status "0" carries the account; status "1" carries a message, which goes to resultError.
     */
    public void createAccount(String body) {
        try {
            // The request body is the UTF-8 bytes of body encoded with Base64.DEFAULT, which also
            // inserts a line break every 76 output characters and ends with a newline.
            String streamData = Base64.encodeToString(body.getBytes("UTF-8"), Base64.DEFAULT);
            NUtilities.getApiService().connectServer(streamData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            L.e("error create account", e.toString());
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            code = response.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    // The body is parsed twice: once here to read status, then
                                    // again by Gson into ResCreateAccount.
                                    JSONObject json = new JSONObject(response.body());
                                    String status = json.getString("status");
                                    // Only "0" and "1" reach the listener; any other status, such
                                    // as "2", ends the request with no callback.
                                    if (status.equals("0")) {
                                        result.createAccountResult(new Gson().fromJson(response.body(), ResCreateAccount.class));
                                    } else if (status.equals("1")) {
                                        result.resultError(json.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks status (or, for "1",
                                    // message), lands here and is only printed, so the listener is
                                    // not called.
                                    e.printStackTrace();
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
