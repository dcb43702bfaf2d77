/*
 * Sends one re-sign-in request and reports to the listener from setResult on the main thread. It
 * follows the same steps as LoginModel.createAccount, but on status "0" it hands over the unparsed
 * reply body and leaves mapping to the listener.
 */
package com.synezo.core.login.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.network.NUtilities;
import com.synezo.utilities.L;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs the stored account in again (Account.reLogin) after a screen's session has expired.
 */
public class ReLoginModel extends BaseModel {
    private OnReLoginResult result;

    /**
     * setResult must be called before reLogin, because the callbacks dereference result without a
     * check.
     */
    public void setResult(OnReLoginResult result) {
        this.result = result;
    }

    public void reLogin(String body) {
        try {
            // The encoding matches sign-in: the UTF-8 bytes of body, encoded with Base64.DEFAULT
            // and its line breaks.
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
                            L.e("error relogin", e.toString());
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            code = response.code();
                            // Codes 200 to 399 go on to status parsing; anything else, such as
                            // 500, reports errorConnect.
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    String status = json.getString("status");
                                    if (status.equals("0")) {
                                        // The body string is passed on as is, so the listener
                                        // parses it a second time.
                                        result.reLoginResult(response.body());
                                    } else if (status.equals("1")) {
                                        // Status "1" carries the reason in message; any other
                                        // status produces no callback.
                                        result.resultError(json.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    // Unparsable bodies and missing keys stop here with only a
                                    // stack trace, and the listener hears nothing.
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
