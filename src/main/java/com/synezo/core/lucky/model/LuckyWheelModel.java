/*
 * Sends a coin request for the lucky wheel and turns the server's JSON reply into callbacks on the
 * registered OnLuckyWheelResult. The request string is Base64-encoded and sent through the shared
 * API service on a new thread, and the reply is handled on the Android main thread. setResult must
 * be called before addCoinLuckyWheel, because every outcome goes through the result field,
 * including network and parse failures, which are reported as errorConnect.
 */
package com.synezo.core.lucky.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.network.NUtilities;
import com.synezo.utilities.L;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LuckyWheelModel extends BaseModel {
    private OnLuckyWheelResult result;

    public LuckyWheelModel() {
    }

    public void setResult(OnLuckyWheelResult result) {
        this.result = result;
    }

    public void addCoinLuckyWheel(String content_Request) {
        try {
            // Base64.DEFAULT inserts line breaks into long output. The outer catch covers only
            // failures before subscribing, such as the UTF-8 encoding, while request errors arrive
            // in onError.
            NUtilities.getApiService().connectServer(Base64.encodeToString(content_Request.getBytes("UTF-8"), Base64.DEFAULT))
                    .
                            observeOn(AndroidSchedulers.mainThread())
                    .
                            subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    L.e("response lucky wheel", "" + stringResponse.body().toString());
                    JSONObject jsonObject;
                    String status;
                    try {
                        jsonObject = new JSONObject(stringResponse.body());
                        status = jsonObject.getString("status");
                        // Status "0" delivers the account object, and any status other than "0" or
                        // "1" triggers no callback at all.
                        if (status.equals("0")) {
                            JSONObject account = jsonObject.getJSONObject("account");
                            result.resultLuckyWheel(account);
                        } else if (status.equals("1")) {
                            String message = jsonObject.getString("message");
                            // A message starting with SESSION_INVALID passes the whole raw reply
                            // body on, not just the message text.
                            if (message.startsWith("SESSION_INVALID")) {
                                result.resultErrorByUser(stringResponse.body());
                            } else {
                                result.resultError(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.resultError(errorConnect);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
