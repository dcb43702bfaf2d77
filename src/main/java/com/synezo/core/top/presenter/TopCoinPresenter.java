/*
 * Builds the top-coins API request and passes its outcome on to the view. The constructor
 * registers this presenter as the model's result listener. topCoin packs the stored user id,
 * country and session id into a JSON envelope and hands it to the model as a string. The model's
 * later success or error callbacks are each forwarded unchanged to the attached view.
 */
package com.synezo.core.top.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.top.model.TopCoinModel;
import com.synezo.core.top.model.TopCoinResult;
import com.synezo.core.top.view.TopCoinView;
import com.synezo.utilities.L;

import org.json.JSONObject;

public class TopCoinPresenter extends BasePresenter<TopCoinView> implements TopCoinResult {
    private TopCoinModel model;

    public TopCoinPresenter(TopCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Country is written twice, once under userExecute and once under inputData. Any exception
     * while building the JSON or calling the model is only logged, so the view then gets no
     * callback.
     */
    public void topCoin(EMSharedPreferences shared) {
        try {
            String country = shared.getCountry();
            JSONObject userExecute = new JSONObject();
            userExecute.put("user_id", shared.getUserId());
            userExecute.put("country", country);
            JSONObject inputData = new JSONObject();
            inputData.put("country", country);
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);

            // Final shape:
            // {"request":"api","function":"User.getTops","session_id":S,"parameters":{"userExecute":{"user_id":U,"country":C},"inputData":{"country":C}}}.
            JSONObject request = new JSONObject();
            request.put("request", "api");
            request.put("function", "User.getTops");
            request.put("session_id", shared.getSessionId());
            request.put("parameters", parameters);

            model.topCoin(request.toString());
        } catch (Exception e) {
            // getMessage may be null for some exceptions, and it is logged as is.
            L.e("err", e.getMessage());
        }

    }

    @Override
    public void topCoinResult(JSONObject jsonObject) {
        // The response object is passed through untouched; parsing it is left to the view.
        view().topCoinSuccess(jsonObject);
    }

    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String err) {
        view().errorByUser(err);
    }
}
