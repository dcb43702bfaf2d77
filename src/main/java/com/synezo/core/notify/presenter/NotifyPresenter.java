/*
 * Presenter that builds the notification request for the model and forwards the model's replies to
 * the view. The constructor registers the presenter as the model's result callback, so success and
 * both kinds of error come back through the three overrides below.
 */
package com.synezo.core.notify.presenter;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.core.notify.model.NotifyModel;
import com.synezo.core.notify.model.NotifyResult;
import com.synezo.core.notify.view.NotifyView;
import com.synezo.utilities.L;

import org.json.JSONObject;

public class NotifyPresenter extends BasePresenter<NotifyView> implements NotifyResult {
    private NotifyModel model;

    public NotifyPresenter(NotifyModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * Builds {request, function, session_id, parameters:{userExecute:{user_id, country},
     * inputData:{country}}} from stored preferences and hands its text to the model.
     */
    public void notifyFromServer(EMSharedPreferences sharedP) {
        try {
            String countryLang = sharedP.getCountry();

            JSONObject owner = new JSONObject();
            owner.put("user_id", sharedP.getUserId());
            owner.put("country", countryLang);

            JSONObject inputData = new JSONObject();
            inputData.put("country", countryLang);
            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", owner);
            parameters.put("inputData", inputData);

            JSONObject dataObject = new JSONObject();
            dataObject.put("request", "api");
            dataObject.put("function", "User.getMessageNotification");
            dataObject.put("session_id", sharedP.getSessionId());
            dataObject.put("parameters", parameters);

            model.notifyFromServer(dataObject.toString());
        } catch (Exception ex) {
            // A failure while building the request is only logged. The model is not called and the
            // view gets no callback.
            L.e("errr", ex.getMessage());
        }
    }

    @Override
    public void resultError(String message) {
        view().errorLoading(message);
    }

    @Override
    public void resultErrorByUser(String error) {
        view().errorByUser(error);
    }

    @Override
    public void resultNotifyFromServer(String data) {
        view().notifyFromServerSuccess(data);
    }

}
