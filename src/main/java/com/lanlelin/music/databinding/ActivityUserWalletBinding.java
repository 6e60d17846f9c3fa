/*
 * Binds the activity_user_wallet layout, a RelativeLayout root holding a RadioGroup, two
 * RadioButtons and a ViewPager. bind looks up the four views in order and stores them with the
 * root in an immutable holder. Both inflate overloads create the view tree and then defer to bind.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlelin.music.R;

public final class ActivityUserWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioGroup mBtn;

  @NonNull
  public final RadioButton mBtn1;

  @NonNull
  public final RadioButton mBtn2;

  @NonNull
  public final ViewPager mPage;

  private ActivityUserWalletBinding(@NonNull RelativeLayout rootView, @NonNull RadioGroup mBtn,
      @NonNull RadioButton mBtn1, @NonNull RadioButton mBtn2, @NonNull ViewPager mPage) {
    this.rootView = rootView;
    this.mBtn = mBtn;
    this.mBtn1 = mBtn1;
    this.mBtn2 = mBtn2;
    this.mPage = mPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks report the first missing id in the order m_btn, m_btn_1, m_btn_2, m_page. The
    // RadioButtons are searched from the root, not from inside mBtn, so bind succeeds wherever
    // they sit in the tree.
    missingId: {
      id = R.id.m_btn;
      RadioGroup mBtn = rootView.findViewById(id);
      if (mBtn == null) {
        break missingId;
      }

      id = R.id.m_btn_1;
      RadioButton mBtn1 = rootView.findViewById(id);
      if (mBtn1 == null) {
        break missingId;
      }

      id = R.id.m_btn_2;
      RadioButton mBtn2 = rootView.findViewById(id);
      if (mBtn2 == null) {
        break missingId;
      }

      id = R.id.m_page;
      ViewPager mPage = rootView.findViewById(id);
      if (mPage == null) {
        break missingId;
      }

      return new ActivityUserWalletBinding((RelativeLayout) rootView, mBtn, mBtn1, mBtn2, mPage);
    }
    // getResourceName resolves the int id of the failed lookup through the root's Resources into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
