/*
 * Draws one beat group of downward-stemmed notes and rests onto the canvas held by a DrawUtils,
 * reading placeType, num, position and an optional isconnected flag from each JSON entry. init
 * walks the entries in array order and turns each position into an x value using the shared node
 * width. It draws rests directly and passes num 1 and 2 notes to bottomLine, which looks one entry
 * ahead, or one behind for the last entry, to choose between a beam and a standalone eighth tail.
 * A num 3 note only moves the start of a bracket labelled "3", which is drawn after the loop once
 * any num 1 or 2 note has been seen.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

public class AddMuptile_DownView3 {
    private DrawUtils drawUtils;
    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }
    /**
     * setDrawUtils must be called first, because the canvas is read straight away. Each tailYBySlot
     * element must be a Float, since the (float) cast unboxes it. The list needs an element for
     * every note position used.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries){
        float beginX=0;
        float endX=0;
        float partialHeight=0;
        Boolean isShowChevron=false;
        float canvasHeight=drawUtils.getCanvas().getHeight();
        int placeType=0;
        int partialType=0;
        JSONObject partialObject=null;
        int positionX=0;

        // The bracket starts at the group's left edge unless a num 3 note moves it. endX is
        // overwritten by every num 1 or 2 note, so the last such note in the array sets the right
        // end.
        beginX=drawUtils.getxValue();
        for(int i =0;i<entries.size();i++){
            partialObject=entries.getJSONObject(i);
             placeType=partialObject.getIntValue("placeType");
             partialType=partialObject.getIntValue("num");
            positionX=partialObject.getIntValue("position");//位置
            // Rests use the slot's left edge, one node width before the note x. With group x 0,
            // nodeWidth 40 and position 2, a rest sits at 40 while a note there is drawn at 80.
            float xValue=drawUtils.getxValue()+(positionX-1)*drawUtils.getNodeWidth();//每个位置的值
            if(placeType == 0){//音符
                float noteX=this.drawUtils.getxValue()+positionX*drawUtils.getNodeWidth();
                switch (partialType){
                    case 1:
                        boolean conectedFlag=false;
                        // An isconnected key that is present and false draws a standalone tail
                        // here. An absent key still goes through bottomLine with false, so the
                        // neighbouring entries decide.
                        if(partialObject.get("isconnected")!=null){
                            conectedFlag=partialObject.getBooleanValue("isconnected");
                            if(conectedFlag==true){//有连接
                                //连接线的绘制
                                bottomLine(conectedFlag,i,positionX,entries,partialType,stemLevelY,noteX,tailYBySlot);
                            }else{
                                //没有连接
                                this.drawUtils.Partial_down_Eight(this.drawUtils.getCanvas(),drawUtils.getLineHeight()*1.7f,
                                        drawUtils.getLineHeight()*7/2,//偏旁绘制
                                        noteX-drawUtils.getLineHeight()*0.72f,(float)tailYBySlot.get(positionX)-drawUtils.getLineHeight());
                            }
                        }else{
                            bottomLine(false,i,positionX,entries,partialType,stemLevelY,noteX,tailYBySlot);
                        }
                        endX=noteX+drawUtils.getLineHeight();//三连音括号的终点
                        isShowChevron=true;
                        break;
                    // A num 2 note with isconnected present and false draws nothing. bottomLine
                    // draws for num 2 only when it is the last entry and its predecessor is
                    // neither num 1 nor connected.
                    case 2:
                        if(partialObject.get("isconnected")!=null){
                            conectedFlag=partialObject.getBooleanValue("isconnected");
                            if(conectedFlag==true){//有连接
                                //连接线的绘制
                                bottomLine(conectedFlag,i,positionX,entries,partialType,stemLevelY,noteX,tailYBySlot);
                            }
                        }else{
                            bottomLine(false,i,positionX,entries,partialType,stemLevelY,noteX,tailYBySlot);
                        }
                        endX=noteX+drawUtils.getLineHeight();//三连音括号的终点
                        isShowChevron=true;
                        break;
                    case 3:
                        // The start is fixed one line height right of the group edge, whatever
                        // this note's position. Example: lineHeight 10, nodeWidth 40, group x 0,
                        // with num 3 at 1 and num 1 at 2 and 3, gives beginX 10 and endX 130, so
                        // the bracket spans 120.
                        beginX=this.drawUtils.getxValue()+ drawUtils.getLineHeight();//三连音括号的起点
                        break;
                }
            }else if(placeType==1){//休止符
                switch (partialType){
                    case 1:
                        // The staff is centred vertically: its top is half of what remains after
                        // four line heights. Canvas height 200 and lineHeight 20 give a top of 60
                        // and an eighth rest anchored at 120.
                        float staffTopY=(canvasHeight- 4 * drawUtils.getLineHeight()) / 2;
                        drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 2, xValue, staffTopY +( 3 * drawUtils.getLineHeight()));
                        break;
                    case 2:
                        // num 2 and num 3 rests draw the same icon 2.5 line heights below the
                        // staff top, at the group's x rather than at their own position.
                        partialHeight=(canvasHeight- 4 * drawUtils.getLineHeight()) / 2+drawUtils.getLineHeight()*2.5f;
                        this.drawUtils.drawIcon(this.drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 3, drawUtils.getxValue(), partialHeight, 0f);
                        break;
                    case 3:
                        partialHeight=(canvasHeight- 4 * drawUtils.getLineHeight()) / 2+drawUtils.getLineHeight()*2.5f;
                        this.drawUtils.drawIcon(this.drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 3, drawUtils.getxValue(), partialHeight, 0f);
                        break;
                }
            }
        }
        if(isShowChevron==true){
            // Drawn only if a num 1 or 2 note was seen. The width is endX - beginX, shifted 4 px
            // left, placed 3 line heights plus 6 px below stemLevelY.
            this.drawUtils.Draw_MultiLinksView(this.drawUtils.getCanvas(), "3",
                    endX-beginX, drawUtils.getLineHeight(),
                    beginX-4, stemLevelY + drawUtils.getLineHeight() * 3 + 6);
        }
    }

    /**
     * Decides the downward decoration for the note at index selectPartialY. scapaceHeight is the
     * stem level from init, xValue is the note x and spotYList holds the tail y for each position.
     * A note on the last subdivision that is not also the last entry gets nothing.
     */
    private void bottomLine(boolean isconected,int selectPartialY,int positionX,JSONArray partialYPositionArry,
                            int partialType,float scapaceHeight,float  xValue,ArrayList spotYList) {
        int NextIndex=selectPartialY+1;
        // A note at getSubCount() - 1 never reaches the look-ahead branch, so it can never start a
        // beam.
        int maxXPosition = MetronomeDataUtils.getSubCount() - 1;
        int position = positionX;
        if(position != maxXPosition && NextIndex<=partialYPositionArry.size()-1){
            JSONObject nextPartialObject=partialYPositionArry.getJSONObject(NextIndex);
            int nextX=nextPartialObject.getIntValue("position");
            int nextY=nextPartialObject.getIntValue("num");
            // Only a connected num 1 followed by another num 1 gets a beam. Its length is the
            // position gap times the node width, so positions 2 and 3 with nodeWidth 40 give 40.
            if(partialType==1&&isconected==true&&nextY==1){
                this.drawUtils.drawLine(
                        this.drawUtils.getCanvas(),
                        xValue,
                        scapaceHeight + drawUtils.getLineHeight() * 3 - this.drawUtils.getBottomHeight(),
                        this.drawUtils.getBottomHeight(),
                        (nextX-positionX)*this.drawUtils.getNodeWidth(),0);
            }else if(partialType==1){
                // Any other num 1 that has a successor gets its own eighth tail, including a
                // connected one whose next entry is not num 1.
                this.drawUtils.Partial_down_Eight(
                        this.drawUtils.getCanvas(),//偏旁绘制
                        drawUtils.getLineHeight()*1.7f, drawUtils.getLineHeight()*7/2,
                        xValue-drawUtils.getLineHeight()*0.72f,
                        (float)spotYList.get(positionX)-drawUtils.getLineHeight());
            }
        }else if (selectPartialY == partialYPositionArry.size() - 1) {
            //当前是最后一个，并且上一个是非连接着的情况
            int endX = selectPartialY - 1;
            Boolean isconnected = false;
            // A single-entry array has no predecessor, so nothing is drawn here for it.
            if (endX >= 0) {
                JSONObject nextPartialObject = partialYPositionArry.getJSONObject(endX);
                int txtY = 0;
                // A missing num or isconnected key falls back to 0 or false, which counts as
                // unbeamed and lets the tail be drawn.
                if (nextPartialObject.get("num") != null) {
                    txtY = nextPartialObject.getIntValue("num");
                }
                if (nextPartialObject.get("isconnected") != null) {
                    isconnected = nextPartialObject.getBooleanValue("isconnected");
                }
                // A tail is drawn only when the previous entry's num is not 1 and the previous entry is
                // not connected.
                if (txtY != 1 && isconnected == false) {
                    this.drawUtils.Partial_down_Eight(
                            this.drawUtils.getCanvas(),//偏旁绘制
                            drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                            xValue - drawUtils.getLineHeight() * 0.72f,
                            (float) spotYList.get(positionX) - drawUtils.getLineHeight());
                }
            }
        }
    }
}
