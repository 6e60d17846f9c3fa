package com.lanlelin.music.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list named by the binding classes of the paged user lists. It is a MyRecyclerView, so the
 * ButterKnife binders that cast the same view to MyRecyclerView keep working; the rows keep their
 * action buttons (e.g. m_edit_btn, m_del_btn) in view.
 */
public class MySliderRecyclerView extends MyRecyclerView {

    public MySliderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MySliderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySliderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
