/*
 * Draws one group of stem-down notes and rests onto the canvas held by DrawUtils, laying out each
 * entry in a slot that is nodeWidth wide and starts at xValue. init walks the entries in order. It
 * draws rests directly, and it gives a note whose isconnected is explicitly false a stand-alone
 * flag. Every other note goes to bottomLine, which looks at the previous and next entries to
 * choose between beam segments and a stand-alone flag. setDrawUtils must be called before init,
 * because every size, position and the canvas itself come from that shared DrawUtils.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

/**
 * Keeps no drawing state of its own beyond the DrawUtils reference, so repeated init calls simply
 * draw again onto whatever canvas DrawUtils currently returns.
 */
public class AddMuptile_DownView_eight4 {
    /**
     * Shared source of canvas, line height, slot width, tail and beam heights; it is null until
     * setDrawUtils runs, and init would then fail on its first line.
     */
    private DrawUtils drawUtils;
    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }
    /**
     * Each entry carries placeType, num, position and an optional isconnected. tailYBySlot must hold a
     * Float at every position used as an index. placeType 0 draws notes and 1 draws rests, and any
     * other placeType or num draws nothing.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries) {
        // The canvas height is used only for the rest glyphs, which are centred on a staff four
        // lineHeights tall.
        int height = drawUtils.getCanvas().getHeight();
        float lineHeight=0;
        if(drawUtils.isDowmM32()) {
            lineHeight = drawUtils.getLineHeight();
        }

        // Entries are handled strictly in array order, and bottomLine relies on index i to find
        // the neighbouring entries i-1 and i+1 in the same array.
        for (int i = 0; i < entries.size(); i++) {
            JSONObject notesStructEntity = entries.getJSONObject(i);
            int placetype     = notesStructEntity.getIntValue("placeType");
            int num           = notesStructEntity.getIntValue("num");
            int position      = notesStructEntity.getIntValue("position");
            //计算第x小节第y个音符x值
            float valueX =drawUtils.getxValue()+ (position-1) * drawUtils.getNodeWidth();
            switch (placetype){
                case 0:
                    float xVal = drawUtils.getxValue();
                    // Stems and flags hang from the slot's right edge; the flag x is pulled back
                    // by 0.72 lineHeight, so with lineHeight 10 a note at bodyWidth 180 gets its
                    // flag at 172.8.
                    float bodyWidth = (xVal + (position) * drawUtils.getNodeWidth());
                    switch (num){
                        case 1:
                            // Three outcomes: isconnected present and false draws a lone flag at
                            // once, present and true goes to bottomLine as connected, and absent
                            // goes to bottomLine as not connected, where neighbours can still
                            // produce beams.
                            if(notesStructEntity.get("isconnected")!=null) {
                                boolean isconnected = notesStructEntity.getBooleanValue("isconnected");

                                if (!isconnected) {
                                    drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(), //tail1
                                            7 * drawUtils.getLineHeight() / 2,  //tail2
                                            bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                            (Float) tailYBySlot.get(position) - (2 * drawUtils.getLineHeight()));//y
                                }else{
                                    // Only the connected flag and the duration type differ between
                                    // this call and the one below; bottomLine then decides from
                                    // the neighbouring entries whether a beam or a flag is drawn.
                                    bottomLine(isconnected, Constant.partialTypeEnum.thirty_two, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);

                                }
                            }else{
                                bottomLine(false, Constant.partialTypeEnum.thirty_two, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);

                            }

                            break;
                        case 2:
                            if(notesStructEntity.get("isconnected")!=null) {
                                boolean isconnected = notesStructEntity.getBooleanValue("isconnected");
                                if (!isconnected) {
                                    drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(), //tail1
                                            7 * drawUtils.getLineHeight() / 2,  //tail2
                                            bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                            (Float) tailYBySlot.get(position) - (2 * drawUtils.getLineHeight()));//y
                                }else{
                                    bottomLine(isconnected, Constant.partialTypeEnum.sixteen, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);
                                }

                            }else{
                                bottomLine(false, Constant.partialTypeEnum.sixteen, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);
                            }
                            break;
                        // num 3 (sixteenspot) draws the same sixteenth flag as num 2 when
                        // unconnected; the two differ only in the type passed to bottomLine, which
                        // also maps both to the sixteenth flag.
                        case 3:
                            if(notesStructEntity.get("isconnected")!=null) {
                                boolean isconnected = notesStructEntity.getBooleanValue("isconnected");
                                if (!isconnected) {
                                    drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(), //tail1
                                            7 * drawUtils.getLineHeight() / 2,  //tail2
                                            bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                            (Float) tailYBySlot.get(position) - (2 * drawUtils.getLineHeight()));//y

                                }else{
                                    bottomLine(isconnected, Constant.partialTypeEnum.sixteenspot, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);

                                }
                            }else{
                                bottomLine(false, Constant.partialTypeEnum.sixteenspot, i, position, entries, num,stemLevelY, bodyWidth, tailYBySlot);

                            }
                            break;
                        // num 4 needs no extra beam level, so in bottomLine it only takes part in
                        // the primary beam or gets an eighth flag.
                        case 4:
                            if(notesStructEntity.get("isconnected")!=null){
                                boolean isconnected = notesStructEntity.getBooleanValue("isconnected");

                                if (!isconnected){
                                    // The eighth flag sits one lineHeight above tailYBySlot, while the
                                    // 16th and 32nd flags sit two lineHeights above.
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                            1.7f * drawUtils.getLineHeight(), //tail1
                                            7 * drawUtils.getLineHeight() / 2,  //tail2
                                            bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                            (Float) tailYBySlot.get(position) - drawUtils.getLineHeight());//y
                                }else{
                                    bottomLine(isconnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY,bodyWidth, tailYBySlot);
                                }
                            }else{
                                bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY,bodyWidth, tailYBySlot);
                            }
                            break;
                    }
                    break;
                // Rests ignore isconnected and never reach bottomLine. Their y is measured from
                // the top of a four-lineHeight staff centred in the canvas: with height 200 and
                // lineHeight 10 that top is 80, so num 1 sits at 100 and nums 2 to 4 at 110.
                case 1:
                    if(num==1){
                        // num 1 uses the sixteenth rest glyph, but with a taller tail2 (4
                        // lineHeights), half a slot further left and one lineHeight higher than
                        // the num 2 rest.
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(),
                                drawUtils.getLineHeight(), //tail1
                                4 * drawUtils.getLineHeight(),  //tail2
                                valueX-drawUtils.getNodeWidth()/2, //x
                                (height - (drawUtils.getLineHeight() * 4)) / 2+2 * drawUtils.getLineHeight());//y
                    }else if(num==2){
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(),
                                drawUtils.getLineHeight(), //tail1
                                3 * drawUtils.getLineHeight(),  //tail2
                                valueX, //x
                                (height - (drawUtils.getLineHeight() * 4)) / 2+3*drawUtils.getLineHeight());//y
                    }else if(num==3){
                        drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(),
                                drawUtils.getLineHeight(), //tail1
                                3 * drawUtils.getLineHeight(),  //tail2
                                valueX, //x
                                (height - (drawUtils.getLineHeight() * 4)) / 2+3*drawUtils.getLineHeight());//y
                    }else if(num==4){
                        // The eighth rest is shifted 3 lineHeights right of the slot's left edge,
                        // while the sixteenth-based rests sit at or before it.
                        drawUtils.Rest_Eight(drawUtils.getCanvas(),
                                drawUtils.getLineHeight(), //tail1
                                3 * drawUtils.getLineHeight(),  //tail2
                                valueX+ 3 * drawUtils.getLineHeight(), //x
                                (height - (drawUtils.getLineHeight() * 4)) / 2+3*drawUtils.getLineHeight());//y
                    }
                    break;
            }
        }
    }

    /**
     * Draws the beams or flag for the placed note at index i. bottomSpace is the stem-end y that
     * all beam levels are offset from, and lineY supplies the flag y by position. It reads entries
     * i-1 and i+1 of notesStructs, and only the last entry, or any entry whose position is not the
     * final sub-slot, gets drawn.
     */
    private void bottomLine(boolean isconnected, Constant.partialTypeEnum xjvalue, int i, int position, JSONArray notesStructs, int num, float bottomSpace, float bodyWidth, ArrayList lineY) {
        // When isDowmM32 is set, every beam y below is pushed down by one lineHeight; otherwise
        // the offset is 0.
        float lineHeight=0;
        if(drawUtils.isDowmM32()) {
            lineHeight = drawUtils.getLineHeight();
        }
        //这里线有上下线长短的不同
        if (position==MetronomeDataUtils.getSubCount()-1||i+1>notesStructs.size()-1) {
            //只有最后一个音符才处理
            if (i != notesStructs.size() - 1) {
                // This exit is taken when the note sits in the final sub-slot (getSubCount()-1)
                // but is not the last entry, so such a note draws neither beam nor flag.
                return;
            }
            // For the last entry, the previous entry decides whether beams arrive from the left. A
            // missing previous entry counts as num 8, which marks "not beamable" throughout this
            // method.
            JSONObject lastJSONObject = i > 0 ? notesStructs.getJSONObject(i - 1) : null;
            boolean lastIsConnected=false;
            // The previous entry's num is read whatever its placeType is, so a rest before the
            // last note also counts as connected when its num is not 8.
            int lastNum=lastJSONObject != null ? lastJSONObject.getIntValue("num") : 8;
            if(num!=8) {
                lastIsConnected = lastNum!=8;
            }

            if(lineHeight!=0){
                //画竖线
                addVerticalLine(bodyWidth,bottomSpace + drawUtils.getLineHeight() * 3);

            }

            // With nothing beamable before it, the last note stands alone and gets a flag. The
            // 32nd flag here uses tail2 of 5 lineHeights, where init's unconnected 32nd uses 3.5.
            if(!lastIsConnected){
                switch (xjvalue){
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - drawUtils.getLineHeight());//y
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - drawUtils.getLineHeight());//y
                        break;
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                    case sixteenspot:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                    case thirty_two:
                        drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                5 * drawUtils.getLineHeight(),  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                }

            }else {
                // The primary beam reaching this last note was drawn by the previous note, so only
                // the missing higher levels are added here, as half-slot stubs ending at
                // bodyWidth. For example, a last 32nd after an eighth gets both a 32nd and a 16th
                // stub, while after a 16th it gets only the 32nd stub.
                if(num==1 && lastNum!=1){//补半个小节线
                    float lineDuration = drawUtils.getNodeWidth()/2;
                    drawUtils.drawLine(drawUtils.getCanvas(),
                            bodyWidth-lineDuration,
                                bottomSpace + drawUtils.getLineHeight()*3 - drawUtils.getTailHeight()*2-3*drawUtils.getBottomHeight() + lineHeight ,
                                drawUtils.getBottomHeight(), lineDuration , 0);
                }
                // A 16th stub is drawn only when the previous num is outside 1..3, since a
                // previous 16th or 32nd already drew the 16th beam up to this note.
                if((num==1 || num==2 ||  num==3) && lastNum!=1 && lastNum!=2 && lastNum!=3){
                    float lineDuration = drawUtils.getNodeWidth()/2;
                    drawUtils.drawLine(drawUtils.getCanvas(),
                            bodyWidth-lineDuration,
                            bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getTailHeight())-(2 * drawUtils.getBottomHeight()) + lineHeight ,
                            drawUtils.getBottomHeight(),lineDuration, 0);
                }
            }
            if(lineHeight!=0){
                //画竖线
                addVerticalLine(bodyWidth,bottomSpace + drawUtils.getLineHeight() * 3);

            }
        }else{
            // This branch always has an entry at i+1, because the first branch takes every case
            // where i is the last index.
            JSONObject  nextJSONObject1 = notesStructs.getJSONObject(i + 1);
            int nextPositionIndex=nextJSONObject1.getIntValue("position");
            int nextNumIndex=nextJSONObject1.getIntValue("num");
            //32分下划线长度
            float currentDuration1;
            // currentDuration1 is the per-slot length of the 32nd beam: a full slot toward a
            // following 32nd, or half a slot as a forward stub. It is 0 when num is not 1,
            // isconnected is false, or a connected placed 32nd precedes, because that one's beam
            // already reaches here.
            if (num==1 && isconnected && nextNumIndex==1){
                currentDuration1=drawUtils.getNodeWidth();
            }else if(num==1 && isconnected && nextNumIndex!=1){
                currentDuration1 = drawUtils.getNodeWidth()/2;
                if(i-1>=0){
                    int lastPositionVal=i-1;
                    JSONObject  lastJSONObject = notesStructs.getJSONObject(lastPositionVal);
                    if(lastJSONObject.getIntValue("placeType")== Constant.placeTypeEnum.place.getValue()) {
                        int lastXjVal = lastJSONObject.getIntValue("num");
                        boolean isConnect=false;
                        if(lastJSONObject.get("isconnected")==null){
                            isConnect=false;
                        }else{
                            isConnect = lastJSONObject.getBooleanValue("isconnected");
                        }
                        //如果上一个是连接符
                        if(lastXjVal == 1 && isConnect){
                            currentDuration1=0;
                        }
                    }
                }
            }else{
                currentDuration1=0;
            }
            //16分下划线长度
            float currentDuration2;
            // currentDuration2 is the 16th-beam length for nums 1 to 3. It is a full slot when
            // connected and the next note is also 1 to 3, and otherwise a half-slot stub if the
            // next note is not. Unlike the 32nd case, the stub case does not check isconnected.
            if((num==1 ||num==2 ||num==3) && isconnected && (nextNumIndex==1||nextNumIndex==2||nextNumIndex==3)){
                currentDuration2=drawUtils.getNodeWidth();
            }else if((num==1||num==2||num==3) && nextNumIndex!=1 && nextNumIndex!=2 && nextNumIndex!=3){
                // The stub is cancelled (set to 0) when a connected placed 16th-or-shorter
                // precedes, since that neighbour's full 16th beam already spans into this slot.
                currentDuration2 = drawUtils.getNodeWidth()/2;
                if(i-1>=0){
                    int lastPositionVal=i-1;
                    JSONObject  lastJSONObject = notesStructs.getJSONObject(lastPositionVal);
                    if(lastJSONObject.getIntValue("placeType")== Constant.placeTypeEnum.place.getValue()) {
                        int lastXjVal = lastJSONObject.getIntValue("num");
                        boolean isConnect = lastJSONObject.getBooleanValue("isconnected");
                        //如果上一个是连接符
                        if( (lastXjVal==1||lastXjVal==2||lastXjVal==3) && isConnect){
                            currentDuration2=0;
                        }
                    }
                }
            }else{
                currentDuration2=0;
            }

            //垂直判断
            boolean isFlagData=false;
            // isFlagData is true when a beamable (non-8) neighbour exists. At i 0 only the next
            // entry counts; otherwise either side does. When it is false, the note falls through
            // to a stand-alone flag at the end.
            if(num!=8) {
                // Inside this branch i is never the last index, so the second test here never
                // holds, and i 0 is the only case that looks only forward.
                if (i == 0 || i == notesStructs.size() - 1) {
                    if(nextNumIndex!=8){
                        isFlagData=true;
                    }
                }else{
                    JSONObject  last1JSONObject = notesStructs.getJSONObject(i - 1);
                    int last1NumIndex=last1JSONObject.getIntValue("num");
                    if(last1NumIndex!=8){
                        isFlagData=true;
                    }
                    if(nextNumIndex!=8){
                        isFlagData=true;
                    }
                }
            }
            // There are three beam levels below bodyWidth. The primary beam sits at
            // bottomSpace+3·lineHeight−bottomHeight, the 16th level one tailHeight and one
            // bottomHeight further, and the 32nd level two tailHeights and three bottomHeights in
            // all. Each beam is drawn from bodyWidth for (next position − position) slots.
            if(isFlagData) {
                if(nextNumIndex!=8){
                    //是否画整条16分下划线
                    boolean isFullSixteen;
                    // Every path below ends with isFullSixteen true exactly when the next num is
                    // 1, 2 or 3, whatever the previous entry holds.
                    if(nextNumIndex==1||nextNumIndex==2||nextNumIndex==3){
                        if(i!=0 && i!=notesStructs.size()-1){
                            JSONObject  lastJSONObject = notesStructs.getJSONObject(i-1);
                            if(lastJSONObject.get("num")!=null && lastJSONObject.get("placeType")!=null){
                                isFullSixteen = nextNumIndex==1 || nextNumIndex==2 || nextNumIndex==3;
                            }else{
                                int lastNumIndex=lastJSONObject.getIntValue("num");
                                isFullSixteen = lastNumIndex==1 || lastNumIndex==2 || lastNumIndex==3;
                                if(nextNumIndex==1 || nextNumIndex==2 || nextNumIndex==3){
                                    isFullSixteen=true;
                                }
                            }
                        }else{
                            isFullSixteen = nextNumIndex==1 || nextNumIndex==2 || nextNumIndex==3;
                        }
                    }else{
                        isFullSixteen=false;
                    }
                    // A full 16th beam spans to the next note. Otherwise the length scales by
                    // currentDuration2, which gives a half-slot stub per slot gap, or zero length
                    // when currentDuration2 is 0.
                    if(isFullSixteen){
                        if(nextNumIndex==1 || nextNumIndex==2 || nextNumIndex==3){
                            drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getTailHeight())-(drawUtils.getBottomHeight() * 2) + lineHeight, drawUtils.getBottomHeight(),(nextPositionIndex-position)*drawUtils.getNodeWidth(),  0);
                        }
                    }else{
                        drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getTailHeight())-(drawUtils.getBottomHeight() * 2) + lineHeight, drawUtils.getBottomHeight(),(nextPositionIndex-position)*currentDuration2,  0);
                    }
                    //是否画整条32分下划线
                    boolean lastNextIsConnected=false;
                    // lastNextIsConnected is true only for a 32nd whose previous placed neighbour
                    // or next neighbour is also a 32nd. In that state the 32nd beam is drawn in
                    // full only toward a following 32nd, and not at all when just the previous one
                    // is a 32nd.
                    if(num==1){
                        if(i!=0 && i!=notesStructs.size()-1){
                            JSONObject   lastJSONObject = notesStructs.getJSONObject(i - 1);
                            if(lastJSONObject.getIntValue("placeType")==Constant.placeTypeEnum.place.getValue() && lastJSONObject.getIntValue("num")==1){
                                lastNextIsConnected=true;
                            }
                            if(nextNumIndex==1){
                                lastNextIsConnected=true;
                            }
                        }else if(nextNumIndex==1){
                            lastNextIsConnected=true;
                        }
                    }
                    if(lastNextIsConnected){
                        if(nextNumIndex==1){
                            drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getTailHeight() * 2)-(drawUtils.getBottomHeight() * 3) + lineHeight, drawUtils.getBottomHeight(),(nextPositionIndex-position)*drawUtils.getNodeWidth(),  0);
                        }
                    }else{
                        // For notes other than num 1 the length here is 0, because
                        // currentDuration1 is 0. After this, the primary beam is always drawn
                        // across the whole gap to the next note.
                        drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getTailHeight() * 2)-(drawUtils.getBottomHeight() * 3) + lineHeight, drawUtils.getBottomHeight(),(nextPositionIndex-position)*currentDuration1,  0);
                    }
                    //单串
                    drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - (drawUtils.getBottomHeight()) + lineHeight, drawUtils.getBottomHeight(),drawUtils.getNodeWidth()*(nextPositionIndex-position), 0);
                    if(lineHeight!=0){
                        //画竖线
                        addVerticalLine(bodyWidth,bottomSpace + drawUtils.getLineHeight() * 3);
                    }
                }else{
                    // When the next entry is not beamable, a 32nd following a placed 16th gets a
                    // half-slot primary-level line from bodyWidth, and all other notes draw
                    // nothing here.
                    if(i-1>=0 && num==1){
                        JSONObject  lastJSONObject = notesStructs.getJSONObject(i - 1);
                        if(lastJSONObject.getIntValue("placeType")== Constant.placeTypeEnum.place.getValue()) {
                            int lastXjVal = lastJSONObject.getIntValue("num");
                            if(lastXjVal==2 || lastXjVal==3){
                                drawUtils.drawLine(drawUtils.getCanvas(), bodyWidth, bottomSpace + drawUtils.getLineHeight()*3 - drawUtils.getBottomHeight() + lineHeight, drawUtils.getBottomHeight(), drawUtils.getNodeWidth()/2, 0);
                            }
                        }
                    }
                }
            }else{
                // With no beamable neighbour, the note gets a flag matched to its type. Eighths
                // hang one lineHeight above lineY[position], and 16ths and 32nds hang two
                // lineHeights above.
                switch (xjvalue) {
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - drawUtils.getLineHeight());//y
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - drawUtils.getLineHeight());//y
                        break;
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                    case sixteenspot:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                7 * drawUtils.getLineHeight() / 2,  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                    case thirty_two:
                        drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(),
                                1.7f * drawUtils.getLineHeight(), //tail1
                                5 * drawUtils.getLineHeight(),  //tail2
                                bodyWidth - drawUtils.getLineHeight() * 0.72f, //x
                                (Float) lineY.get(position) - (2 * drawUtils.getLineHeight()));//y
                        break;
                }
            }

        }
    }
    private void addVerticalLine(float bodyWidth,float bottomSpace){
    }
}
