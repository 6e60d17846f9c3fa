/*
 * Holds typed references to the views of the activity_class_member layout, a ConstraintLayout root
 * containing a SmartRefreshLayout and a MyRecyclerView. Inflation goes through inflate, which
 * hands off to bind. bind finds both children by id and throws with the missing resource name
 * rather than returning a partly filled holder.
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

public final class ActivityClassMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ActivityClassMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer) {
    this.rootView = rootView;
    this.mList = mList;
    this.mListContainer = mListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller must add getRoot() to a container or set
   * it as content.
   */
  @NonNull
  public static ActivityClassMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassMemberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after both lookups have succeeded.
      return new ActivityClassMemberBinding((ConstraintLayout) rootView, mList, mListContainer);
    }
    // id was last set by the failed lookup, so getResourceName reports that view; for example, it
    // reports the m_list_container entry when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
