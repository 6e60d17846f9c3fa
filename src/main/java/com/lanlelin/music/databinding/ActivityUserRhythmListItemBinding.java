/*
 * Binds the activity_user_rhythm_list_item layout: a LinearLayout root, two nested LinearLayouts
 * and four TextViews. The root doubles as mContainer, while the other six fields come from id
 * lookups in bind, which both inflate overloads call after inflating. A binding either holds all
 * its public views non-null or is never created, because bind throws on the first id it cannot
 * find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRhythmListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final TextView mDelBtn;

  @NonNull
  public final TextView mEditBtn;

  @NonNull
  public final LinearLayout mItemContainer;

  @NonNull
  public final LinearLayout mItemMenu;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mTime;

  private ActivityUserRhythmListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mContainer, @NonNull TextView mDelBtn, @NonNull TextView mEditBtn,
      @NonNull LinearLayout mItemContainer, @NonNull LinearLayout mItemMenu,
      @NonNull TextView mName, @NonNull TextView mTime) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mDelBtn = mDelBtn;
    this.mEditBtn = mEditBtn;
    this.mItemContainer = mItemContainer;
    this.mItemMenu = mItemMenu;
    this.mName = mName;
    this.mTime = mTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRhythmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRhythmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the view passed to bind is always this
    // layout's root whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_user_rhythm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRhythmListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes first here, so a root of another type fails before any lookup runs. id
      // is still unassigned, but no break can reach the exit with it unset.
      LinearLayout mContainer = (LinearLayout) rootView;

      id = R.id.m_del_btn;
      TextView mDelBtn = rootView.findViewById(id);
      if (mDelBtn == null) {
        break missingId;
      }

      id = R.id.m_edit_btn;
      TextView mEditBtn = rootView.findViewById(id);
      if (mEditBtn == null) {
        break missingId;
      }

      id = R.id.m_item_container;
      LinearLayout mItemContainer = rootView.findViewById(id);
      if (mItemContainer == null) {
        break missingId;
      }

      // findViewById matches the root itself and searches all descendants. mItemMenu is found
      // wherever it sits in the tree, including inside mItemContainer.
      id = R.id.m_item_menu;
      LinearLayout mItemMenu = rootView.findViewById(id);
      if (mItemMenu == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      return new ActivityUserRhythmListItemBinding((LinearLayout) rootView, mContainer, mDelBtn,
          mEditBtn, mItemContainer, mItemMenu, mName, mTime);
    }
    // The message names only the first missing id, in the order del button, edit button, item
    // container, item menu, name, time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
