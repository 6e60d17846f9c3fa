/*
 * Draws a playback needle over the rhythm staff: a vertical line plus a round marker for the
 * current sub-beat. setStaffData stores a position and invalidates, and onDraw turns it into a
 * measure, beat and sub-beat using the sub count and beat count from MetronomeDataUtils. Measure n
 * is drawn n half-heights of the canvas down, so the first two measures fill the top and bottom
 * halves. Horizontal spacing uses the same width formula as RhythmBeatView's note layout, so the
 * needle lands on the note views placed there.
 */
package com.lanlelin.music.view.rhythm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.SystemUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeedleSkippingView extends View {

    private float xValue = 0;

    private int screenWidth;

    private int startOffset;

    private int endOffset;

    private float lineHeight;

    private int color;

    private Paint mPaint;

    /**
     * One-based sub-beat index counted across the whole staff, set through setStaffData.
     */
    private long position = 0;

    public NeedleSkippingView(Context context) {
        this(context, null);
    }

    public NeedleSkippingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NeedleSkippingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NeedleSkippingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Screen width and the dimension resources are read once here, so later size or configuration
     * changes are not picked up by this instance.
     */
    public void init() {
        screenWidth = SystemUtils.getScreenSize(getContext())[0];
        startOffset = getResources().getDimensionPixelSize(R.dimen.rhythm_start_offset);
        endOffset = getResources().getDimensionPixelSize(R.dimen.rhythm_end_offset);
        color = getResources().getColor(R.color.rhythmColor);
        xValue = getResources().getDimensionPixelSize(R.dimen.rhythm_node_width);
        mPaint = new Paint();
        lineHeight = getResources().getDimensionPixelSize(R.dimen.rhythm_line_height);
        EventBusUtil.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter<Object> eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {

            }
        }
    }


    /**
     * Converts the zero-based tick into the one-based position the drawing math expects.
     */
    public void setStaffData(long tick){
        position = tick + 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int measureHeight = canvas.getHeight();
        int subCount = MetronomeDataUtils.getSubCount();
        // Half the configured beat count goes in each measure row; for example, 8 beats gives 4
        // beats per row.
        int measureBeatCount = MetronomeDataUtils.getBeatCount() / 2;
        // Four line gaps, which is the span from the top to the bottom of five staff lines spaced
        // lineHeight apart.
        int lineSummaHeight = ConvertUtils.toInt(lineHeight) * 4;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.rhythmColor));


        int leftOffset = startOffset + SystemUtils.dp2px(getContext(), 10);
        // Example with subCount 4 and 4 beats per row: position 20 gives beat ceil(20/4)=5,
        // subPosition 20-4*4=4, measure ceil(5/4)-1=1, so needleLeft is leftOffset plus 3 sub
        // widths in the second row.
        int beat = ConvertUtils.toInt(Math.ceil(ConvertUtils.toDouble(position) / subCount));
        int subPosition = ConvertUtils.toInt(position - subCount * (beat - 1));
        // Half of the row height left over after the four line gaps, used below to push the marker
        // down.
        float space0 = (measureHeight / 2 - lineHeight * 4) / 2;
        int measure = ConvertUtils.toInt(Math.ceil((ConvertUtils.toDouble(beat) / measureBeatCount))) - 1;
        int needleLeft = leftOffset + (beat - measureBeatCount * measure - 1) * getBeatWidth() + (subPosition - 1) * getSubWidth();
        // The int expression measure * measureHeight / 2 is evaluated left to right. The second
        // term centres a lineSummaHeight block in the row, while the line drawn below is twice
        // that tall.
        int needleTop = 0 + measure * measureHeight / 2 + (measureHeight / 2 - lineSummaHeight) / 2;
        drawLine(canvas, needleLeft, needleTop, 2, lineSummaHeight * 2, 1);
        // With STROKE style, radius 10 and stroke width 20, the ring covers radius 0 to 20, so it
        // appears as a solid dot of radius 20.
        mPaint.setStrokeWidth(20);
        float circleY = 0 + measure * measureHeight / 2 + 20;
        // The first sub-beat drops the dot by the full space0, middle sub-beats by
        // space0/subPosition, and the last sub-beat (subPosition == subCount) not at all.
        if (subPosition > 1){
            if (subCount - subPosition != 0){
                circleY = circleY + space0 / subPosition;
            }
        }else{
            circleY = circleY + space0;
        }

        canvas.drawCircle(needleLeft, circleY, 10, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * type 0 draws a horizontal line of length h to the right, and any other type draws a vertical
     * line of length h downward. Each call overwrites the paint's stroke width, so later drawing
     * must set its own width.
     */
    public void drawLine(Canvas canvas, float x, float y, float strokeWidth, float h, int type) {
        canvas.save();
        float endX = x;
        float endY = y;
        if (type == 0) {
            endX = x + h;
        } else {
            endY = y + h;
        }
        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(x, y, endX, endY, mPaint);
        canvas.restore();
    }

    public int getSubWidth() {
        int subCount = MetronomeDataUtils.getSubCount();
        // Example: beat width 250, margin 10 and subCount 4 give (250-10)/4 = 60 px per sub-beat,
        // with integer truncation.
        return (getBeatWidth() - getBeatSpaceWidth()) / subCount;
    }


    public int getBeatWidth(){
        // Example: screen 1080, offsets 60 and 20 and 8 beats give 1000/4 = 250 px. A beat count
        // below 2 makes the divisor zero and throws ArithmeticException.
        return (screenWidth - startOffset - endOffset) / (MetronomeDataUtils.getBeatCount() / 2);
    }

    public int getBeatSpaceWidth(){
        return getResources().getDimensionPixelSize(R.dimen.rhythm_node_margin);
    }
}
