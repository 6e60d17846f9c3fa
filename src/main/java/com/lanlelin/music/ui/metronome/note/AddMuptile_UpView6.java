/*
 * Draws a group of notes and rests on the canvas of a DrawUtils, which must be given through
 * setDrawUtils before init runs. init walks the JSON entries in list order and places each one by
 * its position, counted in node widths from the DrawUtils x value. It draws rests directly and
 * hands each note to bottomLine, while tracking the horizontal span it has covered. bottomLine
 * looks at the entries next to the current one to decide whether the note gets its own flag or is
 * joined to the next note by one or two horizontal lines at stem level. After the loop, the
 * bracket is stretched across the covered span.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

/**
 * Draws one group from entries: placeType 0 entries draw notes with flags or beams,
 * placeType 1 entries draw rests, other placeTypes are ignored; if anything was drawn, a bracket
 * labelled "6" goes above it.
 */
public class AddMuptile_UpView6 {

    /**
     * Holds the canvas, the sizes and the glyph drawing; every method here dereferences it, so
     * calling init before setDrawUtils fails.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    /**
     * stemLevelY anchors the flags, the joining lines and the bracket. Each entry is read for
     * placeType, num and position, and may also carry isconnected.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries){
        boolean isDraw = false;
        float startX = 0;
        float endX = 0;
        float notationheight = drawUtils.getCanvas().getHeight();
        // The bracket starts at the group origin unless a rest is drawn before anything else.
        startX = drawUtils.getxValue();
        float y;
        for(int j =0;j<entries.size();j++){
            JSONObject jsonObject = entries.getJSONObject(j);
            int placeType = jsonObject.getIntValue("placeType");
            int num = jsonObject.getIntValue("num");
            int position = jsonObject.getIntValue("position");
            // The same value is recomputed on each pass; it centres a band four line heights tall
            // in the canvas, and rests are placed above it.
            y = (notationheight - drawUtils.getLineHeight()*4)/2f;
            float spot;
            switch (placeType){
                case 0:
                    // Worked example: with xValue 100, nodeWidth 20, lineHeight 10 and position 2,
                    // spot is 100 + 40 + 10 = 150, and endX becomes 160.
                    spot = drawUtils.getxValue()+drawUtils.getNodeWidth()*position + drawUtils.getLineHeight();
                    switch (num){
                        case 1:
                            // A missing isconnected sends the note to bottomLine as unconnected,
                            // where neighbours can still join it. An explicit false skips
                            // bottomLine and draws a plain flag with no look at neighbours.
                            if(jsonObject.get("isconnected")!=null){
                                boolean isconnected = jsonObject.getBooleanValue("isconnected");
                                if(isconnected){
                                    bottomLine(isconnected,Constant.partialTypeEnum.sixteen,j,position,entries,num,stemLevelY,spot);
                                }else{
                                    drawUtils. Partial_up_Sixteen(drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, spot, stemLevelY - drawUtils.getLineHeight()/2);
                                }
                            }else{
                                bottomLine(false,Constant.partialTypeEnum.sixteen,j,position,entries,num,stemLevelY,spot);
                            }
                            // endX is overwritten rather than maxed, so the last note drawn sets
                            // the end of the span.
                            endX = spot+drawUtils.getLineHeight();
                            break;
                        case 2:
                            if(jsonObject.get("isconnected")!=null){
                                boolean isconnected = jsonObject.getBooleanValue("isconnected");
                                if(isconnected){
                                    bottomLine(isconnected,Constant.partialTypeEnum.eight,j,position,entries,num,stemLevelY,spot);
                                }else{
                                    drawUtils. Partial_up_Eight(drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, spot, stemLevelY - drawUtils.getLineHeight()/2);
                                }
                            }else{
                                bottomLine(false,Constant.partialTypeEnum.eight,j,position,entries,num,stemLevelY,spot);
                            }
                            endX = spot+drawUtils.getLineHeight();
                            break;
                        case 3:
                            if(jsonObject.get("isconnected")!=null){
                                boolean isconnected = jsonObject.getBooleanValue("isconnected");
                                if(isconnected){
                                    bottomLine(isconnected,Constant.partialTypeEnum.eightspot,j,position,entries,num,stemLevelY,spot);
                                }else{
                                    // Unconnected num 3 draws the same eighth flag as num 2.
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, spot, stemLevelY - drawUtils.getLineHeight()/2);
                                }
                            }else{
                                bottomLine(false,Constant.partialTypeEnum.eightspot,j,position,entries,num,stemLevelY,spot);
                            }
                            endX = spot+drawUtils.getLineHeight();
                            break;
                        case 4:
                            if(jsonObject.get("isconnected")!=null){
                                boolean isconnected = jsonObject.getBooleanValue("isconnected");
                                if(isconnected){
                                    // In a two-entry group a connected num 4 is passed on as
                                    // unconnected.
                                    if(entries.size()==2){
                                        isconnected = false;
                                    }
                                    // counterType none means bottomLine never adds a flag for this
                                    // entry.
                                    bottomLine(isconnected, Constant.partialTypeEnum.none,j,position,entries,num,stemLevelY,spot);
                                }
                            }else{
                                bottomLine(false,Constant.partialTypeEnum.none,j,position,entries,num,stemLevelY,spot);
                            }
                            endX = spot+drawUtils.getLineHeight();
                            break;
                        case 5:
                            if(jsonObject.get("isconnected")!=null){
                                boolean isconnected = jsonObject.getBooleanValue("isconnected");
                                if(isconnected){
                                    // For num 4 and num 5, an isconnected that is present but
                                    // false skips bottomLine entirely.
                                    bottomLine(isconnected, Constant.partialTypeEnum.none,j,position,entries,num,stemLevelY,spot);
                                }
                            }else{
                                bottomLine(false,Constant.partialTypeEnum.none,j,position,entries,num,stemLevelY,spot);
                            }
                            // The rest sits one line height right of the note spot and 2.5 line
                            // heights above y.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*3,spot+drawUtils.getLineHeight(),y-(float)(drawUtils.getLineHeight()*2.5));
                            // endX reaches two line heights past the spot so the span covers the
                            // rest drawn beside the note.
                            endX = spot+drawUtils.getLineHeight()*2;
                            break;
                        default:
                            // continue moves on to the next entry, so an unknown num is not
                            // counted as drawn and leaves endX unchanged.
                            continue;
                    }
                    isDraw = true;
                    break;
                case 1:
                    // Rests use position - 1, so with xValue 100, nodeWidth 20 and position 2 the
                    // spot is 120. A note at the same position would sit at 150 when lineHeight is
                    // 10.
                    spot = drawUtils.getxValue()+drawUtils.getNodeWidth()*(position-1);
                    switch (num){
                        case 1:
                            // The extra 5 lifts this rest a little above the 2.5-line-height
                            // offset.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*3,spot,y-(float)(drawUtils.getLineHeight()*2.5)-5);
                            break;
                        case 2:
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*2,spot,y-drawUtils.getLineHeight()*2-5);
                            break;
                        case 3:
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*2,spot,y-drawUtils.getLineHeight()*2-5);
                            break;
                        case 4:
                            // The icon is placed at the group origin xValue, not at spot, whatever
                            // the position is.
                            drawUtils.drawIcon(drawUtils.getCanvas(),'\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight()*3,drawUtils.getxValue(), y- drawUtils.getLineHeight()*3, 0);
                            break;
                        case 5:
                            drawUtils.drawIcon(drawUtils.getCanvas(),'\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight()*3,drawUtils.getxValue(), y- drawUtils.getLineHeight()*3, 0);
                            // The second rest goes three node widths after spot, with the icon
                            // still at the origin.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*3,spot+drawUtils.getNodeWidth()*3,y-drawUtils.getLineHeight()*2-5);
                            break;
                        case 6:
                            drawUtils.drawIcon(drawUtils.getCanvas(),'\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight()*3,drawUtils.getxValue(), y- drawUtils.getLineHeight()*3, 0);
                            // num 6 draws the icon but skips the span update, so a group made only
                            // of such entries gets no bracket.
                            continue;
                        default:
                            continue;
                    }
                    // A rest drawn before anything else moves the bracket start to its own spot,
                    // and every drawn rest extends the bracket end to cover it.
                    if(!isDraw){
                        startX = spot;
                    }
                    endX = Math.max(endX, spot + drawUtils.getLineHeight());
                    isDraw = true;
                    break;
            }
        }
        // The bracket is padded 4 on each side and raised one line height above stemLevelY. With
        // startX 100 and endX 160 it starts at 96 and is 68 wide.
        if(isDraw){
            drawUtils.Draw_UpMultiLinksView(drawUtils.getCanvas(),"6",endX-startX+8,drawUtils.getLineHeight(),startX-4,stemLevelY- drawUtils.getLineHeight());
        }
    }

    /**
     * 多多分音符,链接时
     * @param result_isconnect 是否有关联
     * @param counterType 计数类型 四分、八分、附点八分、十六分
     * @param j 当前索引
     * @param noteSpot 当前的位置
     * @param processedArray 获得分音符数组
     * @param num 当前值
     * @param LinkBottomPaddintY 链接y坐标
     * @param nextLinkPosX 当前音符x坐标
     */
    private void bottomLine(boolean result_isconnect,Constant.partialTypeEnum counterType,int j, int noteSpot, JSONArray processedArray, int num, float LinkBottomPaddintY, float nextLinkPosX) {
        // A note can be joined forward only if a next entry exists and its position is not the
        // last subdivision slot reported by MetronomeDataUtils.getSubCount().
        int next_j = j+1;
        if(noteSpot!= MetronomeDataUtils.getSubCount()-1 && next_j<=processedArray.size()-1){
            JSONObject jsonObject_next = processedArray.getJSONObject(next_j);
            int noteSpot_next = jsonObject_next.getIntValue("position");
            int num_next = jsonObject_next.getIntValue("num");
            // Length per position step of the second, lower line. It stays 0 unless this note is
            // num 1 and connected.
            float LinkWidthSpeed = 0f;
            // Example: two connected num 1 notes get a full node width per step, which is 20 when
            // nodeWidth is 20. If the next note is not num 1, this note gets half that, 10.
            if(num==1&&result_isconnect&& num_next ==1){
                LinkWidthSpeed = drawUtils.getNodeWidth();
            }else if(num==1&&result_isconnect&& num_next !=1){
                LinkWidthSpeed = drawUtils.getNodeWidth()/2f;
                // When the preceding entry is a connected num 1 note, the half-width segment for
                // this note is dropped to 0.
                if(j-1>=0){
                    JSONObject jsonObject_before = processedArray.getJSONObject(j-1);
                    int placeType = jsonObject_before.getIntValue("placeType");
                    if(placeType==Constant.placeTypeEnum.place.getValue()){
                        int num_before = jsonObject_before.getIntValue("num");
                        boolean isconnected = jsonObject_before.get("isconnected") == null ? false : jsonObject_before.getBooleanValue("isconnected");
                        if(num_before==1 && isconnected){
                            LinkWidthSpeed = 0f;
                        }
                    }
                }
            }
            boolean drawStraightLine = false;
            // 判断是否用横线连接相邻音符，4 类型不连接
            if(num!=4){
                // At either end of the list only one neighbour is compared: index 1 for the first
                // entry and j - 1 for the last. Here the list has at least two entries, and the
                // neighbour's placeType is not checked.
                if(j==0 || j == processedArray.size()-1){
                    int last_j = 0;
                    if(j==0){
                        last_j = 1;
                    }else{
                        last_j = j-1;
                    }
                    int lastnum = processedArray.getJSONObject(last_j).getIntValue("num");
                    drawStraightLine = (num == 1 || num == 2 || num == 3)&&(lastnum == 1 || lastnum == 2 || lastnum == 3);
                }else {//最临近点
                    JSONObject before = processedArray.getJSONObject(j - 1);
                    // A preceding rest counts as 0, so it never lets this note join.
                    int beforenum = before.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? before.getIntValue("num") : 0;
                    // A middle note joins when it is num 1 to 3 and either neighbour is too. The
                    // next entry's placeType is not checked.
                    drawStraightLine = ((num == 1 || num == 2 || num == 3) && (beforenum == 1 || beforenum == 2 || beforenum == 3)) || ((num == 1 || num == 2 || num == 3) && (num_next == 1 || num_next == 2 || num_next == 3));
                }
            }
            // A note that does not join gets its own flag. none draws nothing, and eightspot uses
            // the same eighth flag as eight.
            if(drawStraightLine==false){
                switch (counterType){
                    case none:
                        break;
                    case sixteen:
                        drawUtils. Partial_up_Sixteen( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX, LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                        break;
                    case eight:
                        drawUtils. Partial_up_Eight( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX, LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                        break;
                    case eightspot:
                        drawUtils.Partial_up_Eight( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX, LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                        break;
                }
            }else if(num_next!=1&&num_next!=2&&num_next!=3){
                int last_j = 0;
                if(j-1>=0){
                    last_j = j-1; //临近点
                    JSONObject jsonObject_before = processedArray.getJSONObject(last_j);
                    int placeType = jsonObject_before.getIntValue("placeType");
                    if(placeType==Constant.placeTypeEnum.place.getValue()){
                        int num_before = jsonObject_before.getIntValue("num");
                        // Only a num 1 note after a num 2 or 3 note gets a half-node-width
                        // segment, reaching leftwards to its stem on the lower line.
                        if(num==1 && (num_before==2||num_before==3)){
                            LinkWidthSpeed = drawUtils.getNodeWidth()/2f;
                            drawUtils.drawLine(drawUtils.getCanvas(),nextLinkPosX - LinkWidthSpeed, LinkBottomPaddintY + drawUtils.getTailHeight()+ drawUtils.getBottomHeight(),drawUtils.getBottomHeight(),LinkWidthSpeed,0);
                        }
                    }
                }
            }else {
                // The lower line, set one tail height plus one bottom height below stem level,
                // runs (next position - this position) × LinkWidthSpeed. The upper line, at stem
                // level, runs the same gap × nodeWidth. Example: positions 1 and 3 with nodeWidth
                // 20 and two connected num 1 notes give 40 and 40. If the next note is num 2
                // instead, the lower line is 20 and the upper is 40.
                drawUtils.drawLine(drawUtils.getCanvas(),nextLinkPosX, LinkBottomPaddintY + drawUtils.getTailHeight()+ drawUtils.getBottomHeight(),drawUtils.getBottomHeight(),(noteSpot_next-noteSpot)*LinkWidthSpeed,0);
                drawUtils.drawLine(drawUtils.getCanvas(),nextLinkPosX, LinkBottomPaddintY, drawUtils.getBottomHeight(),(noteSpot_next-noteSpot)*drawUtils.getNodeWidth(),0);
            }
        }else{
            // Compares with the entry before j; a lone entry has none and is not beamed. If j
            // is not the last entry nothing is drawn.
            if(j==processedArray.size()-1){
                // Here the preceding entry's placeType is not checked, so a rest's num counts like
                // a note's.
                JSONObject jsonObject_before = j > 0 ? processedArray.getJSONObject(j-1) : null;
                int lastnum = jsonObject_before != null ? jsonObject_before.getIntValue("num") : 0;
                // The last note counts as joined when both it and the entry before it are num 1 to
                // 3.
                boolean drawStraightLine = (num == 1 || num == 2 || num == 3)&&(lastnum == 1 || lastnum == 2 || lastnum == 3);
                // An unjoined last note gets its own flag by counterType, following the same rule
                // as the forward case.
                if(drawStraightLine==false){
                    switch (counterType){
                        case none:
                            break;
                        case sixteen:
                            drawUtils. Partial_up_Sixteen( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX,  LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                            break;
                        case eight:
                            drawUtils.    Partial_up_Eight( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX,  LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                            break;
                        case eightspot:
                            drawUtils.   Partial_up_Eight( drawUtils.getCanvas(),drawUtils.getLineHeight(),(drawUtils.getLineHeight()*7)/2, nextLinkPosX,  LinkBottomPaddintY - drawUtils.getLineHeight()/2);
                            break;
                    }
                }else if(lastnum!=1 && num==1 ){
                    // Example: with nodeWidth 20 the segment starts 10 left of the note and is 10
                    // long.
                    float x = drawUtils.getNodeWidth()/2f;
                    drawUtils.drawLine(drawUtils.getCanvas(),nextLinkPosX - x, LinkBottomPaddintY + drawUtils.getTailHeight()+ drawUtils.getBottomHeight(),drawUtils.getBottomHeight(), x,0);
                }
            }
        }
    }
}
