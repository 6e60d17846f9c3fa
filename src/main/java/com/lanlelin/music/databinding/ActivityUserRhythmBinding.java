/*
 * Holds the views of the activity_user_rhythm layout under a ConstraintLayout root: two project
 * list views, a SmartRefreshLayout, a FrameLayout and an EditText. A binding comes either from
 * inflate, which inflates the layout and hands its root to bind, or from bind directly on an
 * existing root. bind resolves each field by id, and the constructor only stores them. Fields are
 * final and set once, so a binding stays tied to the single view tree it was built from.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.lanlelin.music.view.MySliderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUserRhythmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mCategoryList;

  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final FrameLayout mSearchContainer;

  @NonNull
  public final EditText mSearchInput;

  private ActivityUserRhythmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mCategoryList, @NonNull MySliderRecyclerView mList,
      @NonNull SmartRefreshLayout mListContainer, @NonNull FrameLayout mSearchContainer,
      @NonNull EditText mSearchInput) {
    this.rootView = rootView;
    this.mCategoryList = mCategoryList;
    this.mList = mList;
    this.mListContainer = mListContainer;
    this.mSearchContainer = mSearchContainer;
    this.mSearchInput = mSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout's own root, which bind
    // needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_user_rhythm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRhythmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order. The first null ends the block, so only the first
    // missing id is reported even when several are absent.
    missingId: {
      id = R.id.m_category_list;
      MyRecyclerView mCategoryList = rootView.findViewById(id);
      if (mCategoryList == null) {
        break missingId;
      }

      id = R.id.m_list;
      // findViewById is generic, so the result is cast to MySliderRecyclerView by assignment. A
      // view with this id but a different type throws ClassCastException instead of reaching the
      // null check.
      MySliderRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.m_search_container;
      FrameLayout mSearchContainer = rootView.findViewById(id);
      if (mSearchContainer == null) {
        break missingId;
      }

      id = R.id.m_search_input;
      EditText mSearchInput = rootView.findViewById(id);
      if (mSearchInput == null) {
        break missingId;
      }

      return new ActivityUserRhythmBinding((ConstraintLayout) rootView, mCategoryList, mList,
          mListContainer, mSearchContainer, mSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
