/*
 * A FrameLayout that sets one side to a multiple of the other. init reads a height ratio and a
 * width ratio from XML attributes, each defaulting to -1, which means unset. onMeasure then
 * applies whichever ratio is positive.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanlelin.music.R;

public class RatioFrameView extends FrameLayout {
    private float mWidthRatio = -1;
    private float mHeightRatio = -1;

    public RatioFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RatioFrameView(Context context) {
        this(context, null);
    }

    public RatioFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        //获得自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioFrameView);
        //高度比例
        mHeightRatio = typedArray.getFloat(0, mHeightRatio);
        //宽度比例
        mWidthRatio = typedArray.getFloat(1, mWidthRatio);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If both ratios are positive, every measure pass throws.
        if (mHeightRatio > 0 && mWidthRatio > 0) {
            throw new RuntimeException("高度和宽度不能同时设置百分比！！");
        } else if (mWidthRatio > 0) {
            // Width comes from the offered height, whatever its mode: height 300 with ratio 1.5
            // gives an exact 450 by 300. The cast truncates, so height 301 gives a width of 451.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (height * mWidthRatio), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else if (mHeightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height comes from the offered width: width 400 with ratio 0.5 gives an exact 400 by
            // 200.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * mHeightRatio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public float getmWidthRatio() {
        return mWidthRatio;
    }

    public void setmWidthRatio(float mWidthRatio) {
        // The new ratio applies at the next measure pass; this setter does not request one.
        this.mWidthRatio = mWidthRatio;
    }

    public float getmHeightRatio() {
        return mHeightRatio;
    }

    public void setmHeightRatio(float mHeightRatio) {
        this.mHeightRatio = mHeightRatio;
    }
}
