/*
 * Draws one group of down-stemmed notes and rests onto the DrawUtils canvas from JSON entries.
 * init walks the entries in order and places each one at an x taken from its position and the node
 * width. Rests are drawn directly. Notes either get a lone flag or go through bottomLine, which
 * looks at the neighbouring entries to choose between a single flag, beam lines to the next note,
 * or a short stub back to the previous one. DrawUtils supplies the canvas and every size, so
 * setDrawUtils must be called before init.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

public class AddMuptile_DownView_eight2 {

    /**
     * Supplies the canvas, sizes and drawing calls. It stays null until setDrawUtils is called,
     * and every method here dereferences it.
     */
    private DrawUtils drawUtils;
    public AddMuptile_DownView_eight2(){

    }

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }


    /**
     * Entries need placeType, num and position. A placeType of 0 is drawn as a note and 1 as a
     * rest. Only num 1 (drawn as a sixteenth) and num 2 (drawn as an eighth) are drawn; any other
     * value draws nothing. tailYBySlot must hold a Float at each note's position, because
     * the unboxing cast fails on any other type.
     */
    public void init(String slotLetters, int groupId,
                     float lastSlot, float stemLevelY, ArrayList tailYBySlot,
                     JSONArray entries) {
        // Canvas height, used only to centre rests vertically.
        float canh = drawUtils.getCanvas().getHeight();

        for (int i = 0; i < entries.size(); i++) {
            JSONObject object = entries.getJSONObject(i);
            int place = object.getIntValue("placeType");
            //音符时常
            int num = object.getIntValue("num");
            int position = object.getIntValue("position");
            // Rests keep this slot-start x, while notes recompute it one node further right.
            // Example: xValue 10, nodeWidth 20 and position 3 give 50 for a rest and 70 for a
            // note.
            float x = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth();
            switch (place) {
                case 0:
                    x = drawUtils.getxValue() + position * drawUtils.getNodeWidth();
                    switch (num) {
                        case 1:

                            // A missing isconnected key is passed on as false, so bottomLine still
                            // decides from the neighbours; an explicit false skips that and draws
                            // a lone flag.
                            if (object.get("isconnected") != null) {
                                boolean isShowBottomTail = object.getBooleanValue("isconnected");
                                if (isShowBottomTail) {
                                    bottomLine(isShowBottomTail, Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, x, tailYBySlot);
                                } else {
                                    // The sixteenth flag is lifted two line heights above the tail
                                    // y stored for this slot, while the eighth flag below is
                                    // lifted one.
                                    drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                                }
                            } else {
                                bottomLine(false,Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, x, tailYBySlot);
                            }
                            break;
                        case 2:
                            if (object.get("isconnected") != null) {
                                boolean isShowBottomTail = object.getBooleanValue("isconnected");
                                if (isShowBottomTail) {
                                    bottomLine(isShowBottomTail, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x, tailYBySlot);
                                } else {
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                                }
                            } else {
                                bottomLine(false,Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x, tailYBySlot);
                            }
                            break;

                    }
                    break;
                case 1:
                    switch (num) {
                        case 1:
                            // Both rests share one y: (canh - 4 line heights) / 2 + 3 line
                            // heights. For example, canh 200 and lineHeight 10 give 110.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, x, (canh - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3);
                            break;
                        case 2:
                            // The eighth rest is shifted one line height right of the slot start.
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, x + drawUtils.getLineHeight(), (canh - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3);
                            break;
                    }
                    break;
            }
        }
    }


    /**
     * 添加短尾巴
     *
     * @param xMargin     x值
     */
    private void addVerticalLine(float xMargin, float totaloffset) {
        // Passes the given x and offset to drawLine with width 1 and the bottom height.
        drawUtils.drawLine(drawUtils.getCanvas(), xMargin, totaloffset, 1, drawUtils.getBottomHeight(), 0);
    }

    /**
     * Finishes the note at entry index yindex and slot xindex with a lone flag at its stored tail
     * y, beam lines from x toward the next entry, or a half-node stub back toward the previous
     * one. ytemp is the stem level y passed from init. beezerPositionList is indexed by slot,
     * while the entry list is indexed by entry.
     */
    private void bottomLine(boolean drawTailShort,
                            Constant.partialTypeEnum partialTypeEnum,
                            int yindex, int xindex,
                            JSONArray intuttleList,
                            int num, float ytemp, float x, ArrayList beezerPositionList) {
        // This branch needs a following entry and a slot other than the last sub slot from
        // MetronomeDataUtils.getSubCount(). Otherwise only the last entry is handled below, and a
        // note in the last slot that is not the last entry draws nothing.
        if (xindex != (MetronomeDataUtils.getSubCount() - 1) && yindex + 1 <= intuttleList.size() - 1) {
            JSONObject object = intuttleList.getJSONObject(yindex + 1);
            int nextPosition = object.getIntValue("position");
            //nextnum用于判断后一个是否有尾巴，来判断需要下方连线的长度
            int nextnum = object.getIntValue("num");

            // Length per slot of the upper beam. It stays 0 for eighths and for sixteenths passed
            // with drawTailShort false, so for them the upper line drawn below has zero length.
            float lineWidth = 0;
            if (num==1){
                if (drawTailShort){
                    //尾巴连在一起
                    if (nextnum==1){
                        // Two linked sixteenths use the full node width, so the upper beam reaches
                        // the next note.
                        lineWidth = drawUtils.getNodeWidth();
                    }else {
                        // Otherwise the length is half a node, giving a stub, and it drops to 0
                        // when the previous entry is a linked sixteenth note.
                        lineWidth = drawUtils.getNodeWidth()/2;
                        int preIndex = yindex-1;
                        if (preIndex>=0){
                            JSONObject preObj = intuttleList.getJSONObject(preIndex);
                            // Compared with placeTypeEnum.place, so a previous rest never cancels
                            // the stub.
                            if (preObj.getIntValue("placeType")==Constant.placeTypeEnum.place.getValue()){
                                int preNum = preObj.getIntValue("num");
                                boolean preDrawTailShort = false;
                                if (preObj.get("isconnected")==null){
                                    preDrawTailShort = false;
                                }else {
                                    preDrawTailShort = preObj.getBooleanValue("isconnected");
                                }
                                if (preNum==1&&preDrawTailShort){
                                    lineWidth = 0;
                                }
                            }
                        }
                    }
                }
            }

            //是否需要尾巴
            boolean drawTail = false;
            // init only calls this with num 1 or 2, so this test passes for every call made here.
            if (num!=4){
                // This branch requires a next entry, so yindex is never the last index here. The
                // else arm therefore runs only for the first entry, which needs only a beamable
                // next entry.
                if (yindex!=0&&yindex!=(intuttleList.size()-1)){
                    //前一个是个尾巴
                    object = intuttleList.getJSONObject(yindex-1);
                    // The previous entry's num is read whatever its placeType, so a rest with num
                    // 1 or 2 also counts as a link.
                    int previousnum = object.getIntValue("num");
                    if (num==1||num==2){
                        //前一个是尾巴则有
                        if (previousnum==1||previousnum==2){
                            drawTail = true;
                        }
                        //后一个是尾巴则有
                        if (nextnum==1||nextnum==2){
                            drawTail = true;
                        }
                    }
                }else {
                    if (num==1||num==2||num==3){
                        if (nextnum==1||nextnum==2){
                            drawTail = true;
                        }
                    }
                }
            }


            // When the note is linked to neither neighbour it gets a lone flag: eightspot and
            // eight share one call, and sixteen sits one line height higher.
            if (!drawTail){
                switch (partialTypeEnum) {
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight());
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight());
                        break;
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight() * 2);
                        break;
                }
            }else {
                if (nextnum==1||nextnum==2){
                    // The upper beam sits tailHeight plus one bottomHeight above the lower one and
                    // spans (nextPosition - xindex) times lineWidth, while the lower spans the
                    // same slots times nodeWidth. Example: slots 2 and 3 with nodeWidth 20 give a
                    // lower beam of 20 and an upper one of 20 for linked sixteenths, 10 for a
                    // stub, and 0 for an eighth.
                    drawUtils.drawLine(drawUtils.getCanvas(), x, ytemp + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight()*2, drawUtils.getBottomHeight(), (nextPosition - xindex)*lineWidth, 0);
                    drawUtils.drawLine(drawUtils.getCanvas(), x, ytemp + drawUtils.getLineHeight() * 3 - drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), (nextPosition - xindex) * drawUtils.getNodeWidth(), 0);
                }else {
                    // The next entry is not beamable, so the note links only backward. A sixteenth
                    // after a num 2 or 3 note gets a half-node upper stub ending at x.
                    if (yindex-1>=0&&num==1){
                        JSONObject preObj = intuttleList.getJSONObject(yindex-1);
                        if (preObj.getIntValue("placeType")==Constant.placeTypeEnum.place.getValue()){
                            int preNum = preObj.getIntValue("num");
                            if (preNum==2||preNum==3){
                                drawUtils.drawLine(drawUtils.getCanvas(), x-drawUtils.getNodeWidth()/2f, ytemp + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2, drawUtils.getBottomHeight(), drawUtils.getNodeWidth()/2f, 0);
                            }
                        }
                    }
                }
            }
        } else {
            // Only the last entry is drawn in this arm.
            if (yindex == intuttleList.size() - 1) {
                //最後一個
                JSONObject object = yindex > 0 ? intuttleList.getJSONObject(yindex - 1) : new JSONObject();
                Boolean previousTailDraw = false;
                int previousnum = object.getIntValue("num");
                if (num==1||num==2){
                    if (previousnum==1||previousnum==2){
                        previousTailDraw = true;
                    }
                }
                // An unlinked last note gets a lone flag, using the same offsets as the branch
                // above.
                if (!previousTailDraw) {
                    switch (partialTypeEnum) {
                        case eightspot:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight());
                            break;
                        case eight:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight());
                            break;
                        case sixteen:
                            drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, 0 + drawUtils.getLineHeight() * 7 / 2f, x - drawUtils.getLineHeight() * .72f, (float) beezerPositionList.get(xindex) - drawUtils.getLineHeight() * 2);
                            break;
                    }
                }else {
                    // A last sixteenth after a non-sixteenth gets the half-node upper stub to its
                    // left; after a sixteenth, nothing more is drawn.
                    if (previousnum!=1&&num==1){
                        float lineWidth = drawUtils.getNodeWidth()/2;
                        drawUtils.drawLine(drawUtils.getCanvas(), x-lineWidth, ytemp + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2, drawUtils.getBottomHeight(), lineWidth, 0);
                    }
                }
            }
        }
    }


}
