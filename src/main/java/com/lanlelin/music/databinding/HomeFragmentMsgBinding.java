/*
 * Wraps home_fragment_msg: a LinearLayout root holding a LinearLayout under m_list and TextViews
 * under m_m_header and m_m_num. inflate builds the views and passes the root to bind. bind checks
 * the three ids in that order and builds the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class HomeFragmentMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mList;

    @NonNull
    public final TextView mMHeader;

    @NonNull
    public final TextView mMNum;

    /**
     * Private, so instances come only from bind, which has already checked every child reference
     * for null.
     */
    private HomeFragmentMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mList,
            @NonNull TextView mMHeader, @NonNull TextView mMNum) {
        this.rootView = rootView;
        this.mList = mList;
        this.mMHeader = mMHeader;
        this.mMNum = mMNum;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the root joins parent only through the branch below; if parent is
        // null there, addView throws.
        View root = inflater.inflate(R.layout.home_fragment_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFragmentMsgBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that lookup's id. For example, if m_list is
        // found but m_m_header is not, the message names m_m_header and m_m_num is never checked.
        missingId: {
            id = R.id.m_list;
            LinearLayout mList = rootView.findViewById(id);
            if (mList == null) {
                break missingId;
            }

            id = R.id.m_m_header;
            TextView mMHeader = rootView.findViewById(id);
            if (mMHeader == null) {
                break missingId;
            }

            id = R.id.m_m_num;
            TextView mMNum = rootView.findViewById(id);
            if (mMNum == null) {
                break missingId;
            }

            // Throws ClassCastException here, after the three lookups, if the root is not a
            // LinearLayout.
            return new HomeFragmentMsgBinding((LinearLayout) rootView, mList, mMHeader, mMNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
