/*
 * Draws the labels A to Z and "#" in equal-height slots and maps a touch's y to a slot by the same
 * division, so the highlighted label is the one under the finger. touchedIndex is shared:
 * onTouchEvent sets it on down and move, resets it to -1 on up and cancel, and calls invalidate so
 * onDraw repaints that label dark and bold. The callback fires only when the finger enters a
 * different slot, so dragging within "C" reports once.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Vertical index bar with the letters A to Z and "#", spread evenly over its height. Touching or
 * dragging over a letter reports its index and text once per letter change.
 */
public class SideBar extends View {

    /**
     * Receives the slot index, 0 to 26, and the label at that index.
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    /**
     * The array order defines the index reported, with "#" last at 26. The slot height and the
     * touch mapping both divide by its length.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When null, touches still highlight but report nothing.
     */
    private ISideBarSelectCallBack callBack;
    /**
     * Letter under the finger, -1 when not touched. It is drawn highlighted.
     */
    private int touchedIndex = -1;

    public SideBar(@NonNull Context context) {
        this(context, null);
    }

    public SideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 12sp size follow the user's font-scale setting as well as screen
        // density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        // fm.top is negative and fm.bottom positive. With a 20px slot, top -11 and bottom 3, the
        // offset is (20 - 3 + 11) / 2 = 14px below the slot's top.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the text vertically in its slot.
        float offset = (itemHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#333333") : Color.parseColor("#888888"));
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(LETTERS[i], x, itemHeight * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y = 100 on a 540px bar gives 100 / 540 * 27 = 5.0, which is "F". The int
        // cast truncates toward zero, so y = -10 gives -0.5 and slot 0, while y = 540 gives 27 and
        // is dropped below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Drags continue past the view's edges, so out-of-range slots are ignored. Staying
                // in the same slot skips both the callback and the redraw.
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event keeps the later move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset lets the next touch on the same letter report again.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
