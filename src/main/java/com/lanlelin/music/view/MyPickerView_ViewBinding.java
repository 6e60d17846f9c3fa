/*
 * Connects MyPickerView to its layout. It sets mPickerView and sends close and submit clicks to
 * the dialog's click method; unbind clears both and throws if called twice.
 */
package com.lanlelin.music.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class MyPickerView_ViewBinding implements Unbinder {
  private MyPickerView target;

  private View viewCloseBtn;

  private View viewSubmitBtn;

  @UiThread
  public MyPickerView_ViewBinding(MyPickerView target) {
    // Views are looked up in the decor view, where setContentView placed the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPickerView_ViewBinding(final MyPickerView target, View source) {
    this.target = target;

    View view;
    target.mPickerView = Utils.findRequiredViewAsType(source, R.id.m_pricker_view, "field 'mPickerView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
    viewCloseBtn = view;
    // The debouncing listener ignores a click repeated before the prior one is handled, so submit
    // does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_submit_btn, "method 'click'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerView = null;

    // Listeners are removed so the buttons stop calling into the dialog after unbind.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
