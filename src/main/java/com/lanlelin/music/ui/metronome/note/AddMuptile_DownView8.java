/*
 * Draws one group of rhythm entries onto the canvas held by a shared DrawUtils. init walks the
 * JSON entries in order, turns each entry's slot position into an x coordinate, and draws a rest
 * or a note glyph chosen by placeType and num. A note either gets a lone flag from init or is
 * passed to bottomLine. bottomLine looks at the entries before and after it to decide how many
 * beam levels join it to the next note, and where half-node stubs go. Every size, the canvas and
 * the x origin are read from DrawUtils on each call, so nothing is cached here between calls.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

/**
 * Holds no drawing state besides the DrawUtils reference, so changes made to that object between
 * init calls take effect on the next call.
 */
public class AddMuptile_DownView8 {
    private DrawUtils drawUtils;

    /**
     * Stores the reference as given; init and bottomLine dereference it without a null check.
     */
    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    /**
     * 下箭头 节拍都是8
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries) {
        // Draws every entry in entries with stems pointing down, for a beat unit of 8. placeType
        // 1 is a rest and 0 a note; other place types and num codes without a case draw nothing.
        // setDrawUtils must be called first, since drawUtils is used at once.
        float canvasHeight = drawUtils.getCanvas().getHeight();
        //根据每个值，画上去
        for (int i = 0; i < entries.size(); i++) {
            // Entries are read by index, and bottomLine reads the neighbours at i-1 and i+1 and
            // measures beams as (next position - this position) node widths, so the array order
            // has to follow increasing position.
            JSONObject obj = entries.getJSONObject(i);
            // fastjson's getIntValue yields 0 for a missing key, so an entry without placeType is
            // drawn as a note.
            int placeType = obj.getIntValue("placeType");
            // A missing num also reads as 0, which matches no case in either switch, so such an
            // entry draws nothing.
            int num = obj.getIntValue("num");
            int position = obj.getIntValue("position");
            // Rests use position - 1: with xValue 50, nodeWidth 20 and position 3, x = 50 + 2 * 20
            // = 90, while the note branch below uses x2 = 110, one node further right.
            float x = (drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth());
            //休止符
            if (placeType == 1) {
                // Rest y starts from (canvasHeight - 4 * lineHeight) / 2, which centres a staff four
                // lineHeights tall in the canvas, then adds 2 or 3 lineHeights. With a canvas 200
                // high and lineHeight 10, this gives 80, so y is 100 or 110.
                switch (num) {
                    case 1:
                        // The thirty-second rest is shifted left by one lineHeight and sits one
                        // lineHeight higher than the rests for codes 2 to 7.
                        drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 4, x - drawUtils.getLineHeight(), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 2));
                        break;
                    case 2:
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                    case 3:
                        drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                    case 4:
                        drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                    case 5:
                        drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        // Code 5 pairs an eighth rest at x with a thirty-second rest four node
                        // widths to its right; with x 90 and nodeWidth 20 the second glyph lands
                        // at 170.
                        drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 4, (x + drawUtils.getNodeWidth() * 4), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 2));
                        break;
                    case 6:
                        drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                    case 7:
                        drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, x, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        // Code 7 pairs an eighth rest with a dotted sixteenth rest three node
                        // widths later, at 90 and 150 for the same numbers.
                        drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, (x + drawUtils.getNodeWidth() * 3), ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                    case 8:
                        // x轴加滑动距离  y轴添加谱线位置距离
                        drawUtils.drawIcon(drawUtils.getCanvas(), (char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), (canvasHeight - (drawUtils.getLineHeight() * 4)) / 2 + drawUtils.getLineHeight() * 2.5f, 0);
                        break;
                }
            } else if (placeType == 0) {
                //正常符点
                float x2 = (drawUtils.getxValue() + (position) * drawUtils.getNodeWidth());
                // x2 = xValue + position * nodeWidth is the stem x. bottomLine receives it as
                // times, so a beam of (next position - position) * nodeWidth pixels ends exactly
                // at the next note's x2.
                switch (num) {
                    // tailYBySlot is read at index position and cast to float, so it must hold a
                    // Float there. The flag's y is that value minus 2 lineHeights, or minus 1 for
                    // eighths.
                    case 1:
                        //如果连线则画横线
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.thirty_two, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                //画了下箭头
                                drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 4, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                            }
                        } else {
                            // A missing isconnected key still goes through bottomLine, only with
                            // isConnected false, so the note can still share beams with its
                            // neighbours. Only an explicit false draws a lone flag here.
                            bottomLine(false, Constant.partialTypeEnum.thirty_two, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        break;
                    case 2:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                // The unbeamed sixteenth flag is 3.5 lineHeights tall, half a
                                // lineHeight shorter than the thirty-second flag, and every flag
                                // is shifted 0.72 lineHeight left of the stem.
                                drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        break;
                    case 3:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.sixteenspot, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                // The dotted sixteenth uses the same call and arguments as code 2,
                                // so its flag is drawn identically.
                                drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.sixteenspot, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        break;
                    case 4:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                // Eighth flags are raised by one lineHeight from the tail y
                                // instead of the two used for shorter values.
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        break;
                    case 5:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                // Codes 5, 6 and 7 all pass partialTypeEnum.eight, so bottomLine
                                // beams them exactly as it beams code 4.
                                bottomLine(isconnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        // After the note, code 5 adds a thirty-second rest half a node right of
                        // the stem (x2 110, nodeWidth 20 gives 120), at the same y the rest branch
                        // uses for code 1.
                        drawUtils.Rest_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 4, x2 + drawUtils.getNodeWidth() / 2, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 2));
                        break;
                    case 6:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        break;
                    case 7:
                        if (obj.get("isconnected") != null) {
                            boolean isconnected = obj.getBooleanValue("isconnected");
                            if (isconnected) {
                                bottomLine(isconnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                            } else {
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (x2 - drawUtils.getLineHeight() * 0.72f), (float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, x2, tailYBySlot);
                        }
                        // Code 7 adds a dotted sixteenth rest at x2 + nodeWidth / 2, on the rest
                        // row used for codes 2 to 7 in the rest branch.
                        drawUtils.Rest_SixteenSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, x2 + drawUtils.getNodeWidth() / 2, ((canvasHeight - drawUtils.getLineHeight() * 4) / 2 + drawUtils.getLineHeight() * 3));
                        break;
                }
            }
        }
    }

    /**
     * 画下横线
     */
    private void bottomLine(boolean isConnected, Constant.partialTypeEnum type, int noteIndex, int x, JSONArray arr_note, int noteCode, float y, float times, ArrayList linalPoint) {
        // scale moves every beam this method draws by one lineHeight when isDowmM32() is true, and
        // is 0 otherwise; the single flags ignore it.
        float scale = drawUtils.isDowmM32() ? drawUtils.getLineHeight() : 0;
        float thirtyTwoNoteWidth = drawUtils.getLineHeight() * 1.7f;
        float thirtyTwoNoteHeight = drawUtils.getBottomHeight() * 2 + drawUtils.getLineHeight() / 2 + drawUtils.getTailHeight();
        float sixteenNoteWidth = drawUtils.getBottomHeight() * 2 + drawUtils.getLineHeight() / 2 + drawUtils.getTailHeight();
        float eightNoteWidth = drawUtils.getBottomHeight() * 2;

        // The first branch handles a note that has a following entry and is not on slot
        // getSubCount() - 1. The second branch handles the final entry. A note on that last slot
        // that is still followed by entries matches neither branch and gets no beam or flag from
        // this method.
        if (x != MetronomeDataUtils.getSubCount() - 1 && noteIndex + 1 <= arr_note.size() - 1) {
            //与下一个的连线
            JSONObject nextNote = arr_note.getJSONObject(noteIndex + 1);
            // x2 here is the next entry's slot number, not pixels. (x2 - x) * nodeWidth is the
            // stem-to-stem distance, for example slots 2 and 4 with nodeWidth 20 give 40.
            int x2 = nextNote.getIntValue("position");
            int nextNoteCode = nextNote.getIntValue("num");
            //左  1   true  next
            float newtemp = 0;
            if (noteCode == 1 && isConnected && nextNoteCode == 1) {
                newtemp = (drawUtils.getNodeWidth());
            } else if (noteCode == 1 && isConnected && nextNoteCode != 1) {
                newtemp = (drawUtils.getNodeWidth() / 2);
                if (noteIndex - 1 >= 0) {
                    JSONObject preNote = arr_note.getJSONObject(noteIndex - 1);
                    int prePlaceType = preNote.getIntValue("placeType");
                    // Only a predecessor whose placeType equals placeTypeEnum.place can cancel the
                    // half stub; any other predecessor leaves newtemp at half a node.
                    if (prePlaceType == Constant.placeTypeEnum.place.getValue()) {
                        int previousNoteCode = preNote.getIntValue("num");
                        boolean previousIsConnected = preNote.get("isconnected") == null ? false : preNote.getBooleanValue("isconnected");
                        if (previousNoteCode == 1 && previousIsConnected) {//连线不画了
                            newtemp = 0;
                        }
                    }
                }

            }
            //右  1   true  next
            float tailTemp = 0;
            // tailTemp does the same for the second beam level shared by codes 1, 2 and 3. It is a
            // full node when this connected entry and the next are both in that group. It is half
            // a node when the next is outside the group, whatever isConnected is, and 0 when a
            // connected group member precedes. With nodeWidth 20, code 2 followed by code 4 gives
            // 10.
            if ((noteCode == 1 || noteCode == 2 || noteCode == 3) && isConnected && (nextNoteCode == 1 || nextNoteCode == 2 || nextNoteCode == 3)) {
                tailTemp = (drawUtils.getNodeWidth());
            } else if ((noteCode == 1 || noteCode == 2 || noteCode == 3) && (nextNoteCode != 1 && nextNoteCode != 2 && nextNoteCode != 3)) {
                tailTemp = (drawUtils.getNodeWidth() / 2);
                if (noteIndex - 1 >= 0) {
                    JSONObject preNote = arr_note.getJSONObject(noteIndex - 1);
                    int prePlaceType = preNote.getIntValue("placeType");
                    if (prePlaceType == Constant.placeTypeEnum.place.getValue()) {
                        int previousNoteCode = preNote.getIntValue("num");
                        // Unlike the newtemp check, a missing key is read directly here;
                        // getBooleanValue yields false for it, so both checks treat absence the
                        // same way.
                        boolean previousIsConnected = preNote.getBooleanValue("isconnected");
                        if ((previousNoteCode == 1 || previousNoteCode == 2 || previousNoteCode == 3) && previousIsConnected) {//连线不画了
                            tailTemp = 0;
                        }
                    }
                }
            }
            //本个或下一个为8时不画连线
            boolean lennoteshow = true;
            // lennoteshow comes out true exactly when neither this code nor the next is 8, because
            // the edge case and the middle case apply the same test to nextNoteCode.
            if (noteCode == 8) {
                lennoteshow = false;
            } else if (noteIndex == 0 || noteIndex == arr_note.size() - 1) {
                if (nextNoteCode == 8) {
                    lennoteshow = false;
                } else {
                    lennoteshow = true;
                }
            } else {
                lennoteshow = nextNoteCode != 8;
            }
            if (lennoteshow) {
                //与下一个连线且下一个不是8
                if (nextNoteCode != 8) {
                    // drawTail decides whether a code 1-3 entry joins the next on the second
                    // level. A middle entry joins when its placed predecessor or its successor is
                    // in codes 1-3; an edge entry joins only when its successor is.
                    boolean drawTail = false;
                    //三十二分或者十六分音符
                    if (noteCode == 1 || noteCode == 2 || noteCode == 3) {
                        //不是第一个和最后一个
                        if (noteIndex != 0 && noteIndex != arr_note.size() - 1) {
                            JSONObject preNote = arr_note.getJSONObject(noteIndex - 1);
                            int previousNoteCode = preNote.getIntValue("num");
                            int prePlaceType = preNote.getIntValue("placeType");
                            boolean isContinue;
                            if (prePlaceType == Constant.placeTypeEnum.place.getValue()) {
                                isContinue = (previousNoteCode == 1 || previousNoteCode == 2 || previousNoteCode == 3) || (nextNoteCode == 1 || nextNoteCode == 2 || nextNoteCode == 3);
                            } else {
                                isContinue = (nextNoteCode == 1 || nextNoteCode == 2 || nextNoteCode == 3);
                            }
                            drawTail = isContinue;
                        } else {
                            //是第一个或者最后一个
                            boolean isContinue = (nextNoteCode == 1 || nextNoteCode == 2 || nextNoteCode == 3);
                            drawTail = isContinue;
                        }
                    }

                    if (drawTail == true) {
                        // drawTail can be true because of the predecessor alone. The next entry is
                        // then outside codes 1-3 and nothing is drawn here, leaving the
                        // predecessor's full beam, which ends at this stem, as the only
                        // second-level line.
                        if (nextNoteCode == 1 || nextNoteCode == 2 || nextNoteCode == 3) {
                            //连接线   给和下一个画线
                            drawUtils.drawLine(drawUtils.getCanvas(), (times), y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2 + scale, drawUtils.getBottomHeight(), ((x2 - x) * drawUtils.getNodeWidth()), 0);
                        }
                    } else {
                        // With drawTail false the second level gets a stub of (x2 - x) * tailTemp
                        // pixels. For codes 4 to 7 tailTemp is 0, so the line has no length. For
                        // codes 1-3 it is half a node per slot, 10 for one slot at nodeWidth 20.
                        // Its y, like the line above, is y + 3 lineHeights - tailHeight - 2
                        // bottomHeights, so 120 for y 100, lineHeight 10, tailHeight 4 and
                        // bottomHeight 3.
                        drawUtils.drawLine(drawUtils.getCanvas(), (times), y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2 + scale, drawUtils.getBottomHeight(), ((x2 - x) * tailTemp), 0);
                    }

                    //本是三十二分音符
                    boolean cantrun = false;
                    if (noteCode == 1) {
                        //不是第一个和最后一个
                        if (noteIndex != 0 && noteIndex != arr_note.size() - 1) {
                            JSONObject preNote = arr_note.getJSONObject(noteIndex - 1);
                            int previousNoteCode = preNote.get("num") == null || preNote.getIntValue("placeType") != Constant.placeTypeEnum.place.getValue() ? 0 : preNote.getIntValue("num");
                            boolean isContinue = previousNoteCode == 1;

                            boolean isContinue2 = false;
                            if (nextNoteCode == 1) {
                                isContinue2 = true;
                            }

                            cantrun = isContinue || isContinue2;

                        } else {
                            boolean isContinue = (nextNoteCode == 1);
                            cantrun = isContinue;
                        }
                    }
                    if (cantrun == true) {
                        if (nextNoteCode == 1) {
                            // This full third-level beam sits one tailHeight plus one bottomHeight
                            // above the second level; with the numbers above its y is 100 + 30 - 8
                            // - 9 = 113.
                            drawUtils.drawLine(drawUtils.getCanvas(), (times), y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() * 2 - drawUtils.getBottomHeight() * 3 + scale, drawUtils.getBottomHeight(), ((x2 - x) * drawUtils.getNodeWidth()), 0);
                        }
                    } else {

                        // leftIsVoid is true on slot 0 or after an entry whose placeType is empty;
                        // the stub then starts at the stem instead of reaching newtemp to its
                        // left.
                        boolean leftIsVoid = x == 0;
                        {
                            if (noteIndex - 1 >= 0) {
                                leftIsVoid = arr_note.getJSONObject(noteIndex - 1).getIntValue("placeType") == Constant.placeTypeEnum.empty.getValue() || leftIsVoid;
                            }
                        }
                        // newtemp is 0 for codes other than 1 and for an unconnected code 1, so
                        // that line has no length. For a connected code 1 with newtemp 10 on a
                        // one-slot gap, the stub runs from times - 10 for 10 pixels unless
                        // leftIsVoid.
                        drawUtils.drawLine(drawUtils.getCanvas(), (times) - (leftIsVoid ? 0 : newtemp), y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() * 2 - drawUtils.getBottomHeight() * 3 + scale, drawUtils.getBottomHeight(), ((x2 - x) * newtemp), 0);
                    }
                    //上
                    drawUtils.drawLine(drawUtils.getCanvas(), (times), y + drawUtils.getLineHeight() * 3 - drawUtils.getBottomHeight() + scale, drawUtils.getBottomHeight(), drawUtils.getNodeWidth() * (x2 - x), 0);
                    if (scale != 0) {
                        addVerticalLine((times), y + drawUtils.getLineHeight() * 3);
                    }
                } else {
                    //下个为8
                    if ((noteIndex - 1 >= 0) && noteCode == 1) {
                        JSONObject preNote = arr_note.getJSONObject(noteIndex - 1);
                        int prePlaceType = preNote.getIntValue("placeType");
                        if (prePlaceType == Constant.placeTypeEnum.place.getValue()) {
                            int previousNoteCode = preNote.getIntValue("num");
                            //与有8的节拍线画到一起
                            if (previousNoteCode == 2 || previousNoteCode == 3) {
                                drawUtils.drawLine(drawUtils.getCanvas(), (times) - (drawUtils.getNodeWidth() / 2), y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), tailTemp, 0);
                            }
                        }
                    }
                }
            } else {
                // With a code-8 entry on either side no beam is drawn, and the note gets its own
                // flag by type. These calls match the unbeamed flags in init, except that the
                // thirty-second flag here is 5 lineHeights tall rather than 4.
                switch (type) {
                    case thirty_two: {
                        drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 5, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case sixteen: {
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case sixteenspot: {
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case eight: {
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight());
                        break;
                    }
                    case eightspot: {
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight());
                        break;
                    }
                }
            }
        } else if (noteIndex == arr_note.size() - 1) {
            // The final entry never draws a full beam of its own. Its primary beam and any full
            // upper beams come from the previous entry's call, which spans to this stem when that
            // call reaches the beam code.
            JSONObject preNote = noteIndex > 0 ? arr_note.getJSONObject(noteIndex - 1) : null;
            int previousNoteCode = preNote == null ? 0 : preNote.getIntValue("num");
            // If there is no previous entry, or this or the previous entry is code 8, no beam
            // joins them, so the note gets its own flag.
            Boolean isTail = preNote == null || noteCode == 8 || previousNoteCode == 8;
            //最后一个 本个或上个是8时画单个音符
            if (isTail) {
                switch (type) {
                    case thirty_two: {
                        drawUtils.Partial_down_Thirtytwo(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 5, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case sixteen: {
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case sixteenspot: {
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight() * 2);
                        break;
                    }
                    case eight: {
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight());
                        break;
                    }
                    case eightspot: {
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2, (times - drawUtils.getLineHeight() * 0.72f), (float) linalPoint.get(x) - drawUtils.getLineHeight());
                        break;
                    }
                }
            } else {
                // A closing code 1 after a non-code-1 entry gets a half-node third-level stub
                // pointing left and ending at its stem; with nodeWidth 20 it covers times - 10 to
                // times.
                if (previousNoteCode != 1 && noteCode == 1) {
                    float temp = (drawUtils.getNodeWidth() / 2);
                    drawUtils.drawLine(drawUtils.getCanvas(), (times) - temp, y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() * 2 - drawUtils.getBottomHeight() * 3 + scale, drawUtils.getBottomHeight(), temp, 0);
                }
                // Likewise, a closing code 1-3 after an entry outside that group gets a half-node
                // second-level stub on its left, at the same y as the second-level beams above.
                // previousNoteCode is not checked against placeType here.
                if ((previousNoteCode != 1 && previousNoteCode != 2 && previousNoteCode != 3) && (noteCode == 1 || noteCode == 2 || noteCode == 3)) {
                    float temp = (drawUtils.getNodeWidth() / 2);
                    drawUtils.drawLine(drawUtils.getCanvas(), (times) - temp, y + drawUtils.getLineHeight() * 3 - drawUtils.getTailHeight() - drawUtils.getBottomHeight() * 2 + scale, drawUtils.getBottomHeight(), temp, 0);
                }
            }
        }
    }

    private void addVerticalLine(float v, float v1) {
    }




}
