/*
 * Builds the lucky-wheel request from stored user data and forwards model results to the attached
 * LuckyWheelView. The constructor registers the presenter as the model's result receiver. Each
 * reply to addCoinLuckyWheel therefore comes back through resultLuckyWheel, resultError or
 * resultErrorByUser and is passed straight to view().
 */
package com.synezo.core.lucky.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.lucky.model.LuckyWheelModel;
import com.synezo.core.lucky.model.OnLuckyWheelResult;
import com.synezo.core.lucky.view.LuckyWheelView;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelPresenter extends BasePresenter<LuckyWheelView> implements OnLuckyWheelResult {

    private LuckyWheelModel model;

    public LuckyWheelPresenter(LuckyWheelModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String message) {
        view().errorByUser(message);
    }

    /**
     * The request nests userExecute (user id and country) and inputData (coin count and country)
     * under parameters. coin must be a decimal integer string, so "50" is sent as the number 50. A
     * non-numeric string throws NumberFormatException, which the JSONException catch does not
     * handle.
     */
    public void addCoinLuckyWheel(EMSharedPreferences emSharedPreferences, String coin) {
        try {
            String country = emSharedPreferences.getCountry();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", emSharedPreferences.getUserId());
            userExecute.put("country", country);

            JSONObject content_Request = new JSONObject();
            content_Request.put("request", "api");
            content_Request.put("function", "User.getCoinsByLuckyWheel");
            content_Request.put("session_id", emSharedPreferences.getSessionId());

            JSONObject parameter = new JSONObject();
            parameter.put("userExecute", userExecute);

            JSONObject inputData = new JSONObject();
            inputData.put("add_coin", Integer.parseInt(coin));
            inputData.put("country", country);

            parameter.put("inputData", inputData);
            content_Request.put("parameters", parameter);

            model.addCoinLuckyWheel(content_Request.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultLuckyWheel(JSONObject jsonObject) {
        view().luckyWheelSuccess(jsonObject);
    }
}
