/*
 * Binds one row of the classes_list_item layout: a RelativeLayout root that carries an ImageView,
 * a RelativeLayout and five TextViews, each found by id. inflate produces the view tree and passes
 * it to bind. bind looks up the seven children in a fixed order and builds the instance only when
 * all of them are present. The fields are final and public, so a holder can keep the binding and
 * update the views directly for as long as the row exists.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ClassesListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mClassInfo;

  @NonNull
  public final ImageView mClassLogo;

  @NonNull
  public final TextView mClassName;

  @NonNull
  public final TextView mClassNoLabel;

  @NonNull
  public final TextView mClassNoVal;

  @NonNull
  public final TextView mClassNumLabel;

  @NonNull
  public final TextView mClassNumVal;

  /**
   * bind assigns the root view here, so this is the same object getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final RelativeLayout mContainer;

  private ClassesListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mClassInfo, @NonNull ImageView mClassLogo,
      @NonNull TextView mClassName, @NonNull TextView mClassNoLabel, @NonNull TextView mClassNoVal,
      @NonNull TextView mClassNumLabel, @NonNull TextView mClassNumVal,
      @NonNull RelativeLayout mContainer) {
    this.rootView = rootView;
    this.mClassInfo = mClassInfo;
    this.mClassLogo = mClassLogo;
    this.mClassName = mClassName;
    this.mClassNoLabel = mClassNoLabel;
    this.mClassNoVal = mClassNoVal;
    this.mClassNumLabel = mClassNumLabel;
    this.mClassNumVal = mClassNumVal;
    this.mContainer = mContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned with its concrete RelativeLayout type, so callers need no cast to use
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ClassesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the row is built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classes_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassesListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The seven lookups run in declaration order. The first null ends the block early, so later
    // ids are never queried and each call reports at most one missing view.
    missingId: {
      id = R.id.m_class_info;
      RelativeLayout mClassInfo = rootView.findViewById(id);
      if (mClassInfo == null) {
        break missingId;
      }

      id = R.id.m_class_logo;
      ImageView mClassLogo = rootView.findViewById(id);
      if (mClassLogo == null) {
        break missingId;
      }

      id = R.id.m_class_name;
      TextView mClassName = rootView.findViewById(id);
      if (mClassName == null) {
        break missingId;
      }

      id = R.id.m_class_no_label;
      TextView mClassNoLabel = rootView.findViewById(id);
      if (mClassNoLabel == null) {
        break missingId;
      }

      id = R.id.m_class_no_val;
      TextView mClassNoVal = rootView.findViewById(id);
      if (mClassNoVal == null) {
        break missingId;
      }

      id = R.id.m_class_num_label;
      TextView mClassNumLabel = rootView.findViewById(id);
      if (mClassNumLabel == null) {
        break missingId;
      }

      id = R.id.m_class_num_val;
      TextView mClassNumVal = rootView.findViewById(id);
      if (mClassNumVal == null) {
        break missingId;
      }

      // Taken only after all lookups succeed. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      return new ClassesListItemBinding((RelativeLayout) rootView, mClassInfo, mClassLogo,
          mClassName, mClassNoLabel, mClassNoVal, mClassNumLabel, mClassNumVal, mContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
