/*
 * Sends a coin update for a clicked item to the server and reports the parsed outcome to the
 * registered OnClickCoinResult. The JSON body is UTF-8 encoded and Base64 wrapped, then sent on a
 * new thread. The reply is handled on the Android main thread, so the callbacks may touch views.
 * setResult must be called before updateCoinAfterClick, because every callback path dereferences
 * result.
 */
package com.synezo.core.getmore.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.network.APIService;
import com.synezo.network.NUtilities;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClickCoinModel extends BaseModel {
    private OnClickCoinResult result;

    public void setResult(OnClickCoinResult result) {
        this.result = result;
    }

    public void updateCoinAfterClick(String body) {
        final APIService service = NUtilities.getApiService();

        try {
            byte[] data = body.getBytes("UTF-8");
            String json = Base64.encodeToString(data, Base64.DEFAULT);
            service.connectServer(json).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A transport failure reports the errorConnect message inherited from
                    // BaseModel, not the exception text.
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    try {
                        JSONObject jsonResult = new JSONObject(stringResponse.body());
                        String status = jsonResult.getString("status");
                        // Status "0" passes the account object on. For status "1", a message
                        // starting with SESSION_INVALID goes to resultErrorByUser and any other
                        // message goes to resultError. Any other status value triggers no callback
                        // at all.
                        if (status.equals("0")) {
                            result.updateCoinClickResult(jsonResult.getJSONObject("account"));
                        } else if (status.equals("1")) {
                            String messError = jsonResult.getString("message");
                            if (messError.startsWith("SESSION_INVALID")) {
                                result.resultErrorByUser(messError);
                            } else {
                                result.resultError(messError);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.resultError(errorConnect);
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
