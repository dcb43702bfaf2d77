/*
 * Sends the referral-code request and a single URL check over the network, and turns each reply
 * into a callback on the OnHomeResult set with setResult. referralCode serializes the request to
 * JSON, Base64-encodes it, sends it through the main API service, then branches on the HTTP code
 * and on the status field of the reply. checkVpnAndProxy fetches the given URL and calls
 * useProxyResult when the reply's result value is above 0.99. Both run the request on a new thread
 * and deliver callbacks on the Android main thread, and setResult must be called before either
 * reply arrives.
 */
package com.synezo.core.home.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.core.home.entity.AccountReferral;
import com.synezo.core.home.entity.ReferralPost;
import com.synezo.network.APIService;
import com.synezo.network.NUtilities;
import com.synezo.network.entity.ErrorCommon;
import com.synezo.utilities.L;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel extends BaseModel {
    /**
     * The single receiver of every callback from both requests.
     */
    private OnHomeResult result;

    public void setResult(OnHomeResult result) {
        this.result = result;
    }

    public void referralCode(ReferralPost post) {
        APIService apiService = NUtilities.getApiService();
        try {
            // Gson writes the nested ReferralPost as JSON, which is encoded as UTF-8 bytes and
            // then Base64-encoded; the server receives this string rather than raw JSON.
            String streamData = Base64.encodeToString((new Gson().toJson(post)).getBytes("UTF-8"), Base64.DEFAULT);
            Observable<Response<String>> observable = apiService.connectServer(streamData);
            // subscribeOn puts the network call on a new thread wherever it sits in the chain, and
            // observeOn moves onNext and onError to the main thread so the receiver can update
            // views.
            observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            L.e("error referral", e.getMessage());
                            result.resultError(errorConnect);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            // Codes 200 to 399 are read as a reply. For example, 200 goes on to
                            // parse the body, while 404 or 500 reports errorConnect.
                            code = response.code();
                            if (code >= 200 && code < 400) {
                                try {
                                    JSONObject jsonResponse = new JSONObject(response.body());
                                    String status = jsonResponse.getString("status");
                                    Gson gson = new Gson();
                                    // Status "0" carries the account and "1" carries a message for
                                    // the user. Any other status gives no callback at all, and a
                                    // body that is not valid JSON is reported as errorConnect.
                                    if (status.equals("0")) {
                                        // Only the account object is handed to Gson, so its keys
                                        // map straight onto AccountReferral.
                                        JSONObject jsonAccount = jsonResponse.getJSONObject("account");
                                        AccountReferral accountReferral = gson.fromJson(jsonAccount.toString(), AccountReferral.class);
                                        result.referralCodeResult(accountReferral);
                                    } else if (status.equals("1")) {
                                        // The whole body is parsed a second time as ErrorCommon to
                                        // take its message.
                                        ErrorCommon errorCommon = gson.fromJson(response.body(), ErrorCommon.class);
                                        result.resultErrorByUser(errorCommon.getMessage());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            } else {
                                result.resultError(errorConnect);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, no callback would follow.
            e.printStackTrace();
        }
    }

    public void checkVpnAndProxy(final String urlString) {
        L.e("url", urlString);
        NUtilities.getApiServiceAppNext().getAppNextAds(urlString)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        try {
                            L.e("response vpn", response.code() + " " + response.body());
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The local float shadows the result field, which is why the receiver
                            // is reached through HomeModel.this.result. For example, a result of
                            // "1" gives 1.0, which is above 0.99 and fires useProxyResult, while
                            // "0.5" fires nothing.
                            float result = Float.parseFloat(jsonObject.getString("result"));
                            if (result > 0.99) {
                                HomeModel.this.result.useProxyResult();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
