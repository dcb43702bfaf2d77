/*
 * Builds the request that credits coins after a click and forwards the model's outcomes to the
 * attached ClickCoinView. The constructor registers the presenter as the model's result listener.
 * Every reply therefore comes back through the three callbacks, which call view() directly.
 */
package com.synezo.core.getmore.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.getmore.model.ClickCoinModel;
import com.synezo.core.getmore.model.OnClickCoinResult;
import com.synezo.core.getmore.view.ClickCoinView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickCoinPresenter extends BasePresenter<ClickCoinView> implements OnClickCoinResult {
    private ClickCoinModel model;

    public ClickCoinPresenter(ClickCoinModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    public void updateCoinAfterClick(EMSharedPreferences emSharedPreferences, int numCoin) {
        // The body nests parameters with userExecute (user_id, country) and inputData (add_coin,
        // country) beside request, function and session_id. For example, numCoin 5 sends add_coin
        // 5.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject userExecute =  new JSONObject();
            userExecute.put("user_id", emSharedPreferences.getUserId());
            userExecute.put("country", emSharedPreferences.getCountry());
            JSONObject inputData = new JSONObject();
            inputData.put("add_coin", numCoin);
            inputData.put("country", emSharedPreferences.getCountry());
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExecute);
            parameters.put("inputData", inputData);
            jsonObject.put("request", "api");
            jsonObject.put("function", "User.getCoinsByClickedEgg");
            jsonObject.put("session_id", emSharedPreferences.getSessionId());
            jsonObject.put("parameters", parameters);
            model.updateCoinAfterClick(jsonObject.toString());
        }catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void resultError(String error) {
        // The model observes on the main thread, so these callbacks reach the view on that thread.
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String errorByUser) {
        view().errorByUser(errorByUser);
    }

    @Override
    public void updateCoinClickResult(JSONObject jsonObject) {
        view().updateCoinClickSuccess(jsonObject);
    }
}
