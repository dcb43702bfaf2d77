/*
 * Builds the JSON request envelopes for the history screens and turns the model's replies into
 * entity lists for the view. Each request method puts user_id, country (except in error reports)
 * and session_id from EMSharedPreferences into {request, function, session_id,
 * parameters:{userExecute, inputData}} and hands the text to HistoryModel. The constructor
 * registers the presenter as the model's listener, so replies come back through the
 * OnHistoryResult methods on the main thread. There, payment and coin data are parsed and results
 * are forwarded to view().
 */
package com.synezo.core.history.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.history.entity.GetCoinEntity;
import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.core.history.entity.PendingPayment;
import com.synezo.core.history.model.HistoryModel;
import com.synezo.core.history.model.OnHistoryResult;
import com.synezo.core.history.view.HistoryView;
import com.synezo.utilities.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BasePresenter<HistoryView> implements OnHistoryResult {

    private HistoryModel model;

    public HistoryPresenter(HistoryModel model) {
        this.model = model;
        // Registering here, before any request method can run, gives the model the listener it
        // needs before replies arrive.
        this.model.setResult(this);
    }

    /**
     * Requests payment history with an empty inputData; exceptions while reading preferences or
     * building JSON are only logged, and the view gets no callback.
     */
    public void getPaymentHistory(EMSharedPreferences sharedPreferences) {
        JSONObject request = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            String country = sharedPreferences.getCountry();
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            userExecute.put("country", country);
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);
            request.put("request", "api");
            request.put("function", "User.getPaymentHistory");
            request.put("session_id", sharedPreferences.getSessionId());
            request.put("parameters", parameters);
            model.getPaymentHistory(request.toString());
        } catch (Exception e) {
            L.e("e", e.getMessage());
        }
    }

    /**
     * Same envelope as getPaymentHistory for the coin-history function, but any exception is
     * swallowed without logging.
     */
    public void getCoinHistory(EMSharedPreferences sharedPreferences) {
        JSONObject request = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            userExecute.put("country", sharedPreferences.getCountry());
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);
            request.put("request", "api");
            request.put("function", "User.actionGetCoinHistory");
            request.put("session_id", sharedPreferences.getSessionId());
            request.put("parameters", parameters);
            model.getCoinHistory(request.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Requests pending payments; the country goes into inputData as well as userExecute.
     */
    public void pendingReward(EMSharedPreferences sharedPreferences) {
        try {
            String country = sharedPreferences.getCountry();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            userExecute.put("country", country);
            JSONObject inputData = new JSONObject();
            inputData.put("country", country);
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);
            JSONObject request = new JSONObject();
            request.put("request", "api");
            request.put("function", "User.getPendingPayment");
            request.put("session_id", sharedPreferences.getSessionId());
            request.put("parameters", parameters);
            model.pendingPayment(request.toString());
        } catch (Exception e) {
            L.e("error", e.getMessage());
        }
    }

    @Override
    public void resultError(String message) {
        // Connection, parse and server-side errors from the model all arrive here, as does a
        // failure to build an error report.
        view().errorLoading(message);
    }

    @Override
    public void resultErrorByUser(String message) {
        view().errorByUser(message);
    }

    /**
     * Parses the data text of a successful payment-history reply. For example,
     * {"payment_history":[]} gives the view an empty list, while a missing array or an entry
     * without date throws and the view receives nothing.
     */
    @Override
    public void onGetPaymentHistoryResult(String data) {
        try {
            ArrayList<PaymentEntity> listPayment = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("payment_history");
            // Only date is required in each entry; the other six fields are optional and stay
            // unset when absent.
            for (int i = 0; i < array.length(); i++) {
                PaymentEntity payment = new PaymentEntity();
                JSONObject item = array.getJSONObject(i);
                payment.setDate(item.getString("date"));
                if (item.has("amount"))
                    payment.setAmount(item.getString("amount"));
                if (item.has("currency"))
                    payment.setCurrency(item.getString("currency"));
                if (item.has("minus_coin"))
                    payment.setMinus_coin(item.getString("minus_coin"));
                if (item.has("received_acc"))
                    payment.setReceived_acc(item.getString("received_acc"));
                if (item.has("payment_type"))
                    payment.setPayment_type(item.getString("payment_type"));
                if (item.has("trans_id"))
                    payment.setTrans_id(item.getString("trans_id"));
                listPayment.add(payment);
            }
            view().onGetPaymentHistorySuccess(listPayment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the getCoin_history array; a JSONException drops the whole list and is only logged,
     * so the view gets no callback.
     */
    @Override
    public void onGetCoinHistoryResult(String data) {
        try {
            ArrayList<GetCoinEntity> listCoin = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray array = jsonObject.getJSONArray("getCoin_history");
            // added_coin, date and type are required in each entry; data, app_icon_url and
            // app_name are optional.
            for (int i = 0; i < array.length(); i++) {
                GetCoinEntity entity = new GetCoinEntity();
                JSONObject item = array.getJSONObject(i);
                entity.setAdded_coin(item.getString("added_coin"));
                if (item.has("data"))
                    entity.setData(item.getString("data"));
                if (item.has("app_icon_url"))
                    entity.setApp_icon_url(item.getString("app_icon_url"));
                if (item.has("app_name"))
                    entity.setApp_name(item.getString("app_name"));
                entity.setDate(item.getString("date"));
                entity.setType(item.getString("type"));
                listCoin.add(entity);
            }
            view().getCoinHistorySuccess(listCoin);
        } catch (JSONException e) {
            e.printStackTrace();
            L.e("xxx", e.getMessage());
        }
    }

    @Override
    public void reportErrorResult() {
        view().reportErrorSuccess();
    }

    @Override
    public void resultPendingPayment(ArrayList<PendingPayment> pendingList) {
        view().pendingPaymentSuccess(pendingList);
    }

    /**
     * Reports a problem with one payment: trans_id and the message go in inputData, and
     * userExecute carries only user_id.
     */
    public void reportError(PaymentEntity payment, EMSharedPreferences sharedPreferences, String message) {
        JSONObject request = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedPreferences.getUserId());
            parameters.put("userExecute", userExecute);
            inputData.put("trans_id", payment.getTrans_id());
            inputData.put("message", message);
            parameters.put("inputData", inputData);
            request.put("request", "api");
            request.put("session_id", sharedPreferences.getSessionId());
            // The function is chosen by comparing the payment type in lower case, so "RECHARGE"
            // maps to User.reportErrorRecharge; a type matching neither value leaves the function
            // key unset, and the request is still sent.
            if (payment.getPayment_type().toLowerCase().equals("recharge"))
                request.put("function", "User.reportErrorRecharge");
            else if (payment.getPayment_type().toLowerCase().equals("paypal_payment"))
                request.put("function", "User.reportErrorPaypalPayment");
            request.put("parameters", parameters);
            model.reportError(request.toString(), payment);
        } catch (Exception e) {
            // Any exception here, such as a null payment type reaching toLowerCase, is logged and
            // shown to the view as "Error Report".
            L.e(e.toString());
            resultError("Error Report");
        }
    }
}
