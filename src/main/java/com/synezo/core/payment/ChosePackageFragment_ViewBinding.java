/*
 * Binds ChosePackageFragment's annotated fields to views under a root view, and routes clicks on
 * the change-operator and purchase buttons to clickChosePackage. The constructor does all lookups
 * and listener setup, and unbind reverses them. unbind may be called only once, since a second
 * call throws. The two button views are kept so that their listeners can be removed on unbind.
 */
package com.synezo.core.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synezo.widget.TextViewCustom;
import com.apppromoney5.R;

public class ChosePackageFragment_ViewBinding implements Unbinder {
  private ChosePackageFragment target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View btnChangeOperatorView;
  private View btnPurchaseView;

  @UiThread
  public ChosePackageFragment_ViewBinding(final ChosePackageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type. A layout
    // change that drops one of these ids therefore fails at bind time.
    target.spinnerOperator = Utils.findRequiredViewAsType(source, R.id.spinnerOperator, "field 'spinnerOperator'", Spinner.class);
    target.layoutChooseOperator = Utils.findRequiredViewAsType(source, R.id.layout_choose_operator, "field 'layoutChooseOperator'", LinearLayout.class);
    target.imgFlagOperator = Utils.findRequiredViewAsType(source, R.id.img_flag_operator, "field 'imgFlagOperator'", ImageView.class);
    target.txtRefillOperator = Utils.findRequiredViewAsType(source, R.id.txt_refill_operator, "field 'txtRefillOperator'", TextViewCustom.class);
    target.txtRefillForNumber = Utils.findRequiredViewAsType(source, R.id.txt_refill_for_number, "field 'txtRefillForNumber'", TextView.class);
    target.layoutOperator = Utils.findRequiredViewAsType(source, R.id.layout_operator, "field 'layoutOperator'", RelativeLayout.class);
    target.confirmPurchase = Utils.findRequiredViewAsType(source, R.id.confirmPurchase, "field 'confirmPurchase'", CheckBox.class);
    target.listViewPackage = Utils.findRequiredViewAsType(source, R.id.listViewPackage, "field 'listViewPackage'", RecyclerView.class);
    target.layoutListPackage = Utils.findRequiredViewAsType(source, R.id.layout_listPackage, "field 'layoutListPackage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnChangeOperator, "method 'clickChosePackage'");
    btnChangeOperatorView = view;
    // Debouncing ignores clicks that arrive before the main thread has finished handling the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickChosePackage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "method 'clickChosePackage'");
    btnPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickChosePackage(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosePackageFragment target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding the old views.
    target.spinnerOperator = null;
    target.layoutChooseOperator = null;
    target.imgFlagOperator = null;
    target.txtRefillOperator = null;
    target.txtRefillForNumber = null;
    target.layoutOperator = null;
    target.confirmPurchase = null;
    target.listViewPackage = null;
    target.layoutListPackage = null;

    btnChangeOperatorView.setOnClickListener(null);
    btnChangeOperatorView = null;
    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;
  }
}
