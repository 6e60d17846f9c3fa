/*
 * Connects the activity's annotated fields and its click method to views in the inflated layout,
 * and later disconnects them. The constructor looks up each required view by id and casts it to
 * the field type. The three clickable views get a debouncing listener that forwards to
 * target.click. unbind clears the fields and listeners, and may run only once.
 */
package com.lanlelin.music.ui.classes.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. Its null state is what marks the bindings as already cleared.
   */
  private ClassDetailActivity target;

  /**
   * These three references are kept only so that unbind can detach the listeners that were
   * attached here.
   */
  private View memberSubTitleClickView;

  private View applyBtnClickView;

  private View chatBtnClickView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window.
   */
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mClassLogo = Utils.findRequiredViewAsType(source, R.id.m_class_logo, "field 'mClassLogo'", RCImageView.class);
    target.mClassName = Utils.findRequiredViewAsType(source, R.id.m_class_name, "field 'mClassName'", TextView.class);
    target.mClassNo = Utils.findRequiredViewAsType(source, R.id.m_class_no, "field 'mClassNo'", TextView.class);
    target.mClassMemberList = Utils.findRequiredViewAsType(source, R.id.m_class_member_list, "field 'mClassMemberList'", LinearLayout.class);
    // One lookup serves both the subtitle field and its click handler. The description string
    // names both for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.m_class_member_sub_title, "field 'mClassMemberSubTitle' and method 'click'");
    target.mClassMemberSubTitle = Utils.castView(view, R.id.m_class_member_sub_title, "field 'mClassMemberSubTitle'", TextView.class);
    memberSubTitleClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_apply_btn, "field 'mApplyBtn' and method 'click'");
    target.mApplyBtn = Utils.castView(view, R.id.m_apply_btn, "field 'mApplyBtn'", LinearLayout.class);
    applyBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The chat button has no field, so it is found but not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.m_chat_btn, "method 'click'");
    chatBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassLogo = null;
    target.mClassName = null;
    target.mClassNo = null;
    target.mClassMemberList = null;
    target.mClassMemberSubTitle = null;
    target.mApplyBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity through the
    // views.
    memberSubTitleClickView.setOnClickListener(null);
    memberSubTitleClickView = null;
    applyBtnClickView.setOnClickListener(null);
    applyBtnClickView = null;
    chatBtnClickView.setOnClickListener(null);
    chatBtnClickView = null;
  }
}
