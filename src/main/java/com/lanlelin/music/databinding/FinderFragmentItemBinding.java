/*
 * Wraps finder_fragment_item: a RelativeLayout root, also exposed as mContainer, holding an
 * ImageView and two TextViews. inflate builds the tree and hands it to bind. bind looks up m_img,
 * m_time and m_title in that order and builds the holder once all three are found; otherwise it
 * throws a NullPointerException naming the first absent id.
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

public final class FinderFragmentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same view as rootView, because bind reuses the cast root for it.
     */
    @NonNull
    public final RelativeLayout mContainer;

    @NonNull
    public final ImageView mImg;

    @NonNull
    public final TextView mTime;

    @NonNull
    public final TextView mTitle;

    /**
     * Private, so bind is the only path in, and it passes only non-null views.
     */
    private FinderFragmentItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mContainer,
            @NonNull ImageView mImg, @NonNull TextView mTime, @NonNull TextView mTitle) {
        this.rootView = rootView;
        this.mContainer = mContainer;
        this.mImg = mImg;
        this.mTime = mTime;
        this.mTitle = mTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FinderFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FinderFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that adding stays under the flag below; a null parent with the flag
        // set throws at addView.
        View root = inflater.inflate(R.layout.finder_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FinderFragmentItemBinding bind(@NonNull View rootView) {
        // The cast precedes the lookups, so a root of the wrong type fails with ClassCastException
        // before any child is searched for.
        RelativeLayout mContainer = (RelativeLayout) rootView;

        int id;
        // For example, if m_img is found but m_time is missing, id is m_time when the break fires;
        // the message names it, and m_title is never looked up.
        missingId: {
            id = R.id.m_img;
            ImageView mImg = rootView.findViewById(id);
            if (mImg == null) {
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

            return new FinderFragmentItemBinding((RelativeLayout) rootView, mContainer, mImg, mTime,
                    mTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
