/*
 * Binds the activity_class_detail layout, a RelativeLayout root, to typed fields for twelve child
 * views: several LinearLayouts and RelativeLayouts, an RCImageView, an IconTextView and a set of
 * TextViews. Both inflate overloads inflate the layout detached and pass the root to bind. bind
 * looks up the twelve ids in order. It either returns a fully populated binding or throws, naming
 * the first id it could not find.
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
import com.lanlelin.music.view.RCImageView;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Every field is final and assigned once by the private constructor, which only bind calls, so a
 * binding never exists with a null view reference.
 */
public final class ActivityClassDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mApplyBtn;

  @NonNull
  public final LinearLayout mChatBtn;

  @NonNull
  public final LinearLayout mClassAction;

  @NonNull
  public final RelativeLayout mClassBase;

  @NonNull
  public final RCImageView mClassLogo;

  @NonNull
  public final RelativeLayout mClassMember;

  @NonNull
  public final LinearLayout mClassMemberList;

  @NonNull
  public final TextView mClassMemberSubTitle;

  @NonNull
  public final TextView mClassMemberTitle;

  @NonNull
  public final IconTextView mClassMemberTitleArrow;

  @NonNull
  public final TextView mClassName;

  @NonNull
  public final TextView mClassNo;

  /**
   * The twelve view parameters follow the same order as the lookups and the return statement in
   * bind. Reordering one without the other would swap views of the same type with no compile
   * error, for example mClassName and mClassNo, both TextViews.
   */
  private ActivityClassDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mApplyBtn, @NonNull LinearLayout mChatBtn,
      @NonNull LinearLayout mClassAction, @NonNull RelativeLayout mClassBase,
      @NonNull RCImageView mClassLogo, @NonNull RelativeLayout mClassMember,
      @NonNull LinearLayout mClassMemberList, @NonNull TextView mClassMemberSubTitle,
      @NonNull TextView mClassMemberTitle, @NonNull IconTextView mClassMemberTitleArrow,
      @NonNull TextView mClassName, @NonNull TextView mClassNo) {
    this.rootView = rootView;
    this.mApplyBtn = mApplyBtn;
    this.mChatBtn = mChatBtn;
    this.mClassAction = mClassAction;
    this.mClassBase = mClassBase;
    this.mClassLogo = mClassLogo;
    this.mClassMember = mClassMember;
    this.mClassMemberList = mClassMemberList;
    this.mClassMemberSubTitle = mClassMemberSubTitle;
    this.mClassMemberTitle = mClassMemberTitle;
    this.mClassMemberTitleArrow = mClassMemberTitleArrow;
    this.mClassName = mClassName;
    this.mClassNo = mClassNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated RelativeLayout rather than the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.activity_class_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_apply_btn;
      LinearLayout mApplyBtn = rootView.findViewById(id);
      if (mApplyBtn == null) {
        break missingId;
      }

      id = R.id.m_chat_btn;
      LinearLayout mChatBtn = rootView.findViewById(id);
      if (mChatBtn == null) {
        break missingId;
      }

      id = R.id.m_class_action;
      LinearLayout mClassAction = rootView.findViewById(id);
      if (mClassAction == null) {
        break missingId;
      }

      id = R.id.m_class_base;
      RelativeLayout mClassBase = rootView.findViewById(id);
      if (mClassBase == null) {
        break missingId;
      }

      id = R.id.m_class_logo;
      RCImageView mClassLogo = rootView.findViewById(id);
      if (mClassLogo == null) {
        break missingId;
      }

      id = R.id.m_class_member;
      RelativeLayout mClassMember = rootView.findViewById(id);
      if (mClassMember == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so nested views are found at any
      // depth. Only presence somewhere under the root is checked, not which parent holds each
      // view.
      id = R.id.m_class_member_list;
      LinearLayout mClassMemberList = rootView.findViewById(id);
      if (mClassMemberList == null) {
        break missingId;
      }

      id = R.id.m_class_member_sub_title;
      TextView mClassMemberSubTitle = rootView.findViewById(id);
      if (mClassMemberSubTitle == null) {
        break missingId;
      }

      id = R.id.m_class_member_title;
      TextView mClassMemberTitle = rootView.findViewById(id);
      if (mClassMemberTitle == null) {
        break missingId;
      }

      id = R.id.m_class_member_title_arrow;
      IconTextView mClassMemberTitleArrow = rootView.findViewById(id);
      if (mClassMemberTitleArrow == null) {
        break missingId;
      }

      id = R.id.m_class_name;
      TextView mClassName = rootView.findViewById(id);
      if (mClassName == null) {
        break missingId;
      }

      id = R.id.m_class_no;
      TextView mClassNo = rootView.findViewById(id);
      if (mClassNo == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed; a root of another type
      // then throws ClassCastException.
      return new ActivityClassDetailBinding((RelativeLayout) rootView, mApplyBtn, mChatBtn,
          mClassAction, mClassBase, mClassLogo, mClassMember, mClassMemberList, mClassMemberSubTitle,
          mClassMemberTitle, mClassMemberTitleArrow, mClassName, mClassNo);
    }
    // For example, a layout with every id except m_class_no passes eleven checks and breaks at the
    // last one, so the message reports m_class_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
