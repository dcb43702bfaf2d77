// Stand-in for the Zopim chat SDK (only the members this app calls). No network, no chat.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

/** Plain screen showing the visitor name and email set through ZopimChat.setVisitorInfo. */
public class ZopimChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        line(root, "Chat with support (not available here)");
        line(root, "Name: " + (visitor == null ? "" : visitor.getName()));
        line(root, "Email: " + (visitor == null ? "" : visitor.getEmail()));
        setContentView(root);
    }

    private void line(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
    }
}
