/*
 * Binds one message list item, a RelativeLayout root with four TextViews. inflate, with or without
 * a parent, produces the root and calls bind. bind takes the root itself as the container, finds
 * the four text views by id and throws naming the first one missing.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserMsgListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mContent;

  @NonNull
  public final TextView mMoney;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTitle;

  private ActivityUserMsgListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mContainer, @NonNull TextView mContent, @NonNull TextView mMoney,
      @NonNull TextView mTime, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mContent = mContent;
    this.mMoney = mMoney;
    this.mTime = mTime;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters without
    // adding it; addView below attaches only on request.
    View root = inflater.inflate(R.layout.activity_user_msg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMsgListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is the root cast, not a findViewById result, so it cannot be missing and
      // sets no id. A root that is not a RelativeLayout throws ClassCastException here, before any
      // lookup.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_content;
      // From here on, id is set before each lookup, so the error below names the first of content,
      // money, time and title that is absent.
      TextView mContent = rootView.findViewById(id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.m_money;
      TextView mMoney = rootView.findViewById(id);
      if (mMoney == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      return new ActivityUserMsgListItemBinding((RelativeLayout) rootView, mContainer, mContent,
          mMoney, mTime, mTitle);
    }
    // Reached only through a break, by which point id has been assigned at least once, so
    // getResourceName receives a real lookup id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
