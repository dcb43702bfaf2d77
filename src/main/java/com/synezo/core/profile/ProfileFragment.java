/*
 * Profile screen. It fills in the user's name, referral code, avatar and invitation text from the
 * stored preferences and config, and refreshes the notification badge on each resume. Taps on its
 * rows open other screens, browser links, the store, live chat or a Facebook page.
 * ProfileFragment_ViewBinding wires the views and click handling and calls clickProfile for every
 * bound row.
 */
package com.synezo.core.profile;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synezo.base.BaseActivity;
import com.synezo.base.BaseFragment;
import com.synezo.base.EMManager;
import com.synezo.core.about.AboutUsActivity;
import com.synezo.core.about.InviteFriendsActivity;
import com.synezo.core.about.SettingsActivity;
import com.synezo.core.about.ShareLinkActivity;
import com.synezo.core.history.HistoryActivity;
import com.synezo.core.notify.NotificationActivity;
import com.synezo.core.notify.model.NotifyDatabase;
import com.synezo.core.top.TopCoinActivity;
import com.synezo.utilities.L;
import com.synezo.utilities.MixUtils;
import com.synezo.utilities.Util;
import com.synezo.widget.image.RoundedImageView;
import com.apppromoney5.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.img_avatar_user)
    RoundedImageView imgAvatarUser;
    @BindView(R.id.txt_name_user)
    TextView txtNameUser;
    @BindView(R.id.txt_referral_code)
    TextView txtReferralCode;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_invite_friend)
    TextView txtInviteFriend;
    @BindView(R.id.txt_input_referral)
    TextView txtInputReferral;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    /**
     * Bound to rl_chat_supporter; tapping that row opens the Facebook page, not the live chat,
     * which is rl_chat.
     */
    @BindView(R.id.rl_chat_supporter)
    RelativeLayout rlInputReferralCode;
    @BindView(R.id.txt_number_notify)
    TextView txtNumberNotify;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initLayout() {
        txtInputReferral.setText(getString(R.string.chat_with_supporter));
        // The invite text is a format string filled with the configured invite coin count and then
        // rendered as HTML.
        txtInviteFriend.setText(Html.fromHtml(String.format(getString(R.string.invite_friends), configP.getInviteCoin())));
        txtShare.setText(Html.fromHtml(getString(R.string.share_link)));
        txtNameUser.setText(sharedP.getUserName());
        txtReferralCode.setText(sharedP.getRerralCode());
        // The live chat row is hidden when support chat is disabled in config; otherwise its
        // layout visibility stands.
        if (!configP.getEnableSupportChat()) rlChat.setVisibility(View.GONE);
        // The row is shown once the flag is set or the install is older than referralMenuDays;
        // e.g. 3 days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms. Saving the flag makes later
        // calls show the row without checking the time again, and this code never hides it.
        if (sharedP.getIsReferralCode() || (System.currentTimeMillis() - sharedP.getInstallFirstTime()) > configP.getReferralMenuDays() * 24 * 60 * 60 * 1000) {
            sharedP.saveIsReferralCode(true);
            rlInputReferralCode.setVisibility(View.VISIBLE);
        }

        // The avatar is fetched as a 100 by 100 bitmap and set on the image view only when Glide
        // reports it ready; until then the image view is left unchanged.
        Glide.with(context).load(sharedP.getAvatarUrl()).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                imgAvatarUser.setImageBitmap(resource);
            }
        });
    }

    /**
     * Counts again on every resume, so the badge follows changes made while the screen was in the
     * background.
     */
    @Override
    public void onResume() {
        super.onResume();
        initNotify();
    }

    private void initNotify() {
        NotifyDatabase notifyDatabase = new NotifyDatabase(context);
        int count = notifyDatabase.countNotify();
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero.
        txtNumberNotify.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        txtNumberNotify.setText(String.valueOf(count));
    }

    public void initBannerAds() {
        MobileAds.initialize(getActivity().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // A failed ad load is logged and swallowed, and the rest of the screen keeps working.
        try {
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            L.e("err", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * One handler serves all thirteen bound rows and dispatches on the clicked view's id; an id
     * not listed in the switch does nothing.
     */
    @OnClick({R.id.rl_notifications, R.id.rl_chat, R.id.rl_chat_supporter, R.id.rl_rate_app, R.id.rl_about,
            R.id.rl_privacy, R.id.rl_setting, R.id.rl_payment_history, R.id.rl_top_coin, R.id.img_copy_referral_code,
            R.id.rl_faq, R.id.rl_invite_friend, R.id.rl_share})
    public void clickProfile(View v) {
        switch (v.getId()) {
            case R.id.rl_notifications:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), NotificationActivity.class, false);
                break;
            case R.id.rl_share:
                startActivity(new Intent(getActivity(), ShareLinkActivity.class));
                break;
            case R.id.img_copy_referral_code:
                copyReferralCode();
                break;
            case R.id.rl_invite_friend:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            case R.id.rl_top_coin:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), TopCoinActivity.class, false);
                break;
            case R.id.rl_payment_history:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), HistoryActivity.class, false);
                break;
            case R.id.rl_rate_app:
                rateApp();
                break;
            case R.id.rl_setting:
                EMManager.getInstance().nextActivity((BaseActivity) getActivity(), SettingsActivity.class, false);
                break;
            case R.id.rl_chat_supporter:
                openFacebookPage();
                break;
            case R.id.rl_chat:
                chatWithSupporter();
                break;
            case R.id.rl_faq:
                // The FAQ and privacy rows open links from string resources in whatever app
                // handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_faq))));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_policy))));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }

    private void openFacebookPage() {
        // The page id comes from config, and the intent is built with the package manager.
        startActivity(Util.newFacebookIntent(getActivity().getPackageManager(), configP.getFanpageFbId()));
    }

    private void copyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the referral code as plain text and confirms with a success toast.
        ClipData clip = ClipData.newPlainText("label", sharedP.getRerralCode());
        clipboard.setPrimaryClip(clip);
        EMManager.getInstance().showToastSuccess(context, getString(R.string.copy_referral_code_success));
    }

    /**
     * The name and email are set as visitor info before the chat screen starts, so the chat
     * session carries them; an analytics event is also sent first.
     */
    private void chatWithSupporter() {
        VisitorInfo visitorInfo = new VisitorInfo.Builder()
                .name(sharedP.getUserName())
                .email(sharedP.getEmail())
                .build();
        ZopimChat.setVisitorInfo(visitorInfo);
        MixUtils.sendAnalytic(context, "action", "chatWithSupport", "chatWithSupport");
        startActivity(new Intent(getActivity(), ZopimChatActivity.class));
    }

    /**
     * Tries the market: scheme first; if no app handles it, the ActivityNotFoundException catch
     * opens the web store page for the same package instead.
     */
    private void rateApp() {
        final String packageName = context.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
