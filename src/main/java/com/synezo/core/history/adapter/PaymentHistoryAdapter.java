/*
 * Lists completed payouts, with one row per PaymentEntity. Each row shows a method icon, the
 * method name as its title, the deducted coins with a minus sign, the date and the receiving
 * account. The list is held by reference and may be null, in which case the adapter reports zero
 * rows. Callers mutate the list and then notify the adapter.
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

import com.synezo.core.history.entity.PaymentEntity;
import com.synezo.utilities.CommonUtilities;
import com.apppromoney5.R;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHolder> {

    private Context context;
    private ArrayList<PaymentEntity> listPayment;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentEntity> listPayment) {
        this.context = context;
        this.listPayment = listPayment;
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_history, parent, false);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentHolder holder, int position) {
        PaymentEntity entity = listPayment.get(position);
        // getPayment_type must not be null, since equals is called on it. Only the exact lowercase
        // string paypal gets the PayPal icon with no padding; any other type gets the launcher
        // icon with 10 px of padding on every side. Both branches set both padding and image, so a
        // recycled row never keeps the other branch's look.
        if(entity.getPayment_type().equals("paypal")){
            holder.imgAppHistory.setPadding(0,0,0,0);
            holder.imgAppHistory.setImageResource(R.drawable.ic_paypal);
        }else{
            holder.imgAppHistory.setPadding(10,10,10,10);
            holder.imgAppHistory.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txtTitleHistory.setText(entity.getPayment_type());
        // getMinus_coin must hold a plain integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. For example, "1500" is parsed to 1500, passed to
        // formatPoint, and the result is prefixed with a minus sign.
        holder.txtCoinHistory.setText("-" + CommonUtilities.formatPoint(Integer.parseInt(entity.getMinus_coin())));
        holder.txtDateHistory.setText(entity.getDate());
        holder.txtAccountReceive.setText(entity.getReceived_acc());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return listPayment == null ? 0 : listPayment.size();
    }

    class PaymentHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_app_history)
        ImageView imgAppHistory;
        @BindView(R.id.txt_title_history)
        TextView txtTitleHistory;
        @BindView(R.id.txt_coin_history)
        TextView txtCoinHistory;
        @BindView(R.id.txt_date_history)
        TextView txtDateHistory;
        @BindView(R.id.txt_account_receive)
        TextView txtAccountReceive;

        PaymentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
