/*
 * Lists apps to open for coins in a RecyclerView, one item_open_app row per AppCoin. Each bind
 * fills the icon, title and description, then shows a reward that is a percentage of the app's
 * coin value. AppNext entries use a stored preference percentage, and all others use a fixed rate
 * from Constant.
 */
package com.synezo.core.getcoin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.getcoin.entity.AppCoin;
import com.synezo.core.login.presenter.ConfigPreferences;
import com.synezo.utilities.Constant;
import com.synezo.utilities.ShowImageCommon;
import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

import java.util.ArrayList;

public class OpenAppAdapter extends RecyclerView.Adapter<OpenAppAdapter.OpenAppHolder> {

    private Context context;
    private ArrayList<AppCoin> openApps;

    public OpenAppAdapter(Context context, ArrayList<AppCoin> openApps) {
        this.context = context;
        this.openApps = openApps;
    }

    @NonNull
    @Override
    public OpenAppHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_open_app, viewGroup, false);
        return new OpenAppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenAppAdapter.OpenAppHolder openAppHolder, int i) {
        AppCoin appCoin = this.openApps.get(i);
        ShowImageCommon.showImage(context, appCoin.getApp_icon_url(), R.drawable.coming_soon, R.drawable.coming_soon, openAppHolder.imgAppOpen);
        openAppHolder.txtDescription.setText(appCoin.getApp_description());
        openAppHolder.txtTitle.setText(appCoin.getApp_title());
        // A fresh preferences object is built on every bind, though it is only read for AppNext
        // rows.
        ConfigPreferences configPreferences = new ConfigPreferences(context);
        // getAdsNetwork must not be null, and the match is case-sensitive.
        if (appCoin.getAdsNetwork().equals("AppNext")) {
            double appNextOpenPercent = configPreferences.getAppNextOpenPercent();
            // The product is divided by 100 and truncated toward zero: 15 coins at 50 percent
            // gives 7.5, shown as "+7".
            openAppHolder.btnInstall.setText("+" + String.valueOf ((int) (appCoin.getCoin() * appNextOpenPercent / 100.0)));
        } else {
            // Same truncation with the fixed rate; for instance, a rate of 20 on 50 coins would
            // show "+10".
            openAppHolder.btnInstall.setText("+" + String.valueOf(((int) (Constant.rateCoinOpenSystem * appCoin.getCoin() / 100.0))));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view instead of a crash.
        return openApps == null ? 0 : openApps.size();
    }

    class OpenAppHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_app_open)
        ImageView imgAppOpen;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.btn_install)
        TextViewCustom btnInstall;

        public OpenAppHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
