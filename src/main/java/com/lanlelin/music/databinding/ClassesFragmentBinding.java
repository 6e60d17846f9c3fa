/*
 * Gives typed access to the views of the classes_fragment layout. Its root is a RelativeLayout,
 * and the layout must contain a LinearLayout, a MyRecyclerView, a SmartRefreshLayout, a TextView
 * and a second RelativeLayout under fixed ids. inflate creates the tree and defers to bind. bind
 * resolves all five ids in turn and either returns an instance whose fields are all non-null or
 * throws, so holders never see a half-bound object.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ClassesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, so it equals what getRoot returns.
   */
  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final LinearLayout mHeader;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final TextView mSearchBtn;

  @NonNull
  public final RelativeLayout mSearchContainer;

  private ClassesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mContainer, @NonNull LinearLayout mHeader,
      @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer,
      @NonNull TextView mSearchBtn, @NonNull RelativeLayout mSearchContainer) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mHeader = mHeader;
    this.mList = mList;
    this.mListContainer = mListContainer;
    this.mSearchBtn = mSearchBtn;
    this.mSearchContainer = mSearchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind requires to be a RelativeLayout. A null parent also means the view gets no parent
    // layout params.
    View root = inflater.inflate(R.layout.classes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every break jumps past the return to the code after the block, where id still holds the last
    // id tried.
    missingId: {
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_header;
      LinearLayout mHeader = rootView.findViewById(id);
      if (mHeader == null) {
        break missingId;
      }

      id = R.id.m_list;
      MyRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      // SmartRefreshLayout is the library's refresh container. If the layout puts a different
      // class under m_list_container, this assignment throws ClassCastException instead of
      // breaking out of the block.
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.m_search_btn;
      TextView mSearchBtn = rootView.findViewById(id);
      if (mSearchBtn == null) {
        break missingId;
      }

      id = R.id.m_search_container;
      RelativeLayout mSearchContainer = rootView.findViewById(id);
      if (mSearchContainer == null) {
        break missingId;
      }

      return new ClassesFragmentBinding((RelativeLayout) rootView, mContainer, mHeader, mList,
          mListContainer, mSearchBtn, mSearchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
