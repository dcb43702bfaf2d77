/*
 * Builds the API request that credits coins for a played game and shows the resulting coin gain in
 * a dialog. The presenter registers itself as the model's listener in the constructor. It then
 * forwards each model callback to its attached view. dialogPlusCoinGame is meant to run after
 * onPlusCoinGameSuccess, with the returned account, so it can compare the new balance with the
 * stored one.
 */
package com.synezo.core.game;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.synezo.base.BasePresenter;
import com.synezo.base.EMSharedPreferences;
import com.synezo.utilities.CommonUtilities;
import com.apppromoney5.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PlusCoinGamePresenter extends BasePresenter<PlusCoinGameView> implements OnPlusCoinGameResult {
    private PlusCoinGameModel model;

    public PlusCoinGamePresenter(PlusCoinGameModel model) {
        this.model = model;
        this.model.setResult(this);
    }

    /**
     * The request nests as {request, function, session_id,
     * parameters:{userExecute:{user_id,country}, inputData:{add_coin, game_play, country}}}. The
     * country is written in both inner objects.
     */
    public void plusCoinGame(EMSharedPreferences sharedP, String gameID, String coin) {
        try {
            String country = sharedP.getCountry();
            JSONObject userExeCute = new JSONObject();
            userExeCute.put("user_id", sharedP.getUserId());
            userExeCute.put("country", country);

            JSONObject inputData = new JSONObject();
            inputData.put("add_coin", coin);
            inputData.put("game_play", gameID);
            inputData.put("country", country);

            JSONObject parameters = new JSONObject();
            parameters.put("userExecute", userExeCute);
            parameters.put("inputData", inputData);

            JSONObject request = new JSONObject();
            request.put("request", "api");
            request.put("function", "User.getCoinsByPlayGame");
            request.put("session_id", sharedP.getSessionId());
            request.put("parameters", parameters);
            model.plusCoinGame(request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void dialogPlusCoinGame(Context context, JSONObject account, EMSharedPreferences sharedP) {
        try {
            // The gain is the server balance minus the locally saved balance, e.g. 1500 - 1200 =
            // 300. Both values are parsed as integers, so non-numeric text throws.
            int coinG = Integer.parseInt(account.getString("balance")) - Integer.parseInt(sharedP.getBalance());
            // The new balance is saved before the message is built, so the account line below
            // shows the server balance (1500 in the example).
            sharedP.saveBalance(account.getString("balance"));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.congratulations));
            builder.setIcon(R.mipmap.ic_launcher);
            // Not cancelable, so the dialog closes only through the accept button.
            builder.setCancelable(false);
            String msg = String.format(context.getString(R.string.click_get_coin_success), String.valueOf(coinG));
            String acc = String.format(context.getString(R.string.coin_your_account), CommonUtilities.formatPoint(Integer.parseInt(sharedP.getBalance())));
            builder.setMessage(msg + acc);
            builder.setPositiveButton(context.getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * These three callbacks need an attached view; view() is called without a null check.
     */
    @Override
    public void onPlusCoinGameResult(JSONObject account) {
        view().onPlusCoinGameSuccess(account);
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
