/*
 * Connects FriendFragment to a root view. It fills the header, pager, radio group and two
 * radio-button fields, and sends clicks on three views to target.click through debouncing
 * listeners. It keeps those views so unbind can remove the listeners. Unbind works only once.
 */
package com.lanlelin.music.ui.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  /**
   * Stored only so unbind can detach the click listeners.
   */
  private View mBtn1View;
  private View mBtn2View;
  private View mAddFriendBtnView;

  /**
   * source is the fragment's root view; every bound id must be found under it, or findRequiredView
   * throws.
   */
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.m_header, "field 'mHeader'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.m_page, "field 'viewPager'", ViewPager.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.m_btn, "field 'mBtn'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_btn_1, "field 'mBtn1' and method 'click'");
    target.mBtn1 = Utils.castView(view, R.id.m_btn_1, "field 'mBtn1'", RadioButton.class);
    mBtn1View = view;
    // Rapid repeat taps are filtered before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_2, "field 'mBtn2' and method 'click'");
    target.mBtn2 = Utils.castView(view, R.id.m_btn_2, "field 'mBtn2'", RadioButton.class);
    mBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The add button gets a listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.m_add_friend_btn, "method 'click'");
    mAddFriendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // Precondition: bindings are still live; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.viewPager = null;
    target.mBtn = null;
    target.mBtn1 = null;
    target.mBtn2 = null;

    // Detaching the listeners drops their references to the fragment.
    mBtn1View.setOnClickListener(null);
    mBtn1View = null;
    mBtn2View.setOnClickListener(null);
    mBtn2View = null;
    mAddFriendBtnView.setOnClickListener(null);
    mAddFriendBtnView = null;
  }
}
