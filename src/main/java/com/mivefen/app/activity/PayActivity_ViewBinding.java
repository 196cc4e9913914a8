/*
 * Binds PayActivity's five view fields, wires the pay and back views to its onClick, and undoes
 * both on unbind. The two clickable views are kept in their own fields because unbind must remove
 * their listeners after the target's fields are cleared.
 */
package com.mivefen.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivefen.app.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payBtnView;
  private View goBackView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'mAmountEt'", EditText.class);
    target.mLeastAmount = Utils.findRequiredViewAsType(source, R.id.least_amount, "field 'mLeastAmount'", TextView.class);
    View view;
    // The view is looked up once and then cast, so one reference serves the field, the listener
    // and the saved copy.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    payBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not post
    // two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "field 'mGoBack' and method 'onClick'");
    target.mGoBack = Utils.castView(view, R.id.go_back, "field 'mGoBack'", TextView.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGroupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'mGroupPay'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountEt = null;
    target.mLeastAmount = null;
    target.mPayBtn = null;
    target.mGoBack = null;
    target.mGroupPay = null;

    // Removing the listeners drops their hold on the activity, since each one captures target.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
