/*
 * Binds the user reward layout: a ConstraintLayout root around a SmartRefreshLayout and a
 * MySliderRecyclerView. Whether entered through inflate or directly, construction goes through
 * bind, which requires both children to be present and otherwise throws with the missing id's
 * resource name.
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

public final class ActivityUserRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ActivityUserRewardBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent lends only layout parameters; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // m_list is checked before m_list_container, so when neither exists the message names m_list.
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

      // The root cast comes last; a root of another type throws ClassCastException even though the
      // children were found.
      return new ActivityUserRewardBinding((ConstraintLayout) rootView, mList, mListContainer);
    }
    // id here is the one whose lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
