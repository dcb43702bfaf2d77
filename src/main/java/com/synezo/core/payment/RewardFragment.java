/*
 * Shows the reward choices and starts PaymentActivity, passing the chosen payout type as a string
 * extra.
 */
package com.synezo.core.payment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.synezo.base.BaseFragment;
import com.synezo.utilities.Keys;
import com.apppromoney5.R;

/**
 * The reward tab: each row opens PaymentActivity on its payout, "recharge" or "paypal".
 */
public class RewardFragment extends BaseFragment {

    @Override
    public int getLayoutView() {
        return R.layout.fragment_reward;
    }

    @Override
    public void initLayout() {
    }

    @OnClick({R.id.rl_recharge, R.id.rl_paypal})
    public void clickReward(View view) {
        Intent intent = new Intent(context, PaymentActivity.class);
        // Any view other than rl_recharge yields "paypal"; the receiving screen must match these
        // exact strings.
        intent.putExtra(Keys.KEY_SEND_1, view.getId() == R.id.rl_recharge ? "recharge" : "paypal");
        startActivity(intent);
    }
}
