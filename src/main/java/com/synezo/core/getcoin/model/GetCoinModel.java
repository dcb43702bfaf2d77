/*
 * Sends the get-coin requests and reports each outcome to one OnGetCoinResult. Three server
 * functions share connectServer, which Base64-encodes the JSON request and posts it through the
 * API service on a new thread. The reply is handled on the main thread, where the function code
 * picks which success callback gets the parsed data. AppNext offers are fetched separately by URL
 * and returned as raw text. setResult must be called before any request, since every path calls
 * result.
 */
package com.synezo.core.getcoin.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.getcoin.entity.ShareAppEntity;
import com.synezo.network.NUtilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCoinModel extends BaseModel {
    /**
     * These codes tell connectServer which parsing and which success callback a reply needs.
     */
    private static final int SYSTEM_APP = 0, INSTALL_FINISH = 1, SHARE_APP = 2;
    private OnGetCoinResult result;

    public void setResult(OnGetCoinResult result) {
        this.result = result;
    }

    public void getSystemApp(String jsonSendServer) {
        connectServer(jsonSendServer, SYSTEM_APP);
    }

    public void addCoinInstallFinish(String jsonSendServer) {
        connectServer(jsonSendServer, INSTALL_FINISH);
    }

    public void getSystemAppShare(String jsonSendServer) {
        connectServer(jsonSendServer, SHARE_APP);
    }

    public void getAppNextAds(String url) {
        NUtilities.getApiServiceAppNext().getAppNextAds(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the call itself reports the fixed connection message, not
                        // its cause.
                        result.resultError(errorConnect);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // code is shared state, overwritten by whichever reply arrives last.
                        code = response.code();
                        // Any status from 200 to 399 counts as success, and the body is passed on
                        // unparsed.
                        if (code >= 200 && code < 400) {
                            result.getAppNextAdsResult(response.body());
                        } else {
                            result.resultError(errorConnect);
                        }
                    }
                });
    }

    // Status "0" answers the function; "1" hands the whole body to resultErrorByUser.
    private void connectServer(String jsonSendServer, final int function) {
        try {
            // The request text is encoded as UTF-8 first, and Base64.DEFAULT breaks the output
            // into lines.
            String json = Base64.encodeToString(jsonSendServer.getBytes("UTF-8"), Base64.DEFAULT);
            NUtilities.getApiService().connectServer(json)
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
                            code = response.code();
                            // Example: a 500 reply reports errorConnect and is not parsed.
                            if (code < 200 || code >= 400) {
                                result.resultError(errorConnect);
                                return;
                            }
                            try {
                                JSONObject jsonResult = new JSONObject(response.body());
                                // getString throws JSONException when status is missing, and the
                                // catch below then only prints the trace.
                                if (!jsonResult.getString("status").equals("0")) {
                                    result.resultErrorByUser(response.body());
                                } else if (function == INSTALL_FINISH) {
                                    // An install-finish reply carries no app list; only its
                                    // account string is passed on.
                                    result.addCoinInstallFinishResult(jsonResult.getString("account"));
                                } else {
                                    // The list is serialized back to text so Gson can build typed
                                    // objects from it. A missing data or apps field throws and
                                    // ends in the catch.
                                    String apps = jsonResult.getJSONObject("data").getJSONArray("apps").toString();
                                    if (function == SYSTEM_APP) {
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type, which Gson needs to build AppCoin objects
                                        // rather than maps.
                                        result.getSystemAppResult(new Gson().<ArrayList<AppCoin>>fromJson(apps,
                                                new TypeToken<ArrayList<AppCoin>>() {}.getType()));
                                    } else {
                                        result.getSystemAppShareResult(new Gson().<ArrayList<ShareAppEntity>>fromJson(apps,
                                                new TypeToken<ArrayList<ShareAppEntity>>() {}.getType()));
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
