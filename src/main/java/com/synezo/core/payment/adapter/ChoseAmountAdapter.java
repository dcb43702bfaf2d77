/*
 * Lists a fixed array of amount strings in a RecyclerView, one row each. Each holder inflates
 * item_chose_amount once, and binding writes the string at the row's position into that holder's
 * text view.
 */
package com.synezo.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apppromoney5.R;

/**
 * One row per PayPal amount, such as "10 USD". Clicks are handled by the caller.
 */
public class ChoseAmountAdapter extends RecyclerView.Adapter<ChoseAmountAdapter.AmountHolder> {
    private final Context context;
    /**
     * Kept by reference, so its length is the row count and a position indexes it directly.
     * Changes made later only show after a notify call.
     */
    private final String[] amounts;

    public ChoseAmountAdapter(Context context, String[] amounts) {
        this.context = context;
        this.amounts = amounts;
    }

    @Override
    public AmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new AmountHolder(LayoutInflater.from(context).inflate(R.layout.item_chose_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(AmountHolder holder, int position) {
        holder.txtAmount.setText(amounts[position]);
    }

    @Override
    public int getItemCount() {
        return amounts.length;
    }

    static class AmountHolder extends RecyclerView.ViewHolder {
        final TextView txtAmount;

        AmountHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets its text.
            txtAmount = itemView.findViewById(R.id.txt_amount);
        }
    }
}
