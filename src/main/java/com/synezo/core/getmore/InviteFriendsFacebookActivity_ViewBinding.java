/*
 * Binds the login button of InviteFriendsFacebookActivity to onLickLogin and removes that binding
 * when unbind is called.
 */
package com.synezo.core.getmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apppromoney5.R;

public class InviteFriendsFacebookActivity_ViewBinding implements Unbinder {
  private InviteFriendsFacebookActivity target;
  private View viewLoginFacebook;

  @UiThread
  public InviteFriendsFacebookActivity_ViewBinding(InviteFriendsFacebookActivity target) {
    // When no root view is given, the button is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsFacebookActivity_ViewBinding(final InviteFriendsFacebookActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "method 'onLickLogin'");
    viewLoginFacebook = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a single tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
  }
}
