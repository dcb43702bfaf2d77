/*
 * Lists an operator's packages and tracks a single choice. Each row shows the package value with
 * its currency, and its price converted from satoshi to coins with the btcPerCoin read once at
 * construction. Tapping a row clears the choice flag on every other package, records the package
 * for getaPackage, fills the confirm checkbox text with the value, phone number and operator, and
 * redraws all rows so only the chosen one shows as selected.
 */
package com.synezo.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.core.payment.entity.Package;
import com.synezo.utilities.CommonUtilities;
import com.apppromoney5.R;

import java.util.List;

/**
 * The packages of an operator, each with its value and its price in coins. Tapping one chooses it
 * (getaPackage) and writes what is bought on the confirm box.
 */
public class AdapterPackage extends RecyclerView.Adapter<AdapterPackage.PackageHolder> {
    private final Context context;
    private final List<Package> packages;
    private final String currency;
    /**
     * Owned by the caller; the adapter only writes its text on each tap.
     */
    private final CheckBox confirmPurchase;
    private final String number;
    private final String operatorName;
    /**
     * Read once here, so a config saved later is not seen until a new adapter is built.
     */
    private final double btcPerCoin;
    /**
     * Stays null until the first tap, even if a package in the list already has its choose flag
     * set.
     */
    private Package aPackage;

    public AdapterPackage(Context context, List<Package> packages, String currency, CheckBox confirmPurchase,
                          String number, String operatorName) {
        this.context = context;
        this.packages = packages;
        this.currency = currency;
        this.confirmPurchase = confirmPurchase;
        this.number = number;
        this.operatorName = operatorName;
        this.btcPerCoin = new ConfigPreferences(context).getBtcPerCoin();
    }

    /**
     * The chosen package, or null while none is chosen.
     */
    public Package getaPackage() {
        return aPackage;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(final PackageHolder holder, int position) {
        final Package p = packages.get(position);
        // For example, a satoshi price of 50000 is 0.0005 BTC, and with btcPerCoin at 20000 the
        // row shows 10 coins, formatted by formatPointDouble.
        holder.txtValue.setText(p.getValue() + " " + currency);
        // Same conversion as the minimum-amount filter: satoshi to BTC, then BTC to coins.
        holder.txtCoin.setText(CommonUtilities.formatPointDouble(p.getSatoshiPrice() / 1E08 * btcPerCoin));
        // Set again on every bind, so a recycled row does not keep another package's highlight.
        holder.itemView.setSelected(p.isChoose());
        holder.itemView.setOnClickListener(v -> {
            // Compared by identity, so exactly one package is chosen even when two hold equal
            // values.
            for (Package other : packages) other.setChoose(other == p);
            aPackage = p;
            // The format arguments come in this order: value with currency, then number, then
            // operator name, and the string resource must use its three placeholders in that
            // order.
            confirmPurchase.setText(String.format(context.getString(R.string.confirm_purchase),
                    p.getValue() + " " + currency, number, operatorName));
            // Redraws every row so the previously chosen row loses its selected state.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView txtValue;
        final TextView txtCoin;

        PackageHolder(View itemView) {
            super(itemView);
            txtValue = itemView.findViewById(R.id.txt_value_package);
            txtCoin = itemView.findViewById(R.id.txt_coin_package);
        }
    }
}
