/*
 * Binds a list of countries to rows that show the flag, name and dial code. setResult swaps in a
 * whole new list and redraws every row. getResult returns that same list, so a clicked position
 * indexes the list that is on screen.
 */
package com.synezo.core.payment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synezo.core.payment.entity.CountryCommon;
import com.synezo.utilities.ShowImageCommon;
import com.apppromoney5.R;

import java.util.List;

/**
 * Rows of the country picker: flag, name and dial code. getResult is the list shown, which the
 * picker's click handler indexes.
 */
public class AdapterFlagCountry extends RecyclerView.Adapter<AdapterFlagCountry.CountryHolder> {
    private final Context context;
    /**
     * Held without copying: changes made through getResult affect what the adapter shows, but
     * appear only after a refresh.
     */
    private List<CountryCommon> result;

    /**
     * The list must not be null, since the count and the binding read it directly.
     */
    public AdapterFlagCountry(Context context, List<CountryCommon> result) {
        this.context = context;
        this.result = result;
    }

    public List<CountryCommon> getResult() {
        return result;
    }

    public void setResult(List<CountryCommon> result) {
        this.result = result;
        // A full refresh with no diffing, needed because the number of rows may change.
        notifyDataSetChanged();
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(context).inflate(R.layout.item_flag_country, parent, false));
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        CountryCommon country = result.get(position);
        holder.txtName.setText(country.getName());
        holder.txtDialCode.setText(country.getDial_code());
        // The code is trimmed and lowercased to form the flag file name; for example " US" becomes
        // "us".
        String url = "http://www.geonames.org/flags/x/" + country.getCode().trim().toLowerCase() + ".gif";
        ShowImageCommon.showImage(context, url, R.drawable.coming_soon, R.mipmap.ic_launcher, holder.imgFlag);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final ImageView imgFlag;
        final TextView txtName;
        final TextView txtDialCode;

        CountryHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused as rows are recycled.
            imgFlag = itemView.findViewById(R.id.img_flag);
            txtName = itemView.findViewById(R.id.txt_country_name);
            txtDialCode = itemView.findViewById(R.id.txt_dial_code);
        }
    }
}
