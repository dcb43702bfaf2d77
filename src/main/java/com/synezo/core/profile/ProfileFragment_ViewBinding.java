/*
 * Connects ProfileFragment to its layout. The constructor finds each required view in source,
 * stores ten of them in the fragment's fields, and gives thirteen views a debouncing listener that
 * calls clickProfile. It keeps its own reference to every clickable view, so unbind can detach all
 * listeners, even on views the fragment never stores, and then clear the fragment's fields. unbind
 * may run only once per binding.
 */
package com.synezo.core.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synezo.widget.image.RoundedImageView;
import com.apppromoney5.R;
import com.google.android.gms.ads.AdView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private ProfileFragment target;

  /**
   * Each view field below holds a clickable view, so unbind can remove its listener.
   */
  private View viewRlChat;

  private View viewRlChatSupporter;

  private View viewRlInviteFriend;

  private View viewRlShare;

  private View viewRlPaymentHistory;

  private View viewRlRateApp;

  private View viewRlSetting;

  private View viewRlFaq;

  private View viewRlPrivacy;

  private View viewRlAbout;

  private View viewImgCopyReferralCode;

  private View viewRlNotifications;

  private View viewRlTopCoin;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from source, naming
   * the quoted field or method in the message, so a layout that lacks any of these ids fails here
   * rather than later.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into a fragment field where needed, saved
    // in its view field, then given a listener.
    View view;
    target.imgAvatarUser = Utils.findRequiredViewAsType(source, R.id.img_avatar_user, "field 'imgAvatarUser'", RoundedImageView.class);
    target.txtNameUser = Utils.findRequiredViewAsType(source, R.id.txt_name_user, "field 'txtNameUser'", TextView.class);
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_code, "field 'txtReferralCode'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtInviteFriend = Utils.findRequiredViewAsType(source, R.id.txt_invite_friend, "field 'txtInviteFriend'", TextView.class);
    target.txtInputReferral = Utils.findRequiredViewAsType(source, R.id.txt_input_referral, "field 'txtInputReferral'", TextView.class);
    // rl_chat is both the rlChat field and a click source, so it is found untyped and then cast.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'clickProfile'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    viewRlChat = view;
    // Butter Knife's DebouncingOnClickListener shares one enable flag across listeners. After a
    // click, further clicks are ignored until a posted re-enable runs, so a double tap cannot open
    // a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    // rl_chat_supporter goes into the rlInputReferralCode field, matching the fragment's
    // annotation.
    view = Utils.findRequiredView(source, R.id.rl_chat_supporter, "field 'rlInputReferralCode' and method 'clickProfile'");
    target.rlInputReferralCode = Utils.castView(view, R.id.rl_chat_supporter, "field 'rlInputReferralCode'", RelativeLayout.class);
    viewRlChatSupporter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    target.txtNumberNotify = Utils.findRequiredViewAsType(source, R.id.txt_number_notify, "field 'txtNumberNotify'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // From here the views are only click sources, kept just in this binding's fields.
    view = Utils.findRequiredView(source, R.id.rl_invite_friend, "method 'clickProfile'");
    viewRlInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'clickProfile'");
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_history, "method 'clickProfile'");
    viewRlPaymentHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rate_app, "method 'clickProfile'");
    viewRlRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'clickProfile'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'clickProfile'");
    viewRlFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'clickProfile'");
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'clickProfile'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    // The copy icon goes through the same handler; clickProfile tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.img_copy_referral_code, "method 'clickProfile'");
    viewImgCopyReferralCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notifications, "method 'clickProfile'");
    viewRlNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_coin, "method 'clickProfile'");
    viewRlTopCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProfile(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call throws here instead of dereferencing the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment itself
    // lives on.
    target.imgAvatarUser = null;
    target.txtNameUser = null;
    target.txtReferralCode = null;
    target.txtShare = null;
    target.txtInviteFriend = null;
    target.txtInputReferral = null;
    target.rlChat = null;
    target.rlInputReferralCode = null;
    target.txtNumberNotify = null;
    target.adView = null;

    // Removing each listener drops the listener's reference to target, so clicks that arrive after
    // unbind no longer reach clickProfile.
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewRlChatSupporter.setOnClickListener(null);
    viewRlChatSupporter = null;
    viewRlInviteFriend.setOnClickListener(null);
    viewRlInviteFriend = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewRlPaymentHistory.setOnClickListener(null);
    viewRlPaymentHistory = null;
    viewRlRateApp.setOnClickListener(null);
    viewRlRateApp = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlFaq.setOnClickListener(null);
    viewRlFaq = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewImgCopyReferralCode.setOnClickListener(null);
    viewImgCopyReferralCode = null;
    viewRlNotifications.setOnClickListener(null);
    viewRlNotifications = null;
    viewRlTopCoin.setOnClickListener(null);
    viewRlTopCoin = null;
  }
}
