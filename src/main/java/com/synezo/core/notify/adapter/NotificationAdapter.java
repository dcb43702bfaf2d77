/*
 * Renders NotifyEntity rows for the notification list, showing a title, a date, a background that
 * depends on read state, and an importance label. The list is held by reference, so the owner can
 * change entities and call notifyDataSetChanged to redraw them. Each holder gets its view fields
 * through ButterKnife binding in its constructor.
 */
package com.synezo.core.notify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synezo.core.notify.entity.NotifyEntity;
import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotifyHolder> {

    private ArrayList<NotifyEntity> listNotifies;

    private Context context;

    public NotificationAdapter(ArrayList<NotifyEntity> listNotifies, Context context) {
        this.listNotifies = listNotifies;
        this.context = context;
    }

    @Override
    public NotifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int layoutId = R.layout.item_notifications;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, parent, false);
        return new NotifyHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotifyHolder holder, int position) {
        NotifyEntity entity = listNotifies.get(position);
        holder.txtTitleNotify.setText(entity.getTitle());
        // The description field shows the entity's date, not its content.
        holder.txtDescriptionNotify.setText(entity.getDate());
        // Read rows get bg_notify_readed and unread rows get bg_notify_read.
        holder.rlNotification.setBackgroundResource(entity.isRead() ? R.drawable.bg_notify_readed : R.drawable.bg_notify_read);
        // Levels 1, 2 and 3 map to the important, medium and attention labels. For example, level
        // 2 sets bg_notify_medium and the medium string.
        if (entity.getMessage_importance_level() == 1) {
            holder.txtImportant.setBackgroundResource(R.drawable.bg_notify_important);
            holder.txtImportant.setText(context.getString(R.string.important));
        } else if (entity.getMessage_importance_level() == 2) {
            holder.txtImportant.setBackgroundResource(R.drawable.bg_notify_medium);
            holder.txtImportant.setText(context.getString(R.string.medium));
        } else if (entity.getMessage_importance_level() == 3) {
            holder.txtImportant.setBackgroundResource(R.drawable.bg_notify_attention);
            holder.txtImportant.setText(context.getString(R.string.attention));
        } else {
            holder.txtImportant.setBackgroundResource(0);
            holder.txtImportant.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return listNotifies == null ? 0 : listNotifies.size();
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them.
     */
    class NotifyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_notifications)
        ImageView imgNotifications;
        @BindView(R.id.txt_description_notify)
        TextViewCustom txtDescriptionNotify;
        @BindView(R.id.txt_title_notify)
        TextViewCustom txtTitleNotify;
        @BindView(R.id.txt_important)
        TextViewCustom txtImportant;
        @BindView(R.id.rl_notification)
        RelativeLayout rlNotification;

        public NotifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
