/*
 * Binds the activity_chat_item60 layout to typed fields for its LinearLayout root, an RCImageView
 * avatar and a TextView rhythm name. The inflate overloads inflate the layout and pass it to bind.
 * bind resolves m_avatar and then m_rhythm_name, and throws naming the first one that is absent.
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
import com.lanlelin.music.view.RCImageView;

/**
 * Fields are final and non-null once bind returns.
 */
public final class ActivityChatItem60Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final TextView mRhythmName;

  private ActivityChatItem60Binding(@NonNull LinearLayout rootView, @NonNull RCImageView mAvatar,
      @NonNull TextView mRhythmName) {
    this.rootView = rootView;
    this.mAvatar = mAvatar;
    this.mRhythmName = mRhythmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItem60Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItem60Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_item60, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItem60Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_rhythm_name;
      TextView mRhythmName = rootView.findViewById(id);
      if (mRhythmName == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast still requires a LinearLayout root.
      return new ActivityChatItem60Binding((LinearLayout) rootView, mAvatar, mRhythmName);
    }
    // With m_avatar present and m_rhythm_name missing, id is R.id.m_rhythm_name here, so the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
