/*
 * Draws one beat group of downward-stemmed notes and rests for the canvas in a DrawUtils, walking
 * a JSON array whose entries carry placeType, num, position and an optional isconnected flag. init
 * turns each position into an x value and draws rests itself. It passes notes with num 1, 2 or 3
 * to bottomLine, together with a partialTypeEnum of sixteen, eight or eightspot that picks the
 * tail shape. bottomLine compares the entry with its direct neighbours in the array and draws an
 * upper and lower beam pair, a half-node stub, or a standalone tail. Beam lengths come from the
 * position gap to the next entry in the array.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

public class AddMuptile_DownView4 {
    private DrawUtils drawUtils;
    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }
    /**
     * setDrawUtils must be called first. tailYBySlot elements must be Floats, one for each note
     * position used.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries){
        float xValue=0;
        float canvasHeight=drawUtils.getCanvas().getHeight();
        int placeType=0;
        int partialType=0;
        JSONObject partialObject=null;
        int positionX=0;
        for(int i =0;i<entries.size();i++){
            partialObject=entries.getJSONObject(i);
            placeType=partialObject.getIntValue("placeType");
            partialType=partialObject.getIntValue("num");
            positionX=partialObject.getIntValue("position");

             // xValue is first set to the slot's left edge for rests, then replaced for notes by
             // the right edge. With group x 0 and nodeWidth 40, position 3 puts a rest at 80 and a
             // note at 120.
             xValue=drawUtils.getxValue();
            xValue=xValue+(positionX-1)*drawUtils.getNodeWidth();
            if(placeType == 0){
                xValue=this.drawUtils.getxValue()+positionX*drawUtils.getNodeWidth();
                switch (partialType){
                    // Sixteenth tails sit one line height higher than eighth tails (tailYBySlot minus 2
                    // line heights instead of 1).
                    case 1://16分音符
                        boolean isconnected=false;
                        // When isconnected is present and false, the tail is drawn here without
                        // calling bottomLine. When the key is absent, bottomLine still runs with
                        // false, so neighbouring num 1 to 3 entries can still give this note a
                        // lower beam.
                        if(partialObject.get("isconnected")!=null){
                            isconnected=partialObject.getBooleanValue("isconnected");
                            if(isconnected==true){//有连接
                                //连接线的绘制
                                bottomLine(isconnected, Constant.partialTypeEnum.sixteen,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                            }else{
                                //没有连接
                                this.drawUtils.Partial_down_Sixteen(
                                        this.drawUtils.getCanvas(),//偏旁绘制
                                        drawUtils.getLineHeight()*1.7f, drawUtils.getLineHeight()*7/2,
                                        xValue-drawUtils.getLineHeight()*0.72f,
                                        (float)tailYBySlot.get(positionX)-drawUtils.getLineHeight()*2);}
                        }else{
                            bottomLine(false, Constant.partialTypeEnum.sixteen,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                        }
                        break;
                    case 2:
                        if(partialObject.get("isconnected")!=null){
                            isconnected=partialObject.getBooleanValue("isconnected");
                            if(isconnected==true){//有连接
                                //连接线的绘制
                                bottomLine(isconnected,Constant.partialTypeEnum.eight,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                            }else{
                                //没有连接
                                this.drawUtils.Partial_down_Eight(
                                        this.drawUtils.getCanvas(),//偏旁绘制
                                        drawUtils.getLineHeight()*1.7f, drawUtils.getLineHeight()*7/2,
                                        xValue-drawUtils.getLineHeight()*0.72f,
                                        (float)tailYBySlot.get(positionX)-drawUtils.getLineHeight());}
                        }else{
                            bottomLine(false,Constant.partialTypeEnum.eight,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                        }
                        break;
                    // num 2 and num 3 draw the same eighth tail. They differ only in the enum
                    // handed to bottomLine, which also draws the same tail for eight and
                    // eightspot.
                    case 3://八分附点
                        if(partialObject.get("isconnected")!=null){
                            isconnected=partialObject.getBooleanValue("isconnected");
                            if(isconnected==true){//有连接
                                //连接线的绘制
                                bottomLine(isconnected,Constant.partialTypeEnum.eightspot,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                            }else{
                                //没有连接
                                this.drawUtils.Partial_down_Eight(
                                        this.drawUtils.getCanvas(),//偏旁绘制
                                        drawUtils.getLineHeight()*1.7f, drawUtils.getLineHeight()*7/2,
                                        xValue-drawUtils.getLineHeight()*0.72f,
                                        (float)tailYBySlot.get(positionX)-drawUtils.getLineHeight());}
                        }else{
                            bottomLine(false,Constant.partialTypeEnum.eightspot,i,positionX,entries,partialType,stemLevelY,xValue,tailYBySlot);
                        }
                        break;
                }
            }else if(placeType==1){//休止符
                switch (partialType){
                    case 1://16分休止符
                        // Rests 1 to 3 are anchored three line heights below the staff top, which
                        // sits at (canvasHeight - 4 lineHeight) / 2. Canvas 200 and lineHeight 20
                        // give a top of 60 and an anchor at 120.
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(),  drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 3, xValue, (canvasHeight -  4*drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        break;
                    case 2://8分休止符
                        drawUtils.Rest_Eight(drawUtils.getCanvas(),  drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 2, xValue, (canvasHeight -  4*drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        break;
                    case 3://八分附点休止符
                        drawUtils.Rest_EightSpot(drawUtils.getCanvas(),  drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 2, xValue, (canvasHeight -  4*drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        break;
                    case 4://4分休止符
                        // The num 4 rest uses the group's x instead of this entry's xValue, so its
                        // position field does not move it.
                        float staffTopY=(canvasHeight- 4 * drawUtils.getLineHeight()) / 2;
                        drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(),
                                drawUtils.getLineHeight() * 3, drawUtils.getxValue(), staffTopY + drawUtils.getLineHeight() * 2.5f, 0f);
                        break;
                }
            }
        }
    }

    /**
     * Draws the beams or tail for the note at index selectPartialY. partialType is its num,
     * partialTypeEnum its tail shape, scapaceHeight the stem level from init, xValue the note x
     * and spotYList the tail y for each position. A note on the last subdivision that is not also
     * the last entry draws nothing.
     */
    private void bottomLine(boolean isconected, Constant.partialTypeEnum partialTypeEnum, int selectPartialY, int positionX, JSONArray partialYPositionArry,
                            int partialType, float scapaceHeight, float  xValue, ArrayList spotYList) {
        int NextIndex=selectPartialY+1;
        int maxPosx = MetronomeDataUtils.getSubCount() - 1;
        int position = positionX;
        // This branch needs a next entry, so selectPartialY is never the last index inside it.
        if (position != maxPosx && NextIndex <= partialYPositionArry.size() - 1) {
            JSONObject nextPartialObject = partialYPositionArry.getJSONObject(NextIndex);
            int nextX = nextPartialObject.getIntValue("position");
            int nextY = nextPartialObject.getIntValue("num");//下一个音符的格式
            // length is the upper-beam length per position step. It stays 0 unless this is a
            // connected num 1, so unconnected notes and num 2 or 3 notes draw a zero-length upper
            // beam.
            float length=0;
          if(partialType==1&&isconected==true&&nextY==1){
              length=this.drawUtils.getNodeWidth();
          }else if(partialType==1&&isconected==true&&nextY!=1){
              // A connected num 1 before a non-num-1 entry gets half a node: with nodeWidth 40 and
              // the next entry one position on, the upper beam is 20. A connected num 1 note just
              // before it drops the upper beam to 0.
              length=this.drawUtils.getNodeWidth()/2;
              if(selectPartialY-1>=0) {
                  JSONObject lastPartialObject = partialYPositionArry.getJSONObject(selectPartialY-1);
                  int lastPartialtype=lastPartialObject.getIntValue("placeType");
                  if(lastPartialtype== Constant.placeTypeEnum.place.getValue()){
                      int lastPosiy=lastPartialObject.getIntValue("num");
                      Boolean lastIsconnected=false;
                      if(lastPartialObject.get("isconnected")!=null) {
                          lastIsconnected = lastPartialObject.getBooleanValue("isconnected");}

                      if(lastPosiy==1&&lastIsconnected){
                          length=0;
                      }
                  }
              }
          }
            //双连线
            Boolean isdoubleLine=false;
            // init calls bottomLine only for num 1, 2 or 3, so this guard holds for every call
            // shown.
            if(partialType != 4){
                // For an inner entry, either neighbour with num 1 to 3 turns on the double beam.
                // The previous entry's placeType is not checked, so a rest with num 1 to 3 also
                // counts. The else arm is only ever the first entry, because the last has no next.
                if(selectPartialY != 0 && selectPartialY!=partialYPositionArry.size()-1){//判断这个4是否是第一个或者最后一个
                    int lastNum=partialYPositionArry.getJSONObject(selectPartialY-1).getIntValue("num");
                    if(partialType==1||partialType==2||partialType==3){
                        if(lastNum==1||lastNum==2||lastNum==3){//上一个4满足条件
                            isdoubleLine=true;
                        }
                        if(nextY==1||nextY==2||nextY==3){
                            isdoubleLine=true;
                        }
                    }
                }else{//是第一个或者最后一个
                    if(partialType==1||partialType==2||partialType==3){
                            if(nextY==1||nextY==2||nextY==3){
                              isdoubleLine=true;
                            }
                        }
                }
            }


            // Both beams start at xValue. The upper one sits tailHeight plus one beam thickness
            // above the lower and spans (nextX - positionX) * length, while the lower one spans
            // the full node-width gap. Two connected num 1 notes at positions 1 and 2 with
            // nodeWidth 40 give two beams of 40.
            if(isdoubleLine) {//二次连线条件
                if(nextY==1||nextY==2||nextY==3){
                    this.drawUtils.drawLine(
                            this.drawUtils.getCanvas(),
                            xValue,
                            scapaceHeight + drawUtils.getLineHeight() * 3 - this.drawUtils.getTailHeight() - this.drawUtils.getBottomHeight()*2,
                            this.drawUtils.getBottomHeight(),
                            (nextX - positionX) * length, 0);
                    this.drawUtils.drawLine(
                            this.drawUtils.getCanvas(),
                            xValue,
                            scapaceHeight + drawUtils.getLineHeight() * 3 - this.drawUtils.getBottomHeight(),
                            this.drawUtils.getBottomHeight(),
                            this.drawUtils.getNodeWidth() * (nextX - positionX), 0);
                }else{//下一个不满足条件时，给前一个画半截线
                    // Reached when only the previous entry qualified. A num 1 note after a num 2
                    // or 3 entry of placeTypeEnum.place gets a half-node stub ending at its own x.
                    // This stub sits at the same height as the upper line drawn above.
                    int lastPoxY = selectPartialY - 1;
                    // When the previous entry is a num 1 note or a rest, or this note is num 2 or
                    // 3, this arm draws nothing.
                    if (lastPoxY >= 0 && partialType == 1) {
                        JSONObject lastPartialObject = partialYPositionArry.getJSONObject(lastPoxY);
                        int lastPartialtype = lastPartialObject.getIntValue("placeType");
                        if (lastPartialtype == Constant.placeTypeEnum.place.getValue()) {
                            int lastPosiy = lastPartialObject.getIntValue("num");
                            if (lastPosiy==2||lastPosiy==3){
                                this.drawUtils.drawLine(
                                        this.drawUtils.getCanvas(),
                                        xValue - this.drawUtils.getNodeWidth() / 2,
                                        scapaceHeight + drawUtils.getLineHeight() * 3 - this.drawUtils.getTailHeight() - this.drawUtils.getBottomHeight()*2,
                                        this.drawUtils.getBottomHeight(),
                                        this.drawUtils.getNodeWidth() / 2, 0);
                            }
                        }
                    }
                }
            }else{
                // Without a double beam the note stands alone: sixteen puts its tail two line
                // heights above its spotYList value, while eight and eightspot put theirs one line
                // height above.
                switch (partialTypeEnum) {
                    case sixteen:
                        this.drawUtils.Partial_down_Sixteen(this.drawUtils.getCanvas(),
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, //偏旁绘制
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight()*2);
                        break;
                    case eight:
                        this.drawUtils.Partial_down_Eight(
                                this.drawUtils.getCanvas(),//偏旁绘制
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight());
                        break;
                    case eightspot:
                        this.drawUtils.Partial_down_Eight(
                                this.drawUtils.getCanvas(),//偏旁绘制
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight());
                        break;
                }
            }
        }else{
            // Reached for the last entry, or for a note on the last subdivision. A note on the
            // last subdivision draws nothing unless it is also the last entry.
            if (selectPartialY==partialYPositionArry.size()-1){//判断当前的切分是否是最后一个
                Boolean isconnected=false;
                int lastposiY=0;
                if(selectPartialY-1>=0){
                    JSONObject  lastPartialObject = partialYPositionArry.getJSONObject(selectPartialY-1);//最后一个切分的上一个
                    // lastposiY stays 0 when there is no previous entry or it is not a
                    // placeTypeEnum.place entry, which rules out the joined case below.
                    if(lastPartialObject.getIntValue("placeType")== Constant.placeTypeEnum.place.getValue()){
                        lastposiY=lastPartialObject.getIntValue("num");
                    }
                }
                if(partialType==1||partialType==2||partialType==3){
                    if(lastposiY==1||lastposiY==2||lastposiY==3){//上一个4满足条件
                        isconnected=true;
                    }}
                if(isconnected){
                    // A last num 1 after a num 2 or 3 note gets a half-node upper stub ending at
                    // its own x: with nodeWidth 40 and xValue 200, it runs from 180 for 20. After
                    // a num 1, or for a last num 2 or 3, no tail is drawn because the entry counts
                    // as joined.
                    if(lastposiY!=1&&partialType==1){
                        float  length=this.drawUtils.getNodeWidth()/2;
                        this.drawUtils.drawLine(
                            this.drawUtils.getCanvas(),
                            xValue-length,
                            scapaceHeight + drawUtils.getLineHeight() * 3 -this.drawUtils.getTailHeight()- this.drawUtils.getBottomHeight()*2,
                            this.drawUtils.getBottomHeight(),
                            length, 0);
                    }

            }else{
                // A last entry whose previous entry is missing, a rest, or has no num 1 to 3 gets a standalone tail.
                switch (partialTypeEnum) {
                    case sixteen:
                        this.drawUtils.Partial_down_Sixteen(
                                this.drawUtils.getCanvas(),//偏旁绘制
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight()*2);
                        break;
                    case eight:
                        this.drawUtils.Partial_down_Eight(
                                this.drawUtils.getCanvas(),//偏旁绘制
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight());
                        break;
                    case eightspot:
                        this.drawUtils.Partial_down_Eight(
                                this.drawUtils.getCanvas(),//偏旁绘制
                                drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2,
                                xValue - drawUtils.getLineHeight() * 0.72f,
                                (float) spotYList.get(positionX) - drawUtils.getLineHeight());
                        break;
                }
            }
        }}
    }
}
