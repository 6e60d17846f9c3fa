/*
 * Draws one measure of notes with upward stems, and their rests, onto the canvas held by a
 * DrawUtils helper. It reads each entry's placeType, num, position and optional isconnected from a
 * JSON array. setDrawUtils must be called before init, because every canvas, size and coordinate
 * comes from that shared helper. init walks the entries in order: it draws rests directly and
 * either draws each note with a flag or passes it to bottomLine. bottomLine looks at the
 * neighbouring entries and either draws beams toward the next note or flags the note alone. Beams
 * are drawn from each note toward its successor, so the last entry only adds short stubs on its
 * left.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

/**
 * 增加连音(上-以上)
 */
public class AddMuptile_UpView8 {

    /**
     * Shared helper that supplies the canvas, the sizes, the x origin and the glyph and line
     * calls. It stays null until setDrawUtils runs, so calling init first fails with a
     * NullPointerException.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    /**
     * @param stemLevelY    音符的Y坐标
     * @param entries       音符数据
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries) {
        // Canvas height is read once per call and only feeds lineTop below.
        float m_Height = (float) drawUtils.getCanvas().getHeight();
        // Extra upward shift of one lineHeight when isM32 is set, and zero otherwise. Here it
        // raises the rest paired with num 5; in bottomLine it raises every beam level.
        float m32sub =  drawUtils.isM32() ? drawUtils.getLineHeight(): 0 ;
        // Entries are drawn in array order, and bottomLine reads index-1 and index+1 of this same
        // array, so the array order must follow left-to-right position.
        for (int index = 0; index < entries.size(); index++) {
            JSONObject activeItemOBJ = entries.getJSONObject(index);
            int placeType = activeItemOBJ.getIntValue("placeType");
            int num = activeItemOBJ.getIntValue("num");
            int position = activeItemOBJ.getIntValue("position");
            // Top of a four-line-high staff centred vertically. With canvas height 400 and
            // lineHeight 20 this gives (400 - 80) / 2 = 160, and the rests below hang from this
            // value.
            float lineTop = (m_Height - drawUtils.getLineHeight() * 4) / 2;
            // Default x used by rests, with position counted from one. With xValue 50 and
            // nodeWidth 30, position 3 lands at 50 + 2 * 30 = 110.
            float xPos = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth();
            // placeType 0 is a sounding note and 1 an empty slot drawn as a rest; any other value
            // draws nothing.
            switch (placeType) {
                case 0://放置
                    // Notes sit one node plus one lineHeight to the right of the rest x. With the
                    // numbers above, position 3 gives 50 + 90 + 20 = 160.
                    xPos = drawUtils.getxValue() + (position) * drawUtils.getNodeWidth() + drawUtils.getLineHeight();
                    // num picks the kind handed to bottomLine: 1 is thirty_two, 2 is sixteen, 3 is
                    // sixteenspot and 4 to 7 are eight. A placed note with num 8 or any other
                    // value draws nothing.
                    switch (num){
                        // Every case applies the same three-way rule on isconnected. True sends
                        // the note to bottomLine as connected. An explicit false draws a lone
                        // flagged note with no beam of its own. A missing key sends it to
                        // bottomLine as unconnected, where it can still be beamed, because beaming
                        // there depends on the num values rather than this flag.
                        case 1:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.thirty_two, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5,xPos, stemLevelY-drawUtils.getLineHeight());
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.thirty_two, index, position, entries,num,stemLevelY,xPos);
                            }
                            break;
                        // Sixteenth and eighth flags use a stem of lineHeight * 7 / 2 raised by
                        // half a lineHeight. The thirty-second in case 1 uses 5 lineHeights raised
                        // by a full lineHeight.
                        case 2:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.sixteen, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.sixteen, index, position, entries,num,stemLevelY,xPos);
                            }
                            break;

                        // Differs from case 2 only in the sixteenspot kind passed to bottomLine;
                        // the flagged path makes the same sixteenth call.
                        case 3:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.sixteenspot, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.sixteenspot, index, position, entries,num,stemLevelY,xPos);
                            }
                            break;

                        // Cases 4 to 7 all pass the eight kind, so bottomLine beams them the same
                        // way; cases 5 and 7 only add a rest after the note.
                        case 4:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                            }
                            break;

                        case 5:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                            }
                            // The rest sits half a node right of the note's x, at stemLevelY
                            // raised by m32sub.
                            drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*4, xPos+(drawUtils.getNodeWidth()/2), stemLevelY-m32sub);
                            break;

                        case 6:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                            }
                            break;

                        case 7:
                            //判断是否为连接的音符
                            if (activeItemOBJ.get("isconnected") != null) {
                                boolean isconnected = activeItemOBJ.getBooleanValue("isconnected");
                                if (isconnected) {
                                    //绘制连音线
                                    bottomLine(isconnected, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                                } else {
                                    //绘制笔尾音符
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, stemLevelY-drawUtils.getLineHeight()/2);
                                }
                            } else {
                                //绘制连音线
                                bottomLine(false, Constant.partialTypeEnum.eight, index, position, entries,num,stemLevelY,xPos);
                            }
                            // Same pairing as case 5 but with a dotted sixteenth rest, drawn below
                            // stemLevelY rather than raised by m32sub.
                            drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, xPos+(drawUtils.getNodeWidth()/2), stemLevelY+drawUtils.getLineHeight());
                            break;
                    }
                    break;
                // Rests use the one-based xPos and hang above lineTop by two or three lineHeights
                // plus a fixed 5 units. With lineTop 160 and lineHeight 20, the sixteenth rest is
                // drawn at y 160 - 40 - 5 = 115.
                case 1://空占位
                    switch (num) {
                        case 1:
                            // The thirty-second rest is taller, at 4 lineHeights, and is set one
                            // lineHeight higher than the other rests.
                            drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*4, xPos, lineTop-(3*drawUtils.getLineHeight())-5);
                            break;
                        case 2:
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            break;
                        case 3:
                            drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            break;
                        case 4:
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            break;
                        case 5:
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            // The second rest is three nodes right of the eighth rest and is
                            // anchored to stemLevelY, not to lineTop.
                            drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*4, (drawUtils.getNodeWidth()*3)+xPos, stemLevelY);
                            break;
                        case 6:
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            break;
                        case 7:
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2, xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            // Both rests of num 7 hang from the same lineTop-based y, with the
                            // dotted sixteenth three nodes to the right.
                            drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, (drawUtils.getNodeWidth()*3)+xPos, lineTop-2*drawUtils.getLineHeight()-5);
                            break;
                        case 8:
                            //全休符
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight()*3, drawUtils.getxValue(), (lineTop)-(3*drawUtils.getLineHeight()), 0);
                            break;
                    }
            }
        }
    }

    private void addVerticalLine(float startRowY, float endRowY) {
    }

    /*
     * isconnected      这个音符是否被连接
     * index            当前音符的下标
     * position         第几拍
     * num              当前笔触
     * baseY            当前的Y坐标
     * xPos             当前的X坐标
     * */
    private void bottomLine(boolean isconnected, Constant.partialTypeEnum partialTypeEnum, int index, int position, JSONArray dataJsonArray, int num,float baseY,float xPos) {
        JSONObject data;
        int nextPosition;
        int nextNum;
        int next_index = index+1;
        float m32sub =  drawUtils.isM32() ? drawUtils.getLineHeight(): 0 ;
        // play1 and play2 become 1 when the second and third beam levels should run the full
        // distance to the next note instead of a partial stub.
        int play1 =0;
        int play2 =0;
        //这个是连接音符的长度差
        float paly_pandun2 =0;
        // Beams are drawn forward only when this item is not on the last sub-position
        // (getSubCount() - 1) and a next entry exists. An item on that last sub-position that is
        // not the final entry fails both this test and the last-entry test, so nothing is drawn
        // for it here.
        if(position!=(MetronomeDataUtils.getSubCount()-1)&&next_index<=(dataJsonArray.size()-1)){
           data = dataJsonArray.getJSONObject(next_index);
           nextPosition = data.getIntValue("position");
           // Only the immediately following entry is inspected, and its num is read whatever its
           // placeType, so a following rest counts by its num too.
           nextNum = data.getIntValue("num");
           // 这是包含了32分音符的连音
            if(((num==1)&&isconnected&&nextNum==1)){
                paly_pandun2 = drawUtils.getNodeWidth();
            }
            else if((num==1)&&isconnected&&nextNum!=1){
                paly_pandun2 = drawUtils.getNodeWidth()/2;
                if((index-1)>=0){
                    JSONObject play_data = dataJsonArray.getJSONObject(index-1);
                    int play_place_type = play_data.getIntValue("placeType");
                    if (play_place_type == Constant.placeTypeEnum.place.getValue()){
                        int play_num = play_data.getIntValue("num");
                        boolean play_isconnected = play_data.get("isconnected") == null ? false : play_data.getBooleanValue("isconnected");
                        if((play_num==1)&&play_isconnected){
                            paly_pandun2= 0;
                        }
                    }
                }
            }
            //这是32分连接音符的长度
            float  len = 0 ;
            // The same rule one level up treats any num from 1 to 3 as short. Two connected short
            // notes get a full node of second beam per step, and a short note followed by a longer
            // one gets half a node. Unlike the rule above, this half-node fallback does not
            // require isconnected.
            if(((num==1)||(num==2)||(num==3))&&isconnected&&((nextNum==1)||(nextNum==2)||(nextNum==3))){
                len = drawUtils.getNodeWidth();
            }
           else if(((num==1)||(num==2)||(num==3))&&((nextNum!=1)&&(nextNum!=2)&&(nextNum!=3))){
                len = drawUtils.getNodeWidth()/2;
                if((index-1)>=0){
                    JSONObject play_data = dataJsonArray.getJSONObject(index-1);
                    int play_place_type = play_data.getIntValue("placeType");
                    if (play_place_type == Constant.placeTypeEnum.place.getValue()){
                        int play_num = play_data.getIntValue("num");
                        boolean play_isconnected = play_data.get("isconnected") == null ? false : play_data.getBooleanValue("isconnected");
                        if(((play_num==1)||(play_num==2)||(play_num==3))&&play_isconnected){
                            len= 0;
                        }
                    }
                }
            }

            //判断下一个音符是否需要连接
            boolean isNext_channel =false;
            // Every branch ends with the same result, num != 8 and nextNum != 8; the index checks
            // only change the route taken.
            if(num==8){
                isNext_channel =false;
            }
            else if((index==0||index==(dataJsonArray.size()-1))){
                if(nextNum==8){
                    isNext_channel =false;
                }else {
                    isNext_channel =true;
                }
            }
            else {
                int play_num = dataJsonArray.getJSONObject(index-1).getIntValue("num");
                if(nextNum==8){
                    isNext_channel =false;
                }else {
                    isNext_channel =true;
                }
            }

            // Beaming uses three horizontal levels, each bottomHeight thick. The first is at baseY
            // - m32sub, the second is tailHeight + bottomHeight further down the canvas, and the
            // third is twice that distance down.
            if(isNext_channel) {
                if(nextNum==8){
                    // 前一个是16分音符时补一段横线
                    if((index-1)>=0&&num==1){
                        JSONObject play_data = dataJsonArray.getJSONObject(index-1);
                        int play_place_type = play_data.getIntValue("placeType");
                        if (play_place_type == Constant.placeTypeEnum.place.getValue()) {
                            int play_num = play_data.getIntValue("num");
                            if((play_num==2)||(play_num==3)){
                                drawUtils.drawLine(drawUtils.getCanvas(),xPos-drawUtils.getNodeWidth(), baseY-m32sub, drawUtils.getBottomHeight(), drawUtils.getNodeWidth()/2, 0);
                            }
                        }
                    }
                }
                else {
                    // play1 becomes 1 when this note has num 1 to 3 and either the next entry also
                    // has num 1 to 3 or, for an inner entry, the previous placed entry has num 1
                    // to 3.
                    if(((num==1)||(num==2)||(num==3))&&index!=0&&index!=(dataJsonArray.size()-1)) {
                        JSONObject play_data = dataJsonArray.getJSONObject(index-1);
                        int play_num = play_data.getIntValue("num");
                        int play_place_type = play_data.getIntValue("placeType");
                        if (play_place_type == Constant.placeTypeEnum.place.getValue()) {
                            if((play_num==1)||(play_num==2)||(play_num==3))play1=1;
                            if((nextNum==1)||(nextNum==2)||(nextNum==3))play1=1;
                        } else {
                            if((nextNum==1)||(nextNum==2)||(nextNum==3))play1=1;
                        }
                    }else if(((num==1)||(num==2)||(num==3))){
                        //当前是首部或尾部
                        if((nextNum==1)||(nextNum==2)||(nextNum==3))play1=1;
                    }

                    // With play1 set, a full second beam is drawn only if the next num is 1 to 3,
                    // so a short note whose only short neighbour is on its left gets no second
                    // beam on its right. Otherwise the length is step times len: num 2 followed by
                    // num 4 two positions later gives 2 * 30 / 2 = 30 with nodeWidth 30. Num 4 to
                    // 7 give len 0, so the line has zero length.
                    if(play1==1){
                    // 这是两个32分音符中间的距离
                        if((nextNum==1)||(nextNum==2)||(nextNum==3)){
                            drawUtils.drawLine(drawUtils.getCanvas(),xPos,baseY+drawUtils.getTailHeight() + drawUtils.getBottomHeight()-m32sub , drawUtils.getBottomHeight(), (nextPosition - position) *drawUtils.getNodeWidth() , 0);
                        }
                    } else {
                        //绘制底部横线 / 横线连接各个类型的笔触
                        drawUtils.drawLine(drawUtils.getCanvas(),xPos,baseY+drawUtils.getTailHeight() + drawUtils.getBottomHeight()-m32sub, drawUtils.getBottomHeight(), (nextPosition - position) * len,0);
                    }
                    // play2 only applies to thirty-seconds. It is 1 when the next num is 1 or, for
                    // an inner entry, when the previous entry is a placed num 1. A missing num or
                    // a rest before this note counts as 0.
                    if((num==1)){
                        if((index==0||index==(dataJsonArray.size()-1))){
                            if(nextNum==1){
                                play2=1;
                            }else {
                                play2=0;
                            }
                        }else {
                            JSONObject play_data = dataJsonArray.getJSONObject(index-1);
                            int play_num = play_data.get("num") == null || play_data.getIntValue("placeType") != Constant.placeTypeEnum.place.getValue() ? 0 : play_data.getIntValue("num");
                            if((play_num==1)){
                                play2=1;
                            }
                            if((nextNum==1)){
                                play2=1;
                            }
                        }
                    }
                    if(play2==1){
                        // A full third beam needs the next num to be 1; when only the previous
                        // entry is a thirty-second, nothing is added at this level.
                        if((nextNum==1)){
                            // 这是两个32的长度
                            drawUtils.drawLine(drawUtils.getCanvas(),xPos,baseY+drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2-m32sub , drawUtils.getBottomHeight(), (nextPosition - position) * drawUtils.getNodeWidth(), 0);
                        }
                    } else {
                    // 这是当前32到下一拍32之间的距离
                        int play_index = index - 1;
                        // play_b is true at position 0 or right after an empty slot. The stub then
                        // starts at xPos and points right, instead of starting paly_pandun2 to the
                        // left.
                        boolean play_b = (position == 0);
                        if (play_index >= 0){
                            JSONObject play_data = dataJsonArray.getJSONObject(play_index);
                            int play_0 = play_data.getIntValue("placeType");
                            if (play_0 == Constant.placeTypeEnum.empty.getValue()){
                                play_b = true;
                            }
                        }
                        float paly_length = 0;
                        if(play_b==false){
                            paly_length=paly_pandun2;
                        }
                        // Example with nodeWidth 30: a connected thirty-second followed by an
                        // eighth one position later has paly_pandun2 15. The stub runs from xPos -
                        // 15 to xPos, or from xPos to xPos + 15 when play_b is true. For num 2 to
                        // 7, paly_pandun2 is 0 and the line has zero length. The full-width first
                        // beam level is drawn after this.
                        drawUtils.drawLine(drawUtils.getCanvas(),xPos-paly_length,baseY+drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2-m32sub , drawUtils.getBottomHeight(), (nextPosition - position) * paly_pandun2, 0);
                    }
                    // 绘制第一条横线
                    drawUtils.drawLine(drawUtils.getCanvas(),xPos, baseY-m32sub, drawUtils.getBottomHeight(), (nextPosition - position) * drawUtils.getNodeWidth(), 0);
                }
            }
            else {
                // 不连接下一个音符，绘制带旗尾的音符
                switch (partialTypeEnum) {
                    // Without beaming, the note is drawn alone with the same flag geometry init
                    // uses for explicitly unconnected notes; the dotted kinds make the plain
                    // sixteenth and eighth calls.
                    case thirty_two:
                        drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5,xPos, baseY-drawUtils.getLineHeight());
                        break;
                    case sixteen:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2),xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case sixteenspot:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case eight:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case eightspot:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                }
            }

        }
        else if (index == (dataJsonArray.size()-1)) {
            // Only the last item reaches here, and it reads its predecessor if it has one. Beams
            // were drawn forward by earlier items, so this branch only closes them from the left.
            JSONObject play_data = index > 0 ? dataJsonArray.getJSONObject(index-1) : null;
            // play_num falls back to 0 when there is no predecessor. Unlike the forward branch,
            // the predecessor's placeType is not checked here, so a rest's num counts.
            int play_num = play_data != null ? play_data.getIntValue("num") : 0;
            // True only when a predecessor exists and neither it nor this note has num 8; only
            // then are closing stubs drawn instead of a flag.
            Boolean play_are_not = false;
            if(num!=8 && play_data != null){
                if(play_num!=8){
                    play_are_not = true;
                }
            }
            // A lone final note, or one after a num 8 entry or one with num 8 itself, is drawn
            // with its flag.
            if(!play_are_not){
                switch (partialTypeEnum) {
                    case thirty_two:
                        drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5,xPos, baseY-drawUtils.getLineHeight());
                        break;
                    case sixteen:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2),xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case sixteenspot:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case eight:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos, baseY-(drawUtils.getLineHeight()/2));
                        break;
                    case eightspot:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),(drawUtils.getLineHeight() * 7/ 2), xPos,baseY-(drawUtils.getLineHeight()/2));
                        break;
                }
            }
            else {
                // Third-level stub half a node long, ending at xPos, for a final thirty-second
                // whose predecessor is not num 1. With nodeWidth 30 it spans xPos - 15 to xPos.
                if((play_num!=1)&&(num==1)){
                    float len2 = drawUtils.getNodeWidth()/2;
                    drawUtils.drawLine(drawUtils.getCanvas(),xPos-len2,baseY+drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2-m32sub , drawUtils.getBottomHeight(),len2, 0);
                }
                // Second-level stub of the same length for a final note with num 1 to 3 whose
                // predecessor is outside 1 to 3. A final sixteenth after an eighth therefore gets
                // a half-node second beam on its left.
                if((play_num != 1) && (play_num != 2) && (play_num != 3) &&
                        ((num == 1) || (num == 2) || (num == 3))) {
					float len2 = drawUtils.getNodeWidth()/2;

					drawUtils.drawLine(drawUtils.getCanvas(),
							xPos - len2,
							baseY + drawUtils.getTailHeight() +
									drawUtils.getBottomHeight()-m32sub,
							drawUtils.getBottomHeight(),
							len2,
							0);
				}
            }
        }
    }
}
