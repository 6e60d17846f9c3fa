/*
 * Wraps finder_fragment_header, a layout with a LinearLayout root and no child bound by id, so
 * bind does no lookups and only casts the root.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class FinderFragmentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FinderFragmentHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FinderFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FinderFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only in the branch below. That branch throws if parent is
        // null while attachToParent is true.
        View root = inflater.inflate(R.layout.finder_fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FinderFragmentHeaderBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", not with a less specific error
        // later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is anything other than a LinearLayout.
        return new FinderFragmentHeaderBinding((LinearLayout) rootView);
    }
}
