/*
 * Lays out and draws a group of five notes and rests on the canvas held by a DrawUtils. init walks
 * the entries in order and works out each element's x from its position. It draws rests directly
 * and passes notes to bottomLine, which looks at the entries before and after a note to choose
 * between beams, short beam stubs and a flag of its own. While it loops, init keeps the left and
 * right ends reached so far, and after the loop it draws one bracket between them. Each entry is a
 * JSON object read through the keys placeType, num, position and an optional isconnected, and
 * tailYBySlot gives a flag y for each slot index.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

/**
 * Draws one group of five notes or rests from entries, each with a beam or its own flag, then a
 * single bracket marked "5" under the group.
 */
public class AddMuptile_DownView5
{
    /**
     * Drawing helper shared by both methods. init reads it in its first statement, so setDrawUtils
     * must be called before init, or that statement throws a NullPointerException.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils)
    {
        this.drawUtils = drawUtils;
    }

    /**
     * 五个同音数单符
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY,
                     ArrayList<Float> tailYBySlot, JSONArray entries) {
        // One pass over entries. isNeedDraw records whether any entry with a known placeType and
        // num has been handled yet. multiLinkStart begins at xValue. multiLinkLength holds the
        // absolute x of the last note's right edge, not a width, and stays 0 until a note is
        // handled.
        float canvasHeight = drawUtils.getCanvas().getHeight();
        boolean isNeedDraw = false;
        float multiLinkLength = 0;
        float multiLinkStart = drawUtils.getxValue();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject jsonObject = entries.getJSONObject(i);
            int placeType = jsonObject.getIntValue("placeType");
            int type = jsonObject.getIntValue("num");
            int position = jsonObject.getIntValue("position");
            //拍的位置
            float pointDis = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth();

            // Rests and notes share position but not x. With xValue 100, nodeWidth 40 and position
            // 2, a rest sits at pointDis 140 while a note starts at 180, one slot further right.
            switch (placeType) {
                case 0: {
                    //所在音的x坐标=初始坐标+节点个数*一个节点的宽度
                    float noteStartX = drawUtils.getxValue() + (position) * drawUtils.getNodeWidth();     //音符起点X
                    // The note's right edge is one line height past its start, so 180 becomes 190
                    // with lineHeight 10. This edge is what the bracket's end is taken from.
                    float noteEndX = noteStartX + drawUtils.getLineHeight();               //音符终点X

                    switch (type) {
                        case 1://十六单符
                            // The isconnected key has three states. If it is absent, the note goes
                            // to bottomLine as unconnected. If it is true, the note goes to
                            // bottomLine as connected. If it is false, a flag is drawn at once
                            // without looking at the neighbouring entries.
                            if (jsonObject.get("isconnected") != null) {
                                boolean isConnected4 = jsonObject.getBooleanValue("isconnected");
                                if (isConnected4) {
                                    bottomLine(isConnected4, Constant.partialTypeEnum.sixteen, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                                } else {
                                    // An unconnected note is drawn with its own flag, which
                                    // requires tailYBySlot to have an entry at index position.
                                    drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.sixteen, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                            }
                            // The bracket ends at the right edge of the last note drawn, so the
                            // order of elements in entries decides its length.
                            multiLinkLength = noteEndX;
                            break;
                        case 2://八单符
                            if (jsonObject.get("isconnected") != null) {
                                boolean isConnected3 = jsonObject.getBooleanValue("isconnected");
                                if (isConnected3) {
                                    bottomLine(isConnected3, Constant.partialTypeEnum.eight, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                                } else {
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, tailYBySlot.get(position) - drawUtils.getLineHeight());
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                            }
                            multiLinkLength = noteEndX;
                            break;
                        case 3://带两点的八分音符
                            if (jsonObject.get("isconnected") != null) {
                                boolean isConnected2 = jsonObject.getBooleanValue("isconnected");
                                if (isConnected2) {
                                    bottomLine(isConnected2, Constant.partialTypeEnum.eightspot, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                                } else {
                                    drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, tailYBySlot.get(position) - drawUtils.getLineHeight());
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eightspot, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                            }
                            multiLinkLength = noteEndX;
                            break;
                        case 4://全音符
                            // For num 4, an isconnected of false draws nothing. bottomLine also
                            // draws nothing for num 4, because it forces the join flag to 0 and
                            // partialTypeEnum none has no flag case. A num-4 note therefore only
                            // sets the bracket's end and marks the group as drawn.
                            if (jsonObject.get("isconnected") != null) {
                                boolean isConnected5 = jsonObject.getBooleanValue("isconnected");
                                if (isConnected5) {
                                    bottomLine(isConnected5, Constant.partialTypeEnum.none, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.none, i, position, entries, type, stemLevelY, noteStartX, tailYBySlot);
                            }
                            multiLinkLength = noteEndX;
                            break;
                        // An unknown num skips the rest of the loop body. It neither sets
                        // isNeedDraw nor moves either end of the bracket.
                        default:
                            continue;
                    }
                    break;
                }
                case 1: {//休止符
                    //休止y坐标=底部+3个点长度
                    float restRestY = ((canvasHeight - drawUtils.getLineHeight() * 4) / 2) + drawUtils.getLineHeight() * 3;
                    // restRestY centres a band four line heights tall on the canvas and then goes
                    // three line heights down it. A canvas height of 200 and a line height of 10
                    // give (200 - 40) / 2 + 30 = 110.
                    switch (type) {
                        case 1: {
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, pointDis, restRestY);
                            // A rest that opens the group moves the bracket's left end to the
                            // rest's own slot.
                            if (!isNeedDraw) multiLinkStart = pointDis;
                            break;
                        }
                        case 2: {
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, pointDis, restRestY);
                            if (!isNeedDraw) multiLinkStart = pointDis;
                            break;
                        }
                        case 3: {
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, pointDis, restRestY);
                            if (!isNeedDraw) multiLinkStart = pointDis;
                            break;
                        }
                        // Types 4 and 5 place the icon at xValue rather than at pointDis, at a y
                        // half a line height above restRestY. They still move the bracket start to
                        // pointDis when they come before any handled element.
                        case 4://全休止符
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2) + drawUtils.getLineHeight() * 2.5f, 0);
                            if (!isNeedDraw) multiLinkStart = pointDis;
                            break;
                        case 5://圆弧休止符
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2) + drawUtils.getLineHeight() * 2.5f, 0);
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2) + drawUtils.getLineHeight() * 2.5f, 0);
                            if (!isNeedDraw) multiLinkStart = pointDis;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                default:
                    continue;
            }
            // Reached only after a handled note or rest, since every default branch continues.
            // From this point on, rests no longer move multiLinkStart.
            isNeedDraw = true;
        }

        // The bracket is drawn once, after all elements, 4 px left of its start and 6 px below
        // stemLevelY plus three line heights. A beat of rests alone has no note end and no bracket.
        if (isNeedDraw && multiLinkLength > 0){
            // The bracket's width is end minus start. Notes at positions 0 and 4, with xValue 100,
            // nodeWidth 40 and lineHeight 10, give a start of 100 and an end of 270. The result is
            // a bracket 170 wide drawn from x 96.
            drawUtils.Draw_MultiLinksView(drawUtils.getCanvas(),  "5", multiLinkLength - multiLinkStart, drawUtils.getLineHeight(), multiLinkStart - 4, stemLevelY + drawUtils.getLineHeight() * 3 + 6);
        }
    }

    /**
     * 底部线
     *
     * @param partialTypeEnum 部分音符active枚举
     * @param i               位置
     * @param j               拍序号
     * @param pointY          坐标Y
     * @param breat           拍类型
     * @param jsonArray       拍数据
     * @param noteStartX      发起音符X坐标
     * @param pointXList      拍的位置数据
     */
    private void bottomLine(boolean isConnected3, Constant.partialTypeEnum partialTypeEnum, int i, int j, JSONArray jsonArray, int breat, float pointY, float noteStartX, ArrayList<Float> pointXList) {
        // Decides how one note joins its neighbours. Here i is the note's index in jsonArray, j
        // its slot position, breat its num, pointY the stem level and pointXList the flag y per
        // slot. A note that has a following entry and is not in the last slot may get beams toward
        // that entry or a flag. Otherwise only the final entry of jsonArray is drawn.
        int proIndex = i + 1;
        // The first branch needs both a following entry and a slot before the last one. The slot
        // count comes from MetronomeDataUtils.getSubCount().
        if (j != MetronomeDataUtils.getSubCount() - 1 && proIndex <= jsonArray.size() - 1) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(proIndex);
            int nextPosition = jsonObject2.getIntValue("position");
            // nextBreat is the next entry's num only when that entry is a note, meaning its
            // placeType equals the place value. Rests count as 0, so they never receive a beam
            // from this note.
            int nextBreat = jsonObject2.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? jsonObject2.getIntValue("num") : 0;
            // nextWidth is the per-slot length of the secondary beam. It is a full node width
            // between a connected sixteenth and a following sixteenth. It is half a node width for
            // a connected sixteenth followed by something else, unless the entry before is itself
            // a connected sixteenth note, in which case it stays 0. It is 0 in every other case.
            float nextWidth = 0;
            if (breat == 1 && isConnected3 && nextBreat == 1) {
                nextWidth = drawUtils.getNodeWidth();
            } else if (breat == 1 && isConnected3 && nextBreat != 1) {
                int proIndex1 = i - 1;
                if (proIndex1 >= 0) {
                    JSONObject jsonObject4 = jsonArray.getJSONObject(proIndex1);
                    int preType = jsonObject4.getIntValue("placeType");
                    if (preType == Constant.placeTypeEnum.place.getValue()) {//如果是拍
                        int preBreat = jsonObject4.getIntValue("num");
                        boolean preIsconnected3 = false;
                        if (jsonObject4.get("isconnected") != null) {
                            preIsconnected3 = jsonObject4.getBooleanValue("isconnected");
                        }
                        if (preBreat != 1 || !preIsconnected3) {
                            nextWidth = drawUtils.getNodeWidth() / 2;
                        }
                    } else {
                        nextWidth = drawUtils.getNodeWidth() / 2;
                    }
                } else {
                    nextWidth = drawUtils.getNodeWidth() / 2;
                }

            }
            // nextBreatWithLastBreat becomes 1 when the note should be beamed rather than flagged,
            // and it only applies to num 1 to 3. The first entry joins if the next entry is a note
            // of num 1 to 3. An inner entry joins if either neighbour's num is 1 to 3.
            int nextBreatWithLastBreat = 0;
            if (breat == 4) {
                nextBreatWithLastBreat = 0;
            } else if (i != 0 && i != jsonArray.size() - 1) {//第一个不画线
                // The entry before is read by its num alone, whatever its placeType. A rest with
                // num 1 to 3 just before the note therefore also makes it join.
                int proIndex2 = i - 1;
                JSONObject jsonObject3 = jsonArray.getJSONObject(proIndex2);
                int preBreat = jsonObject3.getIntValue("num");
                if (breat == 1 || breat == 2 || breat == 3) {
                    if (preBreat == 1 || preBreat == 2 || preBreat == 3) {
                        nextBreatWithLastBreat = 1;
                    } else {
                        nextBreatWithLastBreat = 0;
                    }
                    if (nextBreat == 1 || nextBreat == 2 || nextBreat == 3) {
                        nextBreatWithLastBreat = 1;
                    }
                }
            } else if (i == 0) {//第一个音符
                if (breat == 1 || breat == 2 || breat == 3) {//如果是十六 八 附点八 并且 下一个也是十六 八 附点八的画合并 不是直接画弧线
                    if (nextBreat == 1 || nextBreat == 2 || nextBreat == 3) {
                        nextBreatWithLastBreat = 1;//画合并
                    }
                }
            } else if (i == jsonArray.size() - 1) {//最后一个音符
                if (breat == 1 || breat == 2 || breat == 3) {//如果是十六 八 附点八 并且 下一个也是十六 八 附点八的画合并 不是直接画弧线
                    if (nextBreat == 1 || nextBreat == 2 || nextBreat == 3) {
                        nextBreatWithLastBreat = 1;//画合并
                    }
                }
            }
            // When joined and the next entry is a note of num 1 to 3, two lines run from
            // noteStartX toward the next slot. One sits at pointY plus three line heights minus
            // bottomHeight and spans (nextPosition - j) node widths. The other sits at a y smaller
            // by tailHeight plus bottomHeight and spans (nextPosition - j) * nextWidth. For
            // example, with j 1, nextPosition 2 and nodeWidth 40, both lines are 40 for two
            // connected sixteenths. The second is 20 for a sixteenth before an eighth when the
            // note before it is not a connected sixteenth. It has zero length for an eighth.
            if (nextBreatWithLastBreat != 0) {
                //当前音符大于下一个x坐标 X和倍数的宽度和
                if (nextBreat == 1 || nextBreat == 2 || nextBreat == 3) {
                    //十六八 迈下一个音符起点 直接结束 五线下是结束 不是只画线 需要画头
                    drawUtils.drawLine(drawUtils.getCanvas(), noteStartX, pointY + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2, drawUtils.getBottomHeight(), (nextPosition - j) * (nextWidth), 0);
                    drawUtils.drawLine(drawUtils.getCanvas(), noteStartX, pointY + drawUtils.getLineHeight() * 3 - drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), (nextPosition - j) * drawUtils.getNodeWidth(), 0);
                } else {//四分音符平线
                    // Otherwise the next entry is a rest or a num-4 note. A sixteenth that follows
                    // an eighth or dotted-eighth note then gets a stub half a node wide, reaching
                    // left from noteStartX toward the previous note. No other case draws anything
                    // here.
                    if (i - 1 >= 0) {

                        JSONObject jsonObject4 = jsonArray.getJSONObject(i - 1);

                        int preType = jsonObject4.getIntValue("placeType");
                        if (preType == Constant.placeTypeEnum.place.getValue()) {//如果是拍
                            if (breat == 1) {
                                int lastBreat = jsonObject4.getIntValue("num");
                                if (lastBreat == 2 || lastBreat == 3) {
                                    drawUtils.drawLine(drawUtils.getCanvas(), noteStartX - drawUtils.getNodeWidth() / 2, pointY + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2, drawUtils.getBottomHeight(), drawUtils.getNodeWidth() / 2, 0);
                                }
                            }
                        }
                    }
                }
            } else {
                // Not joined: the note takes its own flag at noteStartX minus 0.72 line heights.
                // The flag is raised from pointXList.get(j) by two line heights for a sixteenth,
                // or by one for an eighth or dotted eighth. pointXList must therefore have an
                // entry at index j, and none draws nothing.
                switch (partialTypeEnum) {
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight() * 2);
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight());
                        break;
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight());
                        break;
                }
            }

        } else {
            // Reached when the note is in the last slot or no entry follows it. Only the final
            // entry of jsonArray is drawn here, so an entry in the last slot that is not last in
            // the array draws nothing.
            if (i == jsonArray.size() - 1) {//最后一个音符
                JSONObject jsonObject3 = jsonArray.getJSONObject(i - 1);
                int preBreat = jsonObject3.getIntValue("num");
                Boolean nextBreatWithLastBreat = false;
                if (breat == 1 || breat == 2 || breat == 3) {
                    if (preBreat == 1 || preBreat == 2 || preBreat == 3) {
                        nextBreatWithLastBreat = true;
                    } else {
                        nextBreatWithLastBreat = false;
                    }
                }
                // A joined final sixteenth whose predecessor has num 2 or 3 gets the same leftward
                // stub half a node wide. Other joined final notes draw nothing in this branch.
                if (nextBreatWithLastBreat) {
                    if (preBreat != 1 && breat == 1) {
                        float newwidth = drawUtils.getNodeWidth() / 2;
                        drawUtils.drawLine(drawUtils.getCanvas(), noteStartX - newwidth, pointY + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2, drawUtils.getBottomHeight(), newwidth, 0);
                    }
                } else {
                    // An unjoined final note takes a flag with the same offsets as above, from
                    // pointXList.get(j). For partialTypeEnum none, nothing is drawn.
                    switch (partialTypeEnum) {
                        case sixteen:
                            drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight() * 2);
                            break;
                        case eight:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight());
                            break;
                        case eightspot:
                            drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7f / 2, noteStartX - drawUtils.getLineHeight() * 0.72f, pointXList.get(j) - drawUtils.getLineHeight());
                            break;
                    }

                }
            }
        }
    }
}
