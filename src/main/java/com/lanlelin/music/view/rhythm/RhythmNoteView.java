/*
 * Draws one measure of drum-style rhythm notation from a JSON staff object. setStaffData stores
 * the object and the slot width, and invalidate triggers onDraw, which draws only while an object
 * is set. onDraw draws, in order, the sticking letters, the bar and ending lines, the notes
 * hanging below the staff and the notes standing above it. The below and above passes work the
 * same way: keep the items for their side, collect the occupied slot letters, build a placement
 * list with getPlaceList, draw stems, group heads by slot, draw the heads, and hand the rest to a
 * helper from DrawUtils chosen by the subdivision count. The subdivision count and note value come
 * from MetronomeDataUtils static getters, and every step shares one DrawUtils and its Paint.
 */
package com.lanlelin.music.view.rhythm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.note.DrawUtils;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RhythmNoteView extends View {
    private Canvas canvas;
    /**
     * Holds the Paint, the geometry read in init, the node width and the current Canvas, and
     * supplies the helpers that finish each pass; every draw method reads and changes this one
     * instance.
     */
    private DrawUtils drawUtils;
    public RhythmNoteView(Context context) {
        // Delegates to the two-argument constructor, so init and setContet run for this form as
        // well.
        this(context, null);
    }

    public RhythmNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before setContet, because init creates drawUtils; the reverse order would
        // throw a NullPointerException.
        init();
        drawUtils.setContet(context);
    }

    public RhythmNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        drawUtils.setContet(context);
    }

    public RhythmNoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        drawUtils.setContet(context);
    }
    /**
     * Creates the DrawUtils and loads its pixel sizes and draw colour from resources. It is called
     * from each constructor before anything else touches drawUtils.
     */
    public void init(){
        drawUtils = new DrawUtils();
        drawUtils.setmPaint(new Paint());
        drawUtils.getmPaint().setAntiAlias(true);
        // The line height is the spacing between staff lines; nearly every y coordinate and offset
        // below is a multiple of it.
        drawUtils.setLineHeight(getResources().getDimensionPixelSize(R.dimen.rhythm_line_height));
        drawUtils.setxValue(getResources().getDimensionPixelSize(R.dimen.rhythm_node_left));
        // With node width 0, every slot x (xValue + slot × nodeWidth) falls on xValue until
        // setStaffData supplies a width.
        drawUtils.setNodeWidth(0);
        drawUtils.setBottomHeight(getResources().getDimensionPixelSize(R.dimen.rhythm_staff_bottomHeight));
        drawUtils.setColor(getResources().getColor(R.color.rhythmColor));
    }


    private JSONObject staffObj;
    /**
     * Both the width and the object are needed for a useful draw; the width sets the horizontal
     * step between subdivision slots.
     */
    public void setStaffData(JSONObject  staffObj,int nodeWidth){
        drawUtils.setNodeWidth(nodeWidth);
        // Keeps the caller's object itself, so later changes to it appear on the next redraw.
        this.staffObj = staffObj;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filter's clear mask is 0 and its set mask adds anti-aliasing and bitmap filtering,
        // so every draw on this canvas gets both flags.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int viewHeight = canvas.getHeight();
        // The shared paint is set to stroke style here, and the Draw methods below inherit that
        // style.
        drawUtils.getmPaint().setStyle(Paint.Style.STROKE);
        drawUtils.getmPaint().setColor(0x00000000);
        int count = MetronomeDataUtils.getSubCount();
        // The rectangle is nodeWidth × subCount wide and as tall as the canvas. Example: width 40
        // and 4 slots give 160 pixels. The colour 0x00000000 has zero alpha.
        RectF measureRect = new RectF(0,0,drawUtils.getNodeWidth()*count,viewHeight);
        canvas.drawRect(measureRect,drawUtils.getmPaint());
        // The real draw colour is restored before any visible drawing, so later strokes and icons
        // use it.
        drawUtils.getmPaint().setColor(drawUtils.getColor());
        // The canvas is stored because DrawStaffUpInfo draws through drawUtils.getCanvas() and the
        // helpers get no canvas argument.
        drawUtils.setCanvas(canvas);
        // Tail height is read again on every frame from the dimension resource.
        drawUtils.setTailHeight(getResources().getDimensionPixelSize(R.dimen.rhythm_staff_tail));
        // With no staff object, only the invisible rectangle is drawn. The below pass runs before
        // the above pass, and each resets its own 32nd flag.
        if(staffObj!=null) {
            DrawHandicts(canvas);
            DrawEndStaff(canvas);
            DrawStaffDownInfo(canvas);
            DrawStaffUpInfo(canvas);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * 绘制手序标记文字
     * @param canvas
     */
    protected void DrawHandicts(Canvas canvas ){
        // Each element of "handicts" belongs to the slot with the same index, so element i is
        // drawn at x = xValue + nodeWidth × i.
        JSONArray listArr = staffObj.getJSONArray("handicts");
        if (listArr != null) {
            for (int i = 0; i <listArr.size(); i++) {
                String item = listArr.getString(i);
                // Example: "R1,R2,L1". R1 is kept because nothing came before it, and the last
                // letter becomes R. R2 contains R, so it is skipped. L1 has no R, so it is kept.
                // The letters R and L are drawn at y 20 and 40.
                String[] arr = item.split(",");
                List<String> data = new ArrayList<String>();
                String lastV = "";
                for (int b=0;b<arr.length;b++) {
                    String curv = arr[b];
                    // Tokens shorter than two characters are ignored and do not update the last
                    // letter.
                    if (curv.length() >= 2) {
                        // lastV starts as the literal "", so this branch is reached only after a
                        // token of two or more characters has set it through substring.
                        if (lastV != "") {
                            if (!curv.contains(lastV)) {
                                data.add(curv);
                            }
                        } else {
                            data.add(curv);
                        }
                        // The remembered letter updates for every long token, kept or not, so a
                        // run of one letter keeps only its first token.
                        lastV = curv.substring(0, 1);
                    }
                }
                // Each kept token stacks 20 pixels lower, starting at y 20. Only its first
                // character is drawn.
                if (data.size() > 0) {
                    for (int j = 0; j <data.size(); j++) {
                        String val =data.get(j).toString().trim();
                        if (val.length() >0) {
                            Paint textPaint = new Paint();
                            // The size 24 and the white colour are raw values on a fresh Paint,
                            // separate from drawUtils' shared paint.
                            textPaint.setTextSize(24);
                            textPaint.setColor(getResources().getColor(R.color.white));
                            canvas.drawText(val.substring(0,1), drawUtils.getxValue() + drawUtils.getNodeWidth()* i, 20 + (20 * j), textPaint);
                        }
                    }
                }
            }
        }

    }
    /*
     * 绘制小节线和结束线
     * */
    protected void DrawEndStaff(Canvas canvas){
        // Every x here counts from the right end of the slots, nodeWidth × count, plus two margin
        // dimensions.
        int count = MetronomeDataUtils.getSubCount();
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.rhythm_node_margin);
        int offsetWidth =  getResources().getDimensionPixelSize(R.dimen.rhythm_end_offset);
        int viewHeight  = canvas.getHeight();
        // Centres the four gaps of the five-line staff vertically. Example: height 200 and line
        // height 20 give yTop 60, so the staff spans 60 to 140.
        float yTop = (viewHeight - drawUtils.getLineHeight()*4f)/2f;
        // A missing key counts as false; getBooleanValue is reached only when the key exists.
        boolean isMiddle = staffObj.get("isMiddle")==null? false:staffObj.getBooleanValue("isMiddle");
        if(isMiddle){
            float  mX = (drawUtils.getNodeWidth() * count) + marginLeft+ offsetWidth+2;
            drawUtils.drawLine(canvas,mX,yTop,4,drawUtils.getLineHeight()*4f,1);
        }
        // The last measure gets two dots, a line and a closing line whose third numeric argument
        // is 8 instead of 4.
        boolean isLast = staffObj.get("isLast")==null? false:staffObj.getBooleanValue("isLast");
        if(isLast){
            // The width 6 stays on the shared paint for every later draw that does not set its own
            // width.
            drawUtils.getmPaint().setStrokeWidth(6);
            // The two dots sit 36 pixels left of the closing line, at the middles of the second
            // and third gaps (1.5 and 2.5 line heights below yTop).
            canvas.drawCircle((drawUtils.getNodeWidth() * count)+ marginLeft+ offsetWidth-36,drawUtils.getLineHeight()*1.5f+yTop,3,drawUtils.getmPaint());
            canvas.drawCircle((drawUtils.getNodeWidth() * count)+ marginLeft+ offsetWidth-36,drawUtils.getLineHeight()*2.5f+yTop,3,drawUtils.getmPaint());
            // This line is 20 pixels left of the closing line, between the dots and the end.
            float  mX = (drawUtils.getNodeWidth() * count) + marginLeft+ offsetWidth-16-4;
            drawUtils.drawLine(canvas,mX,yTop,4,drawUtils.getLineHeight()*4f,1);
            // The closing line starts at the same right-end x with no extra offset.
            float  xEnding = (drawUtils.getNodeWidth() * count) + marginLeft+ offsetWidth;
            drawUtils.drawLine(canvas,xEnding,yTop,8,drawUtils.getLineHeight()*4f,1);
        }
    }
    /*
     * 绘制五线谱下方音符排列信息
     * */
    protected void DrawStaffDownInfo(Canvas canvas){
        // yTop is computed as in DrawEndStaff, so both passes place notes against the same staff.
        int viewHeight = canvas.getHeight();
        float yTop = (viewHeight - drawUtils.getLineHeight()*4f)/2f;
        // Items whose isUp is false. The method never returns null, so the null check below only
        // guards the code against changes.
        JSONArray listDown = getItemList(false);
        int count = MetronomeDataUtils.getSubCount();
        int groupId = staffObj.getIntValue("groupId");
        // Cleared on every frame, so a 32nd stem extension from an earlier frame cannot carry
        // over.
        drawUtils.setDowmM32(false);
        if(listDown!=null&&listDown.size()>0) {
            //每个位置音符尾部的最大y坐标
            ArrayList<Float> psyList = new ArrayList<>(count);
            // minPos starts at 0 and only moves down, so for non-negative slot values headCount
            // below equals the highest occupied slot.
            int maxPos = 0;
            int minPos = 0;
            //生成向下的音符列表
            JSONArray downnodeList = new JSONArray();
            // Gathers each distinct slot letter used by any item below the staff; after sorting it
            // drives getPlaceList and the helper views.
            String rtmStyle = "";
            // The lowest head bottom (largest y + line height) among all items below the staff;
            // stems are lengthened to reach a common end from it.
            float maxY = 0;
            // This first loop only collects letters and maxY; stems and heads are drawn in the
            // second loop, once maxY is final.
            for (int i = 0; i < listDown.size(); i++) {
                JSONObject rtmItem = listDown.getJSONObject(i);
                int staffLine = rtmItem.getIntValue("staffLine");
                String posStr = rtmItem.getString("space");
                if (posStr.length() > 0) {
                    //获取线谱的空间位置
                    char[] strArr = distinctChars(posStr).toCharArray();
                    for (int j = 0; j < strArr.length; j++) {
                        String val = String.valueOf(strArr[j]);
                        if (!rtmStyle.contains(val)) {
                            rtmStyle = rtmStyle + val;
                        }
                    }
                    // 计算音符y轴坐标
                    float y = 0;
                    if (staffLine > 5) {
                        int lineIndex = (9 - staffLine);
                        y = yTop + drawUtils.getLineHeight() * lineIndex;
                    } else {
                        int lineIndex = (4 - staffLine);
                        y = yTop + drawUtils.getLineHeight() * lineIndex + drawUtils.getLineHeight() / 2f;
                        if (staffLine == 1) {
                            y = (float) (y + (drawUtils.getLineHeight() - 1.8));
                        }

                    }
                    // Only items with a non-empty "space" affect maxY, matching the second loop,
                    // which draws only those.
                    if (y + drawUtils.getLineHeight() > maxY) {
                        maxY = y + drawUtils.getLineHeight();
                    }
                }

            }
            // Sorting by character code sets the order in which getPlaceList walks the slots.
            rtmStyle = sortValue(rtmStyle);
            //排列关系列表
            JSONArray placeList = getPlaceList(rtmStyle);
            // The flag is considered only for 8 subdivisions, or for 4 when the note value is 8.
            // One placement with num 1 and placeType 0 is enough to set it.
            if (MetronomeDataUtils.getSubCount() == 8 ||(MetronomeDataUtils.getNote() == 8&&MetronomeDataUtils.getSubCount() == 4)) {
                for (int k = 0; k < placeList.size(); k++) {
                    JSONObject item = placeList.getJSONObject(k);
                    if (item.getIntValue("num") == 1 && item.getIntValue("placeType") == 0) {
                        drawUtils.setDowmM32(true);
                    }
                }
            }
            // One entry per slot. Every slot value from RestEnumType must be below getSubCount, or
            // the get and set calls on psyList throw.
            for (int i = 0; i < count; i++) {
                psyList.add(0f);
            }
            // Repeats the y rules of the first loop so each item's y matches what maxY was built
            // from.
            for (int i = 0; i < listDown.size(); i++) {
                JSONObject rtmItem = listDown.getJSONObject(i);
                int staffLine = rtmItem.getIntValue("staffLine");
                String posStr = rtmItem.getString("space");
                int musicGroupId = rtmItem.getIntValue("musicGroupId");
                if (posStr.length() > 0) {
                    float y = 0;
                    //计算音符Y轴坐标
                    if (staffLine > 5) {
                        int lineIndex = (9 - staffLine);
                        y = yTop + drawUtils.getLineHeight() * lineIndex;
                    } else {
                        int lineIndex = (4 - staffLine);
                        y = yTop + drawUtils.getLineHeight() * lineIndex + drawUtils.getLineHeight() / 2f;
                        if (staffLine == 1) {
                            y = (float) (y + (drawUtils.getLineHeight() - 1.8));
                        }

                    }
                    //找出线谱占用的刻度的最大和最小值
                    char[] strArr = posStr.toCharArray();
                    for (int j = 0; j < strArr.length; j++) {
                        // Each character must be a RestEnumType constant name; Enum.valueOf throws
                        // IllegalArgumentException for any other.
                        Constant.RestEnumType type = Constant.RestEnumType.valueOf(String.valueOf(strArr[j]));
                        // Uses <=, so a value equal to minPos also rewrites it to the same number.
                        if (type.getValue() <= minPos) {
                            minPos = type.getValue();
                        }
                        //在各自的位置绘制图标
                        float x = drawUtils.getxValue() + (type.getValue() * drawUtils.getNodeWidth());
                        // Line-1 notes are drawn at once with their own glyph and are never added
                        // to downnodeList; only their stems and psyList entries are shared with
                        // the other notes.
                        if (staffLine == 1) {
                            drawUtils.drawIcon(canvas, '\ue7a6', drawUtils.getLineHeight(), drawUtils.getLineHeight(), x, y, 0);
                            // The dot sits a line and a half right of the head (minus 3 pixels) at
                            // mid-head height, drawn with stroke width 4.
                            boolean hasDot = needsDot(placeList, type.getValue());
                            if (hasDot) {
                                drawUtils.getmPaint().setStrokeWidth(4);
                                canvas.drawCircle(x - 3 + drawUtils.getLineHeight() + (drawUtils.getLineHeight() / 2f), y + (drawUtils.getLineHeight() / 2f), 2, drawUtils.getmPaint());

                            }
                        } else {
                            // Heads are grouped per slot so the drawing loop below can tell a lone
                            // head from stacked heads on one stem.
                            JSONObject positionItem = getHeadObj(downnodeList, type.getValue());
                            JSONObject pos = new JSONObject();
                            pos.put("musicType", musicGroupId);
                            pos.put("x", x);
                            pos.put("y", y);
                            // The first head at a slot starts a new group {position, list}; later
                            // heads at that slot are appended to the list of the existing group.
                            if (positionItem == null) {
                                JSONObject newItem = new JSONObject();
                                newItem.put("position", type.getValue());
                                JSONArray positionList = new JSONArray();
                                positionList.add(pos);
                                newItem.put("list", positionList);
                                downnodeList.add(newItem);
                            } else {
                                //将数据加入以前的列表中
                                int oldIndex = positionItem.getIntValue("index");
                                JSONObject item = positionItem.getJSONObject("value");
                                JSONArray positionList;
                                if (item.get("list") == null) {
                                    positionList = new JSONArray();
                                } else {
                                    positionList = item.getJSONArray("list");
                                }
                                positionList.add(pos);
                                item.put("list", positionList);
                                downnodeList.set(oldIndex, item);
                            }
                        }
                        // Raises shorter stems so all end together. A stem's end is y + line
                        // height + 3 × line height + diff − 4, which equals maxY + 3 × line height
                        // − 4, plus one line height when the 32nd flag is set.
                        float diff = 0;
                        if (maxY > y + drawUtils.getLineHeight()) {
                            diff = maxY - (y + drawUtils.getLineHeight());
                        }
                        // Keeps the deepest y + 1.5 line heights reached at each slot, for the
                        // helper views.
                        if (psyList.get(type.getValue()) < (y + (drawUtils.getLineHeight() * 3f / 2f))) {
                            psyList.set(type.getValue(), (y + (drawUtils.getLineHeight() * 3f / 2f)));
                        }
                        // Each slot letter draws its own stem, so a head stacked at an existing
                        // slot draws another stem at the same x.
                        drawUtils.drawLine(canvas, x, y + drawUtils.getLineHeight(), 1, (drawUtils.getLineHeight() * 3) + diff-4 + (drawUtils.isDowmM32() ? drawUtils.getLineHeight() : 0), 1);
                        // Tracks the rightmost occupied slot, which sets headCount.
                        if (type.getValue() > maxPos) {
                            maxPos = type.getValue();
                        }
                    }
                }
            }

            // Second stage: draws the grouped heads, which were gathered without glyphs in the
            // loop above.
            for (int i = 0; i < downnodeList.size(); i++) {
                JSONObject item = downnodeList.getJSONObject(i);
                JSONArray list;
                //绘制符头
                if (item.get("list") == null) {
                    list = new JSONArray();
                } else {
                    list = item.getJSONArray("list");
                }
                // A lone head is drawn 1.2 line heights wide, at its stem's x.
                if (list.size() == 1) {
                    JSONObject node = list.getJSONObject(0);
                    float x = node.getFloat("x");
                    float y = node.getFloat("y");
                    drawUtils.drawIcon(canvas, '\ue60e', drawUtils.getLineHeight() * 1.2f, drawUtils.getLineHeight(), x, y, 0);

                } else if (list.size() >= 2) {
                    // With stacked heads, only Tom2 can move; every other group type is drawn at
                    // its stem x.
                    for (int j = 0; j < list.size(); j++) {
                        JSONObject node = list.getJSONObject(j);
                        Constant.musicGroupEnum musicGroupEnum = Constant.musicGroupEnum.valueOf(node.getIntValue("musicType"));
                        switch (musicGroupEnum) {
                            case  Tom2:
                                boolean isConnect = false;
                                // Each head is compared with the next one; the final head is
                                // compared with the one before it. Heads exactly 11.5 pixels apart
                                // in y count as connected.
                                if(j + 1<= list.size() - 1) {
                                    float diff = Math.abs(list.getJSONObject(j + 1).getFloat("y") - node.getFloat("y"));
                                    if (diff == 11.5) isConnect = true;
                                }else{
                                    if(j - 1 >=0) {
                                        float diff = Math.abs(list.getJSONObject(j - 1).getFloat("y") - node.getFloat("y"));
                                        if (diff == 11.5) isConnect = true;
                                    }
                                }
                                float x = node.getFloat("x");
                                float y = node.getFloat("y");
                               // A connected Tom2 head is moved one line height left of its stem.
                               if(isConnect){
                                   x = x - drawUtils.getLineHeight();
                               }
                                drawUtils.drawIcon(canvas,'\ue60e',drawUtils.getLineHeight()*1.2f,drawUtils.getLineHeight(),x,y,0);
                               break;
                            default:
                                float  playx = node.getFloat("x");
                                float  playy = node.getFloat("y");
                                drawUtils.drawIcon(canvas,'\ue60e',drawUtils.getLineHeight()*1.2f,drawUtils.getLineHeight(),playx,playy,0);
                                break;
                        }
                    }
                }
            }
            // headCount is maxPos − minPos. With both starting at 0 it is never negative here, so
            // the switch always runs.
            int note = MetronomeDataUtils.getNote();
            int headCount = maxPos - minPos;
            if (headCount>=0) {
                //绘制附加符号
                switch (count) {
                    // Counts 2 to 8 each choose their own helper, and count 4 also depends on the
                    // note value. Any other count adds nothing after the heads and stems.
                    case 2:
                        //连接符
                        drawUtils.getDownView_eight2().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    case 3://三连音
                        drawUtils.getDownView3().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    case 4:

                        if (note == 4) {
                            drawUtils.getDownView4().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        } else {
                            //连接符（八分）
                            drawUtils.getDownView_eight4().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        }

                        break;
                    case 5://五连音
                        drawUtils.getDownView5().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    case 6://六连音
                        drawUtils.getDownView6().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    case 7://七连音
                        drawUtils.getDownView7().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    case 8://八连音
                        drawUtils.getDownView8().init(rtmStyle, groupId, headCount, maxY, psyList, placeList);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*
     * 绘制五线谱上方音符排列信息
     * */
    protected void DrawStaffUpInfo(Canvas canvas){
        // Same flow as the below pass, but stems sit one line height right of the heads and grow
        // upward to a shared top, minY.
        int groupId = staffObj.getIntValue("groupId");
        int viewHeight = canvas.getHeight();
        float yTop = (viewHeight - drawUtils.getLineHeight()*4f)/2f;
        // Never null, so size() is safe even when staffObj has no "list".
        JSONArray listUp = getItemList(true);
        drawUtils.setM32(false);
        int count = MetronomeDataUtils.getSubCount();
        // With no items above the staff, nothing is drawn and the 32nd flag stays false.
        if(listUp.size()>0) {
            // Base stem length above a head: three line heights.
            float  diffY = (drawUtils.getLineHeight() * 3);
            List<Integer> psyList = new ArrayList<>(count);
            for(int i=0; i<count;i++){
                psyList.add(0);
            }
            // 0 means "not yet set" and is replaced by the first candidate; after that only
            // smaller (higher) tops replace it.
            float minY = 0;
            String rtmStyle = "";
            for (int i = 0; i < listUp.size(); i++) {
                JSONObject rtmItem = listUp.getJSONObject(i);
                int staffLine = rtmItem.getIntValue("staffLine");
                String posStr = rtmItem.getString("space");
                if (posStr.length() > 0) {
                    char[] strArr = distinctChars(posStr).toCharArray();
                    for (int j = 0; j < strArr.length; j++) {
                        String val = String.valueOf(strArr[j]);
                        if (!rtmStyle.contains(val)) {
                            rtmStyle = rtmStyle + val;
                        }
                    }
                    //音符y轴坐标
                    if (staffLine == 6) {
                        float baseY = yTop - (drawUtils.getLineHeight() / 2f);
                        if (minY == 0) minY = baseY - diffY - drawUtils.getLineHeight();
                        if (minY > baseY - diffY - drawUtils.getLineHeight()) {
                            minY = baseY - diffY - drawUtils.getLineHeight();
                        }
                    } else if (staffLine == 0) {
                        if (minY == 0) minY = yTop - diffY - drawUtils.getLineHeight();
                        if (minY > yTop - drawUtils.getLineHeight() - diffY) {
                            minY = yTop - diffY - drawUtils.getLineHeight();
                        }
                    } else {
                        float baseY = yTop + (drawUtils.getLineHeight() / 2f);
                        if (minY == 0) minY = baseY - diffY - drawUtils.getLineHeight();
                        if (minY >baseY - drawUtils.getLineHeight()  - diffY) {
                            minY = baseY - diffY - drawUtils.getLineHeight();
                        }
                    }
                }
            }
            // rtmList here plays the same role as placeList in the below pass.
            rtmStyle = sortValue(rtmStyle);
            //排列关系列表
            JSONArray rtmList = getPlaceList(rtmStyle);
            int note = MetronomeDataUtils.getNote();
            drawUtils.setM32(false);
            // Same rule as for the below pass, but it sets the separate flag M32, which lengthens
            // stems and raises the type-1 circle.
            if(count == 8||(note==8&&count == 4)){
                for (int k = 0; k< rtmList.size();k++){
                    JSONObject item = rtmList.getJSONObject(k);
                    if (item.getIntValue("num") == 1 && item.getIntValue("placeType") == 0){
                        drawUtils.setM32(true);
                    }
                }
            }
            //生成向上的音符列表
            JSONArray upnodeList = new JSONArray();
            // As in the below pass, minPos stays 0 for non-negative slots, so headCount is the
            // highest occupied slot.
            int minPos = 0;
            int maxPos = 0;
            for (int i = 0; i < listUp.size(); i++) {
                JSONObject rtmItem = listUp.getJSONObject(i);
                int staffLine = rtmItem.getIntValue("staffLine");
                String posStr = rtmItem.getString("space");
                // An empty "space" leaves y at 0, and the character loop below then does nothing
                // for that item.
                float y = 0;
                if(posStr.length()>0) {
                    //音符y轴坐标
                    if (staffLine == 6) {
                        y = yTop - (drawUtils.getLineHeight() / 2f);
                    }else if(staffLine == 0){
                        y = yTop ;
                    } else {
                        y = yTop + (drawUtils.getLineHeight() / 2f);
                    }
                }
                int musicGroupId = rtmItem.getIntValue("musicGroupId");
                if(staffLine == 6){
                    staffLine = 0;
                }
                // As below, each character must be a RestEnumType name, and its value must be
                // below count or psyList.set throws.
                char[] strArr = posStr.toCharArray();
                for (int j = 0; j < strArr.length; j++) {
                    Constant.RestEnumType type = Constant.RestEnumType.valueOf(String.valueOf(strArr[j]));
                    if (type.getValue() <= minPos) {
                        minPos = type.getValue();
                    }
                    // Later items at the same slot overwrite the earlier flag.
                    psyList.set(type.getValue(),(staffLine == 0?0:1));
                    Constant.musicGroupEnum musicGroupEnum = Constant.musicGroupEnum.valueOf(musicGroupId);
                    float x = drawUtils.getxValue() + (type.getValue() * drawUtils.getNodeWidth());
                    JSONObject positionItem = getHeadObj(upnodeList,type.getValue());
                    JSONObject pos = new JSONObject();
                    pos.put("musicType",musicGroupEnum.getValue());
                    pos.put("groupId",groupId);
                    pos.put("x",x);
                    // Heads sit one line height above the level y, plus one pixel; the stem and
                    // dot positions are measured from this stored y.
                    pos.put("y",y-drawUtils.getLineHeight()+1);
                    // The dot decision is stored on the node and used later, when the head layout
                    // is settled.
                    boolean hasDot = needsDot(rtmList, type.getValue());
                    if (hasDot){
                        pos.put("containsSpot",true);
                    }
                    // Groups heads by slot the same way as the below pass, reusing getHeadObj's
                    // index to write a group back.
                    if(positionItem == null) {
                        JSONObject newItem = new JSONObject();
                        newItem.put("position", type.getValue());
                        JSONArray positionList = new JSONArray();
                        positionList.add(pos);
                        newItem.put("list", positionList);
                        upnodeList.add(newItem);
                    }else{
                        //将数据加入以前的列表中
                        int oldIndex = positionItem.getIntValue("index");
                        JSONObject item = positionItem.getJSONObject("value");
                        JSONArray positionList;
                        if(item.get("list") == null){
                            positionList = new JSONArray();
                        }else{
                            positionList = item.getJSONArray("list");
                        }
                        positionList.add(pos);
                        item.put("list",positionList);
                        upnodeList.set(oldIndex,item);
                    }
                    // Pulls every stem top up to minY. The top is y − diffY − line height − diff +
                    // 1.5, which reduces to minY. The bottom is y − line height + 1.5, half a
                    // pixel below the stored head y.
                    float diff = 0;
                    if(minY < y-diffY-drawUtils.getLineHeight() +1.5){
                        diff = (y-diffY-drawUtils.getLineHeight())+1.5f-minY;
                    }
                    // With M32 set, every stem gets one more line height at its top, so all tops
                    // move to minY − line height together.
                    float mDiffY = (drawUtils.isM32()?drawUtils.getLineHeight():0);
                    float stemLength = diffY+ mDiffY + diff;
                    drawUtils.drawLine(drawUtils.getCanvas(),x+drawUtils.getLineHeight(),y-diffY-drawUtils.getLineHeight()-(drawUtils.isM32()?drawUtils.getLineHeight():0)-diff+1.5f,1,stemLength,1);
                    if(type.getValue() > maxPos)
                        maxPos = type.getValue();
                }
            }

            // Every stem is already drawn; the loops below only rearrange heads and dots.
            int headCount = maxPos - minPos;
            // Lays out the heads of each slot group by size: one head, two heads, or three and
            // more.
            for (int i = 0; i < upnodeList.size(); i++) {
                JSONObject item = upnodeList.getJSONObject(i);
                JSONArray list;
                //计算附点位置
                if(item.get("list") == null){
                    list = new JSONArray();
                }else{
                    list = item.getJSONArray("list");
                }
                // A lone dotted head gets its dot one line height right of its x, at its own y.
                if (list.size() == 1) {
                    JSONObject node = list.getJSONObject(0);
                    // A node without containsSpot gets no "spot"; the drawing loop reads "spot"
                    // only when containsSpot is true.
                    boolean hasDot =  node.get("containsSpot") == null? false :node.getBooleanValue("containsSpot");
                    if(hasDot){
                        JSONObject spot = new JSONObject();
                        spot.put("x",node.getFloatValue("x")+drawUtils.getLineHeight());
                        spot.put("y",node.getFloatValue("y"));
                        node.put("spot",spot);
                        list.set(0,node);
                        item.put("list",list);
                        upnodeList.set(i,item);
                    }
                }else if(list.size() == 2){
                    // For two heads, the first pass only gives the first head its dot and
                    // remembers it; the second pass compares the two.
                    JSONObject lastItem = null;
                    int upperIsSecond = -1;
                    for (int j = 0; j < list.size(); j++) {
                        JSONObject node = list.getJSONObject(j);
                        if(lastItem == null) {
                            boolean hasDot = node.get("containsSpot") == null? false :node.getBooleanValue("containsSpot");
                            if (hasDot) {
                                JSONObject spot = new JSONObject();
                                spot.put("x",node.getFloatValue("x") + drawUtils.getLineHeight());
                                spot.put("y", node.getFloatValue("y"));
                                node.put("spot",spot);
                                list.set(j, node);
                                item.put("list", list);
                                upnodeList.set(i, item);
                            }
                            lastItem = node;
                        }else {
                            // Connected means exactly 11.5 pixels apart in y and at the same x.
                            // Float.equals compares the boxed values.
                            boolean isconnect = (Math.abs(node.getFloat("y")-lastItem.getFloat("y")) == 11.5 && node.getFloat("x").equals(lastItem.getFloat("x")));
                            if(isconnect){
                                JSONObject cItem = new JSONObject();
                                float cY =  0;
                                // upperIsSecond records which entry is the upper head: 1 for the
                                // second, -1 for the first. It decides which list index receives
                                // cItem and which spot.
                                if(lastItem.getFloat("y") < node.getFloat("y")){
                                    // cY takes the lower head's y, and the upper head becomes
                                    // cItem, which is moved one line height right.
                                    cY = node.getFloat("y");
                                    cItem = lastItem;
                                }else{
                                    cItem = node;
                                    cY = lastItem.getFloat("y");
                                    upperIsSecond = 1;
                                }
                                // cItem is the list's own element, so this shift changes the
                                // stored head directly.
                                float x = cItem.getFloatValue("x" )+drawUtils.getLineHeight();
                                float y = cItem.getFloatValue("y");
                                cItem.put("x",x);
                                cItem.put("y",y);
                                // With a dot, both heads get one: each sits one line height right
                                // of the moved head, one at the lower head's y (cY) and one at the
                                // upper head's y.
                                boolean hasDot = cItem.get("containsSpot") == null? false :cItem.getBooleanValue("containsSpot");
                                if(hasDot){
                                    JSONObject spot = new JSONObject();
                                    spot.put("x",cItem.getFloatValue("x")+drawUtils.getLineHeight()*1f);
                                    spot.put("y",cY);
                                    JSONObject spot2 = new JSONObject();
                                    spot2.put("x",cItem.getFloatValue("x")+drawUtils.getLineHeight()*1f);
                                    spot2.put("y",y);
                                    // When the upper head is second, index 0 gets the lower-y spot
                                    // and index 1 gets the upper one; the other branch assigns
                                    // them in the same way.
                                    if(upperIsSecond == 1){
                                        if(j == 0){
                                            cItem.put("spot",spot);
                                        }else{

                                            cItem.put("spot",spot2);
                                        }
                                        list.set(j,cItem);
                                        int otherIndex = j ==0?1:0;
                                        JSONObject lastCItem = list.getJSONObject(otherIndex);
                                        if(otherIndex == 0){
                                            lastCItem.put("spot",spot);
                                        }else{
                                            lastCItem.put("spot",spot2);
                                        }
                                        list.set(otherIndex,lastCItem);
                                    }else{
                                        // Here the upper head is the first element, so it is
                                        // written back at index 0 and the second element, at j,
                                        // gets the other spot.
                                        int otherIndex = j ==0?1:0;
                                        if(otherIndex == 0){
                                            cItem.put("spot",spot);
                                        }else{
                                            cItem.put("spot",spot2);
                                        }
                                        list.set(otherIndex,cItem);
                                        JSONObject lastCItem = list.getJSONObject(j);
                                        if(j == 0){
                                            lastCItem.put("spot",spot);
                                        }else{
                                            lastCItem.put("spot",spot2);
                                        }
                                        list.set(j,lastCItem);
                                    }
                                    item.put("list", list);
                                    upnodeList.set(i, item);
                                }else{
                                    // Without a dot, only the moved upper head is written back, at
                                    // its own index.
                                    if(upperIsSecond == 1){
                                        list.set(j,cItem);
                                    }else{
                                        list.set(j ==0?1:0,cItem);
                                    }
                                    item.put("list", list);
                                    upnodeList.set(i, item);
                                }
                            }else{
                                // Heads that are not connected keep their x, and a dotted one gets
                                // its dot one line height right of it.
                                boolean hasDot = node.get("containsSpot") == null? false :node.getBooleanValue("containsSpot");
                                if(hasDot) {
                                    JSONObject spot = new JSONObject();
                                    spot.put("x",node.getFloatValue("x") + drawUtils.getLineHeight());
                                    spot.put("y", node.getFloatValue("y"));
                                    node.put("spot",spot);
                                    list.set(j, node);
                                    item.put("list", list);
                                    upnodeList.set(i, item);
                                }
                            }
                        }
                    }

                }else if(list.size() >= 3) {
                    // With three or more heads, a head's change depends on its group type alone,
                    // not on its neighbours.
                    for (int j = 0; j < list.size(); j++) {
                        JSONObject node = list.getJSONObject(j);
                        Constant.musicGroupEnum musicGroupEnum = Constant.musicGroupEnum.valueOf(node.getIntValue("musicType"));
                        float x1 = node.getFloatValue("x");
                        float y1 = node.getFloatValue("y");
                        boolean hasDot =  node.get("containsSpot") == null? false :node.getBooleanValue("containsSpot");
                        // Dots here sit two line heights right of the original x. Crush and Ride
                        // also move their head one line height right; Open_Hi_Hat and Hi_Hat stay;
                        // other types get neither.
                        switch (musicGroupEnum) {
                            case Crush:
                                if(hasDot) {
                                    JSONObject spot = new JSONObject();
                                    spot.put("x", x1 + (drawUtils.getLineHeight() * 2f));
                                    spot.put("y", y1);
                                    node.put("spot", spot);
                                }
                                // node is the list's own element, so the put changes the stored
                                // head before set writes it back.
                                node.put("x", x1+drawUtils.getLineHeight());
                                node.put("y", y1);
                                list.set(j, node);
                                item.put("list", list);
                                upnodeList.set(i, item);
                                break;
                            case Ride:
                                if(hasDot) {
                                    JSONObject spot = new JSONObject();
                                    spot.put("x", x1 + (drawUtils.getLineHeight() * 2f));
                                    spot.put("y", y1);
                                    node.put("spot", spot);
                                }
                                node.put("x", x1+drawUtils.getLineHeight());
                                node.put("y", y1);
                                list.set(j, node);
                                item.put("list", list);
                                upnodeList.set(i, item);
                                break;
                            // Open_Hi_Hat and Hi_Hat keep their x but still get the
                            // two-line-height dot offset.
                            case Open_Hi_Hat:
                                if(hasDot) {
                                    JSONObject spot = new JSONObject();
                                    spot.put("x", x1 + (drawUtils.getLineHeight() * 2f));
                                    spot.put("y", y1);
                                    node.put("spot", spot);
                                }
                                list.set(j, node);
                                item.put("list", list);
                                upnodeList.set(i, item);
                                break;
                            case  Hi_Hat:
                                if(hasDot) {
                                    JSONObject spot = new JSONObject();
                                    spot.put("x", x1 + (drawUtils.getLineHeight() * 2f));
                                    spot.put("y", y1);
                                    node.put("spot", spot);
                                }
                                list.set(j, node);
                                item.put("list", list);
                                upnodeList.set(i, item);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Final stage: draws every head, with its extra mark and dot, at the positions settled
            // above.
            for (int i = 0; i < upnodeList.size(); i++) {
                JSONObject item = upnodeList.getJSONObject(i);
                JSONArray list;
                //绘制符头和附点
                if(item.get("list") == null){
                    list = new JSONArray();
                }else{
                    list = item.getJSONArray("list");
                }
                // Every head above the staff uses the same glyph; only types 0 and 1 get an extra
                // mark.
                for (int j = 0; j < list.size(); j++) {
                    JSONObject node = list.getJSONObject(j);
                    float x = node.getFloat("x");
                    float y = node.getFloat("y");
                    int musicType = node.getIntValue("musicType");
                    // Type 0 gets an extra line at the head's x, starting half a line height down,
                    // with 2 and 0 as its numeric arguments.
                    if(musicType == 0){
                       drawUtils.drawLine(drawUtils.getCanvas(),x,y + (drawUtils.getLineHeight() / 2f)-0.5f,2,drawUtils.getLineHeight(),0);
                    }else if(musicType == 1){
                        // Type 1 gets a white stroked circle of radius 4, half a line height above
                        // the shared stem top minY, raised a further line height under M32.
                        Paint paint = new Paint();
                        paint.setColor(getResources().getColor(R.color.white));
                        drawUtils.getmPaint().setStrokeWidth(1);
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(x+drawUtils.getLineHeight(),(minY - (drawUtils.getLineHeight() /2f))-1.5f -(drawUtils.isM32()?drawUtils.getLineHeight():0),4,paint);
                    }
                    //绘制符头
                    drawUtils.drawIcon(canvas, '\ue7a6', drawUtils.getLineHeight(), drawUtils.getLineHeight(), x, y, 0);
                    // A dotted node is expected to carry "spot" from the layout stage; the dot is
                    // drawn half a line height below the spot's y.
                    boolean hasDot = node.get("containsSpot") == null? false :node.getBooleanValue("containsSpot");
                    if(hasDot) {
                        JSONObject spot = node.getJSONObject("spot");
                        float spotX = spot.getFloat("x");
                        // The stored spot y is the head's top, so adding half a line height puts
                        // the dot level with the head's middle.
                        float spotY = spot.getFloat("y") + (drawUtils.getLineHeight() / 2f);
                        drawUtils.getmPaint().setStrokeWidth(4);
                        canvas.drawCircle(spotX, spotY, 2, drawUtils.getmPaint());
                    }
                }
            }
            // Chooses the helper by count as the below pass does, but passes minY and rtmList
            // instead of maxY and psyList.
            if(headCount>=0) {
                //绘制附加符号
                switch (count) {
                    case 2:
                        //连接符
                        drawUtils.getAddMuptileUpViewEight2().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    case 3://三连音
                        drawUtils.getAddMuptileupView3().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    case 4:
                        if (note == 4) {
                            drawUtils.getAddMuptileUpView4().init(rtmStyle, groupId, headCount, minY, rtmList);
                        } else {
                            //连接符（八分）
                            drawUtils.getAddMuptileUpViewEight4().init(rtmStyle, groupId, headCount, minY, rtmList);
                        }

                        break;
                    case 5://五连音
                        drawUtils.getAddMuptileUpView5().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    case 6://六连音
                        drawUtils.getAddMuptileUpView6().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    case 7://七连音
                        drawUtils.getAddMuptileUpView7().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    case 8://八连音
                        drawUtils.getAddMuptileUpView8().init(rtmStyle, groupId, headCount, minY, rtmList);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /*
   * 按位置查找已有的音符组，返回其下标和内容
   * */
    private JSONObject getHeadObj(JSONArray headList,int value){
        // Linear search by "position". Positions are unique in the lists built above, because a
        // new group is added only when no match exists.
        for (int i = 0; i<headList.size();i++){
            JSONObject item =  headList.getJSONObject(i);
            int key = item.getIntValue("position");
            // The wrapper carries the array index so callers can write the updated group back with
            // set.
            if(key == value){
                JSONObject posItem = new JSONObject();
                posItem.put("index",i);
                posItem.put("value",item);
                return  posItem;
            }
        }
        // null tells the caller to start a new group for this slot.
        return null;
    }
    //判断该位置的音符是否需要绘制附点
    private boolean needsDot(JSONArray list,int value){
        // The rule depends on the global note value and subdivision count, not on the list alone.
        int count = MetronomeDataUtils.getSubCount();
        int note = MetronomeDataUtils.getNote();
        boolean isHead = false;
        // For note value 4, a count of 3 never yields a dot, a count of 8 allows num 3 or 6, and
        // other counts allow only num 3.
        if(note ==4 ){
            if(count == 3){
                //三连音
            }else if(count == 8) {
                // A missing position reads as −1, which matches no slot; a missing num reads as 0,
                // which never qualifies.
                for (int j = 0; j <list.size();j++){
                    JSONObject placeItem1 = list.getJSONObject(j);
                    int posV = placeItem1.get("position") == null? -1:placeItem1.getIntValue("position");
                    int numV = placeItem1.get("num") == null? 0:placeItem1.getIntValue("num");
                    // Only the first entry at the slot with a qualifying num is needed; the loop
                    // stops there.
                    if(posV == value &&(numV==3||numV==6)){
                        isHead = true;
                        break;
                    }
                }
            }else {
                // Same test as for other note values: a dot only where the placement at that slot
                // has num 3.
                for (int j = 0; j <list.size();j++){
                    JSONObject placeItem1 = list.getJSONObject(j);
                    int posV = placeItem1.get("position") == null? -1:placeItem1.getIntValue("position");
                    int numV = placeItem1.get("num") == null? 0:placeItem1.getIntValue("num");
                    if(posV == value&& numV==3){
                        isHead = true;
                        break;
                    }
                }
            }
        }else{
            // For any note value other than 4, the rule is the same as the default case above: num
            // 3 at that slot.
            for (int j = 0; j <list.size();j++){
                JSONObject placeItem1 = list.getJSONObject(j);
                int posV = placeItem1.get("position") == null? -1:placeItem1.getIntValue("position");
                int numV = placeItem1.get("num") == null? 0:placeItem1.getIntValue("num");
                if(posV == value&& numV==3){
                    isHead = true;
                    break;
                }
            }

        }
        return  isHead;
    }
    /*
   * 排序
   * */
    private String sortValue(String str){
        // Splits into one-character strings so Collections.sort orders them; for single
        // characters, String order is char-code order. An empty input returns "".
        char[] strArr = str.toCharArray();
        List<String> data = new ArrayList<String>();
        if(strArr.length>0) {
            for (int j = 0; j < strArr.length; j++) {
                data.add(String.valueOf(strArr[j]));
            }
        }
        // Duplicates would survive the sort, but both callers pass letters already made unique.
        Collections.sort(data);
        String newStr = "";
        for (int i = 0; i<data.size();i++){
            String val = data.get(i);
            newStr = newStr+val;
        }
        return  newStr;
    }
    /*
   * 获取 排列信息
   * */
    private JSONArray getPlaceList(String rtmStyle){
        // Turns the sorted slot letters into placement entries: an optional leading gap, then one
        // entry per occupied slot whose num is the distance to the next slot, or to the end of the
        // measure for the last one.
        JSONArray rtmList  = new JSONArray();
        int count = MetronomeDataUtils.getSubCount();
        // No occupied slots: one empty entry covering the whole measure, with num = count and
        // position 0.
        if(rtmStyle.length() == 0){
            JSONObject item = new JSONObject();
            item.put("num",count);
            item.put("placeType", Constant.placeTypeEnum.empty.getValue());
            item.put("position",0);
            item.put("isconnected",false);
            rtmList.add(item);
            return  rtmList;
        }
        if (rtmStyle.length() > 0) {
            // data holds 0..count−1, so data.get(k) is k and lastpoistion equals value for every
            // letter after the first.
            List<Integer> data = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                data.add(i);
            }
            // Example, count 4 with letters for slots 1 and 3: first an empty entry (num 1,
            // position 1), then slot 1 with num 2 (gap to 3), then slot 3 with num 4 − 3 = 1.
            // Slots 0 and 1 instead give slot 0 (num 1, isconnected) and slot 1 (num 3).
            char[] strArr = rtmStyle.toCharArray();
            for (int j = 0; j < strArr.length; j++) {
                int value = Constant.RestEnumType.valueOf(String.valueOf(strArr[j])).getValue();
                int lastpoistion = 0;
                // The first letter is measured from slot 0, so numb is its slot value: a non-zero
                // value means rests before the first note.
                if(j==0){
                    lastpoistion = data.get(j);
                }else {
                    // A value equal to count is clamped to the last slot; a larger value would
                    // throw from data.get.
                    if (value == data.size()) {
                        value = data.size() - 1;
                    }
                    lastpoistion = data.get(value);
                }
                // After the first letter, numb is always 0, so only the first letter can add a
                // leading empty entry.
                int numb = value - lastpoistion;
                // No gap before this letter, so only the placement entry for this slot is added.
                if (numb == 0) {
                    JSONObject item = new JSONObject();
                    item.put("position", value);
                    // The last letter spans to the end of the measure: (count − 1) − value + 1.
                    // isconnected is set to false only when it is also the only letter.
                    if(j == strArr.length-1){
                        if(j ==0){
                            item.put("isconnected",false);
                        }
                        item.put("num", data.get(data.size() - 1)-value+ 1);
                    }else{
                        // Adjacent slots (gap 1) get num 1 and isconnected true; wider gaps get
                        // num equal to the gap and no isconnected key.
                        if(j+1<=strArr.length-1){
                            String nextLetter = String.valueOf(strArr[j+1]);
                            Constant.RestEnumType nextSlot = Constant.RestEnumType.valueOf(nextLetter);
                            // The gap uses the next letter's slot value, so the sorted order of
                            // rtmStyle decides which slot counts as next.
                            int gap = nextSlot.getValue() - value;
                            if(gap==1){
                                item.put("num",1);
                                item.put("isconnected",true);
                            }else {
                                item.put("num",gap);
                            }
                        }
                    }
                    item.put("placeType", Constant.placeTypeEnum.place.getValue());
                    rtmList.add(item);
                } else {
                    // Leading gap entry: num is the empty span before the first note, with
                    // position fixed at 1 and isconnected false.
                    JSONObject item = new JSONObject();
                    item.put("num", numb);
                    item.put("placeType", Constant.placeTypeEnum.empty.getValue());
                    // The placement for the first letter follows at once, with the same num rules
                    // as the no-gap branch.
                    item.put("position",1);
                    item.put("isconnected",false);
                    rtmList.add(item);
                    JSONObject item1 = new JSONObject();
                    item1.put("position", value);
                    // Same last-letter rule as above: num runs to the end of the measure.
                    if(j == strArr.length-1){
                        if(j ==0){
                            item1.put("isconnected",false);
                        }
                        item1.put("num", data.get(data.size() - 1) - value+1);
                    }else{
                        if(j+1<=strArr.length-1){
                            String nextLetter = String.valueOf(strArr[j+1]);
                            Constant.RestEnumType nextSlot = Constant.RestEnumType.valueOf(nextLetter);
                            int gap = nextSlot.getValue() - value;
                            if(gap==1){
                                item1.put("num",1);
                                item1.put("isconnected",true);
                            }else {
                                item1.put("num",gap);
                            }
                        }
                    }
                    item1.put("placeType", Constant.placeTypeEnum.place.getValue());
                    rtmList.add(item1);
                }
            }
        }
        return  rtmList;
    }
    //去除重复元素
    private String distinctChars(String value){
        // Keeps the first occurrence of each character in order: "ABA" gives "AB". An empty input
        // returns "".
        String val = "";
        char[] strArr = value.toCharArray();
        if(strArr.length>0) {
            for (int j = 0; j < strArr.length; j++) {
                char item =  strArr[j];
                // contains searches the result built so far, so each check scans a string that
                // grows with each new character.
                if(!val.contains(String.valueOf(item))){
                    val = val +item;
                }
            }
        }
        return  val;
    }
    //获取上下方音符列表
    private JSONArray getItemList(Boolean isUp){
        // A missing "list" gives null here, which leads to an empty result, not an exception.
        JSONArray pitchList = staffObj.getJSONArray("list");
        JSONArray items = new JSONArray();
        // The result is a new array but holds the same item objects as staffObj.
        if (pitchList != null) {
            for (int i = 0; i < pitchList.size(); i++) {
                JSONObject item = pitchList.getJSONObject(i);
                // Each item must have "isUp"; a missing value leaves up null, and the equals call
                // then throws NullPointerException.
                Boolean up = item.getBoolean("isUp");
                // Boolean.equals compares values, so true and false items separate even when the
                // Boolean objects are different instances.
                if (up.equals(isUp)) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
