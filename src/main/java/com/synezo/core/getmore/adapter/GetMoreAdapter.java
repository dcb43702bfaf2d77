/*
 * Shows a list of AdsNetwork entries as coin-earning rows in a RecyclerView. Every row is inflated
 * from one layout, and its views are bound through GetMoreHolder. onBindViewHolder uses the
 * entry's key to choose the coin label and icon, and whether the label or the Facebook like button
 * is shown. It then fills in the title, description and icon.
 */
package com.synezo.core.getmore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.getmore.entity.AdsNetwork;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;
import com.facebook.share.widget.LikeView;

import java.util.ArrayList;

public class GetMoreAdapter extends RecyclerView.Adapter<GetMoreAdapter.GetMoreHolder> {
    private Context context;
    /**
     * The list is held by reference. A null list shows zero rows through getItemCount.
     */
    private ArrayList<AdsNetwork> listAds;

    public GetMoreAdapter(Context context, ArrayList<AdsNetwork> listAds) {
        this.context = context;
        this.listAds = listAds;
    }

    @Override
    public GetMoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the row
        // still uses the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_more, parent, false);
        return new GetMoreHolder(view);
    }

    @Override
    public void onBindViewHolder(GetMoreHolder holder, int position) {
            AdsNetwork ads = listAds.get(position);
            ConfigPreferences configPreferences = new ConfigPreferences(context);
            // The daily_login row shows the configured reward. For example, a check-in coin of 50
            // gives "+50" with the coin icon on the right. Every other key shows EARN COINS and
            // clears the icon, so a recycled row does not keep an earlier icon.
            if (ads.getKey().equals("daily_login")) {
                holder.txtEarnCoins.setText("+" + configPreferences.getDailyCheckinCoin());
                holder.txtEarnCoins.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_coin_get,0);
            } else {
                holder.txtEarnCoins.setText("EARN COINS");
                holder.txtEarnCoins.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            // The facebook key hides the label and shows the like button. fanpageFacebook only
            // hides the label. Every other key shows the label and hides the button.
            if (ads.getKey().equals("facebook")) {
                holder.txtEarnCoins.setVisibility(View.GONE);
                holder.btnLikeFacebook.setVisibility(View.VISIBLE);
            } else if (ads.getKey().equals("fanpageFacebook")) {
                holder.txtEarnCoins.setVisibility(View.GONE);
            }else {
                holder.txtEarnCoins.setVisibility(View.VISIBLE);
                holder.btnLikeFacebook.setVisibility(View.GONE);
            }
            holder.txtTitle.setText(ads.getTilte());
            holder.description.setText(ads.getDescription());
            holder.iconApp.setImageResource(ads.getImageRes());
    }

    @Override
    public int getItemCount() {
        return listAds == null ? 0 : listAds.size();
    }

    class GetMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iconApp)
        ImageView iconApp;
        @BindView(R.id.description)
        TextViewCustom description;
        @BindView(R.id.txt_title)
        TextViewCustom txtTitle;
        @BindView(R.id.txtEarnCoins)
        TextViewCustom txtEarnCoins;
        @BindView(R.id.btnLikeFacebook)
        LikeView btnLikeFacebook;

        public GetMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
