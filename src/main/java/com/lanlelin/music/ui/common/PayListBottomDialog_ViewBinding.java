/*
 * Binds PayListBottomDialog's three view fields and routes clicks on four views to its click
 * method. Each clickable view is kept in a field so unbind can detach its listener. The
 * one-argument constructor uses the dialog window's decor view as the lookup root. A missing or
 * wrongly typed view makes binding fail with the quoted field or method name. unbind clears
 * everything and may run only once.
 */
package com.lanlelin.music.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PayListBottomDialog_ViewBinding implements Unbinder {
  private PayListBottomDialog target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view7f0901dc;

  private View view7f0901a8;

  private View view7f090287;

  private View view7f09021e;

  public PayListBottomDialog_ViewBinding(PayListBottomDialog target) {
    // The decor view only holds the sheet's views after setContentView, which the dialog calls
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PayListBottomDialog_ViewBinding(final PayListBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
    target.mWxPayIcon = Utils.findRequiredViewAsType(source, R.id.m_wx_pay_icon, "field 'mWxPayIcon'", IconTextView.class);
    target.mAliPayIcon = Utils.findRequiredViewAsType(source, R.id.m_ali_pay_icon, "field 'mAliPayIcon'", IconTextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.m_money_text, "field 'mMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
    view7f0901dc = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ali_pay_item, "method 'click'");
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_wx_pay_item, "method 'click'");
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_pay_btn, "method 'click'");
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayListBottomDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxPayIcon = null;
    target.mAliPayIcon = null;
    target.mMoneyText = null;

    // Removing the listeners keeps these views from holding on to the dialog through its click
    // method.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
  }
}
