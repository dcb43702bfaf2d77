/*
 * Lists payouts still pending, with one row per PendingPayment. Each row shows a method icon, the
 * method name, the coin amount, the date and the receiving account. The list is held by reference
 * and may be null, which yields zero rows. The constructor takes the list before the context, the
 * reverse order of the other history adapters.
 */
package com.synezo.core.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.history.entity.PendingPayment;
import com.synezo.utilities.CommonUtilities;
import com.apppromoney5.R;

import java.util.ArrayList;

public class PendingPaymentAdapter extends RecyclerView.Adapter<PendingPaymentAdapter.PendingHolder>{

    private ArrayList<PendingPayment> listPending;
    private Context context;

    public PendingPaymentAdapter(ArrayList<PendingPayment> listPending, Context context) {
        this.listPending = listPending;
        this.context = context;
    }

    @Override
    public PendingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pending_payment, parent, false);
        return new PendingHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingHolder holder, int position) {
        PendingPayment payment = listPending.get(position);
        holder.txtTitlePending.setText(payment.getPayment_type());
        // The payment type must be non-null because equals is called on it. The exact string
        // paypal selects the PayPal icon with no padding; anything else selects the launcher icon
        // padded 10 px per side. Both settings are written in each branch so recycled rows are
        // fully reset.
        if(payment.getPayment_type().equals("paypal")){
            holder.imgAppPending.setPadding(0,0,0,0);
            holder.imgAppPending.setImageResource(R.drawable.ic_paypal);
        }else{
            holder.imgAppPending.setPadding(10,10,10,10);
            holder.imgAppPending.setImageResource(R.mipmap.ic_launcher);
        }
        // The coin amount must parse as an int or Integer.parseInt throws. Unlike the payment
        // history rows, no minus sign is added: "1500" shows as plain formatPoint(1500).
        holder.txtCoinPending.setText(CommonUtilities.formatPoint(Integer.parseInt(payment.getMinus_coin())));
        holder.txtDatePending.setText(payment.getDate());
        holder.txtAccountReceive.setText(payment.getReceived_acc());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, so the adapter can be built before any data exists.
        return listPending == null ? 0 : listPending.size();
    }

    class PendingHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_app_pending)
        ImageView imgAppPending;
        @BindView(R.id.txt_title_pending)
        TextView txtTitlePending;
        @BindView(R.id.txt_coin_pending)
        TextView txtCoinPending;
        @BindView(R.id.txt_date_pending)
        TextView txtDatePending;
        @BindView(R.id.txt_account_receive)
        TextView txtAccountReceive;

        PendingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
