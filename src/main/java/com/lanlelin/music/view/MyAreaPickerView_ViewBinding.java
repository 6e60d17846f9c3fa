/*
 * Connects MyAreaPickerView to its layout. It assigns the three wheel fields and routes the close
 * and submit buttons to the dialog's click method, and unbind undoes both.
 */
package com.lanlelin.music.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class MyAreaPickerView_ViewBinding implements Unbinder {
  private MyAreaPickerView target;

  private View viewCloseBtn;

  private View viewSubmitBtn;

  @UiThread
  public MyAreaPickerView_ViewBinding(MyAreaPickerView target) {
    // With no source given, views are searched in the dialog window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAreaPickerView_ViewBinding(final MyAreaPickerView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is not a WheelView.
    target.mProvinceView = Utils.findRequiredViewAsType(source, R.id.m_province_view, "field 'mProvinceView'", WheelView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.m_city_view, "field 'mCityView'", WheelView.class);
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.m_area_view, "field 'mAreaView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
    viewCloseBtn = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been processed.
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
    MyAreaPickerView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceView = null;
    target.mCityView = null;
    target.mAreaView = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
