package com.lanlelin.music.view.rhythm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanlelin.music.R;

/**
 * Draws a five-line staff across the view's width, plus two solid vertical bars at the left that
 * span from the second to the fourth line. The view's height is fixed by onMeasure to five line
 * heights, and each line is centred in its own band of lineHeight pixels.
 */
public class RhythmLineView extends View {

    private Paint mPaint;

    private int lineHeight;

    private  int startTagWidth;

    private int startTagLeft;

    private int color;

    public RhythmLineView(Context context) {
        super(context);
        init();
    }

    public RhythmLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RhythmLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RhythmLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        mPaint = new Paint();
        lineHeight = getResources().getDimensionPixelSize(R.dimen.rhythm_line_height);
        startTagLeft = getResources().getDimensionPixelSize(R.dimen.rhythm_start_tag_left);
        startTagWidth = getResources().getDimensionPixelSize(R.dimen.rhythm_start_tag_width);
        color = getResources().getColor(R.color.rhythmColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int lineAllHeight = lineHeight * 5;
        RectF rect = new RectF(0, 0, width, lineAllHeight);
        // Under the paint's default transfer mode, a transparent fill leaves the canvas unchanged.
        mPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(rect, mPaint);
        mPaint.setColor(color);
        for (int i = 0; i < 5; i++){
            // Example: lineHeight 10 puts the lines at y = 5, 15, 25, 35 and 45.
            float startY = lineHeight * i + lineHeight / 2.0f;
            float stopY = lineHeight * i + lineHeight / 2.0f;
            canvas.drawLine(0, startY, width * 1.0f, stopY, mPaint);
        }

        // With the default fill style the bars are solid. The second bar has the same width and
        // starts 10 px to the right of the first.
        RectF startTagRect = new RectF(startTagLeft, lineHeight + lineHeight / 2.0f, startTagLeft + startTagWidth, lineHeight * 3 + lineHeight / 2.0f);
        RectF stopTagRect = new RectF(startTagLeft + startTagWidth + 10, lineHeight + lineHeight / 2.0f, startTagLeft + startTagWidth * 2 + 10, lineHeight * 3 + lineHeight / 2.0f);
        canvas.drawRect(startTagRect, mPaint);
        canvas.drawRect(stopTagRect, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The height ignores the parent's measure spec and is always lineHeight * 5.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), lineHeight * 5);
    }

}
