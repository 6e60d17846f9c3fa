/*
 * Draws one beat of up-stem notation and then a bracket labelled "3" over it, reading each entry's
 * placeType, num, position and optional isconnected from a fastjson array. init walks the entries
 * in index order and places each one at getxValue() plus a multiple of getNodeWidth(). It draws
 * rests directly and passes place entries to bottomLine, which looks at the entry at index + 1 to
 * choose between a beam to it and a single flag. init also tracks the right edge of the last drawn
 * place entry so the bracket can span the group.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

/**
 * Draws the up-stem group labelled "3" for one beat from entries of placeType 0 (place)
 * and 1 (note). setDrawUtils must be called before init.
 */
public class AddMuptile_UpView3 {
    /**
     * Supplies the canvas, sizes, beat start x and every drawing call; init and bottomLine
     * dereference it with no null check.
     */
    private DrawUtils drawUtils;
    public AddMuptile_UpView3() {
      
    }

  
   
      public void setDrawUtils(DrawUtils drawUtils){
          this.drawUtils=drawUtils;
      }

     /**
      * Only stemLevelY and entries affect the drawing, and bottomLine treats the entry at index +
      * 1 as the next note.
      */
     public  void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries) {
        float canvasHeight = drawUtils.getCanvas().getHeight();
        // bracketStartX is an x coordinate. Every branch resets it to getxValue(), so the bracket always
        // starts 13 left of the bar start.
        float bracketStartX=drawUtils.getxValue();
        // Top of a band four line heights tall centred on the canvas; a height of 300 and a line
        // height of 20 give (300 - 80) / 2 = 110.
        float yValue=(canvasHeight- drawUtils.getLineHeight()*4f)/2f;
        // isdraw records that some entry was handled; endY, despite its name, holds an x
        // coordinate: the right edge of the last place entry with num 1 or 2, left at 0 when there
        // is none.
        boolean isdraw=false;
        float endY=0;
        for (int i = 0; i < entries.size(); i++) {
            JSONObject jsonObject = entries.getJSONObject(i);
            //            时值类型  0落点1音符
            int placeType = jsonObject.getIntValue("placeType");
            int Num = jsonObject.getIntValue("num");
            int position = jsonObject.getIntValue("position");
            // Note entries use the slot start, so position 1 maps to getxValue() itself.
            float xStart = drawUtils.getxValue() + (position-1) * drawUtils.getNodeWidth();
            switch (placeType) {
                case 0: //            落点
                     // Place entries sit one node further right; with getxValue() 100, position 2
                     // and node width 40 this gives 180, and the stem goes one line height beyond
                     // that.
                     xStart = drawUtils.getxValue() + (position) * drawUtils.getNodeWidth();
                    switch (Num) {
                        case 1:// 1/16
                            // An isconnected that is explicitly false gets a lone flag at
                            // stemLevelY; a missing value takes the else path, and bottomLine then
                            // receives false for it.
                            if (jsonObject.get("isconnected") != null && !jsonObject.getBooleanValue("isconnected")) {
                                drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xStart + drawUtils.getLineHeight(), stemLevelY);
                            } else {
                                bottomLine(jsonObject.get("isconnected")!=null?jsonObject.getBooleanValue("isconnected"):false,i,position,entries,Num,stemLevelY,xStart+ drawUtils.getLineHeight());
                            }
                            break;
                        case 2:// 1/8
                            // 明确标记为不连接时不画连线
                            if (jsonObject.get("isconnected") == null || jsonObject.getBooleanValue("isconnected")) {
                                bottomLine(jsonObject.get("isconnected")!=null?jsonObject.getBooleanValue("isconnected"):false,i,position,entries,Num,stemLevelY,xStart+ drawUtils.getLineHeight());
                            }
                            break;
                        default:
                            // An unknown num continues the outer loop, so it neither sets endY nor
                            // marks isdraw.
                            continue;
                    }
                    // Continuing the example with a line height of 10, endY = 180 + 10 + 10 = 200;
                    // later place entries overwrite it, so the bracket ends at the last one.
                    endY=xStart + drawUtils.getLineHeight() + drawUtils.getLineHeight();
                    break;
                case 1: //            音符
                    switch (Num) {
                        case 1:// 1/8休止符
                            // The rest is raised three line heights above yValue, then moved 5
                            // down.
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight()*2f,  xStart,  yValue-drawUtils.getLineHeight() * 3f+5);
                            bracketStartX=drawUtils.getxValue();
                            break;
                        case 2:// 休止符图标
                            // The icon is drawn at the beat start whatever the entry's position.
                            drawUtils.drawIcon(drawUtils.getCanvas(),(char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight()*3f,  drawUtils.getxValue(),  yValue-drawUtils.getLineHeight() * 3f, 0);
                            bracketStartX=drawUtils.getxValue();
                            break;
                        case 3:// 休止符图标
                            drawUtils.drawIcon(drawUtils.getCanvas(),(char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight()*3f,  drawUtils.getxValue(),  yValue-drawUtils.getLineHeight() * 3f, 0);
                            bracketStartX=drawUtils.getxValue();
                            break;
                        default:
                            continue;
                    }
                    break;
                default:
                    continue;
            }
            isdraw=true;

        }
        // A beat made only of rests or unknown entries gets no bracket, since endY then stays 0.
        if(isdraw && endY > 0){
            // The bracket width is endY - bracketStartX + 8. With the numbers above this is 200 - 100 + 8 =
            // 108, drawn from x 87.
            drawUtils.Draw_UpMultiLinksView(drawUtils.getCanvas(),"3", endY-bracketStartX+8f, drawUtils.getLineHeight(), bracketStartX-13,stemLevelY-drawUtils.getLineHeight());
        }
    }
    
    /**
     * Draws either a beam to the next entry or a single flag for one place entry; index locates it
     * in dataList, and xStart is already shifted by a line height.
     */
    private void bottomLine(boolean isconnected, int index, int position, JSONArray dataList, int Num, float staveOffsetY, float xStart){

        //连线判断（连接下一个）
        int dex = index + 1;
        // This branch runs only when a following entry exists and this position is not
        // getSubCount() - 1; the next entry's num and position are read whatever its placeType.
        if (position != MetronomeDataUtils.getSubCount() - 1 && dex <= dataList.size() - 1) { //不是最后一个

            JSONObject nextobj = dataList.getJSONObject(dex);
            int nextposition = nextobj.getIntValue("position");
            int nextnum = nextobj.getIntValue("num");
            // Only a connected num 1 followed by a num 1 gets a beam, of length (nextposition -
            // position) * node width: positions 1 and 3 with node width 40 give 80.
            if(Num==1&&isconnected&&nextnum==1){
                drawUtils.drawLine(drawUtils.getCanvas(), xStart, staveOffsetY, drawUtils.getBottomHeight(), (nextposition - position) * drawUtils.getNodeWidth(),0);
            }else if(Num==1){
                drawUtils.Partial_up_Eight(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*7f/2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
            }

        } else {
            Boolean prevConnected = false;
            //最后一个
            if (index == dataList.size() - 1 ){
                if( (index -1) >= 0 ){
                    JSONObject jsonObject = dataList.getJSONObject(index - 1);
                    int prevNum = 0;
                    if (jsonObject.get("num") != null) {
                        prevNum = jsonObject.getIntValue("num");
                    }
                    if (jsonObject.get("isconnected") != null) {
                        prevConnected = jsonObject.getBooleanValue("isconnected");
                    }
                    //第1个和已经匹配和则不匹配
                    if(index -1 != 1 && !prevConnected){
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(),drawUtils.getLineHeight(),drawUtils.getLineHeight()*7f/2f, xStart, staveOffsetY-drawUtils.getLineHeight()/2f);
                    }
                }
            }

        }

    }
      
  
}
