/*
 * Sends history requests to the server and routes each reply to a single OnHistoryResult listener.
 * Every public method UTF-8 encodes the given request string, Base64-encodes it and passes it to
 * the shared APIService's connectServer call. The call runs on a new thread and the reply is
 * handled on the Android main thread, so the listener callbacks run on the main thread. Replies
 * are JSON objects in which status "0" means success, and the inherited code and errorConnect
 * fields from BaseModel are shared by all four requests. setResult must be called before any reply
 * arrives, because the callbacks use the listener without a null check.
 */
package com.synezo.core.history.model;

import android.util.Base64;

import com.synezo.base.BaseModel;
import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.core.history.entity.PendingPayment;
import com.synezo.network.APIService;
import com.synezo.network.NUtilities;
import com.synezo.utilities.L;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryModel extends BaseModel {

    /**
     * One listener serves all four request kinds, and each callback reads this field when the
     * reply arrives, so a later setResult call redirects replies to requests already in flight.
     */
    private OnHistoryResult result;

    public void setResult(OnHistoryResult result) {
        this.result = result;
    }

    /**
     * Fetches payment history and passes the data value, still as JSON text, to
     * onGetPaymentHistoryResult so the listener can parse it; failures go to resultError or
     * resultErrorByUser.
     */
    public void getPaymentHistory(String request) {
        APIService apiService = NUtilities.getApiService();
        try {
            // Base64.DEFAULT puts line breaks into the encoded text, so the server receives
            // wrapped Base64. The UTF-8 lookup is standard on Java platforms, but its checked
            // exception still has to be caught.
            apiService.connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT))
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
                        public void onNext(Response<String> stringResponse) {
                            // Stores the HTTP status in the shared inherited code field,
                            // overwriting whatever an earlier reply left there.
                            code = stringResponse.code();
                            // Only 2xx and 3xx replies are parsed; a reply with status 400 or
                            // above ends here without any listener callback.
                            if(code >= 200 && code < 400){
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    // getString coerces its value, so a numeric status of 0 also
                                    // matches "0", and a nested data object is handed on as its
                                    // JSON text, which onGetPaymentHistoryResult parses again.
                                    if (jsonObject.getString("status").equals("0")){
                                        result.onGetPaymentHistoryResult(jsonObject.getString("data"));
                                    }else {
                                        String message = jsonObject.getString("message");
                                        // For example, a message "SESSION_INVALID: expired" goes
                                        // to resultErrorByUser, while "Server busy" goes to
                                        // resultError.
                                        if (message.startsWith("SESSION_INVALID")){
                                            result.resultErrorByUser(message);
                                        }else {
                                            result.resultError(message);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed body, or a missing status, data or message key,
                                    // is reported as errorConnect.
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // On this path no request is sent and the listener receives no callback.
            e.printStackTrace();
        }
    }

    /**
     * Fetches coin history the same way as getPaymentHistory; it differs only in the success
     * callback and in how a non-zero status is reported.
     */
    public void getCoinHistory(String request) {
        APIService apiService = NUtilities.getApiService();
        try {
            apiService.connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT))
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
                        public void onNext(Response<String> stringResponse) {
                            code = stringResponse.code();
                            if (code >=200 && code < 400){
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    if (jsonObject.getString("status").equals("0")){
                                        result.onGetCoinHistoryResult(jsonObject.getString("data"));
                                    }else {
                                        // Unlike the payment-history path, every non-zero status
                                        // goes to resultErrorByUser with the whole response body
                                        // rather than its message field.
                                        result.resultErrorByUser(stringResponse.body());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an error report; on success the listener gets a bare reportErrorResult callback that
     * carries no data.
     */
    public void reportError(String request, PaymentEntity payment) {
        APIService apiService = NUtilities.getApiService();
        try {
            apiService.connectServer(Base64.encodeToString(request.getBytes("UTF-8"), Base64.DEFAULT))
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
                        public void onNext(Response<String> stringResponse) {
                            code = stringResponse.code();
                            if (code >= 200 && code < 400){
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    if (jsonObject.getString("status").equals("0")){
                                        result.reportErrorResult();
                                    }else {
                                        // Any non-zero status becomes the fixed text "Error
                                        // Report", the same text HistoryPresenter.reportError
                                        // reports when it cannot build the request.
                                        result.resultError("Error Report");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    result.resultError(errorConnect);
                                }
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches pending payments. Unlike the other three methods, it parses the entries here and
     * hands the listener finished PendingPayment objects.
     */
    public void pendingPayment(String json) {
        try {
            APIService apiService = NUtilities.getApiService();
            apiService.connectServer(Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT))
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
                        public void onNext(Response<String> stringResponse) {
                            // The HTTP status is neither checked nor stored in code here, so the
                            // body is logged and parsed whatever the status.
                            L.e("response", "" + stringResponse.body().toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(stringResponse.body());
                                    String status = jsonObject.getString("status");
                                    if(status.equals("0"))
                                    {
                                        // A missing data object or pending_payment array also
                                        // throws JSONException and ends in the catch below.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONArray pending_payment = data.getJSONArray("pending_payment");
                                        ArrayList<PendingPayment> pendingList = new ArrayList<>();
                                        PendingPayment pending;
                                        // Each entry must carry date, payment_type, received_acc
                                        // and minus_coin; currency, amount and valuePackage are
                                        // optional and stay unset when absent.
                                        for(int i = 0; i < pending_payment.length(); i++){
                                            pending = new PendingPayment();
                                            JSONObject payment = pending_payment.getJSONObject(i);
                                            pending.setDate(payment.getString("date"));
                                            pending.setPayment_type(payment.getString("payment_type"));
                                            if (payment.has("currency"))
                                                pending.setCurrency(payment.getString("currency"));
                                            if (payment.has("amount")) {
                                                pending.setAmount(payment.getString("amount"));
                                            }
                                            pending.setReceived_acc(payment.getString("received_acc"));
                                            pending.setMinus_coin(payment.getString("minus_coin"));
                                            if (payment.has("valuePackage")) {
                                                pending.setValuePackage(payment.getString("valuePackage"));
                                            }
                                            pendingList.add(pending);
                                        }
                                        // The list is delivered only after every entry has parsed,
                                        // and an empty pending_payment array delivers an empty
                                        // list. For example, if there are two entries and the
                                        // second lacks minus_coin, getString throws, the first
                                        // entry is discarded too, and the listener gets
                                        // resultError(errorConnect) instead.
                                        result.resultPendingPayment(pendingList);
                                    }else
                                    {
                                        // A non-zero status passes the entire raw body to
                                        // resultError.
                                        result.resultError(stringResponse.body());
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
