/*
 * Restores a session from the ids kept in EMSharedPreferences. reLogin sends the stored user id,
 * country, device id and old session id to ReLoginModel. reLoginResult parses the reply and stores
 * the new session id and balance, and only then calls the view, so a retried request reads the
 * fresh session. Errors go to the view unchanged.
 */
package com.synezo.core.login.presenter;

import android.content.Context;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.login.entity.ResCreateAccount;
import com.synezo.core.login.model.OnReLoginResult;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.utilities.L;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Signs the stored account in again (Account.reLogin), keeps the new session and balance, then
 * lets the screen retry its request through reLoginSuccess.
 */
public class ReLoginPresenter extends BasePresenter<ReLoginView> implements OnReLoginResult {
    private ReLoginModel model;
    /**
     * Supplies every value the request sends and receives the new session id and balance.
     */
    private EMSharedPreferences shared;

    public ReLoginPresenter(ReLoginModel model, EMSharedPreferences shared) {
        this.model = model;
        this.shared = shared;
        this.model.setResult(this);
    }

    public void reLogin(Context context) {
        try {
            JSONObject owner = new JSONObject();
            owner.put("user_id", shared.getUserId());
            owner.put("country", shared.getCountry());

            JSONObject inputData = new JSONObject();
            inputData.put("device_id", shared.getEMDeviceId());

            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", owner);
            parameters.put("inputData", inputData);

            JSONObject dataObject = new JSONObject();
            dataObject.put("request", "api");
            dataObject.put("function", "Account.reLogin");
            // The current session id is sent, even though it may have expired.
            dataObject.put("session_id", shared.getSessionId());
            dataObject.put("parameters", parameters);
            model.reLogin(dataObject.toString());
        } catch (Exception ex) {
            // On a JSON failure nothing is sent and the view gets no callback.
            L.e("relogin", ex.toString());
        }
    }

    @Override
    public void reLoginResult(String response) {
        // The reply is parsed with the same type that account creation uses.
        ResCreateAccount account = new Gson().fromJson(response, ResCreateAccount.class);
        // Saved even when data is absent, so every successful reply replaces the session id.
        shared.saveSessionId(account.getSession_id());
        if (account.getData() != null && account.getData().getAccount() != null) {
            shared.saveBalance(account.getData().getAccount().getBalance());
        }
        // Runs after both saves and passes the raw reply on.
        view().reLoginSuccess(response);
    }

    @Override
    public void resultError(String error) {
        view().errorLoading(error);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }
}
