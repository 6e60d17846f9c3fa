/*
 * Holds shared drawing state (paint, colour, line height and several sizes, flags) and draws
 * music-notation glyphs, rests, flags, lines and number brackets with it. Every glyph is one
 * character of the fonts/iconfont.ttf asset: drawIcon renders it through iconToBitmap into a
 * bitmap sized to the glyph, then scales that bitmap into a target rectangle. Rests and flags
 * stack several such icons at offsets that are multiples of lineHeight. The lazily built
 * AddMuptile helpers each receive this instance via setDrawUtils, so they share one state.
 * setContet and setmPaint must be called before drawing, since iconToBitmap reads context and the
 * draw calls use mPaint.
 */
package com.lanlelin.music.ui.metronome.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class DrawUtils {
    /**
     * Used only by iconToBitmap, to open the icon font from the app assets.
     */
    private Context context;
    /**
     * Shared stroke paint; drawLine, drawLineTo and the dotted rests overwrite its stroke width
     * and leave it changed after they return.
     */
    private Paint mPaint;
    /**
     * Vertical step used to stack flags and to place the dots of dotted rests.
     */
    private float lineHeight;
    private float tailHeight;
    /**
     * Helper objects are created on first request by their getters and then reused for the life of
     * this instance.
     */
    private AddMuptile_DownView3 downView3;
    private AddMuptile_DownView4 downView4;
    private AddMuptile_DownView5 downView5;
    private AddMuptile_DownView6 downView6;
    private AddMuptile_DownView7 downView7;
    private AddMuptile_DownView8 downView8;
    private AddMuptile_DownView_eight2 downView_eight2;
    private AddMuptile_DownView_eight4 downView_eight4;

    private AddMuptile_UpView3 addMuptile_upView3;
    private AddMuptile_UpView4 addMuptileUpView4;
    private AddMuptile_UpView5 addMuptileUpView5;
    private AddMuptile_UpView6 addMuptileUpView6;
    private AddMuptile_UpView7 addMuptileUpView7;
    private AddMuptile_UpView8 addMuptileUpView8;

    private AddMuptile_UpView_eight2 addMuptileUpViewEight2;
    private AddMuptile_UpView_eight4 addMuptileUpViewEight4;
    /**
     * The draw methods below take their canvas as a parameter; this field and the other sizes are
     * only stored and handed back through the getters.
     */
    private Canvas canvas;
    private float xValue;
    private float bottomHeight;
    private int color;
    private float nodeWidth;
    /**
     * Both flags are only stored and read back through their getters; no drawing code here checks
     * them.
     */
    private boolean isDowmM32 = false;
    private boolean isM32 = false;

    public void setTailHeight(float tailHeight) {
        this.tailHeight = tailHeight;
    }

    public void setContet(Context context) {
        this.context = context;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void setxValue(float xValue) {
        this.xValue = xValue;
    }

    public void setBottomHeight(float mDownLineHeight) {
        this.bottomHeight = mDownLineHeight;
    }
    public void setmPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public void setLineHeight(float mLineHeight) {
        this.lineHeight = mLineHeight;
    }

    public void setNodeWidth(float mNodeWidth) {
        this.nodeWidth = mNodeWidth;
    }

    public void setDowmM32(boolean dowmM32) {
        this.isDowmM32 = dowmM32;
    }

    public void setM32(boolean m32) {
        this.isM32 = m32;
    }

    public void setColor(int color) {
        this.color = color;
    }
    public float getxValue() {
        return xValue;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public Paint getmPaint() {
        return mPaint;
    }

    public int getColor() {
        return color;
    }

    public boolean isDowmM32() {
        return isDowmM32;
    }

    public boolean isM32() {
        return isM32;
    }

    public float getNodeWidth() {
        return nodeWidth;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public float getTailHeight() {
        return tailHeight;
    }

    public float getBottomHeight() {
        return bottomHeight;
    }

    /**
     * Creates the helper once and passes it this instance, so it reads whatever state the setters
     * last stored; later calls return the same object.
     */
    public AddMuptile_DownView3 getDownView3() {
        if (downView3 == null) {
            downView3 = new AddMuptile_DownView3();
            downView3.setDrawUtils(this);
        }

        return downView3;
    }

    public AddMuptile_DownView4 getDownView4() {
        if (downView4 == null) {
            downView4 = new AddMuptile_DownView4();
            downView4.setDrawUtils(this);
        }

        return downView4;
    }

    public AddMuptile_DownView5 getDownView5() {
        if (downView5 == null) {
            downView5 = new AddMuptile_DownView5();
            downView5.setDrawUtils(this);
        }

        return downView5;
    }

    public AddMuptile_DownView6 getDownView6() {
        if (downView6 == null) {
            downView6 = new AddMuptile_DownView6();
            downView6.setDrawUtils(this);
        }

        return downView6;
    }

    public AddMuptile_DownView7 getDownView7() {
        if (downView7 == null) {
            downView7 = new AddMuptile_DownView7();
            downView7.setDrawUtils(this);
        }

        return downView7;
    }

    public AddMuptile_DownView8 getDownView8() {
        if (downView8 == null) {
            downView8 = new AddMuptile_DownView8();
            downView8.setDrawUtils(this);
        }

        return downView8;
    }

    public AddMuptile_DownView_eight2 getDownView_eight2() {
        if (downView_eight2 == null) {
            downView_eight2 = new AddMuptile_DownView_eight2();
            downView_eight2.setDrawUtils(this);
        }

        return downView_eight2;
    }

    public AddMuptile_DownView_eight4 getDownView_eight4() {
        if (downView_eight4 == null) {
            downView_eight4 = new AddMuptile_DownView_eight4();
            downView_eight4.setDrawUtils(this);
        }

        return downView_eight4;
    }

    public AddMuptile_UpView4 getAddMuptileUpView4() {
        if (addMuptileUpView4 == null) {
            addMuptileUpView4 = new AddMuptile_UpView4();
            addMuptileUpView4.setDrawUtils(this);
        }

        return addMuptileUpView4;
    }

    public AddMuptile_UpView3 getAddMuptileupView3() {
        if (addMuptile_upView3 == null) {
            addMuptile_upView3 = new AddMuptile_UpView3();
            addMuptile_upView3.setDrawUtils(this);
        }

        return addMuptile_upView3;
    }

    public AddMuptile_UpView5 getAddMuptileUpView5() {
        if (addMuptileUpView5 == null) {
            addMuptileUpView5 = new AddMuptile_UpView5();
            addMuptileUpView5.setDrawUtils(this);
        }

        return addMuptileUpView5;
    }

    public AddMuptile_UpView6 getAddMuptileUpView6() {
        if (addMuptileUpView6 == null) {
            addMuptileUpView6 = new AddMuptile_UpView6();
            addMuptileUpView6.setDrawUtils(this);
        }

        return addMuptileUpView6;
    }

    public AddMuptile_UpView7 getAddMuptileUpView7() {
        if (addMuptileUpView7 == null) {
            addMuptileUpView7 = new AddMuptile_UpView7();
            addMuptileUpView7.setDrawUtils(this);
        }

        return addMuptileUpView7;
    }

    public AddMuptile_UpView8 getAddMuptileUpView8() {
        if (addMuptileUpView8 == null) {
            addMuptileUpView8 = new AddMuptile_UpView8();
            addMuptileUpView8.setDrawUtils(this);
        }

        return addMuptileUpView8;
    }

    public AddMuptile_UpView_eight2 getAddMuptileUpViewEight2() {
        if (addMuptileUpViewEight2 == null) {
            addMuptileUpViewEight2 = new AddMuptile_UpView_eight2();
            addMuptileUpViewEight2.setDrawUtils(this);
        }

        return addMuptileUpViewEight2;
    }

    public AddMuptile_UpView_eight4 getAddMuptileUpViewEight4() {
        if (addMuptileUpViewEight4 == null) {
            addMuptileUpViewEight4 = new AddMuptile_UpView_eight4();
            addMuptileUpViewEight4.setDrawUtils(this);
        }

        return addMuptileUpViewEight4;
    }

    /**
     * lineStyle 0 draws horizontally and any other value draws vertically; e.g. x=10, y=5,
     * lineLength=20, style 0 gives (10,5)-(30,5). A negative length draws the other way.
     * save/restore affects only the canvas, not the stroke width put on mPaint.
     */
    public void drawLine(Canvas canvas, float x, float y, float lineWidth, float lineLength, int lineStyle) {
        canvas.save();
        float endX = x, endY = y;
        if (lineStyle == 0) {
            endX += lineLength;
        } else {
            endY += lineLength;
        }
        mPaint.setStrokeWidth(lineWidth);//线宽
        canvas.drawLine(x, y, endX, endY, mPaint);
        canvas.restore();
    }

    /**
     * 绘制线段
     */
    public void drawLineTo(Canvas cs, int x, int y, int toX, int toY, int w) {
        mPaint.setStrokeWidth(w);//线宽
        cs.drawLine(x, y, toX, toY, mPaint);
    }

    /**
     * 音名,升降号,时值
     */
    public void drawIcon(Canvas canvas, char icon, float mNodeWidth, float textSize, float x, float y, float angle) {
        // The glyph bitmap is stretched to fill a rectangle mNodeWidth wide and textSize tall, so
        // the glyph's own aspect ratio is not kept. The typeface and bitmap are built again on
        // each call.
        Bitmap mBitmap1 = iconToBitmap(color, icon, angle);
        canvas.save();
        canvas.drawBitmap(mBitmap1, null, new RectF(x, y, mNodeWidth + x, textSize + y), mPaint);
        canvas.restore();
    }

    /**
     * Draws with its own Paint, so colour and text size never touch the shared mPaint. The glyph
     * is drawn at 72 px and the bitmap is exactly its text bounds. A glyph with empty bounds gives
     * a zero width or height, which Bitmap.createBitmap rejects with an exception.
     */
    public Bitmap iconToBitmap(int color, char icon, float angle) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Typeface iconfont = Typeface.create(Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf"), Typeface.NORMAL);
        mPaint.setTypeface(iconfont);
        mPaint.setColor(color);

        String iconStr = String.valueOf(icon);
        mPaint.setTextSize(72.0f);

        Rect bounds = new Rect();
        mPaint.getTextBounds(iconStr, 0, 1, bounds);
        Bitmap mBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        canvas.save();
        float cx = bounds.width() / 2.0f;
        // The rotation pivot lies half a bitmap height below the bottom edge; e.g. a 40 px tall
        // glyph gives cy = 60.
        float cy = bounds.height() / 2.0f + bounds.height();
        if (angle != 0) {
            canvas.rotate(angle, cx, cy);
        }
        // Bounds are relative to a baseline at the origin, with top negative. Shifting x by -left
        // puts the glyph's left edge at 0. A baseline at height-bottom puts its bottom at the
        // bitmap bottom and its top at 0; e.g. top=-50, bottom=10 gives height 60, baseline 50 and
        // glyph rows 0..60.
        canvas.drawText(iconStr, 0 - bounds.left, 0 - bounds.bottom + bounds.height(), mPaint);
        canvas.restore();
        return mBitmap;
    }

    /**
     * 休止符
     */
    public void Rest_Four(Canvas canvas, float height, float textSize, float x, float y) {
        // The height argument becomes drawIcon's width, and textSize becomes its height.
        drawIcon(canvas, (char) 0xe60f, height, textSize, x, y, 0);
    }

    public void Rest_FourSpot(Canvas canvas, float height, float textSize, float x, float y) {
        drawIcon(canvas, (char) 0xe60f, height, textSize, x, y, 0);
        mPaint.setStrokeWidth(4);//线宽
        // Dot centre for lineHeight 20 is (x+32, y+12), radius 2; whether it is filled depends on
        // mPaint's style.
        canvas.drawCircle(x + lineHeight + 12, y + lineHeight / 2 + 2, 2, mPaint);
    }

    public void Rest_Eight(Canvas canvas, float height, float textSize, float x, float y) {
        // The flag icon is drawn half a line tall at a quarter line down, then the stem icon
        // starts half a line down, 2 px to the right; e.g. lineHeight 20 puts a 10 px flag at y+5
        // and the stem at y+10.
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2.0f, x, y + lineHeight / 4, 0);
        drawIcon(canvas, (char) 0xe60d, height, textSize, x + 2, y + lineHeight / 2, 0);
    }

    public void Rest_EightSpot(Canvas canvas, float height, float textSize, float x, float y) {
        Rest_Eight(canvas, height, textSize, x, y);
        mPaint.setStrokeWidth(4);//线宽
        canvas.drawCircle(x + lineHeight + 12, y + lineHeight / 2 + 2, 2, mPaint);
    }

    public void Rest_Sixteen(Canvas canvas, float height, float textSize, float x, float y) {
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2.0f, x, y + lineHeight / 4, 0);
        // Each extra flag sits one lineHeight lower and 4 px further left, so the flags slant.
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2.0f, x - 4, y + lineHeight / 4 + lineHeight, 0);
        drawIcon(canvas, (char) 0xe60d, height, textSize, x + 2, y + lineHeight / 2, 0);
    }

    public void Rest_SixteenSpot(Canvas canvas, float height, float textSize, float x, float y) {
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2.0f, x, y + lineHeight / 4, 0);
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2.0f, x - 4, y + lineHeight / 4 + lineHeight, 0);
        drawIcon(canvas, (char) 0xe60d, height, textSize, x + 2, y + lineHeight / 2, 0);
        mPaint.setStrokeWidth(4);//线宽
        canvas.drawCircle(x + lineHeight + 12, y + lineHeight / 2 + 2, 2, mPaint);
    }

    public void Rest_Thirtytwo(Canvas canvas, float height, float textSize, float x, float y) {
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x, y + lineHeight / 4, 0);
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x - 4, y + lineHeight / 4 + lineHeight, 0);
        // The third flag continues the pattern: two lines lower and 8 px left of the first.
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x - 8, y + lineHeight / 4 + lineHeight * 2, 0);
        drawIcon(canvas, (char) 0xe60d, height, textSize, x + 2, y + lineHeight / 2, 0);
    }

    public void Rest_ThirtytwoSpot(Canvas canvas, float height, float textSize, float x, float y) {
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x, y + lineHeight / 4, 0);
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x - 4, y + lineHeight / 4 + lineHeight, 0);
        drawIcon(canvas, (char) 0xe610, height, lineHeight / 2, x - 8, y + lineHeight / 4 + lineHeight * 2, 0);
        drawIcon(canvas, (char) 0xe60d, height, textSize, x + 2, y + lineHeight / 2, 0);
        mPaint.setStrokeWidth(4);//线宽
        canvas.drawCircle(x + lineHeight + 12, y + lineHeight / 2 + 2, 2, mPaint);
    }

    /**
     * partial
     */
    public void Partial_down_Eight(Canvas canvas, float height, float textSize, float x, float y) {
        // Flags for notes with a downward stem; the sixteenth and thirty-second variants repeat
        // this icon one and two lineHeights lower.
        drawIcon(canvas, (char) 0xe613, height, textSize, x, y, 0);
    }

    public void Partial_down_Sixteen(Canvas canvas, float height, float textSize, float x, float y) {
        Partial_down_Eight(canvas, height, textSize, x, y);
        Partial_down_Eight(canvas, height, textSize, x, y + lineHeight);
    }

    public void Partial_down_Thirtytwo(Canvas canvas, float height, float textSize, float x, float y) {
        Partial_down_Eight(canvas, height, textSize, x, y);
        Partial_down_Eight(canvas, height, textSize, x, y+lineHeight);
        Partial_down_Eight(canvas, height, textSize, x, y+lineHeight*2);
    }

    public void Partial_up_Eight(Canvas canvas, float height, float textSize, float x, float y) {
        // textSize is ignored here: the icon height is always 2.5 lineHeights, e.g. 50 for
        // lineHeight 20. Longer values stack this icon one lineHeight apart.
        drawIcon(canvas, (char) 0xe611, height, lineHeight*5/2, x, y, 0);
    }

    public void Partial_up_Sixteen(Canvas canvas, float height, float textSize, float x, float y) {
        Partial_up_Eight(canvas, height, textSize, x, y);
        Partial_up_Eight(canvas, height, textSize, x, y+lineHeight);
    }

    public void Partial_up_Thirtytwo(Canvas canvas, float height, float textSize, float x, float y) {
        Partial_up_Eight(canvas, height, textSize, x, y);
        Partial_up_Eight(canvas, height, textSize, x, y+lineHeight);
        Partial_up_Eight(canvas, height, textSize, x, y+lineHeight*2);
    }

    /**
     * 绘制多个音符重叠样式, 多个音符上方数字
     */
    public void Draw_MultiLinksView(Canvas canvas, String number, float height, float textSize, float x, float y) {
        // The number uses a fresh 20 px Paint in the current colour, so it is not affected by the
        // stroke width left on mPaint.
        Paint mPaint = new Paint();
        mPaint.setTextSize(20.0f);// 字体大小
        mPaint.setColor(color);
        // Baseline is three quarters of textSize below y, and x sits 5 px left of the bracket
        // centre.
        canvas.drawText(number, height / 2 + x - 5, y + 3 * textSize / 4, mPaint);

        float alv = textSize / 2;//数字向下偏移量
        //上侧短线
        drawLine(canvas, x, y, 1, alv, 1);
        // Right tick sits 1 px inside the right edge so that it stays within the span of the given
        // width.
        drawLine(canvas, x + height - 1, y, 1, alv, 1);
        //下侧短线
        y += alv;
        // Two horizontal segments leave a 20 px gap in the middle for the number; e.g. height 100
        // draws x..x+40 and x+60..x+100. Below height 20 the length is negative and the segments
        // run leftward.
        alv = height / 2 - 10;//短线长
        drawLine(canvas, x, y, 1, alv, 0);
        drawLine(canvas, x + height / 2 + 10, y, 1, alv, 0);
    }

    /**
     * 绘制多个音符重叠样式, 多个音符上方数字
     */
    public void Draw_UpMultiLinksView(Canvas canvas, String number, float height, float textSize, float x, float y) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(20.0f);// 字体大小
        mPaint.setColor(color);
        // Unlike Draw_MultiLinksView, the baseline is only a quarter of textSize below y.
        canvas.drawText(number, height / 2 + x - 5, y + textSize * 1 / 4, mPaint);

        float alv = textSize / 2;//数字向下偏移量
        //上侧短线
        drawLine(canvas, x, y, 1, alv, 1);
        drawLine(canvas, x + height - 1, y, 1, alv, 1);
        //下侧短线
        alv = height / 2 - 10;//短线长
        drawLine(canvas, x, y, 1, alv, 0);
        drawLine(canvas, x + height / 2 + 10, y, 1, alv, 0);
    }

}
