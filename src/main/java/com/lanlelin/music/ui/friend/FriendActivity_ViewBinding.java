/*
 * Connects FriendActivity to its layout. It fills the header, pager, radio group and three
 * radio-button fields, and routes clicks on five views to target.click. It keeps each clicked view
 * so unbind can detach its listener as well as null the fields. Unbind works only once.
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

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  /**
   * These references exist only so unbind can remove the listeners; the back and add buttons have
   * no field on the activity.
   */
  private View mBtn1View;
  private View mBtn2View;
  private View mBtn3View;
  private View mAddFriendBtnView;
  private View mBackBtnView;

  /**
   * Uses the window's decor view as the root, so every bound id must exist in the activity's
   * inflated content.
   */
  public FriendActivity_ViewBinding(FriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.m_header, "field 'mHeader'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.m_page, "field 'viewPager'", ViewPager.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.m_btn, "field 'mBtn'", RadioGroup.class);
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.m_btn_1, "field 'mBtn1' and method 'click'");
    target.mBtn1 = Utils.castView(view, R.id.m_btn_1, "field 'mBtn1'", RadioButton.class);
    mBtn1View = view;
    // A debouncing listener drops rapid repeat clicks before forwarding to click.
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
    view = Utils.findRequiredView(source, R.id.m_btn_3, "field 'mBtn3' and method 'click'");
    target.mBtn3 = Utils.castView(view, R.id.m_btn_3, "field 'mBtn3'", RadioButton.class);
    mBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Listener only: this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.m_add_friend_btn, "method 'click'");
    mAddFriendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_btn, "method 'click'");
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // Precondition: bindings are live; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.viewPager = null;
    target.mBtn = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mBtn3 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    mBtn1View.setOnClickListener(null);
    mBtn1View = null;
    mBtn2View.setOnClickListener(null);
    mBtn2View = null;
    mBtn3View.setOnClickListener(null);
    mBtn3View = null;
    mAddFriendBtnView.setOnClickListener(null);
    mAddFriendBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
