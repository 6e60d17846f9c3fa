/*
 * Connects ChatBottomDialog's four option views to its click method, and detaches them in unbind.
 * The constructor looks up close, picture, camera and work by id and keeps each view. unbind
 * clears the listeners and may run only once.
 */
package com.lanlelin.music.ui.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class ChatBottomDialog_ViewBinding implements Unbinder {
  private ChatBottomDialog target;

  private View mCloseBtnView;

  private View mChosePicView;

  private View mChoseCameraView;

  private View mChoseWorkView;

  @UiThread
  public ChatBottomDialog_ViewBinding(ChatBottomDialog target) {
    // Searches the dialog window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBottomDialog_ViewBinding(final ChatBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the bound method for that
    // error.
    view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
    mCloseBtnView = view;
    // A debounced listener, so a quick double tap calls click once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_chose_pic, "method 'click'");
    mChosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_chose_camera, "method 'click'");
    mChoseCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_chose_work, "method 'click'");
    mChoseWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBottomDialog target = this.target;
    // A null target means unbind already ran; a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the dialog, so removing them drops those references from the views.
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
    mChosePicView.setOnClickListener(null);
    mChosePicView = null;
    mChoseCameraView.setOnClickListener(null);
    mChoseCameraView = null;
    mChoseWorkView.setOnClickListener(null);
    mChoseWorkView = null;
  }
}
