/*
 * Binds the eight view fields of an InviteFriendsActivity to views found by id under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, while the two-argument one accepts any root. Each lookup is required,
 * so a missing id or a view of the wrong class makes binding fail. Each binding can be unbound
 * only once.
 */
package com.synezo.core.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
        this.target = target;

        target.btChPlay = Utils.findRequiredViewAsType(source, R.id.btChPlay, "field 'btChPlay'", LinearLayout.class);
        // Field and id names differ here: btFacebookShare is bound from R.id.btFacebookLinks, and
        // btMessengerShare below is bound from R.id.btMessageShare.
        target.btFacebookShare = Utils.findRequiredViewAsType(source, R.id.btFacebookLinks, "field 'btFacebookShare'", LinearLayout.class);
        target.btGmailShare = Utils.findRequiredViewAsType(source, R.id.btGmailShare, "field 'btGmailShare'", LinearLayout.class);
        target.btSmsShare = Utils.findRequiredViewAsType(source, R.id.btSmsShare, "field 'btSmsShare'", LinearLayout.class);
        target.btMessengerShare = Utils.findRequiredViewAsType(source, R.id.btMessageShare, "field 'btMessengerShare'", LinearLayout.class);
        target.btWhatsappShare = Utils.findRequiredViewAsType(source, R.id.btWhatsappShare, "field 'btWhatsappShare'", LinearLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.textIntro, "field 'tvIntro'", TextView.class);
        target.txtCoinPlus = Utils.findRequiredViewAsType(source, R.id.txt_coin_plus, "field 'txtCoinPlus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsActivity target = this.target;
        // The stored target also marks the bound state: null means unbind already ran, so a second
        // call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the activity even while the
        // fields are being cleared.
        this.target = null;

        target.btChPlay = null;
        target.btFacebookShare = null;
        target.btGmailShare = null;
        target.btSmsShare = null;
        target.btMessengerShare = null;
        target.btWhatsappShare = null;
        target.tvIntro = null;
        target.txtCoinPlus = null;
    }
}
