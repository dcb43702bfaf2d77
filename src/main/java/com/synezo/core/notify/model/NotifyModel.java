/*
 * Sends a JSON request to the server and sorts the reply for NotifyResult. The body is
 * Base64-encoded and sent through the shared API service on a new thread, and the reply is handled
 * on the main thread, so callbacks can touch views directly. A reply with an HTTP code from 200 to
 * 399 and status "0" delivers the raw body. Status "1" delivers its message as an error, on one of
 * two paths depending on whether it starts with SESSION_INVALID. Network failures and other HTTP
 * codes deliver errorConnect.
 */
package com.synezo.core.notify.model;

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
 * Fetches the user's notifications and hands the raw reply to the NotifyResult from setResult.
 */
public class NotifyModel extends BaseModel {
    /**
     * Must be set before notifyFromServer, because every reply path calls it.
     */
    private NotifyResult result;

    public void setResult(NotifyResult result) {
        this.result = result;
    }

    public void notifyFromServer(String body) {
        try {
            // Base64.DEFAULT breaks lines every 76 characters, so long bodies are sent with
            // newlines in them.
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
                            L.e("error notify", e.toString());
                            // Transport failures send the generic connection message, not the
                            // exception text.
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // Kept in the inherited code field, so it can still be read after this
                            // call.
                            code = response.code();
                            // Redirect codes from 300 to 399 count as success here, and their body
                            // is parsed.
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    String status = json.getString("status");
                                    // The status is compared as text; org.json's getString also
                                    // turns a numeric 0 into "0".
                                    if (status.equals("0")) {
                                        result.resultNotifyFromServer(response.body());
                                    } else if (status.equals("1")) {
                                        String message = json.getString("message");
                                        // For example, a message starting with "SESSION_INVALID"
                                        // goes to resultErrorByUser; any other message goes to
                                        // resultError.
                                        if (message.startsWith("SESSION_INVALID")) {
                                            result.resultErrorByUser(message);
                                        } else {
                                            result.resultError(message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks status or message,
                                    // reaches no callback; statuses other than "0" and "1" reach
                                    // none either.
                                    e.printStackTrace();
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            e.printStackTrace();
        }
    }
}
