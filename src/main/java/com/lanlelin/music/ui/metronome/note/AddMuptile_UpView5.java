/*
 * Draws one five-note tuplet group of upward-stemmed notes and rests onto the canvas held by
 * drawUtils, which setDrawUtils must supply before init is called. init walks the JSON entries in
 * order and places each by its position, drawing rests itself and passing notes to bottomLine.
 * bottomLine looks at the neighbouring entries to choose between a lone flag, beams joining the
 * next note, or a short half-beam stub. After the loop, a bracket labelled "5" is drawn from the
 * first x kept in preX to the end of the last note.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

/**
 * 五连音
 */
public class AddMuptile_UpView5 {
    /**
     * Supplies the canvas, the group's base x and every size metric used below; init fails with a
     * null dereference if it was never set.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    /**
     * The xValue argument is overwritten for each entry, so only drawUtils.getxValue() sets
     * horizontal placement; stemLevelY is the y at which flags and beams are drawn.
     */
    public void init(String slotLetters, int groupId, float xValue, float stemLevelY, JSONArray entries) {
        float h = drawUtils.getCanvas().getHeight();
        float preX = drawUtils.getxValue();//连音线起笔x坐标，遇到休止符时取休止符的x坐标
        float lastX = 0f;   //最后一个音符的结束x坐标
        // Top of a band four line heights tall, centred in the canvas; for example, h = 200 and
        // lineHeight = 10 give 80, and rests are raised above it.
        float yValue = (h - drawUtils.getLineHeight() * 4) / 2f;
        boolean hasNote = false;    //是否画了音符或休止符
        for (int i = 0; i < entries.size(); i++) {
            JSONObject noteObj = entries.getJSONObject(i);
            int placeType = noteObj.getIntValue("placeType");
            int position = noteObj.getIntValue("position");
            int strength = noteObj.getIntValue("num");
            // Rests start at base + (position - 1) * nodeWidth; for example, base 100, width 20
            // and position 2 give 120.
            xValue = drawUtils.getxValue() + ((position - 1) * drawUtils.getNodeWidth());
            switch (placeType) {
                case 1://icon
                    switch (strength) {
                        case 3://八分附点休止符
                            drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, xValue, yValue - drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 2://八分休止符
                            drawUtils.Rest_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, xValue, yValue - drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 1://十六分休止符
                            drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, xValue, yValue - drawUtils.getLineHeight() * 2 - 5);
                            break;
                        // Both glyph calls use the group's base x rather than xValue, so num 5
                        // draws the same glyph twice at that point.
                        case 5://没有break，继续执行case 4
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), yValue - drawUtils.getLineHeight() * 3, 0);
                        case 4:
                            drawUtils.drawIcon(drawUtils.getCanvas(), '\ue60f', drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), yValue - drawUtils.getLineHeight() * 3, 0);
                            break;
                        // An unknown num skips the rest of this pass, so preX and hasNote stay
                        // unchanged.
                        default:
                            continue;
                    }
                    // Each drawn rest overwrites preX, so the bracket starts at the last rest
                    // drawn, or at the base x if no rest was drawn.
                    preX = xValue;
                    hasNote = true;
                    break;
                case 0://place
                    float x;
                    // Notes sit one slot further right than rests, plus one line height; for
                    // example, base 100, width 20, position 2 and lineHeight 10 give 150.
                    x = drawUtils.getxValue() + (position * drawUtils.getNodeWidth()) + drawUtils.getLineHeight();
                    switch (strength) {
                        case 3://八分附点音符
                            // A missing key and an explicit false lead to different drawing: a
                            // missing key goes through bottomLine unconnected, while false draws a
                            // lone flag directly.
                            if (noteObj.get("isconnected") != null) {
                                boolean isConnected = noteObj.getBooleanValue("isconnected");
                                if (isConnected) {//如果连接则画线
                                    bottomLine(isConnected, Constant.partialTypeEnum.eightspot, i, position, entries, strength, stemLevelY, x);
                                } else {
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, stemLevelY - drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eightspot, i, position, entries, strength, stemLevelY, x);
                            }
                            // The right edge of this note, so the last note processed sets the
                            // bracket's end; with x = 150 it becomes 160.
                            lastX = x + drawUtils.getLineHeight();
                            break;
                        case 2://八分音符
                            if (noteObj.get("isconnected") != null) {
                                boolean isConnected = noteObj.getBooleanValue("isconnected");
                                if (isConnected) {//如果连接则画线
                                    bottomLine(isConnected, Constant.partialTypeEnum.eight, i, position, entries, strength, stemLevelY, x);
                                } else {
                                    drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, stemLevelY - drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, strength, stemLevelY, x);
                            }
                            lastX = x + drawUtils.getLineHeight();
                            break;
                        case 1://十六分音符
                            if (noteObj.get("isconnected") != null) {
                                boolean isConnected = noteObj.getBooleanValue("isconnected");
                                if (isConnected) {//如果连接则画线
                                    bottomLine(isConnected, Constant.partialTypeEnum.sixteen, i, position, entries, strength, stemLevelY, x);
                                } else {
                                    drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, stemLevelY - drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.sixteen, i, position, entries, strength, stemLevelY, x);
                            }
                            lastX = x + drawUtils.getLineHeight();
                            break;
                        // Stem with no flag: an explicit false draws nothing, and bottomLine with
                        // the none type can still draw beams but never a flag.
                        case 4://不画尾巴
                            if (noteObj.get("isconnected") != null) {
                                boolean isConnected = noteObj.getBooleanValue("isconnected");
                                if (isConnected) {//如果连接则画线
                                    bottomLine(isConnected, Constant.partialTypeEnum.none, i, position, entries, strength, stemLevelY, x);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.none, i, position, entries, strength, stemLevelY, x);
                            }
                            lastX = x + drawUtils.getLineHeight();
                            break;
                        default:
                            continue;
                    }
                    hasNote = true;
                    break;
            }
        }
        // A beat of rests alone leaves lastX at 0 and gets no bracket.
        if (hasNote && lastX > 0) {
            // The bracket width is lastX - preX, for example 160 - 100 = 60, and it is shifted 4
            // pixels left and one line height above the stems.
            drawUtils.Draw_UpMultiLinksView(drawUtils.getCanvas(), "5", lastX - preX, drawUtils.getLineHeight(), preX - 4, stemLevelY - drawUtils.getLineHeight());
        }
    }

    /**
     * Draws the beam or flag for one note from its neighbours in notes; isConnected only changes
     * the secondary beam length k, and y is the stem-level y.
     */
    private void bottomLine(boolean isConnected, Constant.partialTypeEnum partialTypeEnum, int currentIndex, int position, JSONArray notes, int strength, float y, float x) {
        int nextIndex = currentIndex + 1;
        float k = 0;
        //特殊处理，如果当前音符在最后,那直接根据上一个音符的时值画线，因为后面的音符没有了
        if (position == MetronomeDataUtils.getSubCount() - 1 || nextIndex > notes.size() - 1) {
            if (currentIndex == notes.size() - 1) {
                JSONObject lastObj = currentIndex > 0 ? notes.getJSONObject(currentIndex - 1) : null;
                Boolean isLinked = false;
                // A previous rest, or no previous entry, counts as strength 0, so it never links.
                int lastStrength = lastObj != null && lastObj.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? lastObj.getIntValue("num") : 0;
                if (strength == 1 || strength == 2 || strength == 3) {
                    isLinked = lastStrength == 1 || lastStrength == 2 || lastStrength == 3;
                }
                if (isLinked) {//画半截分支
                    // Only a sixteenth after a longer beamed note gets a half-width second beam,
                    // pointing left; two sixteenths in a row already share beams drawn from the
                    // earlier note.
                    if (lastStrength != 1 && strength == 1) {//上一个音符不是十六分音符，当前音符是十六分音符才划线
                        float h = drawUtils.getNodeWidth() / 2;
                        drawUtils.drawLine(drawUtils.getCanvas(), x - h, y + drawUtils.getTailHeight() + drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), h, 0);
                    }
                } else {//根据partialTypeEnum画尾巴
                    // The none type matches no case and draws nothing.
                    switch (partialTypeEnum) {
                        case eightspot:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                            break;
                        case eight:
                            drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                            break;
                        case sixteen:
                            drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                            break;
                    }
                }
            }
        } else {
            //得到下一个值
            JSONObject nextObj = notes.getJSONObject(nextIndex);
            int nextPosition = nextObj.getIntValue("position");
            int nextStrength = nextObj.getIntValue("num");
            // k is the second beam's length per position step: a full slot between connected
            // sixteenths.
            if (strength == 1 && isConnected && nextStrength == 1) {
                k = (drawUtils.getNodeWidth());
            } else if (strength == 1 && isConnected && nextStrength != 1) {
                // A connected sixteenth before a longer note gets half a slot, unless a connected
                // sixteenth comes just before it, which already carries that beam, giving 0.
                k = (drawUtils.getNodeWidth()) / 2;
                if (currentIndex - 1 >= 0) {
                    JSONObject lastObj = notes.getJSONObject(currentIndex - 1);
                    int placeType = lastObj.getIntValue("placeType");
                    if (placeType == Constant.placeTypeEnum.place.getValue()) {//place
                        int lastStrength = lastObj.getIntValue("num");
                        boolean isConnected1 = lastObj.get("isconnected") == null ? false : lastObj.getBooleanValue("isconnected");
                        if (lastStrength == 1 && isConnected1) {
                            k = 0;
                        }
                    }
                }
            } else {
                k = 0;
            }
            //判断是否有半截尾巴
            boolean isHalfLine = false;
            // In this branch a next entry always exists, so the else path is reached only for the
            // first entry.
            if (currentIndex != 0 && currentIndex != notes.size() - 1) {
                JSONObject lastObj = notes.getJSONObject(currentIndex - 1);
                int lastStrength = lastObj.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? lastObj.getIntValue("num") : 0;
                if (strength == 1 || strength == 2 || strength == 3) {
                    // A middle note is beamed if either neighbour has a beamable value of 1 to 3;
                    // otherwise it falls back to a flag.
                    isHalfLine = lastStrength == 1 || lastStrength == 2 || lastStrength == 3;
                    if (nextStrength == 1 || nextStrength == 2 || nextStrength == 3) {
                        isHalfLine = true;
                    }
                }
            } else {
                if (strength == 1 || strength == 2 || strength == 3) {
                    isHalfLine = nextStrength == 1 || nextStrength == 2 || nextStrength == 3;
                }
            }

            if (isHalfLine) {
                if (nextStrength == 1 || nextStrength == 2 || nextStrength == 3) {//连到下一个音符
                    // The secondary beam sits one tail plus one beam thickness below y, with
                    // length (nextPosition - position) * k; for example, positions 1 and 3 with k
                    // = 20 give 40, and k = 0 gives no visible line.
                    drawUtils.drawLine(drawUtils.getCanvas(), x, y + (drawUtils.getTailHeight()) + drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), ((nextPosition - position) * k), 0);
                    // The main beam always spans the full gap to the next note, for example (3 -
                    // 1) * 20 = 40.
                    drawUtils.drawLine(drawUtils.getCanvas(), x, y, drawUtils.getBottomHeight(), ((nextPosition - position) * drawUtils.getNodeWidth()), 0);
                } else {//向前画半截横线
                    // The previous note is beamable but the next is not: a sixteenth after an
                    // eighth or dotted eighth gets a half-slot stub to the left, and any other
                    // case draws nothing here.
                    int lastIndex = currentIndex - 1;
                    if (lastIndex >= 0 && strength == 1) {
                        JSONObject obj = notes.getJSONObject(lastIndex);
                        int placeType = obj.getIntValue("placeType");
                        if (placeType == Constant.placeTypeEnum.place.getValue()) {//place
                            int obsNum = obj.getIntValue("num");
                            if (obsNum == 2 || obsNum == 3) {
                                float h = drawUtils.getNodeWidth() / 2;
                                drawUtils.drawLine(drawUtils.getCanvas(), x - h, y + drawUtils.getLineHeight() * 3 - (drawUtils.getTailHeight()) - drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), h, 0);
                            }
                        }
                    }
                }
            } else {
                // The note has no beamable neighbour, so it gets its own flag by type, and the
                // none type again draws nothing.
                switch (partialTypeEnum) {
                    case eightspot:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                        break;
                    case eight:
                        drawUtils.Partial_up_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                        break;
                    case sixteen:
                        drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 7 / 2, x, y - drawUtils.getLineHeight() / 2);
                        break;
                }
            }
        }
    }
}
