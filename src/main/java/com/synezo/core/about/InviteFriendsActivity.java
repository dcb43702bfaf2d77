/*
 * Builds the invite text once in initLayout from the invite coin count, the referral code and a
 * store link, then wires each button to send that same text. Five buttons go through share, either
 * to the system chooser or to one named app. The SMS button opens the messaging app instead, with
 * the text as its body. Any target that is not installed ends in an error toast from open.
 */
package com.synezo.core.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synezo.base.BaseActivity;
import com.synezo.base.EMManager;
import com.apppromoney5.R;

/**
 * Invites friends: shows the coins an invite earns and shares the app link, which ends with the
 * user id, through any app, Facebook, Gmail, SMS, Messenger or WhatsApp.
 */
public class InviteFriendsActivity extends BaseActivity {
    LinearLayout btChPlay;
    LinearLayout btFacebookShare;
    LinearLayout btGmailShare;
    LinearLayout btSmsShare;
    LinearLayout btMessengerShare;
    LinearLayout btWhatsappShare;
    TextView tvIntro;
    TextView txtCoinPlus;

    /**
     * Set in initLayout and read by every button, so it must be built before the listeners are
     * attached.
     */
    private String message;

    @Override
    public int getLayoutActivity() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.tool_bar_invite);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(getString(R.string.invite_friends_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        txtCoinPlus.setText("+" + configPre.getInviteCoin());
        tvIntro.setText(String.format(getString(R.string.invite_intro), configPre.getInviteCoin(), shared.getRerralCode()));
        // The referrer value is URL-encoded (%3D for '=', %26 for '&'), so the store keeps
        // utm_source, utm_medium and user_id together as one referrer. A null user id is appended
        // as the text "null".
        String link = "https://play.google.com/store/apps/details?id=" + getPackageName()
                + "&referrer=utm_source%3Dgoogle-play%26utm_medium%3Dinvite%26user_id%3D" + shared.getUserId();
        message = String.format(getString(R.string.invite_message), shared.getRerralCode(), link);

        btChPlay.setOnClickListener(v -> share(null));
        btFacebookShare.setOnClickListener(v -> share("com.facebook.katana"));
        btGmailShare.setOnClickListener(v -> share("com.google.android.gm"));
        btMessengerShare.setOnClickListener(v -> share("com.facebook.orca"));
        btWhatsappShare.setOnClickListener(v -> share("com.whatsapp"));
        // SMS uses ACTION_VIEW on an sms: URI with an sms_body extra rather than ACTION_SEND.
        btSmsShare.setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")).putExtra("sms_body", message)));
    }

    /**
     * Sends the invite as text to the given app, or through the chooser when appPackage is null.
     */
    private void share(String appPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        if (appPackage == null) {
            open(Intent.createChooser(intent, getString(R.string.share)));
        } else {
            // setPackage limits delivery to that one app. If it is missing, startActivity throws
            // ActivityNotFoundException, which open turns into a toast.
            open(intent.setPackage(appPackage));
        }
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            EMManager.getInstance().showToastError(this, getString(R.string.app_not_installed));
        }
    }
}
