/*
 * Binds the cash list layout: a ConstraintLayout root containing a SmartRefreshLayout and a
 * MySliderRecyclerView. inflate hands off to bind, which finds both children by id and throws
 * naming the first missing one, so a returned binding never holds a null view.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MySliderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUserCashListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ActivityUserCashListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MySliderRecyclerView mList, @NonNull SmartRefreshLayout mListContainer) {
    this.rootView = rootView;
    this.mList = mList;
    this.mListContainer = mListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_user_cash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCashListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run list first, then container; if both ids are absent the error names m_list only.
    missingId: {
      id = R.id.m_list;
      MySliderRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even after both
      // children were found.
      return new ActivityUserCashListBinding((ConstraintLayout) rootView, mList, mListContainer);
    }
    // id still holds whichever lookup broke out, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
