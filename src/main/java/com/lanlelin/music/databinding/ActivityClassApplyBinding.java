/*
 * Binds the activity_class_apply layout, which has a ConstraintLayout root, to typed fields for a
 * MyRecyclerView list and a SmartRefreshLayout. Both inflate overloads go through bind. bind looks
 * up m_list and then m_list_container, and builds the binding only when both are present.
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
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityClassApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ActivityClassApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer) {
    this.rootView = rootView;
    this.mList = mList;
    this.mListContainer = mListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the bound root typed as its ConstraintLayout rather than as a plain View.
    return rootView;
  }

  @NonNull
  public static ActivityClassApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root. Attaching, if
    // requested, happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_class_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassApplyBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_list;
      MyRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityClassApplyBinding((ConstraintLayout) rootView, mList, mListContainer);
    }
    // If m_list is missing, the break fires before m_list_container is searched, so id is
    // R.id.m_list and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
