/*
 * Sends three kinds of coin-reward requests and turns each server reply into a call on the
 * registered OnGetMoreResult. The three requests are a completed task, an app opening and the
 * daily check-in. Each method UTF-8 encodes and Base64 wraps its JSON body, posts it through the
 * APIService on a new thread and observes the reply on the main thread. HTTP codes from 200 to 399
 * are parsed as JSON and dispatched by status; other codes and transport errors report
 * errorConnect. setResult must be called first, and each response overwrites the inherited code
 * field.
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

public class GetMoreModel extends BaseModel {
    private OnGetMoreResult result;

    public void setResult(OnGetMoreResult result) {
        this.result = result;
    }

    public void addCoinGetMore(String jsonSendServer) {
        final APIService service = NUtilities.getApiService();
        try {
            byte[] data = jsonSendServer.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output with line breaks, and connectServer receives that
            // wrapped text.
            String json = Base64.encodeToString(data, Base64.DEFAULT);

            service.connectServer(json).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    code = stringResponse.code();
                    // For example, a 404 or a 500 skips parsing and reports errorConnect, while a
                    // 302 is still parsed.
                    if (code >= 200 && code < 400) {
                        try {
                            JSONObject jsonResult = new JSONObject(stringResponse.body());
                            String status = jsonResult.getString("status");
                            if (status.equals("0")) {
                                result.addMoreCoinResult(jsonResult.getString("account"));
                            } else {
                                result.resultErrorByUser(stringResponse.body());
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged. No callback fires, so the view gets
                            // no result for this request.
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

    public void addCoinOpenApp(String jsonSendServer) {

        final APIService service = NUtilities.getApiService();
        try {
            byte[] data = jsonSendServer.getBytes("UTF-8");
            String json = Base64.encodeToString(data, Base64.DEFAULT);
            // observeOn and subscribeOn appear in the opposite order from addCoinGetMore. In
            // RxJava 1, subscribeOn acts on the subscription wherever it sits, so the request
            // still runs on a new thread and results still arrive on the main thread.
            service.connectServer(json).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    code = stringResponse.code();
                    if (code >= 200 && code < 400) {
                        try {
                            JSONObject jsonResult = new JSONObject(stringResponse.body());
                            String status = jsonResult.getString("status");
                            if (status.equals("0")) {
                                result.adCoinOpenAppResult(jsonResult.getString("account"));
                            } else if (status.equals("1")) {
                                String messError = jsonResult.getString("message");
                                if (messError.startsWith("SESSION_INVALID:")) {
                                    result.resultErrorByUser(stringResponse.body());
                                } else {
                                    result.resultError(messError);
                                }
                            }

                        } catch (JSONException e) {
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

    public void addCoinDailyLogin (String jsonSendServer) {
        final APIService service = NUtilities.getApiService();
        try {
            byte[] data = jsonSendServer.getBytes("UTF-8");
            String json = Base64.encodeToString(data, Base64.DEFAULT);

            service.connectServer(json).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Response<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                        result.resultError(errorConnect);
                }

                @Override
                public void onNext(Response<String> stringResponse) {
                    code = stringResponse.code();
                    if (code >= 200 && code < 400) {
                        try {
                            JSONObject jsonResult = new JSONObject(stringResponse.body());
                            String status = jsonResult.getString("status");
                            // message is read before status is checked, so every reply, including
                            // a success, must carry a message field or the JSONException path
                            // below is taken.
                            String message = jsonResult.getString("message");
                            if (status.equals("0")) {
                                result.addCoinDailyLoginResult(jsonResult.getString("account"));
                            } else if (status.equals("1") && message.startsWith("SESSION_INVALID")) {
                                result.resultErrorByUser(message);
                            } else result.resultError(message);
                        } catch (JSONException e) {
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
