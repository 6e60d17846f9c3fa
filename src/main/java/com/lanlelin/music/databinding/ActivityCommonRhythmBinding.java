/*
 * Provides typed handles for the activity_common_rhythm layout, a RelativeLayout root holding an
 * ImageView, a LinearLayout, an EditText, a SmartRefreshLayout and two MyRecyclerView lists.
 * inflate builds the tree and hands it to bind, which looks up the six children one after another
 * and constructs the holder only once all of them are found. Two fields share the MyRecyclerView
 * type, so they are told apart only by their ids, m_category_list and m_list.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommonRhythmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final MyRecyclerView mCategoryList;

  @NonNull
  public final LinearLayout mLeftContainer;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final EditText mSearchInput;

  private ActivityCommonRhythmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBackBtn,
      @NonNull MyRecyclerView mCategoryList, @NonNull LinearLayout mLeftContainer,
      @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer,
      @NonNull EditText mSearchInput) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mCategoryList = mCategoryList;
    this.mLeftContainer = mLeftContainer;
    this.mList = mList;
    this.mListContainer = mListContainer;
    this.mSearchInput = mSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only for layout params; the view is added to it
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static ActivityCommonRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_rhythm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonRhythmBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The six lookups run in declaration order, and any failed check leaves id set to that check's
    // id.
    missingId: {
      id = R.id.m_back_btn;
      ImageView mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.m_category_list;
      MyRecyclerView mCategoryList = rootView.findViewById(id);
      if (mCategoryList == null) {
        break missingId;
      }

      id = R.id.m_left_container;
      LinearLayout mLeftContainer = rootView.findViewById(id);
      if (mLeftContainer == null) {
        break missingId;
      }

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

      id = R.id.m_search_input;
      EditText mSearchInput = rootView.findViewById(id);
      if (mSearchInput == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned non-null; the cast requires the layout
      // root to be a RelativeLayout.
      return new ActivityCommonRhythmBinding((RelativeLayout) rootView, mBackBtn, mCategoryList,
          mLeftContainer, mList, mListContainer, mSearchInput);
    }
    // For example, if m_list is absent but the category list was found, id equals R.id.m_list here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
