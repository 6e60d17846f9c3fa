/*
 * Sets up a RecyclerView as a vertical list in which every item is followed by a fixed bottom gap
 * read from XML.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelin.music.R;
import com.lanlelin.music.util.SystemUtils;

public class MyRecyclerView extends RecyclerView {
    private MyRecyclerView _this = this;
    private LinearLayoutManager layoutmanager;
    private  int itemBottom = 0;
    public MyRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        // Reads the MyRecyclerView styleable. Index 0 is its first attribute, taken as an int,
        // converted with SystemUtils.dp2px, and defaulting to 0 for no gap. The array is recycled
        // right after, as TypedArray requires.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.MyRecyclerView, 0,
                defStyleAttr);
        itemBottom = SystemUtils.dp2px(getContext(),typedArray.getInt(0,0));
        typedArray.recycle();
        initView();
    }

    public void initView() {
        // A layout manager is set in the constructor, so callers need only set an adapter.
        layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        this.setLayoutManager(layoutmanager);
        this.addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.bottom = itemBottom;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }
}
