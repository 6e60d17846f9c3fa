/*
 * Binds the user message layout, a ConstraintLayout root with a SmartRefreshLayout and a
 * MySliderRecyclerView inside. Both inflate overloads end in bind, which looks up the two children
 * by id and either builds the binding or throws naming the first id not found.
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

public final class ActivityUserMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ActivityUserMsgBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityUserMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with the parent used only for layout parameters; attachToParent true
    // relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return to the error code below, with id still set to the failed
    // lookup.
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

      // Reached only when both lookups returned views, so the fields passed on are non-null.
      return new ActivityUserMsgBinding((ConstraintLayout) rootView, mList, mListContainer);
    }
    // getResourceName renders the int id as its readable package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
