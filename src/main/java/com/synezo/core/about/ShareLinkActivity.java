/*
 * Shows the coin reward for sharing the app's store link, builds that link with the user's id as
 * referrer, and lets the user copy it. getLayoutActivity names the layout, and initLayout fills
 * the views through initShare. The copy button's click handler puts the same link on the
 * clipboard, so link is null until initShare has run.
 */
package com.synezo.core.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.apppromoney5.R;

public class ShareLinkActivity extends BaseActivity {

    @BindView(R.id.tv_coin_share)
    TextView tvCoinShare;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.txt_link_share)
    TextView txtLinkShare;

    /**
     * Written by initShare and read by click, and it holds exactly the text shown in txtLinkShare.
     */
    private String link;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_share_link;
    }

    @Override
    public void initLayout() {
        initShare();
    }

    @OnClick(R.id.btCopy)
    public void click() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The "label" text is only a description attached to the clip, and the copied content is
        // the link itself.
        ClipData clip = ClipData.newPlainText("label", link);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getBaseContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    private void initShare() {
        tvCoinShare.setText("+" + configPre.getCoinShareAppLink());
        // The #coin_for_share_app_link# placeholder takes the same coin count shown above it; for
        // example, a count of 50 shows "+50" and puts 50 into the guide sentence.
        tvGuide.setText(getString(R.string.share_link_app_text_guide).replace("#coin_for_share_app_link#", String.valueOf(configPre.getCoinShareAppLink())));
        // "%3D" and "%26" are an encoded "=" and "&", so the whole referrer stays one parameter. The
        // link ends with the user id taken from shared preferences.
        link = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3Dgoogle-play%26utm_medium%3Dsharelink%26user_id%3D" + shared.getUserId();

        txtLinkShare.setText(link);

        // The toolbar id comes from the com.appnext R class, and the null check lets the screen
        // open without a toolbar.
        final Toolbar toolbar = findViewById(com.appnext.R.id.toolbar);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.parseColor("#000000"));
            toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
