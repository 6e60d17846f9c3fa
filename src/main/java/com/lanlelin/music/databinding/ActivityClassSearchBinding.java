/*
 * Exposes the views of the activity_class_search layout, a RelativeLayout root with a
 * MyRecyclerView, a FrameLayout and an EditText, as final fields. Callers either inflate, which
 * builds the tree and binds it at once, or call bind on an existing view. In both cases each field
 * is set once in the private constructor and never reassigned.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;

public final class ActivityClassSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final FrameLayout mSearchContainer;

  @NonNull
  public final EditText mSearchInput;

  private ActivityClassSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRecyclerView mList, @NonNull FrameLayout mSearchContainer,
      @NonNull EditText mSearchInput) {
    this.rootView = rootView;
    this.mList = mList;
    this.mSearchContainer = mSearchContainer;
    this.mSearchInput = mSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent yet, and the caller is
    // responsible for adding it.
    View root = inflater.inflate(R.layout.activity_class_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.m_list;
      MyRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the search container need not
      // be a direct child of the root.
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

      return new ActivityClassSearchBinding((RelativeLayout) rootView, mList, mSearchContainer,
          mSearchInput);
    }
    // This is reached only through a break, with id naming the view that was not found; the
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
