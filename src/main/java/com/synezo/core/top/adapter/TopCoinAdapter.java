/*
 * Shows a ranked list of users and their coins in a RecyclerView. Rows are inflated from
 * item_top_coin and their views are bound through TopHolder. onBindViewHolder reads the entity at
 * the row's position and colours the rank badge by its order value. It then prints that rank,
 * loads the avatar with a placeholder, and fills in the coin text and user name. The list is kept
 * by reference, not copied.
 */
package com.synezo.core.top.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.top.entity.TopCoinEntity;
import com.synezo.utilities.ShowImageCommon;
import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

import java.util.ArrayList;

public class TopCoinAdapter extends RecyclerView.Adapter<TopCoinAdapter.TopHolder> {
    private Context context;
    private ArrayList<TopCoinEntity> listTops;

    public TopCoinAdapter(Context context, ArrayList<TopCoinEntity> listTops) {
        this.context = context;
        this.listTops = listTops;
    }

    @Override
    public TopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent is still
        // passed so the row gets layout params suited to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_coin, parent, false);
        return new TopHolder(view);
    }

    @Override
    public void onBindViewHolder(TopHolder holder, final int position) {
        TopCoinEntity data = listTops.get(position);
        int type = data.getOrder();
        // Only orders 1, 2 and 3 get their own backgrounds; any other value, including the default
        // 0, falls through to the read background. Example: order 5 shows "5" on bg_notify_read.
        if (type == 1) {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_important);
        } else if (type == 2) {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_medium);
        } else if (type == 3) {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_attention);
        } else {
            holder.txtTitleTop.setBackgroundResource(R.drawable.bg_notify_read);
        }
        // String.valueOf matters here: passing the int directly would pick the setText overload
        // that treats it as a string resource id.
        holder.txtTitleTop.setText(String.valueOf(type));

        // show image
        ShowImageCommon.showImage(context, data.getAvatar_url(), R.drawable.coming_soon, R.drawable.coming_soon, holder.imgAvatarTop);

        // Coins are stored as text, so the value is shown exactly as received, with no number
        // formatting.
        holder.txtCoin.setText(data.getCoins());

        holder.txtNameTop.setText(data.getUser_name());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing on
        // size().
        return listTops == null ? 0 : listTops.size();
    }

    /**
     * Inner, non-static holder whose four annotated fields stay null until ButterKnife.bind runs
     * in the constructor.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title_top)
        TextView txtTitleTop;
        @BindView(R.id.img_avatar_top)
        ImageView imgAvatarTop;
        @BindView(R.id.txt_name_top)
        TextViewCustom txtNameTop;
        @BindView(R.id.txt_coin)
        TextViewCustom txtCoin;

        TopHolder(View itemView) {
            super(itemView);
            // Binding must happen before the holder is returned, because onBindViewHolder
            // dereferences these fields straight away.
            ButterKnife.bind(this, itemView);
        }
    }
}
