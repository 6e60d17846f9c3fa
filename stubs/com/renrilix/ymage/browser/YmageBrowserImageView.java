// Stand-in for the unserved Ymage picture browser (com.renrilix.ymage.browser): the page view shared
// by YmageBrowserGif and YmageBrowserSSIV. setSrc(path, snap) loads the picture with Glide (an
// animated GIF plays), showing the snapshot `snap` (a small preview, may be "") until it is in.
// Dragging the page up or down moves it with the finger and reports to the leave listener
// (deltaY, true) on each move and (deltaY, false) when the finger lifts, after which the page
// slides back; taps and long presses reach the View's own click listeners.
package com.renrilix.ymage.browser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class YmageBrowserImageView extends AppCompatImageView {

    private final int touchSlop;
    private Function2<? super Float, ? super Boolean, Unit> onLeaveListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public YmageBrowserImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setSrc(String path, String snap) {
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(path);
        if (!TextUtils.isEmpty(snap)) {
            request = request.thumbnail(Glide.with(getContext()).load(snap));
        }
        request.into(this);
    }

    public void setOnLeaveListener(Function2<? super Float, ? super Boolean, Unit> listener) {
        onLeaveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getRawX() - downX)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel); // no click or long press for a drag
                    cancel.recycle();
                }
                if (dragging) {
                    setTranslationY(dy);
                    leave(dy, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    leave(dy, false);
                    animate().translationY(0).start();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void leave(float deltaY, boolean vertical) {
        if (onLeaveListener != null) {
            onLeaveListener.invoke(deltaY, vertical);
        }
    }
}
