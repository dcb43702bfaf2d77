/*
 * Lists apps to share in a RecyclerView, one item_share_app row per ShareAppEntity. The adapter
 * inflates a row, and the holder's views are bound when it is created. Each bind writes the
 * entity's icon, short description and name into those views; these rows carry no button or
 * reward.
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

import com.synezo.core.getcoin.entity.ShareAppEntity;
import com.synezo.utilities.ShowImageCommon;
import com.apppromoney5.R;

import java.util.ArrayList;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ShareAppHolder> {

    private Context context;
    /**
     * Kept by reference; it may be null, which getItemCount treats as empty.
     */
    private ArrayList<ShareAppEntity> listShares;

    public ShareAppAdapter(Context context, ArrayList<ShareAppEntity> listShares) {
        this.context = context;
        this.listShares = listShares;
    }

    @NonNull
    @Override
    public ShareAppHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_share_app, viewGroup, false);
        return new ShareAppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAppHolder shareAppHolder, int i) {
        // Position i indexes listShares directly, so the list must not change size without
        // notifying the adapter.
        ShareAppEntity shareApp = listShares.get(i);
        ShowImageCommon.showImage(context, shareApp.getApp_icon_url(), R.drawable.coming_soon, R.drawable.coming_soon, shareAppHolder.imgAppOpen);
        shareAppHolder.txtDescription.setText(shareApp.getApp_short_description());
        shareAppHolder.txtTitle.setText(shareApp.getApp_name());
    }

    @Override
    public int getItemCount() {
        return listShares == null ? 0 : listShares.size();
    }

    class ShareAppHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_app_open)
        ImageView imgAppOpen;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_title)
        TextView txtTitle;

        /**
         * Binding here, once per holder, means onBindViewHolder only sets content on views already
         * found.
         */
        ShareAppHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
