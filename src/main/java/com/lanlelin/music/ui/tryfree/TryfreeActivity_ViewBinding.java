/*
 * Binds the activity's two buttons to its click handler and later detaches them; the found views
 * are kept in fields so unbind can remove their listeners without another lookup.
 */
package com.lanlelin.music.ui.tryfree;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

/**
 * ButterKnife binding for TryfreeActivity. It routes m_buy_vip and m_try_free taps to click().
 */
public class TryfreeActivity_ViewBinding implements Unbinder {
  private TryfreeActivity target;

  private View viewBuyVip;

  private View viewTryFree;

  public TryfreeActivity_ViewBinding(TryfreeActivity target) {
    // With no source view given, both buttons are looked up in the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TryfreeActivity_ViewBinding(final TryfreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source, so the layout must contain both
    // buttons.
    view = Utils.findRequiredView(source, R.id.m_buy_vip, "method 'click'");
    viewBuyVip = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap opens one payment sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_try_free, "method 'click'");
    viewTryFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TryfreeActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops their reference to the activity held by the views.
    viewBuyVip.setOnClickListener(null);
    viewBuyVip = null;
    viewTryFree.setOnClickListener(null);
    viewTryFree = null;
  }
}
