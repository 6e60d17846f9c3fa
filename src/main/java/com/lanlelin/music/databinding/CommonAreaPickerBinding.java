/*
 * Holds the views of the common_area_picker layout: three WheelView instances, an IconTextView and
 * a Button under a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves
 * each id once and throws if any is absent, so a returned object always has every field set.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.WheelView;
import com.joanzapata.iconify.widget.IconTextView;

public final class CommonAreaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView mAreaView;

  @NonNull
  public final WheelView mCityView;

  @NonNull
  public final IconTextView mCloseBtn;

  @NonNull
  public final WheelView mProvinceView;

  @NonNull
  public final Button mSubmitBtn;

  private CommonAreaPickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView mAreaView,
      @NonNull WheelView mCityView, @NonNull IconTextView mCloseBtn,
      @NonNull WheelView mProvinceView, @NonNull Button mSubmitBtn) {
    this.rootView = rootView;
    this.mAreaView = mAreaView;
    this.mCityView = mCityView;
    this.mCloseBtn = mCloseBtn;
    this.mProvinceView = mProvinceView;
    this.mSubmitBtn = mSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout params. Attaching happens through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_area_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAreaPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order m_area_view, m_city_view, m_close_btn, m_province_view,
    // m_submit_btn. If m_city_view and m_submit_btn are both missing, the message names only
    // m_city_view.
    missingId: {
      id = R.id.m_area_view;
      WheelView mAreaView = rootView.findViewById(id);
      if (mAreaView == null) {
        break missingId;
      }

      id = R.id.m_city_view;
      WheelView mCityView = rootView.findViewById(id);
      if (mCityView == null) {
        break missingId;
      }

      id = R.id.m_close_btn;
      IconTextView mCloseBtn = rootView.findViewById(id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.m_province_view;
      WheelView mProvinceView = rootView.findViewById(id);
      if (mProvinceView == null) {
        break missingId;
      }

      id = R.id.m_submit_btn;
      Button mSubmitBtn = rootView.findViewById(id);
      if (mSubmitBtn == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, so a root that is not a LinearLayout fails
      // with ClassCastException after all five lookups have succeeded.
      return new CommonAreaPickerBinding((LinearLayout) rootView, mAreaView, mCityView, mCloseBtn,
          mProvinceView, mSubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
