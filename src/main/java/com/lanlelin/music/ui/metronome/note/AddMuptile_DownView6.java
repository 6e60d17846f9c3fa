/*
 * Draws one group of rhythm symbols onto the canvas held by drawUtils from a JSON array of
 * entries, and draws a bracket labelled "6" across the group when at least one entry was drawn.
 * init walks the entries in array order. Entries with placeType 1 go to the Rest_ helpers or
 * drawIcon. Entries with placeType 0 get a flag drawn directly or are passed to bottomLine, which
 * looks at the neighbouring entries to choose between beam lines and a standalone flag.
 * setDrawUtils must be called before init, because every size, position and drawing call is read
 * through drawUtils.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

public class AddMuptile_DownView6 {
    /**
     * Supplies the canvas, the sizes (line height, node width, x origin, tail and bottom heights)
     * and the drawing helpers that both methods use. It stays null until setDrawUtils is called.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }
    /**
     * Each element of entries is read through its placeType, num and position keys. tailYBySlot is
     * indexed by position and its elements are cast with (float), so they must be Float values and
     * the list must be longer than the largest position used. stemLevelY is handed to bottomLine
     * as the base for both beam rows and also places the bracket.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries){
        // Set to true once any entry reaches the end of the loop body. Entries skipped with
        // continue (num 6, or a num or placeType outside the handled cases) leave it false, so an
        // array with nothing drawable produces no bracket.
        Boolean isAdd = false;
        float height = drawUtils.getCanvas().getHeight();
        // Only placeType 1 entries with num 1 to 5 overwrite this. It ends as the startX of the
        // last such entry, or as the x origin if there is none.
        float left = drawUtils.getxValue();//矩形left值
        // Overwritten by each placeType 0 entry with num 1 to 5, so it ends at the right edge of
        // the last such entry. It stays 0 if there is none.
        float right = 0;//矩形right值
        //先绘画节奏线
        for (int i = 0; i < entries.size(); i++) {
            // fastjson's getIntValue returns 0 for a missing key, so an entry without placeType
            // falls into case 0.
            JSONObject temp = entries.getJSONObject(i);
            int j1 = temp.getIntValue("placeType");//pauseNote,place
            int num = temp.getIntValue("num");//numberEnum
            int NumSub = temp.getIntValue("position");
            // For example, xValue 100, nodeWidth 40 and position 3 give 100 + 2*40 = 180.
            float startX = drawUtils.getxValue() + (NumSub-1) * drawUtils.getNodeWidth();
            switch (j1) {
                case 1:
                    switch(num){
                        case 1://十六分符
                            left = startX;//矩形的left值
                            // The y expression centres a band four line heights tall in the canvas
                            // and then moves three line heights down. With height 200 and
                            // lineHeight 10 this gives (200-40)/2+30 = 110.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(),
                                    drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, startX,
                                    (height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*3);
                            break;
                        case 2://八分音符
                            left = startX;//矩形的left值
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(),
                                    drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, startX,
                                    (height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*3);
                            break;
                        case 3://八分符点音符
                            left = startX;//矩形的left值
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(),
                                    drawUtils.getLineHeight() * 2, startX,
                                    (height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*3);
                            break;
                        case 4://四分音符
                            // num 4 draws the glyph at the x origin rather than at startX, and
                            // only 2.5 line heights down (105 in the example above). left is still
                            // set to startX after the switch.
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f',drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(),(height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*2.5f,0f);
                            break;
                        case 5://四分符点音符
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f',drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(),(height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*2.5f,0f);
                            // Adds a Rest_Sixteen three line heights to the right of startX,
                            // beside the glyph.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, startX  + 3 * drawUtils.getLineHeight(),
                                    (height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*3);
                            break;
                        case 6://四分两个
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f',drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(),(height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*2.5f,0f);
                            // The glyph is drawn, but continue skips both the left update and
                            // isAdd.
                            continue;
                        default:
                            continue;
                    }
                    left = startX;//矩形的left值
                    break;
                case 0://place
                    // Uses position rather than position-1, so it lies one node width right of
                    // startX. Position 3 in the example gives 220.
                    float setDownX = drawUtils.getxValue() + NumSub * drawUtils.getNodeWidth();
                    switch (num){
                        case 1://十六分
                            // There are three outcomes. If the key is present and true, bottomLine
                            // gets isPartial true. If it is present and false, the flag is drawn
                            // here. If it is absent, bottomLine gets isPartial false and may still
                            // beam the entry to its neighbours. Only isPartial true lets
                            // bottomLine give the upper beam row a length.
                            if(temp.get("isconnected") != null){
                                boolean temp1 = temp.getBooleanValue("isconnected");
                                if(temp1){
                                    bottomLine(temp1, Constant.partialTypeEnum.sixteen,i, NumSub,
                                            entries, num, stemLevelY, setDownX, tailYBySlot);
                                }else {
                                    // The flag sits 0.72 line heights left of setDownX. Its y is
                                    // the tailYBySlot value for this position, lifted by two line
                                    // heights for this case and by one line height for the eighth
                                    // cases below.
                                    drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(),
                                            drawUtils.getLineHeight() * 7 / 2,  setDownX - drawUtils.getLineHeight() * .72f,
                                            (float) tailYBySlot.get(NumSub) - drawUtils.getLineHeight() * 2);
                                }
                            }else {
                                bottomLine(false, Constant.partialTypeEnum.sixteen,i, NumSub,
                                        entries, num, stemLevelY, setDownX, tailYBySlot);
                            }

                            // In the example, 220 + 10 = 230. With left at 100, the bracket would
                            // then span 130.
                            right = setDownX + drawUtils.getLineHeight()*1;
                            break;
                        case 2://八分
                            if(temp.get("isconnected") != null){
                                boolean temp1 = temp.getBooleanValue("isconnected");
                                if(temp1){
                                    bottomLine(temp1, Constant.partialTypeEnum.eight,i, NumSub,
                                            entries, num, stemLevelY, setDownX, tailYBySlot);
                                }else {
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(),
                                            drawUtils.getLineHeight() * 7 / 2,  setDownX - drawUtils.getLineHeight() * .72f,
                                            (float) tailYBySlot.get(NumSub) - drawUtils.getLineHeight());
                                }
                            }else {
                                bottomLine(false, Constant.partialTypeEnum.eight,i, NumSub,
                                        entries, num, stemLevelY, setDownX, tailYBySlot);
                            }

                            right = setDownX + drawUtils.getLineHeight()*1;
                            break;
                        case 3://八分附点
                            if(temp.get("isconnected") != null){
                                boolean temp1 = temp.getBooleanValue("isconnected");
                                if(temp1){
                                    bottomLine(temp1, Constant.partialTypeEnum.eightspot,i, NumSub,
                                            entries, num, stemLevelY, setDownX, tailYBySlot);
                                }else {
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(),
                                            drawUtils.getLineHeight() * 7 / 2,  setDownX - drawUtils.getLineHeight() * .72f,
                                            (float) tailYBySlot.get(NumSub) - drawUtils.getLineHeight());
                                }
                            }else {
                                bottomLine(false, Constant.partialTypeEnum.eightspot,i, NumSub,
                                        entries, num, stemLevelY, setDownX, tailYBySlot);
                            }

                            right = setDownX + drawUtils.getLineHeight()*1;
                            break;
                        case 4://四分
                            // For num 4 and num 5, isconnected false draws nothing, because these
                            // cases have no flag branch.
                            if(temp.get("isconnected") != null){
                                boolean temp1 = temp.getBooleanValue("isconnected");
                                if(temp1){
                                    bottomLine(temp1, Constant.partialTypeEnum.none,i, NumSub,
                                            entries, num, stemLevelY, setDownX, tailYBySlot);
                                }
                            }else {
                                bottomLine(false, Constant.partialTypeEnum.none,i, NumSub,
                                        entries, num, stemLevelY, setDownX, tailYBySlot);
                            }

                            right = setDownX + drawUtils.getLineHeight()*1;
                            break;
                        case 5:
                            if(temp.get("isconnected") != null){
                                boolean temp1 = temp.getBooleanValue("isconnected");
                                if(temp1){
                                    bottomLine(temp1, Constant.partialTypeEnum.none,i, NumSub,
                                            entries, num, stemLevelY, setDownX, tailYBySlot);
                                }

                            }else {
                                bottomLine(false, Constant.partialTypeEnum.none,i, NumSub,
                                        entries, num, stemLevelY, setDownX, tailYBySlot);
                            }

                            // Adds a Rest_Sixteen two line heights to the right of the note. right
                            // then reaches four line heights past setDownX so that the bracket
                            // covers the rest.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),
                                    drawUtils.getLineHeight() * 3,  setDownX + drawUtils.getLineHeight() * 2,
                                    (height - drawUtils.getLineHeight()*4)/2+drawUtils.getLineHeight()*3);

                            right = setDownX + drawUtils.getLineHeight()*4;
                            break;
                        default:
                            continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached only by the break paths, which are placeType 1 with num 1 to 5 and placeType
            // 0 with num 1 to 5.
            isAdd = true;
        }
        //绘画连音线
        if(isAdd){
            // The bracket starts 4 to the left of left and sits 6 below stemLevelY plus three line
            // heights.
            drawUtils.Draw_MultiLinksView(drawUtils.getCanvas(), "6", right-left,
                    drawUtils.getLineHeight(), left-4, stemLevelY +drawUtils.getLineHeight()*3+6);
        }
    }


    //底层线
    private void bottomLine(boolean isPartial, Constant.partialTypeEnum partialTypeEnum, int index, int NumSub, JSONArray jsonArray, int num,
                            float heightY,float startX, ArrayList xValueArrayList){
        // Draws the beam rows or the flag for the entry at index. The caller passes this entry's
        // num, its position (NumSub) and its x (startX). heightY is the stem level that both beam
        // rows are measured from, and xValueArrayList supplies the flag y for each position. The
        // neighbours at index-1 and index+1 in jsonArray decide what is drawn.
        int currentIndex = index + 1;
        // This path needs a following entry and a position other than getSubCount()-1. Otherwise
        // the else path runs, and it draws only for the final entry.
        if(NumSub != MetronomeDataUtils.getSubCount()-1 && currentIndex <= jsonArray.size()-1){
            JSONObject temp1 = jsonArray.getJSONObject(currentIndex);
            // NumberLine - NumSub is the slot distance to the next entry. Both beam lengths below
            // are multiplied by it.
            int NumberLine = temp1.getIntValue("position");
            int num1 = temp1.getIntValue("num");//numberEnum
            // This is the length per slot of the upper beam row. It stays 0 unless this entry is a
            // sixteenth (num 1) called with isPartial true. Eighths and unconnected sixteenths
            // therefore draw a zero-length upper segment.
            float next = 0;
            if(num == 1 && isPartial && num1 == 1){
                // If a connected sixteenth is followed by another sixteenth, the upper row spans
                // full node widths to it.
                next = drawUtils.getNodeWidth();
            }else if(num == 1 && isPartial && num1 != 1){
                // If a connected sixteenth is followed by something other than a sixteenth, the
                // upper row gets a half-node stub (20 for a nodeWidth of 40). The exception is
                // when the previous entry is itself a placed sixteenth marked connected; then next
                // stays 0.
                float half = drawUtils.getNodeWidth()/2;
                int preIndex = index - 1;
                if(preIndex >= 0){
                    JSONObject temp = jsonArray.getJSONObject(preIndex);
                    if(temp.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue()){
                        int pre_numberEnum = temp.getIntValue("num");
                        Boolean pre_partial = false;
                        if(temp.get("isconnected") != null){
                            pre_partial = temp.getBooleanValue("isconnected");
                        }
                        if(pre_numberEnum != 1 || !pre_partial){
                            next = half;
                        }
                    }else {
                        next = half;
                    }
                }else {
                    next = half;
                }
            }

            Boolean isLinked = false;
            // Quarters (num 4) never join a beam. For num 1 to 3, an interior entry links if
            // either neighbour has num 1 to 3, a rest before it counting as none. At index 0
            // only the next entry counts.
            if(num != 4){
                if(index != 0 && index != jsonArray.size()-1){
                    JSONObject temp = jsonArray.getJSONObject(index-1);
                    // The previous entry's num counts only when its placeType matches place. num1
                    // for the next entry is read whatever its placeType is.
                    int pre_numberEnum = temp.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? temp.getIntValue("num") : 0;
                    if(num == 1 || num == 2 || num == 3){
                        isLinked = (pre_numberEnum == 1 || pre_numberEnum == 2 || pre_numberEnum == 3);
                        if(num1 == 1 || num1 == 2 || num1 == 3){
                            isLinked = true;
                        }
                    }
                }else{
                    if(num == 1 || num == 2 || num == 3){
                        if(num1 == 1 || num1 == 2 || num1 == 3){
                            isLinked = true;
                        }
                    }
                }
            }
            if(isLinked){
                // When the next entry is not num 1 to 3, the beam stops here and no lower row is
                // drawn from this entry. The only thing that can be drawn is a leftward stub, when
                // this entry is a sixteenth preceded by an eighth or a dotted eighth.
                if(num1 != 1 && num1 != 2 && num1 != 3){
                    int pre = index - 1 ;
                    if(pre >= 0){
                        JSONObject temp = jsonArray.getJSONObject(pre);
                        int type = temp.getIntValue("placeType");
                        if(type == Constant.placeTypeEnum.place.getValue()){
                            int CurreNumber = temp.getIntValue("num");
                            if(num == 1 ){
                                if(CurreNumber == 2 || CurreNumber == 3){
                                    // The stub starts half a node width left of startX on the
                                    // upper row, at heightY + 3 line heights - tailHeight - 2
                                    // bottomHeight. For example, heightY 50, lineHeight 10,
                                    // tailHeight 8 and bottomHeight 3 give 50+30-8-6 = 66.
                                    drawUtils.drawLine(drawUtils.getCanvas(),
                                            startX - drawUtils.getNodeWidth()/2,
                                            heightY +drawUtils.getLineHeight()*3
                                                    - drawUtils.getTailHeight() - drawUtils.getBottomHeight()*2
                                            , drawUtils.getBottomHeight(),drawUtils.getNodeWidth()/2, 0);
                                }
                            }
                        }
                    }
                }else {

                    // The upper row's length is (NumberLine - NumSub) * next. Take nodeWidth 40,
                    // NumSub 1 and NumberLine 2: a connected sixteenth before a sixteenth gives
                    // 40, a connected sixteenth before an eighth gives 20, and an eighth gives 0.
                    drawUtils.drawLine(drawUtils.getCanvas(), startX,
                            heightY +drawUtils.getLineHeight()*3
                                    - drawUtils.getTailHeight()- drawUtils.getBottomHeight()*2,
                            drawUtils.getBottomHeight(), (NumberLine - NumSub) * next,0);

                    // The lower row sits bottomHeight above heightY + 3 line heights, which is 77
                    // in the example. It spans the whole distance to the next entry at nodeWidth
                    // per slot.
                    drawUtils.drawLine(drawUtils.getCanvas(),
                            startX,
                            heightY +drawUtils.getLineHeight()
                                    *3 - drawUtils.getBottomHeight()
                            , drawUtils.getBottomHeight(),drawUtils.getNodeWidth() * (NumberLine - NumSub),0);//长横线

                }
            }else{
                // An unlinked entry gets the same flag placement that init uses. partialTypeEnum
                // none, which is passed for quarters, draws nothing.
                switch (partialTypeEnum){
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 7 / 2,
                                startX - drawUtils.getLineHeight() * .72f,
                                (float) xValueArrayList.get(NumSub)
                                        - drawUtils.getLineHeight() * 2);
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 7 / 2,
                                startX - drawUtils.getLineHeight() * .72f,
                                (float) xValueArrayList.get(NumSub)
                                        - drawUtils.getLineHeight());
                        break;
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 7 / 2,
                                startX - drawUtils.getLineHeight() * .72f,
                                (float) xValueArrayList.get(NumSub)
                                        - drawUtils.getLineHeight());
                        break;
                    default:
                        break;
                }
            }
        }else{//输入最后一个符号或那么后节拍最后一个符号
            // Only the final array entry is drawn on this path. An entry on the last subdivision
            // that is not the final entry gets nothing from this method. This path reads the entry
            // before when there is one.
            if(index == jsonArray.size()-1){
                // Here the previous entry's num is read without checking its placeType, unlike the
                // linking test on the first path.
                int pre_numberEnum = index > 0 ? jsonArray.getJSONObject(index-1).getIntValue("num") : 0;
                Boolean isLinked = false;
                if(num == 1 || num == 2 || num == 3){
                    isLinked = (pre_numberEnum == 1 || pre_numberEnum == 2 || pre_numberEnum == 3);
                }
                // An unlinked final entry gets its flag in the same way as the first path.
                if(!isLinked){
                    switch (partialTypeEnum){
                        case sixteen:
                            drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                    1.7f * drawUtils.getLineHeight(),
                                    drawUtils.getLineHeight() * 7 / 2,
                                    startX - drawUtils.getLineHeight() * .72f,
                                    (float) xValueArrayList.get(NumSub)
                                            - drawUtils.getLineHeight() * 2);
                            break;
                        case eight:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                    1.7f * drawUtils.getLineHeight(),
                                    drawUtils.getLineHeight() * 7 / 2,
                                    startX - drawUtils.getLineHeight() * .72f,
                                    (float) xValueArrayList.get(NumSub)
                                            - drawUtils.getLineHeight());
                            break;
                        case eightspot:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                    1.7f * drawUtils.getLineHeight(),
                                    drawUtils.getLineHeight() * 7 / 2,  startX - drawUtils.getLineHeight() * .72f,
                                    (float) xValueArrayList.get(NumSub)
                                            - drawUtils.getLineHeight());
                            break;
                        default:
                            break;
                    }

                }else if(pre_numberEnum != 1 && num == 1){
                    float next = drawUtils.getNodeWidth() / 2;
                    drawUtils.drawLine(drawUtils.getCanvas(),
                            startX - next,
                            heightY +drawUtils.getLineHeight()*3
                                    - drawUtils.getTailHeight() - drawUtils.getBottomHeight()*2
                            ,drawUtils.getBottomHeight(), next,0);

                }
            }
        }
    }

}
