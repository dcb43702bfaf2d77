/*
 * Runs the daily check-in screen, taking the coin amount from configP and the last check-in time
 * from sharedP; a check-in is allowed once 24 full hours have passed since that time. Tapping the
 * check-in button sends the request through GetMorePresenter. On success the screen shows the
 * coins gained, stores the new balance and time, refreshes the host MainActivity's total and
 * starts a CounterClass countdown to the next allowed check-in. A user error starts a re-login
 * whose success repeats the request.
 */
package com.synezo.core.getmore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.getmore.model.GetMoreModel;
import com.synezo.core.getmore.presenter.GetMorePresenter;
import com.synezo.core.getmore.view.GetMoreView;
import com.synezo.core.home.MainActivity;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.utilities.InternetConnect;
import com.synezo.utilities.MixUtils;
import com.apppromoney5.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyLoginFragment extends BaseFragment implements GetMoreView, ReLoginView {
    @BindView(R.id.txt_title_top)
    TextView txtTitleTop;
    @BindView(R.id.txt_coin_daily)
    TextView txtCoinDaily;
    @BindView(R.id.txt_title_bottom)
    TextView txtTitleBottom;
    private GetMorePresenter presenter;
    private GetMoreModel model;
    private ProgressDialog progressDialog;
    private int coinCheckinDaily;
    private AlertDialog alertDialogSuccess;
    /**
     * One day in milliseconds, 86,400,000, which fits in an int.
     */
    private final int ONE_DAY = 24 * 60 * 60 * 1000;
    private ReLoginPresenter reLoginPresenter;
    private ReLoginModel reLoginModel;
    private CountDownTimer counter;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_daily_login;
    }

    @Override
    public void initLayout() {
        coinCheckinDaily = configP.getDailyCheckinCoin();
        txtTitleBottom.setText(String.format(getString(R.string.daily_title_bottom), coinCheckinDaily));
        txtCoinDaily.setText("+" + String.valueOf(coinCheckinDaily));
        // A stored time of 0 means no check-in was ever recorded, so checking in is available at
        // once.
        if (sharedP.getTimeDailyLogin() == 0) {
            txtTitleTop.setText("You will receive " + coinCheckinDaily + " coins when checking in.");
        } else {
            if (sharedP.getTimeDailyLogin() + ONE_DAY <= System.currentTimeMillis()) {
                txtTitleTop.setText("You will receive " + coinCheckinDaily + " coins when checking in.");
            } else {
                // Counts down what is left of the 24-hour window. Example: a check-in 20 hours ago
                // leaves 14,400,000 ms, updated once a second.
                counter = new CounterClass(sharedP.getTimeDailyLogin() + ONE_DAY - System.currentTimeMillis(), 1000).start();
            }
        }

        model = new GetMoreModel();
        presenter = new GetMorePresenter(model);
        presenter.attachView(this);

    }

    @OnClick(R.id.btn_check_in)
    public void dailyLogin() {
        // Same 24-hour rule as initLayout, checked again against the clock at tap time.
        if (sharedP.getTimeDailyLogin() + ONE_DAY <= System.currentTimeMillis()) {
            // Without a network connection the tap does nothing and shows no message.
            if (InternetConnect.isNetwork(context)) {
                progressDialog = ProgressDialog.show(context, "Daily Rewards", "Please wait ...");
                // progressDialog is set before the request so every presenter callback can dismiss
                // it.
                presenter.addCoinDailyLogin(context, sharedP);
            }
        } else {

            EMManager.getInstance().showToastError(context, "Sorry, You have checked in today");
        }
    }

    @Override
    public void errorLoading(String message) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Result");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void errorByUser(String message) {
        // Closes the progress dialog before re-authenticating; reLoginSuccess repeats the request
        // without showing it again.
        progressDialog.dismiss();
        reLoginModel = new ReLoginModel();
        reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
        reLoginPresenter.attachView(this);
        reLoginPresenter.reLogin(context);
    }

    /**
     * Empty: this screen takes no action for these two GetMoreView callbacks.
     */
    @Override
    public void addMoreCoinSuccess(String message) {
    }

    @Override
    public void adCoinOpenAppSuccess(String message) {
    }

    @Override
    public void addCoinDailyLoginSuccess(String response) {
        try {
            progressDialog.dismiss();
            MixUtils.sendAnalytic(context, "User.daily_check_in", "action", "User.daily_check_in");
            JSONObject objectResponse = new JSONObject(response);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Result");
            // The gain is the server balance minus the locally stored one, read before saveBalance
            // below overwrites it. Example: stored 120 and response 150 show +30.
            int growCoin = Integer.valueOf(objectResponse.getString("balance")) - Integer.valueOf(sharedP.getBalance());
            builder.setMessage("You receive +" + growCoin + " coin");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Runs when OK is pressed, after saveTimeDailyLogin below has stored the new
                    // time, so the countdown starts at about a full day.
                    counter = new CounterClass(sharedP.getTimeDailyLogin() + ONE_DAY - System.currentTimeMillis(), 1000).start();
                    alertDialogSuccess.dismiss();
                }
            });
            alertDialogSuccess = builder.create();
            alertDialogSuccess.show();
            sharedP.saveBalance(objectResponse.getString("balance"));
            // The stored time is what blocks further check-ins for 24 hours in both dailyLogin and
            // initLayout.
            sharedP.saveTimeDailyLogin(System.currentTimeMillis());
            ((MainActivity) getActivity()).updateTotalCoin();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reLoginSuccess(String response) {
        // Repeats the check-in after a successful re-login; no progress dialog is shown for this
        // retry.
        presenter.addCoinDailyLogin(context, sharedP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // counter is null when no countdown was started; cancelling stops ticks from updating
        // txtTitleTop after the view is gone.
        if (counter != null) {
            counter.cancel();
        }
    }

    /**
     * Countdown that shows the hours, minutes and seconds until the next check-in, and restores
     * the ready message when it ends.
     */
    class CounterClass extends CountDownTimer {

        CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            txtTitleTop.setText("You will receive " + coinCheckinDaily + " coins when checking in.");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips updates once the fragment is detached, since getString needs an attached
            // fragment.
            if (isAdded()) {
                // Splits the remaining time into whole hours plus the leftover minutes and
                // seconds. Example: 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s.
                String hms = String.format(getString(R.string.daily_title_top), TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)), coinCheckinDaily);

                txtTitleTop.setText(hms);
            }
        }
    }
}
