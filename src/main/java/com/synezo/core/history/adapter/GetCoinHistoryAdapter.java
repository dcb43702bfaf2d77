/*
 * Renders coin-earning records in a RecyclerView, with one row per GetCoinEntity in the list
 * passed to the constructor. The adapter keeps that list by reference, so callers change the list
 * and then notify the adapter. Each row shows a title with an icon, a date, and the added coins
 * with a plus sign.
 */
package com.synezo.core.history.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.history.entity.GetCoinEntity;
import com.synezo.utilities.ShowImageCommon;
import com.apppromoney5.R;

import java.util.ArrayList;

public class GetCoinHistoryAdapter extends RecyclerView.Adapter<GetCoinHistoryAdapter.GetCoinHolder> {

    private ArrayList<GetCoinEntity> listCoins;
    private Context context;

    public GetCoinHistoryAdapter(Context context, ArrayList<GetCoinEntity> listCoins) {
        this.context = context;
        this.listCoins = listCoins;
    }

    @Override
    public GetCoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_coin_history, parent, false);
        return new GetCoinHolder(view);
    }

    @Override
    public void onBindViewHolder(GetCoinHolder holder, int position) {
        GetCoinEntity entity = listCoins.get(position);
        // TextUtils.isEmpty is true for both null and "", so such entities show their app name and
        // an image from their icon URL. The coming_soon and ic_launcher resources are passed along
        // to ShowImageCommon. Otherwise data becomes the title and the launcher icon is set
        // directly, which also replaces any image left on a recycled row.
        if(TextUtils.isEmpty(entity.getData())){
            holder.txtTitleHistory.setText(entity.getApp_name());
            ShowImageCommon.showImage(context, entity.getApp_icon_url(), R.drawable.coming_soon, R.mipmap.ic_launcher, holder.imgAppHistory);
        }else{
            holder.txtTitleHistory.setText(entity.getData());
            holder.imgAppHistory.setImageResource(R.mipmap.ic_launcher);
        }
        holder.txtDateHistory.setText(entity.getDate());
        // The value is concatenated as-is with no number formatting, so an added coin value of 50
        // shows as +50.
        holder.txtCoinHistory.setText("+"+entity.getAdded_coin());
    }

    @Override
    public int getItemCount() {
        // There is no null check, unlike the other adapters, so listCoins must not be null.
        return listCoins.size();
    }

    class GetCoinHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_app_history)
        ImageView imgAppHistory;
        @BindView(R.id.txt_title_history)
        TextView txtTitleHistory;
        @BindView(R.id.txt_date_history)
        TextView txtDateHistory;
        @BindView(R.id.txt_coin_history)
        TextView txtCoinHistory;

        GetCoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
