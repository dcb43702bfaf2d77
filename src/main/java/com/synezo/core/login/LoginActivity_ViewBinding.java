/*
 * Binds LoginActivity's two login TextViews and sends their clicks to clickLogin, and unbind
 * undoes both. The constructor looks up each required view, casts it, stores it in the activity
 * and attaches a debouncing listener. unbind clears those fields and listeners, and calling it a
 * second time throws.
 */
package com.synezo.core.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewLoginFacebook;
    private View viewLoginGoogle;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.txt_login_facebook, "field 'txtLoginFacebook' and method 'clickLogin'");
        target.txtLoginFacebook = Utils.castView(view, R.id.txt_login_facebook, "field 'txtLoginFacebook'", TextView.class);
        viewLoginFacebook = view;
        // The debouncing listener suppresses rapid repeat clicks before calling clickLogin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickLogin(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_login_google, "field 'txtLoginGoogle' and method 'clickLogin'");
        target.txtLoginGoogle = Utils.castView(view, R.id.txt_login_google, "field 'txtLoginGoogle'", TextView.class);
        viewLoginGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickLogin(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLoginFacebook = null;
        target.txtLoginGoogle = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous callbacks.
        viewLoginFacebook.setOnClickListener(null);
        viewLoginFacebook = null;
        viewLoginGoogle.setOnClickListener(null);
        viewLoginGoogle = null;
    }
}
