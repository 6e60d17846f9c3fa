// Stand-in for the unserved whiteboard library (com.example.gpy.whiteboard): a full-screen board
// to draw on with a finger. Extra "backgroundType": 0 = white board with dark ink, 1 = dark board
// with white chalk. Back closes it; nothing is saved.
package com.example.gpy.whiteboard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Every stroke is added to one Path that is kept only in memory, so strokes build up until the
 * activity ends. Only down and move events change the path. Ink width is 4 dp.
 */
public class WhiteBoardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean dark = getIntent().getIntExtra("backgroundType", 0) == 1;
        setContentView(new BoardView(this, dark ? Color.rgb(0x2e, 0x4a, 0x3a) : Color.WHITE,
                dark ? Color.WHITE : Color.rgb(0x22, 0x22, 0x22)));
    }

    static class BoardView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BoardView(Context context, int background, int ink) {
            super(context);
            setBackgroundColor(background);
            paint.setColor(ink);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return true;
            }
            invalidate();
            return true;
        }
    }
}
