/*
 * Draws a row of up-stem eighth and sixteenth notes and rests onto the canvas held by a DrawUtils,
 * using a JSON array of entries that each carry placeType, num, position and an optional
 * isconnected flag. init walks the entries in order. It draws rests directly and sends notes
 * either to a single flagged glyph or to bottomLine. bottomLine looks at the neighbouring entries
 * to choose between beams that join notes and a lone flag. setDrawUtils must be called first,
 * because every drawing step reads canvas size and spacing from that object.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

public class AddMuptile_UpView_eight2 {
    /**
     * Supplies the canvas, the spacing sizes and the glyph routines. It must be set through
     * setDrawUtils before init, which dereferences it on its first line.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }


    /**
     * Draws one entry per pass, in array order. bottomLine reads the entries before and after
     * index i, so the array is expected in slot order. An entry whose placeType is not 0 or 1, or
     * whose num is not 1 or 2, draws nothing.
     */
    public void init(String slotLetters,int groupId,float lastSlot, float stemLevelY, JSONArray entries) {

        float height = drawUtils.getCanvas().getHeight();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject jsonObject = entries.getJSONObject(i);
            int numType = jsonObject.getIntValue("placeType");
            int num = jsonObject.getIntValue("num");
            int position = jsonObject.getIntValue("position");
            // Vertical start that centres a block four line heights tall on the canvas; a height
            // of 200 and a line height of 20 give (200 - 80) / 2 = 60. Only the rests use it.
            float startY = (height - drawUtils.getLineHeight() * 4) / 2;
            // Left edge of the slot, with positions counted from 1: position 1 sits at xValue, and
            // position 3 sits two node widths further right.
            float x = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth();

            switch (numType) {
                case 0://音符类型
                    // Stem x for notes: the right edge of the slot plus one line height. With
                    // xValue 10, node width 40, line height 20 and position 1, the stem is at 70.
                    // bottomLine measures its beams from this point.
                    float dw = drawUtils.getxValue() + position * drawUtils.getNodeWidth() + drawUtils.getLineHeight();
                    switch (num) {
                        case 1:
                            // An explicit false draws a lone flagged note at once. A missing key
                            // still goes through bottomLine with isConnected false, so the
                            // neighbours decide between beam and flag.
                            if (jsonObject.get("isconnected") != null){
                                boolean isConnected = jsonObject.getBooleanValue("isconnected");
                                if (isConnected){
                                    //有连接状态
                                    bottomLine(isConnected, Constant.partialTypeEnum.sixteen,i,position,entries, num, stemLevelY, dw);
                                }else {
                                    //无连接状态
                                    drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            }else {
                                bottomLine(false,Constant.partialTypeEnum.sixteen,i,position,entries, num, stemLevelY, dw);
                            }
                            break;
                        case 2:
                            if (jsonObject.get("isconnected") != null){
                                boolean isConnected = jsonObject.getBooleanValue("isconnected");
                                if (isConnected){
                                    //有连接状态
                                    bottomLine(isConnected, Constant.partialTypeEnum.eight,i,position,entries, num, stemLevelY, dw);
                                }else {
                                    //无连接状态
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            }else {
                                bottomLine(false,Constant.partialTypeEnum.eight,i,position,entries, num, stemLevelY, dw);
                            }
                            break;
                    }
                    break;
                case 1://休止符类型
                    switch (num) {
                        case 1:
                            // The sixteenth rest is three line heights tall and shifted one line
                            // height left of the slot edge. Both rests are raised two line heights
                            // plus 5 above startY.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, x - drawUtils.getLineHeight(), startY - drawUtils.getLineHeight()*2- 5);
                            break;
                        case 2:
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2, x, startY - drawUtils.getLineHeight()*2- 5);
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * 添加竖线
     */
    private void addVerticalLine(float x, float y) {
        // Uses the same drawLine call as the beams in bottomLine, with 1 in the argument where the
        // beams pass their thickness.
        drawUtils.drawLine(drawUtils.getCanvas(), x, y, 1, drawUtils.getBottomHeight(), 0);
    }


    /**
     * 计算底线
     */
    private void bottomLine(boolean isConnected,Constant.partialTypeEnum lineState, int i,int position, JSONArray jsonArray, int num, float yValues, float dw) {
        // Decides how the note at index i joins its neighbours. It draws the main beam at yValues
        // and a second beam tailHeight plus bottomHeight below it, or falls back to a single
        // flagged glyph chosen by lineState.
        int next = i + 1;
        // An entry at the slot just before the sub count, or with no entry after it, takes this
        // branch. Only the final array entry draws anything here, so an earlier entry at that slot
        // draws nothing.
        if ((position == MetronomeDataUtils.getSubCount() - 1) || next > jsonArray.size() - 1) {
            //为最后一个
            if (i == jsonArray.size() - 1) {
                //为最后一个音符
                Boolean flag = false;
                // The first entry has no predecessor, so preNum becomes 0, flag stays false and
                // the note gets its own flag.
                JSONObject data = i > 0 ? jsonArray.getJSONObject(i-1) : null;
                int preNum= data == null ? 0 : data.getIntValue("num");
                switch (num){
                    case 1:
                       flag = preNum==1||preNum==2;
                        break;
                    case 2:
                        flag = preNum==1||preNum==2;
                        break;
                }
                if (flag){
                    // With flag set, only a sixteenth that follows an eighth draws here. It gets a
                    // second beam half a node wide that ends at its stem, for example from 50 to
                    // 70 with a node width of 40.
                    if (preNum!=1&&num==1){
                        float nodeW = drawUtils.getNodeWidth() / 2;
                        //画连接线
                        drawUtils.drawLine(drawUtils.getCanvas(), dw - nodeW, yValues + drawUtils.getTailHeight() + drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), nodeW, 0);
                    }
                }else {
                    switch (lineState) {
                        case eight:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                            break;
                        case sixteen:
                            drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                            break;
                        case eightspot:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                            break;
                        // The sixteenthspot state draws no glyph, while eightspot reuses the plain
                        // eighth flag.
                        case sixteenspot:
                            break;
                    }
                }

            }

        } else {
            //为前几个
            JSONObject nextObject = jsonArray.getJSONObject(next);
            int nextPosition = nextObject.getIntValue("position");
            float lineWidth;
            int nextNum = nextObject.getIntValue("num");
            //底线长度
            if (num == 1&&isConnected&&nextNum==1) {
                // Two joined sixteenths share a second beam one full node wide.
                lineWidth = drawUtils.getNodeWidth();
            } else if (num == 1&&isConnected&&nextNum!=1) {//必须前面也是十六分音符
                // A joined sixteenth before a non-sixteenth gets a half-width stub. The stub drops
                // to 0 when the previous entry is also a joined sixteenth note.
                lineWidth = drawUtils.getNodeWidth() / 2;
                int pre =  i-1;
                if (pre>=0){
                    JSONObject preObject = jsonArray.getJSONObject(pre);
                    int preNumType = preObject.getIntValue("placeType");
                    int preNum = preObject.getIntValue("num");
                    boolean preIsConnected = preObject.get("isconnected")==null?false:preObject.getBooleanValue("isconnected");
                    if (preNumType==Constant.placeTypeEnum.place.getValue()){
                        if (preNum==1&&preIsConnected){
                            lineWidth = 0;
                        }
                    }
                }
            } else {
                // Every other combination leaves the second beam at zero length, while the main
                // beam may still be drawn.
                lineWidth = 0;
            }
            //是否在同一个四分音符
            boolean isFourth = false;
            // isFourth marks notes that are beamed rather than flagged. An eighth or sixteenth
            // counts when the entry before or after it has num 1 or 2, and at index 0 only the
            // next entry is checked.
            switch (num){
                case 1:
                    if (i==0||i==jsonArray.size()-1){
                        if (nextNum==2||nextNum==1){
                            isFourth = true;
                        }
                    }else {
                        JSONObject preObj = jsonArray.getJSONObject(i - 1);
                        int preNum  = preObj.getIntValue("num");
                        if (preNum==2||preNum==1){
                            isFourth = true;
                        }
                        if (nextNum==2||nextNum==1){
                            isFourth = true;
                        }
                    }
                    break;
                case 2:
                    if (i==0||i==jsonArray.size()-1){
                        if (nextNum==2||nextNum==1){
                            isFourth = true;
                        }
                    }else {
                        JSONObject preObj = jsonArray.getJSONObject(i - 1);
                        int preNum  = preObj.getIntValue("num");
                        if (preNum==2||preNum==1){
                            isFourth = true;
                        }
                        if (nextNum==2||nextNum==1){
                            isFourth = true;
                        }
                    }
                    break;
                // num 3 is beamed only when it is the first entry, and num 4 never is.
                case 3:
                    if (i==0||i==jsonArray.size()-1){
                        if (nextNum==2||nextNum==1){
                            isFourth = true;
                        }
                    }
                    break;
                case 4:
                    break;
            }

            if (isFourth) {
                switch (nextNum) {
                    case 1:
                    case 2:
                        // Both beams scale with the gap between slots. For positions 2 and 4 with
                        // node width 40, the main beam is 80 long, a full-width second beam is
                        // also 80 long, and a half-width one is 40.
                        drawUtils.drawLine(drawUtils.getCanvas(), dw, yValues + drawUtils.getTailHeight() + drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), lineWidth * (nextPosition - position), 0);
                        drawUtils.drawLine(drawUtils.getCanvas(), dw, yValues, drawUtils.getBottomHeight(), drawUtils.getNodeWidth() * (nextPosition - position), 0);
                        break;
                    default:
                        int pre =  i-1;
                        if (pre>=0){
                            // When the next entry is not an eighth or a sixteenth, a sixteenth
                            // that follows a note with num 2 or 3 gets a second beam half a node
                            // wide, ending at its stem.
                            if (num==1){
                                JSONObject preObject = jsonArray.getJSONObject(pre);
                                int preNumType = preObject.getIntValue("placeType");
                                if (preNumType==Constant.placeTypeEnum.place.getValue()){
                                    int preNum = preObject.getIntValue("num");
                                    if (preNum==2||preNum==3){
                                        float nodeW = drawUtils.getNodeWidth() / 2;
                                        //画连接线
                                        drawUtils.drawLine(drawUtils.getCanvas(), dw - drawUtils.getNodeWidth() / 2, yValues + drawUtils.getTailHeight() + drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), nodeW, 0);
                                    }
                                }
                            }
                        }

                        break;
                }
            } else {
                // A note with no beamed neighbour gets its own flag, chosen by lineState as in the
                // last-entry branch.
                switch (lineState) {
                    case eight:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                        break;
                    case sixteen:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                        break;
                    case eightspot:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*7/2, dw, yValues-drawUtils.getLineHeight()/2);
                        break;

                }
            }
        }
    }
}
