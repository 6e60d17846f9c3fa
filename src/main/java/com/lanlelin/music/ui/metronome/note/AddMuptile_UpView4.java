/*
 * Draws one beat of up-stem notation: rests for note entries and, for place entries, flags or a
 * primary beam plus a second beam whose length depends on the neighbouring entries. init walks the
 * fastjson entries in index order and computes each x from getxValue(), position and
 * getNodeWidth(). It draws rests directly and hands place entries of num 1 to 3 that are not
 * explicitly unconnected to bottomLine, together with the flag style to fall back on. bottomLine
 * reads the entries at index - 1 and index + 1 to decide whether the note joins a beam and how far
 * its second beam reaches, and otherwise draws a flag.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

/**
 * Draws up-stem beams, second beams, flags and rests for one beat from entries. setDrawUtils must
 * be called before init.
 */
public class AddMuptile_UpView4 {
    private DrawUtils drawUtils;
    public AddMuptile_UpView4() {
      
    }

  
   
      public void setDrawUtils(DrawUtils drawUtils){
          this.drawUtils=drawUtils;
      }

     /**
      * Only stemLevelY and entries affect the output; a missing isconnected reaches bottomLine as
      * false.
      */
     public  void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries) {
        float canvasHeight = drawUtils.getCanvas().getHeight();

        for (int i = 0; i < entries.size(); i++) {
            JSONObject jsonObject = entries.getJSONObject(i);
            //            时值类型  0落点1音符
            int placeType = jsonObject.getIntValue("placeType");
            int Num = jsonObject.getIntValue("num");
            int position = jsonObject.getIntValue("position");
            // Same value for every entry: the top of a four-line-height band centred on the
            // canvas, e.g. (300 - 4 * 20) / 2 = 110.
            float yValue=(canvasHeight- drawUtils.getLineHeight()*4f)/2f;
            float xStart = drawUtils.getxValue() + (position-1) * drawUtils.getNodeWidth();
            switch (placeType) {
                case 0: //            落点
                     // Place entries sit one node right of note entries, and the stem x passed on
                     // adds one line height more.
                     xStart = drawUtils.getxValue() + (position) * drawUtils.getNodeWidth();
                    switch (Num) {
                        case 1:// 1/16
                            if (jsonObject.get("isconnected") != null && !jsonObject.getBooleanValue("isconnected")) {
                                // Lone flags here are raised half a line height above stemLevelY,
                                // the same offset bottomLine uses for its flags.
                                drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart + drawUtils.getLineHeight(), stemLevelY-drawUtils.getLineHeight()/2f);
                            } else {
                                bottomLine(jsonObject.get("isconnected")!=null?jsonObject.getBooleanValue("isconnected"):false, Constant.partialTypeEnum.sixteen,i,position,entries,Num,stemLevelY,xStart+ drawUtils.getLineHeight());
                            }
                            break;
                        case 2:// 1/8
                            if (jsonObject.get("isconnected") != null && !jsonObject.getBooleanValue("isconnected")) {
                                drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart + drawUtils.getLineHeight(), stemLevelY-drawUtils.getLineHeight()/2f);
                            } else {
                                bottomLine(jsonObject.get("isconnected")!=null?jsonObject.getBooleanValue("isconnected"):false, Constant.partialTypeEnum.eight,i,position,entries,Num,stemLevelY,xStart+ drawUtils.getLineHeight());
                            }
                            break;
                        // Num 3 falls back to the eighth flag and passes eightspot, which
                        // bottomLine also maps to the eighth flag.
                        case 3:// 1/16 带附点
                            if (jsonObject.get("isconnected") != null && !jsonObject.getBooleanValue("isconnected")) {
                                drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart + drawUtils.getLineHeight(), stemLevelY-drawUtils.getLineHeight()/2f);
                            } else {
                                bottomLine(jsonObject.get("isconnected")!=null?jsonObject.getBooleanValue("isconnected"):false, Constant.partialTypeEnum.eightspot,i,position,entries,Num,stemLevelY,xStart+ drawUtils.getLineHeight());
                            }
                            break;
                        // Num 4 place entries draw nothing, and any other num is ignored, since
                        // neither inner switch has a default.
                        case 4:// 1/8 带附点

                            break;
                    }
                    break;
                case 1: //            音符
                    switch (Num) {
                        case 1:// 1/16休止符
                            // Rests sit two line heights above yValue and then 5 higher; the
                            // sixteenth rest gets three line heights of height, the others two.
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*3f,  xStart,  yValue-drawUtils.getLineHeight() * 2f-5);

                            break;
                        case 2:// 1/8休止符
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2f,  xStart,  yValue-drawUtils.getLineHeight() * 2f-5);
                            break;
                        case 3:// 1/8 带附点休止符
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2f,  xStart, yValue-drawUtils.getLineHeight() * 2f-5);
                            break;
                        case 4:// 休止符图标
                            // The icon ignores position and is drawn at the beat start.
                            drawUtils.drawIcon(drawUtils.getCanvas(),(char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight()*3f,  drawUtils.getxValue(),  yValue-drawUtils.getLineHeight() * 3f, 0);

                            break;
                    }
                    break;
            }


        }


    }
    
    /**
     * partialTypeEnum only picks the flag drawn when the note ends up unbeamed; index and dataList
     * locate the neighbours, and xStart is the stem x.
     */
    private void bottomLine(boolean isconnected, Constant.partialTypeEnum partialTypeEnum, int index, int position, JSONArray dataList, int Num, float staveOffsetY, float xStart){
   
        //连线判断（连接下一个）
        float xValue=0;
        int dex = index + 1;
        int nextnum=0;
        // This branch runs when an entry follows and this position is not getSubCount() - 1;
        // otherwise nextnum stays 0.
        if (position != MetronomeDataUtils.getSubCount() - 1 && dex <= dataList.size() - 1) { //不是最后一个

            JSONObject nextobj = dataList.getJSONObject(dex);
            int nextposition = nextobj.getIntValue("position");
             nextnum = nextobj.getIntValue("num");
            // A connected num 1 followed by a num 1 gets a full second beam; followed by anything
            // else it gets a half-node stub, e.g. 20 for node width 40.
            if(Num==1&&isconnected&&nextnum==1){
                xValue=drawUtils.getNodeWidth();
            }else  if(Num==1&&isconnected&&nextnum!=1){
                xValue=drawUtils.getNodeWidth()/2f;
                if( (index -1) >= 0 ){
                    JSONObject jsonObject = dataList.getJSONObject(index - 1);
                    // The stub is dropped when the previous entry is a connected num 1 place
                    // entry.
                    if(jsonObject.getIntValue("placeType")==Constant.placeTypeEnum.place.getValue()){
                        int aeNum = jsonObject.getIntValue("num");
                        boolean aeisconnected = jsonObject.get("isconnected")==null?false:jsonObject.getBooleanValue("isconnected");
                        if(aeNum==1&&aeisconnected){
                            xValue=0;
                        }
                    }
                }
            }


            boolean line=false;
            // A note joins a beam when it and a neighbour both have num 1 to 3, and the entry at
            // index 0 only looks ahead; neighbours are judged by num alone, so a rest entry with
            // num 1 to 3 also counts.
            if(Num==4){line=false;}
            else{
                if(index!=0&&index!=dataList.size()-1){
                    //中间下标
                    JSONObject aeobj = dataList.getJSONObject(index - 1);
                     int anum = aeobj.getIntValue("num");
                    if(Num==1||Num==2||Num==3){
                        if(anum==1||anum==2||anum==3){line=true;}
                        if(nextnum==1||nextnum==2||nextnum==3){line=true;}
                     }
                 }else{
                    if(Num==1||Num==2||Num==3){if(nextnum==1||nextnum==2||nextnum==3){line=true;}}
                    }
                
            }
            if(line){
                //画线
                //            落点加线
                if(nextnum==1||nextnum==2||nextnum==3){
                    drawUtils.drawLine(drawUtils.getCanvas(), xStart, staveOffsetY+drawUtils.getTailHeight() +  drawUtils.getBottomHeight(),
                             drawUtils.getBottomHeight(), (nextposition - position) * xValue,0);
                    drawUtils.drawLine(drawUtils.getCanvas(), xStart, staveOffsetY, drawUtils.getBottomHeight(), (nextposition - position) * drawUtils.getNodeWidth(),0);
                }else
                    {
                    // Only the previous neighbour qualified, so no primary beam is drawn here; a
                    // num 1 after a num 2 or 3 place entry gets a half-node second-beam stub
                    // pointing back, from xStart - 20 to xStart for node width 40.
                    int aindex = index - 1;
                    if( aindex >= 0 ) {
                        JSONObject jsonObject = dataList.getJSONObject(aindex);
                        if (jsonObject.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ) {
                             int aeNum = jsonObject.getIntValue("num");
                             if(Num==1
                            &&(aeNum==2||aeNum==3)){
    
                                float AeXValue=drawUtils.getNodeWidth()/2f;
                            drawUtils.drawLine(drawUtils.getCanvas(), xStart-AeXValue, staveOffsetY+drawUtils.getTailHeight() +  drawUtils.getBottomHeight(),
                                     drawUtils.getBottomHeight(), AeXValue,0);
}
                            }

                        }
                    }
                }else {
               // With no beamable neighbour a single flag is drawn, and eightspot reuses the
               // eighth flag.
               switch (partialTypeEnum) {
                            case sixteen:
                                drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                                break;
                            case eight:
                                drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                                break;
                            case eightspot:
                                drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                                break;
                        }
            }
            

        } else {
            Boolean isBeforeAndToday = false;
            //最后一个
            //            最后一个线的状态
            if (index == dataList.size() - 1 ){
                int prePosition = 0;
                if( (index -1) >= 0 ){
                    JSONObject jsonObject = dataList.getJSONObject(index - 1);
                    // Despite its name, prePosition holds the previous entry's num, or 0 when this
                    // is the only entry, which forces a flag.
                    prePosition = jsonObject.getIntValue("num");
                }
                if(Num==1||Num==2||Num==3){
                    if (prePosition==1||prePosition==2||prePosition==3) {
                        isBeforeAndToday = true;
                    }else {
                        isBeforeAndToday = false;
                    }}
                //第1个和已经匹配和则不匹配
                if(isBeforeAndToday){
                    // A num 1 after a previous num of 2 or 3 adds a backward half-node second-beam
                    // stub; other beamed combinations add nothing.
                    if(prePosition!=1&&Num==1){
                        float AeXValue=drawUtils.getNodeWidth()/2f;
                        drawUtils.drawLine(drawUtils.getCanvas(), xStart-AeXValue, staveOffsetY+drawUtils.getTailHeight() +  drawUtils.getBottomHeight(),
                                drawUtils.getBottomHeight(), AeXValue,0);
                    }
                }else{
                    // Not beamed from the left, so a single flag is drawn in the style chosen by
                    // init.
                    switch (partialTypeEnum) {
                        case sixteen:
                            drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                            break;
                        case eight:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                            break;
                        case eightspot:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                            break;
                    }
                }
            }

        }
    }
  
}
