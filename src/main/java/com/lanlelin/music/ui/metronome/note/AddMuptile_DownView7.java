/*
 * Draws the downward-stem beams, flags and rests of one seven-note tuplet group onto the canvas
 * held by a DrawUtils, then labels the group with "7". init walks the JSON entries in order and
 * turns each entry's position into an x coordinate from the group's start x and the node width.
 * Placed notes go through bottomLine, which looks at the neighbouring entries to choose between
 * beam segments and a lone flag; rests are drawn directly in init. setDrawUtils must be called
 * before init, because every canvas, size and coordinate is read from that object. tailYBySlot
 * supplies, per slot position, the y from which an unbeamed flag is drawn.
 */
package com.lanlelin.music.ui.metronome.note;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import java.util.ArrayList;

public class AddMuptile_DownView7 {
    /**
     * drawutils
     */
    private DrawUtils drawUtils;


    /**
     * Stores the drawing helper that init and bottomLine read the canvas, sizes and start x from;
     * without it init fails on its first drawUtils call.
     */
    public void setDrawUtils(DrawUtils drawUtils2) {
        drawUtils = drawUtils2;
    }


    /**
     * 连音组初始化
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, ArrayList tailYBySlot, JSONArray entries) {

        // count rises for each entry that drew something and gates the "7" label at the end, so
        // placeType 1 with num 7, unknown nums and other placeTypes do not count toward it.
        int count = 0;
        float height = drawUtils.getCanvas().getHeight();
        // xValue starts at the group's start x and is moved to the x of each counted rest, so the
        // label begins at the last such rest when there is one.
        float xValue = drawUtils.getxValue();
        // p_width ends as the right edge after the last placed note: its x plus one line height,
        // or three line heights for num 5.
        float p_width = 0;
        for (int i = 0; i < entries.size(); i++) {
            JSONObject quave = entries.getJSONObject(i);
            int placeType = quave.getIntValue("placeType");
            int num = quave.getIntValue("num");
            int position = quave.getIntValue("position");//位置
            // Rests keep this position-1 x, while placed notes are recomputed on the next line;
            // with start x 100, node width 40 and position 3, a rest sits at 180 and a note at
            // 220.
            float xValue_t = drawUtils.getxValue() + (position - 1) * drawUtils.getNodeWidth();
            if (placeType == 0) {
                xValue_t = drawUtils.getxValue() + position * drawUtils.getNodeWidth();

                switch (num) {
                    case 1:
                        //十六分音符
                        Boolean isConnected = false;
                        // Three cases: a missing key sends the note to bottomLine unconnected,
                        // true sends it to bottomLine connected, and false draws a lone flag here
                        // without looking at neighbours.
                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {
                                bottomLine(isConnected, Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            } else {
                                // tailYBySlot must hold a Float at index position, or the cast
                                // fails.
                                drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) tailYBySlot.get(position) - drawUtils.getLineHeight() * 2);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.sixteen, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);//下连线
                        }

                        p_width = xValue_t + drawUtils.getLineHeight();
                        count++;
                        break;
                    case 2:
                        //八分音符

                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {
                                bottomLine(isConnected, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            } else {
                                // Same flag size and offset as the sixteenth branch, but the flag
                                // is raised by one line height instead of two.
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eight, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);//下连线
                        }

                        p_width = xValue_t + drawUtils.getLineHeight();
                        count++;
                        break;
                    case 3:

                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {
                                // num 3 uses the eightspot type, whose flag is drawn exactly like
                                // num 2's.
                                bottomLine(isConnected, Constant.partialTypeEnum.eightspot, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            } else {
                                drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) tailYBySlot.get(position) - drawUtils.getLineHeight());
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.eightspot, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);//下连线
                        }
                        count++;
                        p_width = xValue_t + drawUtils.getLineHeight();
                        break;
                    case 4:

                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {
                                // nums 4 to 6 pass the none type, so bottomLine may draw beams for
                                // them but never a flag; an explicit false draws nothing at all.
                                bottomLine(isConnected, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                        }
                        p_width = xValue_t + drawUtils.getLineHeight();
                        count++;
                        break;
                    case 5:
                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {//连续的
                                bottomLine(isConnected, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);//下连线
                        }
                        // num 5 widens its right edge to three line heights because a sixteenth
                        // rest is drawn one line height to the right of the note.
                        p_width = xValue_t + drawUtils.getLineHeight() * 3;
                        // Rest y is the vertical centre offset of a four-line-height staff plus
                        // three line heights: height 200 and line height 10 give (200-40)/2+30 =
                        // 110.
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, xValue_t + drawUtils.getLineHeight(), (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        count++;
                        break;
                    case 6:
                        if (quave.get("isconnected") != null) {
                            isConnected = quave.getBooleanValue("isconnected");
                            if (isConnected) {
                                bottomLine(isConnected, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);
                            }
                        } else {
                            bottomLine(false, Constant.partialTypeEnum.none, i, position, entries, num, stemLevelY, xValue_t, tailYBySlot);//下连线
                        }
                        p_width = xValue_t + drawUtils.getLineHeight();
                        count++;
                        break;
                }
            } else if (placeType == 1) {
                switch (num) {
                    case 1:
                        // Rests are drawn at the position-1 x from above, and that x becomes the
                        // label's start.
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, xValue_t, (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 2:
                        drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, xValue_t, (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 3:
                        drawUtils.Rest_EightSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 2, xValue_t, (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 4:
                        // This icon is placed at the group's start x, not the entry's slot, and
                        // half a line height higher than the other rests.
                        drawUtils.drawIcon(drawUtils.getCanvas(), (char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 2.5f, 0);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 5:
                        drawUtils.drawIcon(drawUtils.getCanvas(), (char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 2.5f, 0);
                        // num 5 pairs the icon at the group's start with a sixteenth rest three
                        // line heights right of the slot x.
                        drawUtils.Rest_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, xValue_t + drawUtils.getLineHeight() * 3, (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 3);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 6:
                        drawUtils.Rest_FourSpot(drawUtils.getCanvas(), drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 2.5f);
                        xValue = xValue_t;
                        count++;
                        break;
                    case 7:
                        // num 7 draws only the icon and neither moves xValue nor increments count.
                        drawUtils.drawIcon(drawUtils.getCanvas(), (char) 0xe60f, drawUtils.getLineHeight(), drawUtils.getLineHeight() * 3, drawUtils.getxValue(), (height - 4 * drawUtils.getLineHeight()) / 2 + drawUtils.getLineHeight() * 2.5f, 0);
                        break;
                }
            }
        }

        if (count != 0) {

            // The label spans from xValue to p_width and sits 4 px left and three line heights
            // plus 6 below the stem level; start x 100, node width 40, line height 10 and a last
            // note at position 6 give p_width 350, width 250 and x 96.
            drawUtils.Draw_MultiLinksView(drawUtils.getCanvas(), "7", p_width - xValue, drawUtils.getLineHeight(), xValue - 4, stemLevelY + drawUtils.getLineHeight() * 3 + 6);
        }

    }


    /**
     * 处理下半边
     */
    private void bottomLine(boolean isConnected, Constant.partialTypeEnum partialTypeEnum1, int j, int k, JSONArray quavers, int j1, float y1, float xValue_t, ArrayList timesInfos) {


        //下连线
        if (k != MetronomeDataUtils.getSubCount() - 1 && j + 1 <= quavers.size() - 1) {
            // This branch runs only when the position is not the last subdivision reported by
            // MetronomeDataUtils.getSubCount() and a next entry exists; the next entry's position
            // and num are read whatever its placeType.
            JSONObject quaver_temp = quavers.getJSONObject(j + 1);
            int position_next = quaver_temp.getIntValue("position");
            int num_next = quaver_temp.getIntValue("num");

            // width of the second beam towards the next note
            float partialWidth = 0;
            // A connected num 1 followed by another num 1 gets a full node of secondary beam.
            // Followed by anything else it gets a half-node stub, unless the previous entry is a
            // placed, connected num 1 whose secondary beam already reaches this note, in which
            // case the width stays 0.
            if (j1 == 1 && isConnected && num_next == 1) {
                partialWidth = drawUtils.getNodeWidth();
            } else if (j1 == 1 && isConnected && num_next != 1) {
                float halfWidth = drawUtils.getNodeWidth() / 2;
                if (j - 1 >= 0) {
                    JSONObject quaver_pre = quavers.getJSONObject(j - 1);
                    if (quaver_pre.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue()) {
                        int num_pre = quaver_pre.getIntValue("num");
                        boolean preConnected = quaver_pre.get("isconnected") == null ? false : quaver_pre.getBooleanValue("isconnected");
                        if (num_pre != 1 || !preConnected) {
                            partialWidth = halfWidth;
                        }
                    } else {
                        partialWidth = halfWidth;
                    }
                } else {
                    partialWidth = halfWidth;
                }
            }

            boolean isbottomLine = false;
            // num 4 never joins a beam. An interior entry beams when it is 1–3 and either
            // neighbour is 1–3, a rest before it counting as none.
            // The first entry beams only toward a following 1–3.
            if (j1 != 4) {
                if (j != 0 && j != quavers.size() - 1) {
                    JSONObject quaver_before = quavers.getJSONObject(j - 1);
                    int num_pre_t = quaver_before.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? quaver_before.getIntValue("num") : 0;
                    if (j1 == 1 || j1 == 2 || j1 == 3) {
                        if (num_pre_t == 1 || num_pre_t == 2 || num_pre_t == 3) {
                            isbottomLine = true;
                        }
                        if (num_next == 1 || num_next == 2 || num_next == 3) {
                            isbottomLine = true;
                        }
                    }
                } else if ((j1 == 1 || j1 == 2 || j1 == 3) && (num_next == 1 || num_next == 2 || num_next == 3)) {
                    isbottomLine = true;
                }
            }

            if (isbottomLine) {
                // When the next entry is not 1 to 3, nothing is drawn forward; a num 1 after a
                // placed 2 or 3 only gets a leftward half-node secondary stub, since the primary
                // beam into it came from the previous entry.
                if (num_next != 1 && num_next != 2 && num_next != 3) {
                    if (j - 1 >= 0 && j1 == 1) {
                        JSONObject quaver_pre = quavers.getJSONObject(j - 1);

                        if (quaver_pre.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue()) {
                            int num_pre_t = quaver_pre.getIntValue("num");
                            if (num_pre_t == 2 || num_pre_t == 3) {
                                drawUtils.drawLine(drawUtils.getCanvas(), xValue_t - drawUtils.getNodeWidth() / 2, y1 + 3 * drawUtils.getLineHeight() - drawUtils.getTailHeight() - 2 * drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), drawUtils.getNodeWidth() / 2, 0);
                            }
                        }
                    }
                } else {
                    // The secondary beam sits tailHeight plus one bottomHeight above the primary,
                    // and both lengths scale with the slot distance: from k=2 to position 3 with
                    // node width 40 and partialWidth 20, the primary is 40 and the secondary 20. A
                    // partialWidth of 0 gives a zero-length secondary line.
                    drawUtils.drawLine(drawUtils.getCanvas(), xValue_t, y1 + 3 * drawUtils.getLineHeight() - drawUtils.getTailHeight() - 2 * drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), (position_next - k) * partialWidth, 0);
                    drawUtils.drawLine(drawUtils.getCanvas(), xValue_t, y1 + 3 * drawUtils.getLineHeight() - drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), drawUtils.getNodeWidth() * (position_next - k), 0);
                }
            } else {
                // With no beam, a lone flag is drawn from the y that tailYBySlot holds at index k;
                // the none type draws nothing.
                switch (partialTypeEnum1) {
                    case eightspot:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) timesInfos.get(k) - drawUtils.getLineHeight());
                        break;
                    case eight:
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) timesInfos.get(k) - drawUtils.getLineHeight());

                        break;
                    case sixteen:
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue_t - drawUtils.getLineHeight() * 0.72f, (Float) timesInfos.get(k) - drawUtils.getLineHeight() * 2);
                        break;
                }
            }
        } else if (j == quavers.size() - 1) {//到尾部了
            // The last entry never draws a primary beam, because the previous entry already drew
            // one up to it. Unlike the forward branch, the previous entry's num is read here
            // without checking its placeType. When k is the last subdivision but more entries
            // follow, neither branch runs and nothing is drawn.
            JSONObject quave1 = j > 0 ? quavers.getJSONObject(j - 1) : null;
            int num_pre_t = quave1 == null ? 0 : quave1.getIntValue("num");
            boolean isbottomLine = false;
            if (j1 == 1 || j1 == 2 || j1 == 3) {
                if (num_pre_t == 1 || num_pre_t == 2 || num_pre_t == 3) {
                    isbottomLine = true;
                }
            }

            if (isbottomLine) {
                // A num 1 closing a beam after a note that is not num 1 gets a leftward stub of
                // half a node: with node width 40 it starts 20 to the left and is 20 long.
                if (num_pre_t != 1 && j1 == 1) {
                    float nodeWidth_T = drawUtils.getNodeWidth() / 2;
                    drawUtils.drawLine(drawUtils.getCanvas(), xValue_t - nodeWidth_T, y1 + 3 * drawUtils.getLineHeight() - drawUtils.getTailHeight() - 2 * drawUtils.getBottomHeight(), drawUtils.getBottomHeight(), nodeWidth_T, 0);
                }
            } else {

                // Unbeamed last notes get the same flags and offsets as in the forward branch.
                switch (partialTypeEnum1) {
                    case sixteen:
                        float xValue = xValue_t - drawUtils.getLineHeight() * 0.72f;
                        drawUtils.Partial_down_Sixteen(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue, (Float) timesInfos.get(k) - drawUtils.getLineHeight() * 2);
                        break;
                    case eight:
                        xValue = xValue_t - drawUtils.getLineHeight() * 0.72f;
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue, (Float) timesInfos.get(k) - drawUtils.getLineHeight());

                        break;
                    case eightspot:
                        xValue = xValue_t - drawUtils.getLineHeight() * 0.72f;
                        drawUtils.Partial_down_Eight(drawUtils.getCanvas(), drawUtils.getLineHeight() * 1.7f, drawUtils.getLineHeight() * 7 / 2f, xValue, (Float) timesInfos.get(k) - drawUtils.getLineHeight());
                        break;
                }

            }
        }


    }


}
