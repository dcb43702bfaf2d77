/*
 * Collects a phone number and a country dial code, then asks the server about that number before
 * moving on to choosing a package. initLayout loads the country list from an asset, sets the
 * default dial code from the saved country and attaches RewardPresenter. The flag picker dialog
 * filters and selects countries, which changes dial_code and the flag image. The See Prices button
 * sends the number through presenter.checkNumber and opens a progress dialog. checkNumberSuccess
 * parses the reply as LookNumber and swaps in ChosePackageFragment, while the error callbacks only
 * close the progress dialog.
 */
package com.synezo.core.payment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.payment.adapter.AdapterFlagCountry;
import com.synezo.core.payment.entity.CountryCommon;
import com.synezo.core.payment.entity.LookNumber;
import com.synezo.core.payment.model.RewardModel;
import com.synezo.core.payment.presenter.RewardPresenter;
import com.synezo.core.payment.view.RewardView;
import com.synezo.utilities.MixUtils;
import com.synezo.utilities.ShowImageCommon;
import com.synezo.widget.RecyclerItemClickListener;
import com.apppromoney5.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RechargeFragment extends BaseFragment implements RewardView {

    @BindView(R.id.rateCoinUsd)
    TextView tvRateCoinUsd;
    @BindView(R.id.ivFlagCountry)
    ImageView ivFlagCountry;
    @BindView(R.id.flagCountry)
    LinearLayout flagCountry;
    @BindView(R.id.editPhoneNumber)
    EditText editPhoneNumber;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    /**
     * Filled once from the asset. Arrays.asList gives a fixed-size list, and the search never
     * changes it; it only builds filtered copies.
     */
    private List<CountryCommon> countryList = new ArrayList<>();
    private AdapterFlagCountry adapterFlagCountry;
    /**
     * Starts from getCountry, changes when a country is tapped in the picker, and is sent with the
     * number on See Prices.
     */
    private String dial_code;
    private String lookedUpNumber;
    private RewardPresenter presenter;
    private RewardModel model;
    /**
     * Progress dialog opened by click; each presenter callback here dismisses it.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initLayout() {
        try {
            // country.txt must hold a JSON array of CountryCommon. If it fails to load, countryList
            // stays empty, the picker shows nothing and getCountry falls back to "+84".
            String countryJson = readFromAssets(context, "country.txt");
            Gson gson = new GsonBuilder().create();
            CountryCommon[] countries = gson.fromJson(countryJson, CountryCommon[].class);
            countryList = Arrays.asList(countries);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run after countryList is loaded, because getCountry scans it.
        InitUI();
        InitEvent();
        model = new RewardModel();
        presenter = new RewardPresenter(model);
        presenter.attachView(this);
    }

    private void InitEvent() {
        // A new dialog and adapter are built on every tap, starting from the full country list.
        flagCountry.setOnClickListener(v -> {
            try {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_flag_country);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final RecyclerView listView = dialog.findViewById(R.id.listView);
                listView.setLayoutManager(new LinearLayoutManager(context));
                adapterFlagCountry = new AdapterFlagCountry(context.getApplicationContext(), countryList);
                listView.setAdapter(adapterFlagCountry);
                dialog.show();

                final EditText edtSearch = dialog.findViewById(R.id.edtSearch);
                edtSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        List<CountryCommon> cpy = new ArrayList<>();
                        cpy.clear();
                        for (int i = 0; i < countryList.size(); i++) {
                            if (countryList.get(i).getCode().toLowerCase().contains(edtSearch.getText().toString().toLowerCase()) || countryList.get(i).getDial_code().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())
                                    || countryList.get(i).getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                                cpy.add(countryList.get(i));
                            }
                        }
                        if (cpy.size() > 0) {
                            adapterFlagCountry = new AdapterFlagCountry(context, cpy);
                            // The click handler below reads the tapped row through getResult on
                            // the current adapter, which is why the filtered list is also passed
                            // to setResult.
                            adapterFlagCountry.setResult(cpy);
                            listView.setAdapter(adapterFlagCountry);
                        }
                    }
                });
                listView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Reading from the current adapter's results keeps the choice aligned with
                        // what is shown after a search. The flag is loaded by lowercase country
                        // code, with placeholder and error drawables.
                        dial_code = adapterFlagCountry.getResult().get(position).getDial_code();
                        String url = "http://www.geonames.org/flags/x/" + adapterFlagCountry.getResult().get(position).getCode().trim().toLowerCase() + ".gif";
                        ShowImageCommon.showImage(context, url, R.drawable.coming_soon, R.mipmap.ic_launcher, ivFlagCountry);
                        dialog.dismiss();
                    }
                }));
                ImageView img_close_dialog = dialog.findViewById(R.id.img_close_dialog);
                img_close_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick(R.id.btnSeePrices)
    public void click() {
        try {
            String phoneNumber = editPhoneNumber.getText().toString().trim();
            if (phoneNumber.length() < 5) {
                EMManager.getInstance().showToastError(context, getString(R.string.error_number_invalid));
            } else {
                dialog = new ProgressDialog(context);
                dialog.setMessage(getString(R.string.title_loading));
                dialog.setIndeterminate(true);
                dialog.show();
                // Dial code and number are sent separately. checkNumberSuccess later hands on the
                // looked-up pair joined with no separator, for example "+84" and "912345678"
                // become "+84912345678".
                lookedUpNumber = dial_code + phoneNumber;
                presenter.checkNumber(sharedP, dial_code, phoneNumber);
                MixUtils.sendAnalytic(context, "Recharge", "action", "Recharge");
            }
        } catch (Exception e) {
            EMManager.getInstance().showToastError(context, getString(R.string.error_number_invalid));
            e.printStackTrace();
        }
    }

    /**
     * Sets the rate text and the starting dial_code; getCountry also loads the saved country's
     * flag along the way.
     */
    private void InitUI() {
        tvRateCoinUsd.setText(String.format(getString(R.string.rate_coin_usd), configP.getRateUsdCoin()));
        dial_code = getCountry();
    }

    /**
     * Reads the asset line by line and joins the lines with no newline between them. A missing
     * asset throws IOException to the caller.
     */
    public String readFromAssets(Context context, String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));
        StringBuilder sb = new StringBuilder();
        String line = reader.readLine();
        while (line != null) {
            sb.append(line);
            line = reader.readLine();
        }
        reader.close();

        return sb.toString();
    }

    /**
     * Finds the saved country code in countryList by an exact, case-sensitive match; the first hit
     * loads its flag and returns its dial code. If there is no match, the list is empty or
     * anything throws, it returns "+84" and leaves the flag unchanged.
     */
    public String getCountry() {
        try {
            String country = sharedP.getCountry();
            for (CountryCommon countryCommon : countryList) {
                if (country.equals(countryCommon.getCode())) {
                    String url = "http://www.geonames.org/flags/x/" + country.toLowerCase() + ".gif";
                    ShowImageCommon.showImage(context, url, R.drawable.coming_soon, R.mipmap.ic_launcher, ivFlagCountry);
                    return countryCommon.getDial_code();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "+84";
    }

    @Override
    public void checkNumberSuccess(String json) {
        dialog.dismiss();
        Gson gson = new Gson();
        LookNumber lookNumber = gson.fromJson(json, LookNumber.class);
        ChosePackageFragment chosePackageFragment = new ChosePackageFragment();
        chosePackageFragment.setLookNumber(lookNumber);
        chosePackageFragment.setNumber(lookedUpNumber);
        EMManager.getInstance().nextFragmentTag(getFragmentManager(), R.id.frame_payment, chosePackageFragment, "chosePackageFragment");
    }

    @Override
    public void checkNumberChosePackageSuccess(String json) {

    }

    @Override
    public void payRechargeSuccess(String json) {

    }

    @Override
    public void payPaypalSuccess(String json) {

    }

    @Override
    public void errorLoading(String error) {
        dialog.dismiss();
        EMManager.getInstance().showToastError(context, error);
    }

    @Override
    public void errorByUser(String error) {
        dialog.dismiss();
    }
}
