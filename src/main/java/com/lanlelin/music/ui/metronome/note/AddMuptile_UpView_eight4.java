/*
 * Draws one measure's group of stem-up notes and rests onto the canvas held by a DrawUtils helper,
 * so setDrawUtils must be called before init. init walks the JSON entries in order, reading
 * placeType, num and position from each. Rests and unlinked notes are drawn at once as single
 * glyphs; every other note goes to bottomLine. bottomLine looks at the previous and next entries
 * to choose between beams that reach the next note, short half-width stubs, or a lone flag. Every
 * x value is the helper's start x plus a multiple of its node width, so a beam's length is the gap
 * in positions times that width.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant.partialTypeEnum;
import com.lanlelin.music.common.Constant.placeTypeEnum;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

public class AddMuptile_UpView_eight4 {
	/**
	 * Holds the shared canvas, sizes and glyph routines; every method dereferences it, so it must
	 * be set before init runs.
	 */
	private DrawUtils drawUtils;
	public void setDrawUtils(DrawUtils drawUtils){
		this.drawUtils = drawUtils;
	}
	/**
	 * Entries are read in array order, and bottomLine reads the neighbours at i-1 and i+1, so the
	 * array is expected to be sorted by position.
	 */
	public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries) {
		JSONObject islPartialObj;
		int placeType=0,num=0,position=0;
		// The canvas height is used only to centre the rest glyphs vertically.
		float canvasHeight = drawUtils.getCanvas().getHeight() ;
		
		// In 32 mode every 32nd flag and beam is raised by one line height; otherwise the offset
		// is 0 and y values are unchanged.
		float lineHeight32 = 0;//容错第一个
		if(drawUtils.isM32())
			lineHeight32 = drawUtils.getLineHeight();
		
		for (int i = 0; i < entries.size(); i++) {
			//生成每个部件
			islPartialObj = entries.getJSONObject(i);
			// getIntValue gives 0 when a key is missing, so an entry without placeType is drawn as
			// a note and one without num draws nothing.
			placeType = islPartialObj.getIntValue("placeType");
			num = islPartialObj.getIntValue("num");
			position = islPartialObj.getIntValue("position");
			
			// Vertical centre of a four-line-high band; for example a 200 high canvas with line
			// height 20 gives (200 - 80) / 2 = 60.
			float bottomY = (canvasHeight - drawUtils.getLineHeight() * 4)/2 ;//trans点
			// Rests are placed from the left edge of their slot, one node width before the note x
			// used below.
			float lineValue = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth(); //线地 x
			boolean isconnected = false;
			switch (placeType) {
			case 0:  //音符
				// Note x is one full slot further right than the rest x, plus a line height; with
				// xValue 10, nodeWidth 30, lineHeight 8 and position 2, this gives 10 + 60 + 8 =
				// 78.
				float bottomValue = drawUtils.getxValue() + position * drawUtils.getNodeWidth() + drawUtils.getLineHeight();//部件X
				
				switch (num) {
				case 1://32分音符
					// Three cases: a true flag goes to bottomLine as linked, a false flag draws a
					// lone 32nd flag here, and a missing key goes to bottomLine as unlinked, which
					// may still beam it to its neighbours.
					if(islPartialObj.get("isconnected")!=null){
						isconnected = islPartialObj.getBooleanValue("isconnected");
						if(isconnected){
							bottomLine(isconnected, partialTypeEnum.thirty_two, i, position, entries, num, stemLevelY, bottomValue);
						}else{
							// A 32nd flag is five line heights tall, against 3.5 for the other
							// values, and is lifted by the 32 mode offset.
							drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5f, bottomValue,  stemLevelY-lineHeight32);
						}
					}else{
						bottomLine(false, partialTypeEnum.thirty_two, i, position, entries, num, stemLevelY, bottomValue);
					}
					break;
				case 2://16分音符
					if(islPartialObj.get("isconnected")!=null){
						isconnected = islPartialObj.getBooleanValue("isconnected");
						if(isconnected){
							bottomLine(isconnected, partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, bottomValue);
						}else{
							// The dotted 16th below uses the same glyph as the plain 16th; only
							// the value passed to bottomLine differs.
							drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, bottomValue,  stemLevelY-drawUtils.getLineHeight()/2);
						}
					}else{
						bottomLine(false, partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, bottomValue);
					}
					break;
					
				case 3://16分附点音符
					if(islPartialObj.get("isconnected")!=null){
						isconnected = islPartialObj.getBooleanValue("isconnected");
						if(isconnected){
							bottomLine(isconnected, partialTypeEnum.sixteenspot, i, position, entries, num, stemLevelY, bottomValue);
						}else{
							drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, bottomValue,  stemLevelY-drawUtils.getLineHeight()/2);
						}
					}else{
						bottomLine(false, partialTypeEnum.sixteenspot, i, position, entries, num, stemLevelY, bottomValue);
					}
					break;
				case 4://8分音符
					if(islPartialObj.get("isconnected")!=null){
						isconnected = islPartialObj.getBooleanValue("isconnected");
						if(isconnected){
							bottomLine(isconnected, partialTypeEnum.eight, i, position, entries, num, stemLevelY, bottomValue);
						}else{
							drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, bottomValue,  stemLevelY-drawUtils.getLineHeight()/2); //画部件
						}
					}else{
						bottomLine(false, partialTypeEnum.eight, i, position, entries, num, stemLevelY, bottomValue);
					}
					break;
				default:
					break;
				}
				break;
			case 1://休止符
				switch (num) {
				case 1://32分休止符
					//注意容错 drawUtils.getLineHeight()
					drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 4f, lineValue - drawUtils.getLineHeight(), bottomY-3 * drawUtils.getLineHeight() - 5); //画休止符
					break;
				case 2://16分休止符
					drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3f, lineValue, bottomY-2 * drawUtils.getLineHeight() - 5); //画休止符
					break;
				case 3://16分附点休止符
					drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3f, lineValue, bottomY-2 * drawUtils.getLineHeight() - 5); //画休止符
					break;
				case 4://8分休止符
					// The eighth rest is pushed three line heights right within its slot.
					drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2f, lineValue+drawUtils.getLineHeight()*3, bottomY-2 * drawUtils.getLineHeight() - 5); //画休止符
					break;
				default:
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * partialYValue is the top of the stem, where the primary beam sits. The 16th beam lies one
	 * tail height plus one beam thickness below it, and the 32nd beam lies twice that distance
	 * below it.
	 */
	private void bottomLine(boolean isconnected,partialTypeEnum partialType, int i, int position,JSONArray islPartialJSONArr,int num,float partialYValue,float xValue){
		//连续线
		JSONObject islPartialObjT;
		float lineLength;//外线
		float lineLength2;//内线1
		float lineLength3;//内线2
		// Set only in 32 mode, and it triggers addVerticalLine.
		boolean flag = false;//退出判定
		
		float lineHeight32 = 0;//容错第一个
		if(drawUtils.isM32())
			lineHeight32 = drawUtils.getLineHeight();
		
		// This branch covers the last slot of the bar or the last entry. Drawing happens only for
		// the last entry, so an entry on the final slot that is not last in the array draws
		// nothing here.
		if (position == MetronomeDataUtils.getSubCount()-1 || (i + 1 > islPartialJSONArr.size() - 1)) {
			if(i == islPartialJSONArr.size() - 1){
				// A lone entry has no predecessor and gets its own flag.
				boolean ispreInConnected = false;
				// When i is 0, no previous entry exists and 0 stands in for its value.
				int preNum = i > 0 ? islPartialJSONArr.getJSONObject(i-1).getIntValue("num") : 0;
				// A num other than 8 still gets a lone flag after an eighth-value neighbour or
				// when it stands first. With num 8 the entry is always flagged alone.
				if(num != 8){
					if(preNum == 8 || i == 0){
						ispreInConnected = true;
					}else{
						ispreInConnected = false;
					}
				}else{
					ispreInConnected = true;
				}
				if(drawUtils.isM32())
					flag = true;//m32的情况退出
				if(flag){//第一行
					addVerticalLine(xValue, partialYValue + drawUtils.getLineHeight()*3);
				}
				
					
				// Otherwise the note closes a beamed run. Its primary beam was drawn by the
				// previous entry, so only the inner stubs that the previous note lacked are added
				// here.
				if(ispreInConnected){//画单独部件
					switch (partialType) {
					case thirty_two:
						drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5f, xValue, partialYValue-lineHeight32);
						break;
					case sixteen:
						drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
						break;
					case sixteenspot:
						drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
						break;
					case eight:
						drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
						break;
					case eightspot:
						drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
						break;
					default:
						break;
					}
				}else{
					int prenum = islPartialJSONArr.getJSONObject(i - 1).getIntValue("num");
					// Stub pointing left half a node width on the 32nd beam line; for example, a
					// 32nd after a 16th gets a 15 wide stub when nodeWidth is 30.
					if(prenum != 1 && num == 1){//当前 32分音符 且前一个不是32分音符
						lineLength2 = drawUtils.getNodeWidth()/2;
						drawUtils.drawLine(drawUtils.getCanvas(),xValue - lineLength2, partialYValue + drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2-lineHeight32, drawUtils.getBottomHeight(),lineLength2, 0);
					}
					
					// Same stub on the 16th beam line, used when the previous note had no
					// 16th-level beam.
					if(prenum != 1 && prenum != 2&& prenum != 3 &&(num == 1|| num == 2 || num == 3)){//当前 32/16分音符 且前一个不是32/16分音符
						lineLength3 = drawUtils.getNodeWidth()/2;
						drawUtils.drawLine(drawUtils.getCanvas(), xValue - lineLength3, partialYValue + drawUtils.getTailHeight()+drawUtils.getBottomHeight()-lineHeight32, drawUtils.getBottomHeight(), lineLength3, 0);
					}
				}
				if(flag){//第一行
					addVerticalLine(xValue, partialYValue + drawUtils.getLineHeight()*3);
				}
			}
		} else {
			// Not last, so entry i+1 exists and its position sets the beam span.
			islPartialObjT = islPartialJSONArr.getJSONObject(i + 1);
			int nextNum = islPartialObjT.getIntValue("num");
			int nextPosition = islPartialObjT.getIntValue("position");
			// The inner 32nd beam length is the full gap when the next note is also a 32nd. When
			// it is not, the length is half the gap as a stub, or zero if the previous note is a
			// linked 32nd that already joins this one. For example, positions 2 and 4 with
			// nodeWidth 30 give 60 or 30.
			if (num == 1 && isconnected && nextNum == 1) {
				lineLength2 = (nextPosition - position) * drawUtils.getNodeWidth() ;
			} else if (num == 1 && isconnected && nextNum != 1) {
				lineLength2 = (nextPosition - position) * drawUtils.getNodeWidth() / 2;
				if(i-1 >= 0){
					JSONObject preJsonObject = islPartialJSONArr.getJSONObject(i -1);
					if(preJsonObject.getIntValue("placeType") == placeTypeEnum.place.getValue()){
						int preNum = preJsonObject.getIntValue("num");
						boolean preIsconnected = false;
						if(preJsonObject.get("isconnected") != null){
							 preIsconnected = preJsonObject.getBooleanValue("isconnected");
						}
						if(preNum == 1 && preIsconnected){
							lineLength2 = (nextPosition - position)  * 0;
						}
					}
				}
			}else{
				lineLength2 = 0;
			}
			// Same rule one level up: 32nds, 16ths and dotted 16ths all share the 16th beam. The
			// half-length stub case does not require this note to be linked.
			if ((num == 1 || num == 2 || num == 3) && isconnected && (nextNum == 1 || nextNum == 2 || nextNum == 3)) {
				lineLength3 = (nextPosition - position)  * drawUtils.getNodeWidth() ;
			} else if((num == 1 || num == 2 || num ==3)&& (nextNum != 1 && nextNum != 2 && nextNum != 3)) { // 当前 16分音符
				lineLength3 = (nextPosition - position)  * drawUtils.getNodeWidth()/2;
				if(i-1 >= 0){
					JSONObject preJsonObject = islPartialJSONArr.getJSONObject(i-1);
					if(preJsonObject.getIntValue("placeType") == placeTypeEnum.place.getValue()){
						int preNum = preJsonObject.getIntValue("num");
						boolean preIsconnected = false;
						if(preJsonObject.get("isconnected") != null){
							preIsconnected = preJsonObject.getBooleanValue("isconnected");
						}
						if((preNum == 1 || preNum == 2 || preNum ==3)&& preIsconnected){
							lineLength3 = (nextPosition - position)  * 0;
						}
					}
				}
			}else{
				lineLength3 = 0;
			}
				
			
			
			
			//画尾线---线的长度-----end
			
			if(num != 8){
				// Linking is recomputed from neighbours here, so the caller's isconnected only
				// affects the lengths computed above. A value of 8 on either side breaks the link.
				if (i == 0 || i == islPartialJSONArr.size() - 1) {
					if(nextNum == 8){
						isconnected = false;
					}else{
						isconnected = true;
					}
				}else{
					if(islPartialJSONArr.getJSONObject(i - 1).getIntValue("num") != 8)
						isconnected = true;
					else
						isconnected = false;
					
					if(nextNum != 8)
						isconnected = true;
				}
			}else
				isconnected = false;
			
			if(isconnected){
				if(nextNum != 8){
					// Whenever nextNum is 1, 2 or 3, every branch below leaves this true, so the
					// 16th beam spans the whole gap exactly when the next note carries a
					// 16th-level beam.
					boolean nextisPlace = true;
					if((nextNum == 1 || nextNum == 2 || nextNum == 3)){
						if(i != 0 && i != islPartialJSONArr.size() - 1){
							JSONObject preJsonObject = islPartialJSONArr.getJSONObject(i-1);
							if(preJsonObject .get("num")!=null && preJsonObject.get("placeType")!=null){
								if((nextNum == 1 || nextNum == 2 || nextNum == 3)){
									nextisPlace = true;
								}else{
									nextisPlace = false;
								}
							}else{
								int prenum = preJsonObject.getIntValue("num");
								int preplaceType = preJsonObject.getIntValue("placeType");
								if((prenum == 1 || prenum == 2 || prenum == 3)){
									nextisPlace = true;
								}
								if((nextNum == 1 || nextNum == 2 || nextNum == 3)){
									nextisPlace = true;
								}
							}
						}else{
							if(nextisPlace && (nextNum == 1 || nextNum == 2 || nextNum == 3)){
								nextisPlace = true;
							}else{
								nextisPlace = false;
							}
						}
					}else{
						nextisPlace = false;
					}
					
					if(nextisPlace){//画线
						if((nextNum == 1 || nextNum == 2 || nextNum == 3))
							drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue+ drawUtils.getTailHeight()+drawUtils.getBottomHeight() - lineHeight32, drawUtils.getBottomHeight(), (nextPosition  -position)* drawUtils.getNodeWidth(), 0);
					}else{
						// The next note is an eighth, so only the stub computed above is drawn,
						// and that length may be zero.
						drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue + drawUtils.getTailHeight()+drawUtils.getBottomHeight() - lineHeight32, drawUtils.getBottomHeight(), lineLength3, 0);
					}
					
					// The 32nd beam links only 32nds. A middle entry counts as linked if either
					// neighbour is a 32nd note.
					if(num == 1){
						// The first entry links its 32nd beam only forward. For a middle entry, a
						// preceding 32nd note also counts, and in that case, if the next note is
						// not a 32nd, no 32nd beam segment is drawn from here.
						if (i == 0 || i == islPartialJSONArr.size() - 1) {
							if(nextNum == 1){
								isconnected = true;
							}else{
								isconnected = false;
							}
						}else{
							isconnected = false;
							JSONObject preObject = islPartialJSONArr.getJSONObject(i - 1);
							if(preObject.getIntValue("placeType") == placeTypeEnum.place.getValue() && preObject.getIntValue("num") == 1)
								isconnected = true;
							if(nextNum == 1)
								isconnected = true;
						}
					}else{
						isconnected = false;
					}
					
					if(isconnected){
						if(nextNum == 1){
							drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue + drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2-lineHeight32, drawUtils.getBottomHeight(), (nextPosition  -position)* drawUtils.getNodeWidth(), 0);
						}
					}else{
						// Not linked at the 32nd level: a stub of lineLength2 is drawn, which is 0
						// for any note that is not a 32nd.
						drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue+ drawUtils.getTailHeight()*2 + drawUtils.getBottomHeight()*2 - lineHeight32, drawUtils.getBottomHeight(), lineLength2, 0);
					}
					
					// The primary beam always spans to the next note's x, whatever the values of
					// the two notes.
					drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue-lineHeight32, drawUtils.getBottomHeight(), drawUtils.getNodeWidth() * (nextPosition - position), 0);//第一条横线
					
					if(drawUtils.isM32())
						flag = true;//m32的情况退出
					if(flag){//第一行
						addVerticalLine(xValue, partialYValue + drawUtils.getLineHeight()*3);
					}
				}else{
					
					// The next entry has value 8, so the primary beam is drawn for only half a
					// node width, and only when this is a 32nd following a 16th or dotted 16th
					// note.
					if(i-1 >= 0){//判定前面是不是2或3分音符 再画线
						JSONObject preJsonObject = islPartialJSONArr.getJSONObject(i-1);
						if(num == 1 && preJsonObject.getIntValue("placeType")==placeTypeEnum.place.getValue()){
							int preNum = preJsonObject.getIntValue("num");
							if((preNum == 2)  || (preNum == 3)){
								lineLength = drawUtils.getNodeWidth()/2;
								drawUtils.drawLine(drawUtils.getCanvas(),xValue, partialYValue-lineHeight32, drawUtils.getBottomHeight(), lineLength, 0);//第一条横线
							}
						}
					}
				
				}
			}else{
				// An unlinked note gets its own flag at the same x and y as in init, with the 32
				// mode lift applied only to the 32nd.
				switch (partialType) {
				case thirty_two:
					drawUtils.Partial_up_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 5f, xValue, partialYValue-lineHeight32);
					break;
				case sixteen:
					drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
					break;
				case sixteenspot:
					drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
					break;
				case eight:
					drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
					break;
				case eightspot:
					drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7f / 2f, xValue,  partialYValue-drawUtils.getLineHeight()/2);
					break;
				default:
					break;
				}
			}
		}
	}
	
	//垂直线，当前为空实现
	private void addVerticalLine(float x,float allHeight){
	}

}
