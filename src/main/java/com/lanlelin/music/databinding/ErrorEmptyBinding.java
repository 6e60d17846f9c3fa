/*
 * Wraps the error_empty layout: a RelativeLayout root that doubles as errorView and holds an
 * ImageView and a TextView found by id. inflate builds the views and passes the root to bind. bind
 * requires both children, checking the image first and the text second, and throws naming the
 * first one missing.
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

public final class ErrorEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final RelativeLayout errorView;

    @NonNull
    public final ImageView errorViewTi;

    @NonNull
    public final TextView errorViewTv;

    private ErrorEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errorView,
            @NonNull ImageView errorViewTi, @NonNull TextView errorViewTv) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.errorViewTi = errorViewTi;
        this.errorViewTv = errorViewTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ErrorEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ErrorEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the root picks up layout parameters from parent without being
        // added. The branch below adds it, and throws if parent is null.
        View root = inflater.inflate(R.layout.error_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorEmptyBinding bind(@NonNull View rootView) {
        // This cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even when both children exist.
        RelativeLayout errorView = (RelativeLayout) rootView;

        int id;
        missingId: {
            // For example, if error_view_ti exists but error_view_tv does not, id is error_view_tv
            // when the break fires, and that name goes into the message.
            id = R.id.error_view_ti;
            ImageView errorViewTi = rootView.findViewById(id);
            if (errorViewTi == null) {
                break missingId;
            }

            id = R.id.error_view_tv;
            TextView errorViewTv = rootView.findViewById(id);
            if (errorViewTv == null) {
                break missingId;
            }

            return new ErrorEmptyBinding((RelativeLayout) rootView, errorView, errorViewTi,
                    errorViewTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
