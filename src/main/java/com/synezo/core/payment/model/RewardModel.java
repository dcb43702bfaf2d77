/*
 * Each request is UTF-8 encoded to Base64 and sent through the shared API service on a new thread,
 * and the reply is routed by the kind passed to send. All four public calls share send and differ
 * only in that kind. setResult has to come first, because every callback goes through result.
 */
package com.synezo.core.payment.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.network.NUtilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the reward requests and answers on the main thread through the OnRewardResult from
 * setResult. The two lookups hand on the reply's "data" text (a LookNumber) on status "0"; the
 * two payments hand on the whole reply, whose status and message their screens read.
 */
public class RewardModel extends BaseModel {
    /**
     * Used only inside send to choose the callback. LOOK and LOOK_PACKAGE replies are parsed here,
     * while RECHARGE and PAYPAL replies are passed on raw.
     */
    private static final int LOOK = 0, LOOK_PACKAGE = 1, RECHARGE = 2, PAYPAL = 3;
    private OnRewardResult result;

    public void setResult(OnRewardResult result) {
        this.result = result;
    }

    public void checkNumber(String request) {
        send(request, LOOK);
    }

    public void checkNumberChosePackage(String request) {
        send(request, LOOK_PACKAGE);
    }

    public void paymentRecharge(String request) {
        send(request, RECHARGE);
    }

    public void payPaypal(String request) {
        send(request, PAYPAL);
    }

    private void send(String request, final int kind) {
        try {
            // Base64.DEFAULT wraps its output with line breaks every 76 characters, so a long
            // request is sent as wrapped text.
            NUtilities.getApiService().connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every transport failure becomes the shared errorConnect message,
                            // whatever its cause.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // code is a field inherited from BaseModel and is overwritten by each
                            // reply.
                            code = response.code();
                            // Any status below 200 or from 400 up is a connection error. A 3xx
                            // status such as 302 passes on to body handling.
                            if (code < 200 || code >= 400) {
                                result.resultError(errorConnect);
                            } else if (kind == RECHARGE) {
                                // Payment replies skip the status check here; their screens read
                                // status and message themselves.
                                result.payRechargeResult(response.body());
                            } else if (kind == PAYPAL) {
                                result.payPaypalResult(response.body());
                            } else {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    // Status "0" means success. getString throws JSONException
                                    // when a key is missing, and that lands in the catch as a
                                    // connection error.
                                    if (json.getString("status").equals("0")) {
                                        if (kind == LOOK) result.checkNumberResult(json.getString("data"));
                                        else result.checkNumberChosePackageResult(json.getString("data"));
                                    } else {
                                        String message = json.getString("message");
                                        // A message starting with SESSION_INVALID goes to
                                        // resultErrorByUser, so the screen can deal with the
                                        // session. Any other message becomes an ordinary error.
                                        if (message.startsWith("SESSION_INVALID")) result.resultErrorByUser(message);
                                        else result.resultError(message);
                                    }
                                } catch (JSONException e) {
                                    result.resultError(errorConnect);
                                }
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, nothing is sent and no callback runs.
            e.printStackTrace();
        }
    }
}
