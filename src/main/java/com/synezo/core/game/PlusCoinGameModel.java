/*
 * Sends a coin-for-game-play request and routes the server's reply to an OnPlusCoinGameResult
 * listener. The request JSON is Base64-encoded and posted on a new thread. The reply is handled on
 * the Android main thread, so listeners may touch views. setResult must be called before
 * plusCoinGame, since every reply path dereferences the listener.
 */
package com.synezo.core.game;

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

public class PlusCoinGameModel extends BaseModel {

    private OnPlusCoinGameResult result;

    public void setResult(OnPlusCoinGameResult result) {
        this.result = result;
    }

    /**
     * Base64.DEFAULT inserts line breaks into long output, so the server receives wrapped Base64
     * text. UTF-8 is always supported, so the catch below is effectively unreachable.
     */
    public void plusCoinGame(String dataInfo) {
        APIService service = NUtilities.getApiService();
        try {
            String base64 = Base64.encodeToString(dataInfo.getBytes("UTF-8"), Base64.DEFAULT);
            service.connectServer(base64).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures report the inherited errorConnect value, not the
                    // exception text.
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> dataResponse) {
                    try {
                        JSONObject jsonRe = new JSONObject(dataResponse.body());
                        String status = jsonRe.getString("status");
                        // Status "0" carries the updated account. Status "1" carries an error
                        // message. Any other status, or a body that fails to parse, produces no
                        // callback at all.
                        if (status.equals("0")) {
                            JSONObject account = jsonRe.getJSONObject("account");
                            result.onPlusCoinGameResult(account);
                        } else if (status.equals("1")) {
                            String error = jsonRe.getString("message");
                            // Session-expiry messages go to resultErrorByUser so the view can log
                            // in again; other messages go to resultError.
                            if (error.startsWith("SESSION_INVALID")) {
                                result.resultErrorByUser(error);
                            } else {
                                result.resultError(error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
