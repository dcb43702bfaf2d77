/*
 * Lets the user turn their coin balance into a PayPal payout of a fixed USD amount, then reports
 * the server's answer. initSp builds the list of amounts from a comma-separated config value.
 * Tapping a row checks the balance and opens an email dialog; clickPaypal checks again and shows a
 * confirmation. Accepting it stores emailPaypal and amountUsd and asks RewardPresenter to pay. The
 * presenter answers through payPaypalSuccess, errorLoading or errorByUser, and each of these
 * dismisses the progress dialog opened on accept. On an invalid session it re-logs in while
 * Constant.isLoginRepeat is set, and reLoginSuccess resends the stored email and amount.
 */
package com.synezo.core.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.login.model.ReLoginModel;
import com.synezo.core.login.presenter.ReLoginPresenter;
import com.synezo.core.login.view.ReLoginView;
import com.synezo.core.payment.adapter.ChoseAmountAdapter;
import com.synezo.core.payment.model.RewardModel;
import com.synezo.core.payment.presenter.RewardPresenter;
import com.synezo.core.payment.view.RewardView;
import com.synezo.utilities.CommonUtilities;
import com.synezo.utilities.Constant;
import com.synezo.utilities.InternetConnect;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the reward view and the re-login view, so the re-login presenter attached in
 * payPaypalSuccess calls back into reLoginSuccess on this same fragment.
 */
public class PaypalFragment extends BaseFragment implements ReLoginView, RewardView {
    @BindView(R.id.rateCoinUsd)
    TextView rateCoinUsd;
    @BindView(R.id.rc_paypal)
    RecyclerView rcPaypal;

    /**
     * Both are created in initLayout, and the presenter is attached to this fragment so its
     * results come back through the RewardView callbacks below.
     */
    private RewardModel model;
    private RewardPresenter presenter;

    /**
     * Display labels built in initSp, each a config amount with " USD" appended; for example "10"
     * becomes "10 USD". The number is recovered later by splitting on the space.
     */
    private String[] paypalValue;
    /**
     * Set only when the user accepts the confirmation; payPaypalSuccess reuses them for the result
     * message and reLoginSuccess reuses them to resend the request.
     */
    private String emailPaypal, amountUsd;
    private int positionClick;
    private ChoseAmountAdapter adapter;

    /**
     * Created only when the accept button runs with network available; the presenter callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    private Dialog dialogPayment;
    private ReLoginPresenter reLoginPresenter;
    private ReLoginModel reLoginModel;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_paypal;
    }

    @Override
    public void initLayout() {
        rateCoinUsd.setText(String.format(getString(R.string.rate_coin_usd), configP.getRateUsdCoin()));
        initSp();
        model = new RewardModel();
        presenter = new RewardPresenter(model);
        presenter.attachView(this);
    }

    private void initSp() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcPaypal.setLayoutManager(mLayoutManager);
        try {
            // The config value is split on commas; for example "5,10,20" yields three rows "5
            // USD", "10 USD" and "20 USD". If reading or splitting throws, the error is only
            // logged and the list gets no adapter.
            String[] strings = configP.getPaypalValue().split(",");
            paypalValue = new String[strings.length];
            int i = 0;
            for (String string : strings) {
                paypalValue[i] = string + " USD";
                i++;
            }
            adapter = new ChoseAmountAdapter(context, paypalValue);
            rcPaypal.setAdapter(adapter);

        } catch (Exception e) {
            L.e(e.toString());
        }
        // The amount is compared in USD: the coin balance is divided by the coin-per-USD rate. For
        // example, a balance of 12000 at rate 1000 covers 12 USD, so a 10 USD row passes and a 20
        // USD row shows the not-enough-coins toast.
        ItemClickSupport.addTo(rcPaypal).setOnItemClickListener((recyclerView, position, v) -> {
            int coinChose = Integer.valueOf(paypalValue[position].toString().split(" ")[0]);
            double coinUserHave = Integer.valueOf(sharedP.getBalance()) / configP.getRateUsdCoin();

            if (coinChose > coinUserHave) {
                EMManager.getInstance().showToastError(context, getString(R.string.error_coin_not_enough));
            } else {
                // Kept in a field because showDialogInputEmail and clickPaypal read the chosen
                // amount later; once confirmed, it is kept in amountUsd.
                positionClick = position;
                showDialogInputEmail(position);
            }
        });
    }

    private void showDialogInputEmail(int position) {

        // Full-screen translucent dialog, centered and without blur. A new one is built on each
        // tap, and clickPaypal dismisses whichever is current.
        dialogPayment = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialogPayment.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialogPayment.setContentView(R.layout.dialog_input_email_paypal);

        TextView tvCoinMinus = dialogPayment.findViewById(R.id.tvCoinMinus);
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        // Display only. For example, 10 USD at a rate of
        // 1000 gives 10000, shown as "10,000". The cast to int drops any fraction.
        String coinMinus = formatter.format((int) (Integer.valueOf(paypalValue[positionClick].toString().split(" ")[0]) * configP.getRateUsdCoin()));
        tvCoinMinus.setText("+" + paypalValue[position] + " (-" + coinMinus + "Coins) ");

        EditText editPaypalId = dialogPayment.findViewById(R.id.edtPaypalId);

        Button btPayment = dialogPayment.findViewById(R.id.btPayment);
        // The EditText itself is passed, so clickPaypal reads the text typed at the moment the
        // button is pressed.
        btPayment.setOnClickListener(v -> clickPaypal(editPaypalId));

        dialogPayment.show();

    }

    /**
     * Checks, in order, for an empty email, the placeholder choice and then the balance. On the
     * first failure it shows a toast and leaves the email dialog open. Only when all three pass
     * does it dismiss that dialog and build a confirmation from the typed email and the chosen
     * label.
     */
    public void clickPaypal(EditText editPaypalId) {
        if (editPaypalId.getText().toString().isEmpty()) {
            EMManager.getInstance().showToastError(context, getString(R.string.error_paypal_empty));
        } else if (paypalValue[positionClick].toString().equals(getString(R.string.choose))) {
            EMManager.getInstance().showToastError(context, getString(R.string.error_chose_amount));
        } else {
            int coinChose = Integer.valueOf(paypalValue[positionClick].toString().split(" ")[0]);
            // Repeats the balance check from the list tap, using the balance as read now.
            double coinUserHave = Integer.valueOf(sharedP.getBalance()) / configP.getRateUsdCoin();
            if (coinChose > coinUserHave) {
                EMManager.getInstance().showToastError(context, getString(R.string.error_coin_not_enough));
            } else {
                try {
                    dialogPayment.dismiss();
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle(getString(R.string.confirm_paypal));

                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") final View layout = inflater.inflate(
                            R.layout.confirm_paypal_layout, null);

                    TextView tvPaypalId = layout.findViewById(R.id.tvPaypalId);
                    TextView tvAmount = layout.findViewById(R.id.tvAmount);
                    tvPaypalId.setText(editPaypalId.getText().toString());
                    tvAmount.setText(paypalValue[positionClick].toString());

                    builder.setView(layout);
                    // Not cancelable, so the dialog closes only through its buttons; cancel does
                    // nothing else.
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.act_accept),
                            (dialog, which) -> {

                                // The request is a two-item list in fixed order: the email first,
                                // then the bare amount string, such as "10".
                                List<String> data = new ArrayList<>();
                                emailPaypal = editPaypalId.getText().toString();
                                amountUsd = paypalValue[positionClick].toString().split(" ")[0];
                                data.add(emailPaypal);
                                data.add(amountUsd);

                                // Without a network connection nothing is sent and no progress
                                // dialog appears; the confirmation just closes.
                                if (InternetConnect.isNetwork(context)) {
                                    MixUtils.sendAnalytic(context, "PaypalPayment", "action", "PaypalPayment");
                                    progressDialog = ProgressDialog.show(context, getString(R.string.paypal_payment), getString(R.string.paying));
                                    presenter.payPaypal(data, sharedP);
                                }

                                dialog.dismiss();
                            });
                    builder.setNegativeButton(getString(R.string.act_cancel),
                            (dialog, which) -> {
                            });
                    builder.create().show();

                } catch (Exception e) {
                    L.e(e.toString());
                }
            }
        }
    }

    /**
     * These recharge callbacks are left empty; this fragment only calls payPaypal.
     */
    @Override
    public void checkNumberSuccess(String json) {

    }

    @Override
    public void checkNumberChosePackageSuccess(String json) {

    }

    @Override
    public void payRechargeSuccess(String json) {

    }

    /**
     * Status "0" means success. Status "1" with a message starting "SESSION_INVALID:" means an
     * expired session. Anything else shows the server's message. Any parse failure goes to the
     * catch, which shows a generic server-connection error instead.
     */
    @Override
    public void payPaypalSuccess(String json) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.result));
        try {
            JSONObject reply = new JSONObject(json);
            if (reply.getString("status").equals("0")) {
                FirebaseMessaging.getInstance().subscribeToTopic("user_paypal_payment");
                String newBalance = reply.getJSONObject("account").getString("balance");
                // The coins spent are recomputed from the stored amountUsd; for example, "10" at
                // rate 1000 gives 10000 before formatting.
                String coin = CommonUtilities.formatPoint((int) (Integer.valueOf(amountUsd) * configP.getRateUsdCoin()));
                builder.setMessage(String.format(getString(R.string.result_paypal_success), emailPaypal, amountUsd + " USD", coin, newBalance));
                // The server's balance replaces the cached one, and then the activity refreshes
                // its displayed coin total.
                sharedP.saveBalance(newBalance);
                ((PaymentActivity) getActivity()).updateTotalCoin();

            } else if (reply.getString("status").equals("1") && reply.getString("message").startsWith("SESSION_INVALID:")) {
                // The global flag is cleared before re-logging in. A second invalid session
                // therefore skips this branch and shows the result dialog with only its title.
                if (Constant.isLoginRepeat) {
                    Constant.isLoginRepeat = false;
                    reLoginModel = new ReLoginModel();
                    reLoginPresenter = new ReLoginPresenter(reLoginModel, sharedP);
                    reLoginPresenter.attachView(this);
                    reLoginPresenter.reLogin(context);
                    // Returns without a result dialog; reLoginSuccess then resends the payment.
                    return;
                }
            } else {
                builder.setMessage(reply.getString("message"));
            }
            // Accept closes the dialog and, only after a success, also backs out of this screen.
            builder.setPositiveButton(getString(R.string.act_accept),
                    (dialog, which) -> {
                        try {
                            if (reply.getString("status").equals("0")) {
                                getActivity().onBackPressed();
                            }
                        } catch (JSONException e) {
                            L.e(e.toString());
                        }
                        dialog.dismiss();
                    });
            builder.create().show();
        } catch (Exception e) {
            if (Constant.isDebug) {
                L.e(e.toString());
            }
            builder.setMessage(getString(R.string.error_connect_server));
            builder.create().show();
        }
    }

    /**
     * Resends the payment with the email and amount saved on accept, in the same order as before;
     * it does not reopen the progress dialog.
     */
    @Override
    public void reLoginSuccess(String json) {
        List<String> data = new ArrayList<>();
        data.add(emailPaypal);
        data.add(amountUsd);
        presenter.payPaypal(data, sharedP);
    }

    /**
     * Shows the presenter's error text in a dialog with the launcher icon.
     */
    @Override
    public void errorLoading(String error) {
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(error);
        builder.setPositiveButton(getString(R.string.act_accept),
                (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Only closes the progress dialog and shows no message.
     */
    @Override
    public void errorByUser(String error) {
        progressDialog.dismiss();
    }
}
