/*
 * The request is Base64-encoded, sent through the shared API service on a new thread, and answered
 * on the main thread through the TopCoinResult given to setResult, which has to be called before
 * topCoin. Bad HTTP statuses and unreadable bodies go to resultError, and every non-"0" status
 * goes to resultErrorByUser with the server's message.
 */
package com.synezo.core.top.model;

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
 * Sends the ranking request. A status "0" reply goes whole to topCoinResult, on the main thread.
 */
public class TopCoinModel extends BaseModel {
    private TopCoinResult result;

    public void setResult(TopCoinResult result) {
        this.result = result;
    }

    public void topCoin(String request) {
        try {
            NUtilities.getApiService().connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // code is a BaseModel field and is updated by every reply.
                            code = response.code();
                            // Statuses outside 200 to 399 stop here. A 3xx reply is parsed like a
                            // success.
                            if (code < 200 || code >= 400) {
                                result.resultError(errorConnect);
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(response.body());
                                if (json.getString("status").equals("0")) {
                                    // The whole JSON object is passed on, so the caller digs out
                                    // data and its contents itself.
                                    result.topCoinResult(json);
                                } else {
                                    // Every non-zero status is treated as a user error here, not
                                    // only the SESSION_INVALID ones as in RewardModel.
                                    result.resultErrorByUser(json.getString("message"));
                                }
                            } catch (JSONException e) {
                                // Reached for a body that is not JSON or lacks status or message.
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
