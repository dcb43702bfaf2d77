/*
 * Shows the stored notifications in a list and opens a full-screen dialog with one notification's
 * HTML content when a row is tapped. initLayout sets up the toolbar first, then loads all
 * notifications from NotifyDatabase and reverses them. It hands the same list instance to
 * NotificationAdapter, so changes to an entity are visible to the adapter. Tapping an unread row
 * marks it read both in memory and in the database before the list is refreshed.
 */
package com.synezo.core.notify;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.synezo.base.BaseActivity;
import com.synezo.core.notify.adapter.NotificationAdapter;
import com.synezo.core.notify.entity.NotifyEntity;
import com.synezo.core.notify.model.NotifyDatabase;
import com.synezo.widget.TextViewCustom;
import com.synezo.widget.recyclerview.ItemClickSupport;
import com.apppromoney5.R;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.rc_notify)
    RecyclerView rcNotify;

    @BindView(R.id.txt_notify_empty)
    TextViewCustom txtNotifyEmpty;

    @BindView(R.id.tool_bar_notify)
    Toolbar toolBarNotify;
    private NotificationAdapter adapter;

    /**
     * Shared with the adapter by reference, so click positions index into it directly.
     */
    private ArrayList<NotifyEntity> listNotifies;

    private NotifyDatabase notifyDatabase;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_notification;
    }

    @Override
    public void initLayout() {
        initToolBar();
        initListNotify();
    }

    private void initListNotify() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcNotify.setLayoutManager(layoutManager);
        rcNotify.setHasFixedSize(true);
        listNotifies = new ArrayList<>();
        notifyDatabase = new NotifyDatabase(this);
        listNotifies.addAll(notifyDatabase.getNotify());
        // Reverses the order returned by getNotify, so the last row from the database is shown
        // first.
        Collections.reverse(listNotifies);
        // With zero rows only the empty-state text is visible; otherwise only the list is.
        txtNotifyEmpty.setVisibility(listNotifies.size() == 0 ? View.VISIBLE : View.GONE);
        rcNotify.setVisibility(listNotifies.size() == 0 ? View.GONE : View.VISIBLE);
        adapter = new NotificationAdapter(listNotifies, this);
        rcNotify.setAdapter(adapter);
        ItemClickSupport.addTo(rcNotify).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                NotifyEntity entity = listNotifies.get(position);
                showDialogNotifyDetail(entity);
                // Only unread entries are written back. Tapping an already-read row opens the
                // dialog without a database update or a refresh.
                if (!entity.isRead()) {
                    entity.setRead(true);
                    notifyDatabase.updateNotify(entity);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void showDialogNotifyDetail(NotifyEntity entity) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView, which comes later in this method,
            // or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Clears the blur flag so the content behind the dialog is not blurred.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setContentView(R.layout.dialog_detail_notify);
        WebView txtContent = dialog.findViewById(R.id.txt_content_notify);
        TextView txtTitle = dialog.findViewById(R.id.txt_title_notify);
        TextView txtYes = dialog.findViewById(R.id.txt_yes);
        txtTitle.setText(entity.getTitle());
        // Renders the notification body as UTF-8 HTML with an empty base URL.
        txtContent.loadDataWithBaseURL("", entity.getContent_html(), "text/html", "UTF-8", "");
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void initToolBar() {
        // The navigation icon closes the activity instead of navigating up.
        toolBarNotify.setNavigationIcon(R.drawable.ic_back);
        toolBarNotify.setTitle(R.string.notifications);
        setSupportActionBar(toolBarNotify);
        toolBarNotify.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
