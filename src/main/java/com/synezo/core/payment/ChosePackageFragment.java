/*
 * Lets the user pick a top-up package for a phone number and pay for it. setLookNumber and
 * setNumber must be called before the layout is built, since initUI reads lookNumber at once. When
 * the lookup found an operator, its packages show directly. Otherwise a spinner lists alternative
 * operators, and choosing one asks the presenter for that operator's packages, which arrive in
 * checkNumberChosePackageSuccess. Both paths keep only packages whose coin value reaches the
 * configured minimum. Purchase sends the chosen package and operator slug to the presenter, and
 * the progress dialog shown before a request is dismissed when its reply or error returns.
 */
package com.synezo.core.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.payment.adapter.AdapterPackage;
import com.synezo.core.payment.adapter.CustomAdapter;
import com.synezo.core.payment.entity.AltOperator;
import com.synezo.core.payment.entity.LookNumber;
import com.synezo.core.payment.entity.Package;
import com.synezo.core.payment.model.RewardModel;
import com.synezo.core.payment.presenter.RewardPresenter;
import com.synezo.core.payment.view.RewardView;
import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChosePackageFragment extends BaseFragment implements RewardView {
    @BindView(R.id.spinnerOperator)
    Spinner spinnerOperator;
    @BindView(R.id.layout_choose_operator)
    LinearLayout layoutChooseOperator;
    @BindView(R.id.img_flag_operator)
    ImageView imgFlagOperator;
    @BindView(R.id.txt_refill_operator)
    TextViewCustom txtRefillOperator;
    @BindView(R.id.txt_refill_for_number)
    TextView txtRefillForNumber;
    @BindView(R.id.layout_operator)
    RelativeLayout layoutOperator;
    @BindView(R.id.confirmPurchase)
    CheckBox confirmPurchase;
    @BindView(R.id.listViewPackage)
    RecyclerView listViewPackage;
    @BindView(R.id.layout_listPackage)
    RelativeLayout layoutListPackage;

    private RewardModel model;
    private RewardPresenter presenter;

    /**
     * Result of the number lookup. clickChangeOperator extends its alternative-operator list in
     * place.
     */
    private LookNumber lookNumber;
    private String number;
    private String operatorNameChoose = "";
    /**
     * Slug of the operator the payment goes to. It starts as the detected operator's slug and is
     * replaced when another operator is picked in the spinner.
     */
    private String operatorSlugn = "";
    private AdapterPackage adapterPackage;
    private CustomAdapter adapterAltOperator;
    /**
     * Spinner position last requested, or -1 before any. It stops a reselection of the same
     * position from reloading packages, and it is restored when the spinner adapter is rebuilt.
     */
    private int indexOperator = -1;
    private ProgressDialog dialog;

    public void setLookNumber(LookNumber lookNumber) {
        this.lookNumber = lookNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_package_payment;
    }

    @Override
    public void initLayout() {
        initUI();
        initEvent();
        model = new RewardModel();
        // The presenter is created after the spinner listener is set. This works because the
        // listener runs only on later selection events, not while it is being registered.
        presenter = new RewardPresenter(model);
        presenter.attachView(this);
    }

    private void initUI() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        listViewPackage.setLayoutManager(layoutManager);

        // With no detected operator, the operator chooser is shown instead of the operator header.
        // The package grid stays empty until an operator is picked.
        if (lookNumber.getOperator() == null) {
            layoutChooseOperator.setVisibility(View.VISIBLE);
            layoutOperator.setVisibility(View.GONE);
            layoutListPackage.setVisibility(View.VISIBLE);

            adapterAltOperator = new CustomAdapter(context, lookNumber.getAltOperator());
            spinnerOperator.setAdapter(adapterAltOperator);

        } else {
            operatorSlugn = lookNumber.getOperator().getSlug();
            txtRefillForNumber.setText(getString(R.string.refill) + lookNumber.getOperator().getNumber());
            txtRefillOperator.setText(lookNumber.getOperator().getName());
            Picasso.with(context).load(lookNumber.getOperator().getLogoImage()).into(imgFlagOperator);

            // keep only packages whose coin price reaches the minimum recharge amount
            List<Package> packages = new ArrayList<>();
            Log.e("test", "minAmount: " + configP.getRechargeMinAmount());
            for (Package p : lookNumber.getOperator().getPackages()) {

                // Converts the satoshi price to a coin amount. 50,000,000 satoshi is 0.5 after
                // dividing by 1E08, and with getBtcPerCoin at 2000 this gives 1000. intValue
                // truncates before the comparison, so 499.9 counts as 499.
                Double result = p.getSatoshiPrice() / 1E08 * configP.getBtcPerCoin();

                if (result.intValue() >= configP.getRechargeMinAmount()) {
                    packages.add(p);
                }
            }

            // Inside this branch the operator is non-null, so the detected operator's name is
            // always passed.
            adapterPackage = new AdapterPackage(context, packages, lookNumber.getOperator().getCurrency(),
                    confirmPurchase, number, lookNumber.getOperator() != null ? lookNumber.getOperator().getName() : operatorNameChoose);
            listViewPackage.setAdapter(adapterPackage);
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setIndeterminate(true);
    }

    private void initEvent() {
        spinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Android spinners report their initial selection after layout, so with
                // indexOperator at -1 the first alternative operator's packages are requested
                // without a tap. Selecting the current position again does nothing.
                if (indexOperator != position) {
                    dialog.show();
                    operatorSlugn = lookNumber.getAltOperator().get(position).getSlug();
                    presenter.checkNumberChosePackage(sharedP, number, lookNumber, position);
                    operatorNameChoose = lookNumber.getAltOperator().get(position).getName();
                    indexOperator = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.btnChangeOperator, R.id.btnPurchase})
    public void clickChosePackage(View view) {
        switch (view.getId()) {
            case R.id.btnChangeOperator:
                clickChangeOperator();
                break;
            case R.id.btnPurchase:
                clickPurchase();
                break;
        }

    }

    /**
     * A purchase needs a chosen package and a ticked confirm box. Otherwise only an error toast is
     * shown. Until an operator's packages have loaded there is no package list to choose from.
     */
    private void clickPurchase() {
        Package aPackage = adapterPackage == null ? null : adapterPackage.getaPackage();
        if (aPackage == null) {
            EMManager.getInstance().showToastError(context, getString(R.string.not_choose_package));
        } else if (!confirmPurchase.isChecked()) {
            EMManager.getInstance().showToastError(context, getString(R.string.not_confirmed));
        } else {
            dialog.show();
            // The slug is either the detected operator's or that of the last operator picked in
            // the spinner.
            presenter.payment(sharedP, configP, operatorSlugn, lookNumber, number, aPackage);
        }
    }

    private void clickChangeOperator() {
        // Shows the chooser again. When an operator was detected, it is added to the alternatives
        // if equals finds no match, and the list is re-sorted by name ignoring case so the spinner
        // stays alphabetical.
        layoutChooseOperator.setVisibility(View.VISIBLE);
        layoutOperator.setVisibility(View.GONE);
        layoutListPackage.setVisibility(View.VISIBLE);
        AltOperator operator = new AltOperator();
        if (lookNumber.getOperator() != null) {
            operator.setName(lookNumber.getOperator().getName());
            operator.setSlug(lookNumber.getOperator().getSlug());
            operator.setLogoImage(lookNumber.getOperator().getLogoImage());
            if (!lookNumber.getAltOperator().contains(operator)) {
                lookNumber.getAltOperator().add(operator);
                Collections.sort(lookNumber.getAltOperator(), new Comparator<AltOperator>() {
                    @Override
                    public int compare(AltOperator o1, AltOperator o2) {
                        return o1.getName().compareToIgnoreCase(o2.getName());
                    }
                });
            }
        }
        adapterAltOperator = new CustomAdapter(context, lookNumber.getAltOperator());
        spinnerOperator.setAdapter(adapterAltOperator);
        // A new adapter resets the spinner, so the last requested position is selected again.
        // Because that position equals indexOperator, the listener does not reload packages.
        if (indexOperator != -1) spinnerOperator.setSelection(indexOperator);
    }

    @Override
    public void errorLoading(String messages) {
        // Errors only close the progress dialog; the message is not shown here.
        dialog.dismiss();
    }

    @Override
    public void errorByUser(String messages) {
        dialog.dismiss();
    }

    @Override
    public void checkNumberSuccess(String data) {

    }

    @Override
    public void checkNumberChosePackageSuccess(String data) {
        dialog.dismiss();
        Gson gson = new Gson();
        // The reply must parse to a LookNumber with a non-null operator. It only drives the
        // display and does not replace the lookNumber field.
        LookNumber chosenLookNumber = gson.fromJson(data, LookNumber.class);
        layoutChooseOperator.setVisibility(View.VISIBLE);
        layoutOperator.setVisibility(View.GONE);
        layoutListPackage.setVisibility(View.VISIBLE);

        // keep only packages whose coin price reaches the minimum recharge amount
        List<Package> packages = new ArrayList<>();
        Log.e("test", "minAmount: " + configP.getRechargeMinAmount());
        for (Package p : chosenLookNumber.getOperator().getPackages()) {

            Double result = p.getSatoshiPrice() / 1E08 * configP.getBtcPerCoin();

            if (result.intValue() >= configP.getRechargeMinAmount()) {
                packages.add(p);
            }
        }

        adapterPackage = new AdapterPackage(context, packages, chosenLookNumber.getOperator().getCurrency(),
                confirmPurchase, number, chosenLookNumber.getOperator().getName());
        listViewPackage.setAdapter(adapterPackage);
        txtRefillForNumber.setText(getString(R.string.refill) + chosenLookNumber.getOperator().getNumber());
        txtRefillOperator.setText(chosenLookNumber.getOperator().getName());
        Picasso.with(context).load(chosenLookNumber.getOperator().getLogoImage()).into(imgFlagOperator);
    }

    @Override
    public void payPaypalSuccess(String data) {

    }

    @Override
    public void payRechargeSuccess(String data) {
        dialog.dismiss();
        try {
            JSONObject dataObject = new JSONObject(data);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(dataObject.getString("message"));
            // Status "0" marks a completed recharge. The device subscribes to the user_recharged
            // topic, the new balance from data.account.balance is saved, and the host activity,
            // which must be a PaymentActivity, redraws its coin total. Any other status only shows
            // the server message.
            if (dataObject.getString("status").equals("0")) {
                FirebaseMessaging.getInstance().subscribeToTopic("user_recharged");
                JSONObject object = dataObject.getJSONObject("data");
                JSONObject account = object.getJSONObject("account");
                sharedP.saveBalance(account.getString("balance"));
                ((PaymentActivity) getActivity()).updateTotalCoin();
            }
            // The dialog cannot be dismissed by back or outside taps. Its accept button closes
            // this screen through the activity's back handling, which is skipped if the fragment
            // is already detached.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.act_accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    if (getActivity() != null) getActivity().onBackPressed();
                }
            });
            builder.create().show();

        } catch (JSONException e) {
            // Malformed reply JSON is only printed, and if parsing fails before create(), no
            // dialog is shown.
            e.printStackTrace();
        }

    }
}
