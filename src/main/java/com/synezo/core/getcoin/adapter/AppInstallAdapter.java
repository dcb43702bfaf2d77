/*
 * Shows a mixed list of earn-coin app rows and loading rows in a RecyclerView. getItemViewType
 * reads each item's getTypeShow value, and onCreateViewHolder turns that value into one of two
 * holder kinds. onBindViewHolder then hands the item and its position to that holder's bindItem.
 * The adapter and both holder kinds read the same listApp reference given to the constructor.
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
import com.synezo.core.getcoin.entity.GetCoinCommon;
import com.synezo.utilities.ShowImageCommon;
import com.apppromoney5.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class AppInstallAdapter extends RecyclerView.Adapter<AppInstallAdapter.AppInstallHolder> {

    private Context context;
    /**
     * Kept by reference, not copied; every row lookup goes back to this list.
     */
    private ArrayList<GetCoinCommon> listApp;

    public AppInstallAdapter(Context context, ArrayList<GetCoinCommon> listApp) {
        this.context = context;
        this.listApp = listApp;
    }

    @NonNull
    @Override
    public AppInstallHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        AppInstallHolder holder = null;
        // Type 1 inflates an app row and type 2 a loading row; no other value gets a holder, so
        // every item's getTypeShow must return 1 or 2.
        switch (type) {
            case 1:
                view = layoutInflater.inflate(R.layout.item_app_get_coin, viewGroup, false);
                holder = new ItemAppInstallHolder(view);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.item_loading, viewGroup, false);
                holder = new ItemLoading(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppInstallHolder appInstallHolder, int i) {
        appInstallHolder.bindItem(listApp.get(i), i);
    }

    @Override
    public int getItemViewType(int position) {
        return listApp.get(position).getTypeShow();
    }

    @Override
    public int getItemCount() {
        return listApp.size() == 0 ? 0 : listApp.size();
    }

    /**
     * Common base, so one adapter type parameter covers both row kinds; each subclass draws its
     * own item in bindItem.
     */
    abstract class AppInstallHolder extends RecyclerView.ViewHolder {
        public AppInstallHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bindItem(GetCoinCommon getCoinCommon, int position);
    }

    class ItemAppInstallHolder extends AppInstallHolder {

        @BindView(R.id.iconApp)
        ImageView iconApp;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.btn_install)
        TextView btnInstall;

        ItemAppInstallHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder here, so each bind only sets content on views
            // already looked up.
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bindItem(GetCoinCommon getCoinCommon, final int position) {
            // Reads the item again from listApp by position instead of using the parameter, and
            // casts it, so any item with type 1 must be an AppCoin.
            AppCoin appCoin = (AppCoin) listApp.get(position);
            ShowImageCommon.showImage(context, appCoin.getApp_icon_url(), R.drawable.coming_soon, R.drawable.coming_soon, iconApp);
            txtDescription.setText(appCoin.getApp_description());
            txtTitle.setText(appCoin.getApp_title());

            // getCoinWaiting must not be null. With "coin" and a coin value of 50, the button
            // reads "+50" with the coin icon on its right; any other value shows the waiting text.
            if (appCoin.getCoinWaiting().equals("coin")) {
                btnInstall.setText("+" + appCoin.getCoin());
                btnInstall.setBackgroundResource(R.drawable.bg_point_get);
                btnInstall.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_coin_get, 0);
            } else {
                btnInstall.setText(context.getString(R.string.txt_wait));
                btnInstall.setBackgroundResource(R.drawable.bg_point_waiting);
                // Clearing the drawables matters because holders are reused: a row that last
                // showed a coin would otherwise keep its icon.
                btnInstall.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    class ItemLoading extends AppInstallHolder {
        @BindView(R.id.avi_loading)
        AVLoadingIndicatorView aviLoading;

        public ItemLoading(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // The loading row shows no item data.
        @Override
        void bindItem(GetCoinCommon getCoinCommon, int position) {

        }
    }

}
