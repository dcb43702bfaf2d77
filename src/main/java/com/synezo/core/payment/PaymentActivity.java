/*
 * Hosts the payment screen. It shows a toolbar whose back icon closes the activity, a coin balance
 * read from shared preferences, and at most one fragment chosen by the intent extra KEY_SEND_1.
 */
package com.synezo.core.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.synezo.utilities.CommonUtilities;
import com.synezo.utilities.Keys;
import com.apppromoney5.R;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.tool_bar_payment)
    Toolbar toolBarPayment;
    @BindView(R.id.txt_total_coin)
    TextView txtTotalCoin;

    private String keyPayment;


    @Override
    public int getLayoutActivity() {
        return R.layout.activity_payment;
    }

    @Override
    public void initLayout() {
        toolBarPayment.setNavigationIcon(R.drawable.ic_back);
        toolBarPayment.setTitle(getString(R.string.payment));
        setSupportActionBar(toolBarPayment);

        updateTotalCoin();

        // The launching intent must carry this extra, because equals throws if it is missing. A
        // value other than "recharge" or "paypal" leaves the frame empty.
        keyPayment = getIntent().getStringExtra(Keys.KEY_SEND_1);
        if (keyPayment.equals("recharge")) {
            RechargeFragment rechargeFragment = new RechargeFragment();
            EMManager.getInstance().nextFragmentNoBack(getSupportFragmentManager(), R.id.frame_payment, rechargeFragment, "rechargeFragment");

        } else if (keyPayment.equals("paypal")) {
            PaypalFragment paypalFragment = new PaypalFragment();
            EMManager.getInstance().nextFragmentNoBack(getSupportFragmentManager(), R.id.frame_payment, paypalFragment, "paypalFragment");
        }


        toolBarPayment.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Public so fragments can refresh the total after a purchase. The stored balance must be
     * integer text, for example "1500", or parseInt throws.
     */
    public void updateTotalCoin(){
        txtTotalCoin.setText(CommonUtilities.formatPoint(Integer.parseInt(shared.getBalance())));
    }
}
