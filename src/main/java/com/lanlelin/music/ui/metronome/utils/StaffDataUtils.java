/*
 * Keeps the staff layout in mutipleStaff, a JSON array of entries keyed by groupId. Each entry
 * holds a "list" of staff rows (musicGroupId, isUp, staffLine, space) and, once hand data arrives,
 * "handicts" mark strings with one slot per sub and a "handNum". Selection events add or remove
 * one music group's rows across all entries and merge or strip its hand marks. Sub-item and hand
 * events change a single entry found by its groupId. showIds records which music groups are shown.
 * After a change the registered UpdateStaffInterface is called, so setCallBack must come before
 * any method that reaches that call.
 */
package com.lanlelin.music.ui.metronome.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.util.StrUtils;

import java.util.ArrayList;

public class StaffDataUtils {

    /**
     * Called after layout changes with a groupId, an entry index or -1; it is read without a null
     * check.
     */
    private UpdateStaffInterface callBack_updateStaff;

    private JSONArray mutipleStaff;

    /**
     * Raw list of boxed Integer group ids; musuc_UnSelected unboxes each one to compare it and
     * removes by position.
     */
    private ArrayList showIds = new ArrayList<>();

    /**
     * Resets the shown groups to the ids 0 to 9.
     */
    public void init(){
        showIds.clear();
        for(int i = 0;i < 10; i++){
            showIds.add(i);
        }
    }

    private int[] downMusicIds = {
            3,4,5,6,7,8
    };
    /**
     * DataBindStaff uses entries 0 and 3 of this array as the default up and down groups.
     */
    private int[] upMusicIds = {
            0,1,2,9
    };
    public JSONArray getMutipleStaff(){
        return mutipleStaff;
    }

    /**
     * 回调UI更新方法
     */
    public static interface  UpdateStaffInterface{
        public void callBackUpdateStaff(int groupId);

    }

    public void setCallBack(UpdateStaffInterface callBack_updateStaff){
        this.callBack_updateStaff = callBack_updateStaff;
    }

    public void setMutipleStaff(JSONArray mutipleStaff){
        // A null or empty layout is replaced by the default from DataBindStaff, which fires the
        // callback itself, so in that case the callback fires twice.
        this.mutipleStaff = mutipleStaff;
        if(mutipleStaff == null || mutipleStaff.size() <= 0){
            DataBindStaff();
        }
        callBack_updateStaff.callBackUpdateStaff(-1);
    }

    /***
     * HarmonicPartDock  MusicSelectedChanged事件回调
     * @param musicGroupId
     * @param staffLineIndex
     * @param isSelected
     * @param selectedStaffLineIndex
     * @param isUp
     * @param doubleAdaptData
     */
    public void UpdateStaffData_MusicSelectedChanged(
            int musicGroupId, int staffLineIndex, boolean isSelected,int selectedStaffLineIndex, boolean isUp, JSONArray doubleAdaptData ){
        // Rows are removed only when a shown group is deselected. Every other case, including
        // deselecting a group that is not in showIds, goes to music_seleted, which adds the group.
        if(isSelected == false && showIds.contains(musicGroupId) == true){
            //移除staff
            musuc_UnSelected(musicGroupId, doubleAdaptData, isUp);
        } else {
            //添加staff
            music_seleted(musicGroupId, selectedStaffLineIndex, isUp, doubleAdaptData);
        }

    }

    /***
     * musicSelected Group小节添加
     * @param musicGroupId 当前musicGroup
     * @param staffLineIndex 记录当前staffLine的位置
     * @param isUp 区分上下谱表
     * @param dataList 右键双调数据
     */
    private void music_seleted(int musicGroupId, int staffLineIndex, boolean isUp, JSONArray dataList){
        // The group joins showIds even when dataList is empty and the method returns on the next
        // check.
        if(showIds.contains(musicGroupId) == false){
            showIds.add(musicGroupId);
        }
        if (dataList == null || dataList.size() == 0){
            return;
        }
        int beatCount = MetronomeDataUtils.getBeatCount();
        //初始化mutipleStaff数据
        if(mutipleStaff == null){
            mutipleStaff = new JSONArray();
            for (int i = 0; i < beatCount; i++){
                JSONObject mutipleStaffObj = new JSONObject();
                mutipleStaffObj.put("groupId",i);
                if(i == (beatCount / 2) -1){
                    mutipleStaffObj.put("isMiddle",true);
                } else if(i == beatCount - 1){
                    mutipleStaffObj.put("isLast",true);
                }

                //Staff list
                JSONArray list = new JSONArray();
                JSONObject staffObj = new JSONObject();
                staffObj.put("isUp",isUp);
                staffObj.put("space","");
                staffObj.put("staffLine",staffLineIndex);
                staffObj.put("musicGroupId", musicGroupId);
                list.add(staffObj);
                mutipleStaffObj.put("list",list);
                mutipleStaff.add(mutipleStaffObj);
            }
            callBack_updateStaff.callBackUpdateStaff(-1);
        } else {
            //添加数据 -- 给list添加一个staffLine对象
            for(int i = 0; i < beatCount; i++){
                // Entries are addressed here by their position i, unlike the groupId lookups
                // further down.
                JSONObject mutipleStaffObj = mutipleStaff.getJSONObject(i);
                //更新StaffLine
                if(mutipleStaffObj != null){
                    JSONArray list = mutipleStaffObj.get("list") == null ? new JSONArray():mutipleStaffObj.getJSONArray("list");
                    //判断不存在添加
                    int childIndex = getChlidListIndexByGorupId(musicGroupId, isUp, list);
                    if(childIndex == -1){
                        JSONObject staffObj = new JSONObject();
                        staffObj.put("musicGroupId", musicGroupId);
                        staffObj.put("space", "");
                        staffObj.put("staffLine", staffLineIndex);
                        staffObj.put("isUp", isUp);
                        list.add(staffObj);
                    }

                    mutipleStaffObj.put("list", list);
                }
                mutipleStaff.set(i, mutipleStaffObj);
            }
            //更新选中组音谱子项目 & handicts
            for(int i = 0; i < dataList.size(); i++){
                JSONObject VoiceObject = dataList.getJSONObject(i);
                int groupId = VoiceObject.getIntValue("groupId");
                String attrch = VoiceObject.getString("attrch");
                String value = VoiceObject.getString("value");
                //获取第一个匹配groupId的index
                int index = StrUtils.firstIndex(mutipleStaff, groupId, "groupId");
                // An unknown groupId gets a new entry appended and the callback fires with that
                // groupId. The method then returns, so later items of dataList are not processed.
                if(index == -1){
                    JSONObject mutipleStaffObj = new JSONObject();

                    // attrch is a comma-separated string, split into one hand slot per position.
                    mutipleStaffObj.put("handicts", StrUtils.getConvertStringToArray(attrch.split(",")));
                    mutipleStaffObj.put("groupId",groupId);
                    mutipleStaffObj = AddChlid(mutipleStaffObj, value ,musicGroupId, staffLineIndex, isUp);
                    mutipleStaff.add(mutipleStaffObj);
                    callBack_updateStaff.callBackUpdateStaff(groupId);
                    //跳出循环
                    return;
                }

                JSONObject mutipleStaffObjI = mutipleStaff.getJSONObject(index);
                if(mutipleStaffObjI != null){
                    //更新handicts
                   JSONArray handicts = mutipleStaffObjI.get("handicts") == null ? new JSONArray() :mutipleStaffObjI.getJSONArray("handicts");
                   ArrayList handictsAttrch = StrUtils.getConvertStringToArray(attrch.split(","));
                   // An entry without hand marks takes the new slots whole; otherwise the slots
                   // are merged one by one below.
                   if(handicts.isEmpty()){
                       mutipleStaffObjI.put("handicts",handictsAttrch);
                       //获取右键双调最长数组长度
                       mutipleStaffObjI.put("handNum", getHandNum(mutipleStaffObjI));
                   } else {
                       // A current mark shorter than two characters takes the selected mark. Two
                       // two-character marks (a letter and a digit) are merged by their digits.
                       // Other lengths are kept. Example with a letter not yet present: current
                       // "p3" and selected "q1" give 1 < 3, so "p3,q1". Selected "q5" gives
                       // "q5,p3", and selected "q3" replaces the slot with "q3".
                       for(int j = 0; j < handicts.size(); j++){
                           String currentHand = handicts.getString(j).trim();
                           String selectedHand = handictsAttrch.get(j).toString().trim();
                           if(currentHand.length() < 2){
                               currentHand = selectedHand;
                           }else if (currentHand.length() == 2 && selectedHand.length() == 2){

                               int digit1 = Integer.valueOf(selectedHand.substring(selectedHand.length() -1));
                               int digit2 = Integer.valueOf(currentHand.substring(currentHand.length() -1));
                               String handLetter = selectedHand.substring(0,1);
                               if(currentHand.contains(handLetter) == false){
                                    //小->大
                                   if( digit1 < digit2){
                                       currentHand = StrUtils.format("{},{}",currentHand,handLetter + String.valueOf(digit1));
                                   } else if(digit2 == digit1){
                                       //一样大
                                       currentHand =  handLetter + String.valueOf(digit1);
                                   } else {
                                       //大->小
                                       currentHand = StrUtils.format("{},{}",handLetter + String.valueOf(digit1),currentHand);
                                   }
                               } else {
                                   //p,pp
                                    if(digit2 != musicGroupId){
                                        //升序
                                        if(digit2 < digit1){
                                            // When the letter is already there, the slot is
                                            // cleared if the current digit equals musicGroupId.
                                            // Otherwise the marks are joined in digit order; for
                                            // example, current "p2", selected "p5" and
                                            // musicGroupId 5 give 2 != 5 and 2 < 5, so "p2,p5".
                                            currentHand = StrUtils.format("{},{}",currentHand,handLetter + String.valueOf(digit1));
                                        } else {
                                            currentHand = StrUtils.format("{},{}",handLetter + String.valueOf(digit1), currentHand);
                                        }
                                    } else {
                                        //相同，抬手
                                       currentHand = "";
                                    }
                               }
                           }
                           // Every slot is written back, changed or not.
                           handicts.set(j, currentHand);
                       }
                       mutipleStaffObjI.put("handicts",handicts);
                       //获取右键双调最长数组长度
                       mutipleStaffObjI.put("handNum",getHandNum(mutipleStaffObjI));
                   }
                   // AddChlid then adds or updates this group's row, matching on musicGroupId
                   // alone.
                   mutipleStaffObjI = AddChlid(mutipleStaffObjI, value ,musicGroupId, staffLineIndex, isUp);
                   mutipleStaff.set(index, mutipleStaffObjI);
                }
                callBack_updateStaff.callBackUpdateStaff(-1);
                getListMaxHandNum();
            }
        }
    }

    /**
     * musicSelected Upgroup 小节删除
     * @param musicGroupId
     */
    private void  musuc_UnSelected(int musicGroupId, JSONArray dataList, boolean isUp){
        //取消选中后，删除当前组子项目
        for(int i = 0; i < showIds.size(); i++){
            // Only the first matching id is removed.
            if((int)showIds.get(i) == musicGroupId){
                showIds.remove(i);
                break;
            }
        }
        if(mutipleStaff != null){
            for(int i = 0; i <mutipleStaff.size(); i++){
                JSONObject mutipleStaffObj = (JSONObject) mutipleStaff.get(i);
                JSONArray list = (JSONArray) mutipleStaffObj.get("list");
                // The loop runs backwards so that a removal does not shift rows not yet visited.
                // Only rows matching both the group and isUp are removed.
                for(int j = list.size() - 1; j >= 0; j--){
                    JSONObject staffObj = (JSONObject) list.get(j);
                    if(staffObj.getIntValue("musicGroupId") == musicGroupId && staffObj.getBooleanValue("isUp") == isUp){
                        list.remove(j);
                    }
                }
                mutipleStaffObj.put("list", list);
                mutipleStaff.set(i, mutipleStaffObj);
            }
            if (dataList != null && dataList.size() != 0){
                //删除handicts里面的attrch
                for (int i = 0; i < dataList.size(); i++){
                    JSONObject voiceObj = dataList.getJSONObject(i);
                    int groupId = voiceObj.getIntValue("groupId");
                    String attrch = voiceObj.getString("attrch");
                    // An attrch made of four blank slots carries no hand marks and is skipped.
                    if(" , , , ".equals(attrch)){
                        continue;
                    }
                    int index = StrUtils.firstIndex(mutipleStaff, groupId, "groupId");
                    if(index == -1){
                        continue;
                    }
                    JSONObject mutipleStaffI = mutipleStaff.getJSONObject(index);
                    if(mutipleStaffI == null){
                        continue;
                    }
                    JSONArray handicts =  mutipleStaffI.get("handicts") == null ? new JSONArray() : mutipleStaffI.getJSONArray("handicts");
                    int handNum = 0;
                    if(handicts.size() > 0){
                        for(int j =0; j<handicts.size(); j++){
                            String currentHand = handicts.getString(j);
                            String[] arr = currentHand.split(",");
                            // A slot whose text contains the group id is cut down: StrUtils drops
                            // the matching comma-separated element, and the slot keeps only the
                            // first element left, or "" if none is left.
                            if(currentHand.length() >= 2 && currentHand.contains(String.valueOf( musicGroupId)) == true){
                                //寻找到musicGroupId的位置
                                int removeIndex = StrUtils.firstIndex(arr,String.valueOf( musicGroupId));
                                //删除
                                if(removeIndex != -1){
                                    arr = (String[]) StrUtils.deleteElement(arr, removeIndex);
                                }
                                //更新当前位置数据
                                if(arr.length > 0){
                                    handicts.set(j,arr[0]);
                                } else {
                                    handicts.set(j,"");
                                }
                            }
                            if(handNum < currentHand.length()){
                                handNum = currentHand.length();
                            }
                        }
                        mutipleStaffI.put("handicts", handicts);
                    }
                    mutipleStaff.set(index, mutipleStaffI);
                }
            }
            getListMaxHandNum();
            // The emptied layout is shown and saved before it is let go, as the callback reads it.
            callBack_updateStaff.callBackUpdateStaff(-1);
            // Once no group is shown the layout is dropped, so a later
            // StaffChange_BySubItemChanged builds the default layout again.
            if(showIds.size() == 0){
                mutipleStaff = null;
            }
        }
    }

    /***
     * 组过滤事件，ItemChanged事件调用
     * @param space
     * @param groupId
     * @param index
     * @param musicGroupId
     * @param currentIndex
     * @param isUp
     */
    public void StaffChange_BySubItemChanged(String space,int groupId, int index, int musicGroupId, int currentIndex, boolean isUp){
        // Writes a sub-item's space text into this group's row of the entry for groupId.
        if(showIds.contains(musicGroupId) == false){
            showIds.add(musicGroupId);
        }
        // With no layout (every group deselected), the default one with an entry per beat is built
        // first, as the staff views and music_seleted expect.
        if(mutipleStaff == null){
            DataBindStaff();
        }
        // The callback below receives this index, not the groupId, so it gets -1 when a new entry
        // is appended.
        int ind = StrUtils.firstIndex(mutipleStaff, groupId, "groupId");
        if(ind == -1){
            JSONObject mutipleStaffI = new JSONObject();
            mutipleStaffI.put("groupId", groupId);
            mutipleStaffI = AddChlid(mutipleStaffI, space, musicGroupId,index , isUp);
            mutipleStaff.add(mutipleStaffI);
        } else {
            JSONObject mutipleStaffI = mutipleStaff.getJSONObject(ind);
            mutipleStaffI = AddChlid(mutipleStaffI, space, musicGroupId, index, isUp);
            mutipleStaff.set(ind, mutipleStaffI);
        }
        //ui更新
        callBack_updateStaff.callBackUpdateStaff(ind);
    }

    /***
     * 过滤组 HandItemChanged事件
     * @param groupId
     * @param index
     * @param currentHand
     * @param currentHandNum
     */
    public void staffChange_ByHandChanged(int groupId, int index, String currentHand, int currentHandNum){
        if(mutipleStaff == null){
            return;
        }
        int ind = StrUtils.firstIndex(mutipleStaff, groupId, "groupId");
        // Without a matching entry nothing changes, but the callback still fires.
        if(ind != -1){
            JSONObject strffObj = mutipleStaff.getJSONObject(ind);
            JSONArray handicts = strffObj.getJSONArray("handicts");
            // Missing marks start as subCount empty slots, so index must be below subCount.
            if(handicts == null) {
                int subCount = MetronomeDataUtils.getSubCount();
                handicts = new JSONArray(subCount);
                for (int i = 0; i < subCount; i++){
                    handicts.add("");
                }
                strffObj.put("handicts", handicts);
            }
            String handictsI = handicts.getString(index).trim();
            String newHand = "";

            // An empty currentHand removes every mark in the slot that ends with the digit of
            // currentHandNum and joins the rest with commas. For example, "p1,q2" with 2 gives
            // "p1".
            if("".equals(currentHand)){
                //删除custom
                ArrayList Arr = StrUtils.getConvertStringToArray(handictsI.split(","));
                if(Arr.size() >= 1){
                    for (int i = Arr.size() - 1; i >= 0; i--){
                        String handctI = Arr.get(i).toString();

                        if(handctI.endsWith(String.valueOf(currentHandNum)))
                            Arr.remove(i);
                    }
                }
                for (int i = 0; i< Arr.size(); i++){
                    String handctI = Arr.get(i).toString();
                    if(i == (Arr.size() -1)){
                        newHand += handctI;
                    } else {
                        newHand += handctI + ",";
                    }
                }
            } else if (handictsI.length() > 1){
                //存在,自定义
                int digit = Integer.valueOf(handictsI.substring(handictsI.length() - 1));
                if(handictsI.contains(currentHand) == false){

                    if( digit < currentHandNum){
                        handictsI = StrUtils.format("{},{}", handictsI, currentHand + String.valueOf(currentHandNum));
                    } else if(digit == currentHandNum){
                        //一样大
                        handictsI = currentHand + String.valueOf(currentHandNum);
                    } else {
                        //小插大
                        handictsI = StrUtils.format("{},{}",currentHand + String.valueOf(currentHandNum),handictsI);
                    }
                } else{
                    //pp,p;
                    if(digit == currentHandNum){
                        //数字相同，不处理
                        //包含
                    } else if(digit < currentHandNum){
                        //升序
                        handictsI = StrUtils.format("{},{}",handictsI,currentHand + String.valueOf(currentHandNum));
                    } else {
                        //降序
                        handictsI = StrUtils.format("{},{}", currentHand + String.valueOf(currentHandNum), handictsI);
                    }
                }
                newHand = handictsI;
            } else {
                // An empty or one-character slot is replaced by the letter plus the number; for
                // example, "p" and 2 give "p2".
                newHand = currentHand + String.valueOf(currentHandNum);
            }

            handicts.set(index, newHand);

            //更新数组
            strffObj.put("handicts", handicts);
            // handNum is the largest count of comma-separated marks in any one slot.
            strffObj.put("handNum", getHandNum(handicts));
            mutipleStaff.set(ind, strffObj);

            getListMaxHandNum();
        }
        //Strff变化更新视图handChildData
        callBack_updateStaff.callBackUpdateStaff(groupId);
    }

    /***
     * 获取最大handNum（不含最后一项）
     */
    private int getListMaxHandNum(){
        // Looks at every entry except the last one, and needs mutipleStaff to be non-null.
        int handNum = 0;
        for(int i = 0; i < mutipleStaff.size() - 1; i++){
            JSONObject mutipleStaffI = mutipleStaff.getJSONObject(i);
            int handnum = mutipleStaffI.getIntValue("handNum");
            if(handNum < handnum){
                handNum = handnum;
            }
        }
        return handNum;
    }

    /***
     * stringArray[,,,]
     * @param mutipleStaffObj
     * @return
     */
    private int getHandNum(JSONObject mutipleStaffObj){
        // Counts the comma-separated pieces of each slot and keeps the largest. For example,
        // ["p1,q2", ""] gives 2; an empty slot still counts as 1, because splitting "" gives one
        // element.
        JSONArray handicts = mutipleStaffObj.getJSONArray("handicts");
        int handNum = 0;
        for(int i=0; i < handicts.size(); i++){
            int handnum = handicts.getString(i).split(",").length;
            if(handnum > handNum){
                handNum = handnum;
            }
        }
        return handNum;
    }

    /**
     * The same count as the method above, taken on a bare slot array.
     */
    private int getHandNum(JSONArray handicts){
        int handNum = 0;
        for(int i=0; i< handicts.size(); i++){
            String handI = handicts.getString(i);
            String[] handIArray = handI.split(",");
            int handnum = handIArray.length;
            if(handnum > handNum){
                handNum = handnum;
            }
        }
        return handNum;
    }

    private JSONObject AddChlid(JSONObject mutipleStarfObj,String space, int musicGroupId, int index, boolean isUp){
        // Rows are matched on musicGroupId alone, with isUp ignored. A new row takes all the given
        // values. An existing row only gets its space updated, plus isUp when space is non-empty;
        // its staffLine is never changed.
        JSONArray list = mutipleStarfObj.getJSONArray("list");
        if(list == null){
            list = new JSONArray();
        }
        int ind = StrUtils.firstIndex(list, musicGroupId, "musicGroupId");
        if(ind == -1){
            //不包含当前组数据
            JSONObject listI = new JSONObject();
            listI.put("musicGroupId", musicGroupId);
            listI.put("space",space);
            listI.put("staffLine", index);
            listI.put("isUp", isUp);
            list.add(listI);

        }else {
            //包含更新
            JSONObject listI = list.getJSONObject(ind);
            if(space.length() == 0){
                //删除时候
                listI.put("space", space);
            } else {
                //添加时候
                listI.put("space", space);
                listI.put("isUp", isUp);
            }

            list.set(ind, listI);
        }
        mutipleStarfObj.put("list",list);
        return mutipleStarfObj;
    }

    /**
     * 查找musicGroupId与isUp都匹配的子项index，不存在返回-1
     * @param musicGroupId
     * @param isUp
     * @param ChlidList
     * @return
     */
    private int getChlidListIndexByGorupId(int musicGroupId, boolean isUp, JSONArray ChlidList){
        // Unlike AddChlid, this lookup needs both musicGroupId and isUp to match.
        for(int i = 0; i < ChlidList.size(); i++){
            JSONObject staffObj = ChlidList.getJSONObject(i);
            if(staffObj.getIntValue("musicGroupId") == musicGroupId && staffObj.getBooleanValue("isUp") == isUp){
                return i;
            }
        }
        return -1;
    }

    /**
     * Throws away any current layout and builds the default: each beat gets an up row for group 0
     * at staffLine 6 and a down row for group 9 at staffLine 1, with the same middle and last
     * flags as music_seleted. It then fires the callback with -1.
     */
    public void DataBindStaff(){
        mutipleStaff  = new JSONArray();
        int beatCount = MetronomeDataUtils.getBeatCount();
        for(int i=0; i<beatCount; i++){
            JSONObject mutipleObj  = new JSONObject();
            mutipleObj.put("groupId", i);
            int halfBeatCount = beatCount / 2;
            if(i == halfBeatCount - 1){
                mutipleObj.put("isMiddle", true);
            } else if(i == beatCount - 1){
                mutipleObj.put("isLast", true);
            }

            // Staff list
            JSONArray list = new JSONArray();
            JSONObject chlidObj = new JSONObject();
            chlidObj.put("isUp", true);
            chlidObj.put("space", "");
            chlidObj.put("staffLine", 6);
            chlidObj.put("musicGroupId", upMusicIds[0]);
            list.add(chlidObj);

            JSONObject chlidObj1 = new JSONObject();
            chlidObj1.put("isUp",false);
            chlidObj1.put("space","");
            chlidObj1.put("staffLine",1);
            chlidObj1.put("musicGroupId",upMusicIds[3]);

            list.add(chlidObj1);
            mutipleObj.put("list", list);
            mutipleStaff.add(mutipleObj);
        }
        callBack_updateStaff.callBackUpdateStaff(-1);
    }
}
