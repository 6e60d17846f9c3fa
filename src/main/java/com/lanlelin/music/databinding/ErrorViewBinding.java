/*
 * Wraps the error_view layout: the RelativeLayout root, exposed both through getRoot and as
 * errorView, plus one TextView looked up by id. bind returns the holder only when that text view
 * is found; otherwise it throws with the text view id's resource name.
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

public final class ErrorViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same view as rootView; bind stores the cast root in both fields.
     */
    @NonNull
    public final RelativeLayout errorView;

    @NonNull
    public final TextView errorViewTv;

    private ErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errorView,
            @NonNull TextView errorViewTv) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.errorViewTv = errorViewTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the branch below adds the root to parent. A true attachToParent with a null parent
        // throws a NullPointerException there.
        View root = inflater.inflate(R.layout.error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorViewBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root that is not a RelativeLayout fails with
        // ClassCastException before error_view_tv is searched for.
        RelativeLayout errorView = (RelativeLayout) rootView;

        int id;
        // If error_view_tv is absent, the break jumps past the return to the throw, with id still
        // set to error_view_tv.
        missingId: {
            id = R.id.error_view_tv;
            TextView errorViewTv = rootView.findViewById(id);
            if (errorViewTv == null) {
                break missingId;
            }

            return new ErrorViewBinding((RelativeLayout) rootView, errorView, errorViewTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
