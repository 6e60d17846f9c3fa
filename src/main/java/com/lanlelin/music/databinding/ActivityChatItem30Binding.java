/*
 * Binds the activity_chat_item30 layout, whose root must be a LinearLayout, to typed fields for an
 * audio container, a duration TextView, an IconTextView and an RCImageView avatar. Either inflate
 * overload inflates the layout and hands its root to bind. bind checks the four ids in order and
 * returns a binding only when all of them are present.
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
import com.joanzapata.iconify.widget.IconTextView;

/**
 * All fields are final and set once by the private constructor, so an instance exists only after
 * bind has found every view.
 */
public final class ActivityChatItem30Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAudioContainer;

  @NonNull
  public final TextView mAudioDuration;

  @NonNull
  public final IconTextView mAudioIcon;

  @NonNull
  public final RCImageView mAvatar;

  private ActivityChatItem30Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mAudioContainer, @NonNull TextView mAudioDuration,
      @NonNull IconTextView mAudioIcon, @NonNull RCImageView mAvatar) {
    this.rootView = rootView;
    this.mAudioContainer = mAudioContainer;
    this.mAudioDuration = mAudioDuration;
    this.mAudioIcon = mAudioIcon;
    this.mAvatar = mAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItem30Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItem30Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root as the inflated layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_chat_item30, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItem30Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_audio_container;
      LinearLayout mAudioContainer = rootView.findViewById(id);
      if (mAudioContainer == null) {
        break missingId;
      }

      id = R.id.m_audio_duration;
      TextView mAudioDuration = rootView.findViewById(id);
      if (mAudioDuration == null) {
        break missingId;
      }

      id = R.id.m_audio_icon;
      IconTextView mAudioIcon = rootView.findViewById(id);
      if (mAudioIcon == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root throws
      // ClassCastException even after all four lookups succeed.
      return new ActivityChatItem30Binding((LinearLayout) rootView, mAudioContainer, mAudioDuration,
          mAudioIcon, mAvatar);
    }
    // Only the first missing id in lookup order is reported. If both m_audio_icon and m_avatar are
    // absent, the break at m_audio_icon fires and m_avatar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
