/*
 * Builds JSON API requests and passes each one as a string to RewardModel: a phone number lookup,
 * a lookup with a chosen operator, a package payment and a PayPal payment record. The constructor
 * registers the presenter as the model's result listener. Responses come back through the
 * OnRewardResult callbacks and go unchanged to the matching RewardView method, and errors go to
 * the view's error methods. Every request has the same envelope: request, session_id, function,
 * and parameters holding inputData and userExecute.
 */
package com.synezo.core.payment.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.core.payment.entity.InputModel;
import com.synezo.core.payment.entity.LookNumber;
import com.synezo.core.payment.model.OnRewardResult;
import com.synezo.core.payment.model.RewardModel;
import com.synezo.core.payment.view.RewardView;
import com.synezo.utilities.L;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardPresenter extends BasePresenter<RewardView> implements OnRewardResult {
    private RewardModel model;

    /**
     * The presenter registers with the model here, so each model call made afterwards can report
     * back through these callbacks.
     */
    public RewardPresenter(RewardModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    @Override
    public void resultError(String message) {
        view().errorLoading(message);
    }

    @Override
    public void resultErrorByUser(String message) {
        view().errorByUser(message);
    }

    /**
     * First lookup: sends the number as countryCode followed by phone, with an empty operatorSlug
     * and the stored country; for example "44" and "7700900123" give "447700900123".
     */
    public void checkNumber(EMSharedPreferences sharedP, String countryCode, String phone) {
        try {
            JSONObject params = new JSONObject();
            params.put("request", "api");
            params.put("session_id", sharedP.getSessionId());
            params.put("function", "Purchase.LookNumber");

            String country = sharedP.getCountry();

            JSONObject inputData = new JSONObject();
            inputData.put("number", countryCode + phone);
            inputData.put("operatorSlug", "");
            inputData.put("country", country);

            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedP.getUserId());
            userExecute.put("country", country);

            JSONObject parameters = new JSONObject();
            parameters.put("inputData", inputData);
            parameters.put("userExecute", userExecute);
            params.put("parameters", parameters);
            model.checkNumber(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkNumberResult(String result) {
        view().checkNumberSuccess(result);
    }

    @Override
    public void checkNumberChosePackageResult(String result) {
        view().checkNumberChosePackageSuccess(result);
    }

    @Override
    public void payRechargeResult(String result) {
        view().payRechargeSuccess(result);
    }

    @Override
    public void payPaypalResult(String result) {
        view().payPaypalSuccess(result);
    }

    /**
     * Repeats the Purchase.LookNumber lookup with the operator the user picked. The slug comes
     * from the alternative operator at position, and phone is sent as given, with no country code
     * prefix. A position outside the list throws, and nothing here catches it.
     */
    public void checkNumberChosePackage(EMSharedPreferences sharedP, String phone, LookNumber lookNumber, int position) {
        InputModel input = new InputModel();
        input.setRequest("api");
        input.setSession_id(sharedP.getSessionId());
        input.setFunction("Purchase.LookNumber");

        String country = sharedP.getCountry();

        InputModel.InputData inputData = new InputModel.InputData();
        inputData.setNumber(phone);
        inputData.setCountry(country);
        inputData.setOperatorSlug(lookNumber.getAltOperator().get(position).getSlug());

        InputModel.UserExecute userExecute = new InputModel.UserExecute();
        userExecute.setUser_id(sharedP.getUserId());
        userExecute.setCountry(country);

        InputModel.Parameters parameters = new InputModel.Parameters();
        parameters.setInputData(inputData);
        parameters.setUserExecute(userExecute);

        input.setParameters(parameters);
        Gson gson = new Gson();
        String json = gson.toJson(input);

        model.checkNumberChosePackage(json);
    }

    /**
     * Builds the Purchase.Payment request for aPackage. inputData carries the alpha-2 country code
     * from lookNumber, while userExecute keeps the stored country.
     */
    public void payment(EMSharedPreferences sharedP, ConfigPreferences configP, String operator, LookNumber lookNumber,
                        String phone, com.synezo.core.payment.entity.Package aPackage) {
        InputModel input = new InputModel();
        input.setRequest("api");
        input.setSession_id(sharedP.getSessionId());
        input.setFunction("Purchase.Payment");

        InputModel.InputData inputData = new InputModel.InputData();
        inputData.setNumber(phone);
        inputData.setCountry(lookNumber.getCountry().getAlpha2());
        inputData.setOperatorSlug(operator);
        inputData.setValuePackage(aPackage.getValue());
        // 1E08 satoshi per bitcoin
        inputData.setAmount(String.valueOf((int) (aPackage.getSatoshiPrice() * configP.getBtcPerCoin() / 1E08)));
        // The same satoshi price in bitcoin as a decimal string, e.g. 150,000 gives "0.0015".
        inputData.setBtcPrice(String.valueOf(aPackage.getSatoshiPrice() / 1E08));
        inputData.setEmail(sharedP.getEmail());

        InputModel.UserExecute userExecute = new InputModel.UserExecute();
        userExecute.setUser_id(sharedP.getUserId());
        userExecute.setCountry(sharedP.getCountry());

        InputModel.Parameters parameters = new InputModel.Parameters();
        parameters.setInputData(inputData);
        parameters.setUserExecute(userExecute);

        input.setParameters(parameters);

        Gson gson = new Gson();
        String json = gson.toJson(input);

        model.paymentRecharge(json);
    }

    /**
     * Records a PayPal transaction: element 0 of transactionDetails is the PayPal id and element 1
     * the amount. With fewer than two elements the get throws, the broad catch logs it, and
     * nothing is sent.
     */
    public void payPaypal(List<String> transactionDetails, EMSharedPreferences sharedP) {
        JSONObject params = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            String country = sharedP.getCountry();
            JSONObject inputData = new JSONObject();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", sharedP.getUserId());
            userExecute.put("country", country);
            parameters.put("userExecute", userExecute);
            inputData.put("paypal_id", transactionDetails.get(0));
            inputData.put("amount", transactionDetails.get(1));
            inputData.put("country", country);
            parameters.put("inputData", inputData);
            params.put("request", "api");
            params.put("function", "Account.PaypalPayment");
            params.put("session_id", sharedP.getSessionId());
            params.put("parameters", parameters);
            model.payPaypal(params.toString());
        } catch (Exception e) {
            L.e(e.toString());
        }
    }
}
