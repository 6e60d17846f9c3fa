/*
 * Draws one group of rests and notes, described by a JSON array, onto the canvas held by a
 * DrawUtils, then draws a bracket labelled "7" over the group. setDrawUtils must be called before
 * init, because init and bottomLine read the canvas and every size from that shared object. init
 * walks the array in order and draws each rest glyph itself. For each note it either draws a
 * standalone flag or hands off to bottomLine. bottomLine looks at the neighbouring array entries
 * to choose between beams joining the notes and a single flag.
 */
package com.lanlelin.music.ui.metronome.note;

import android.graphics.Canvas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

public class AddMuptile_UpView7 {

    /**
     * Source of the canvas and of the sizes xValue, nodeWidth, lineHeight, tailHeight and
     * bottomHeight; it is null until setDrawUtils runs, and init dereferences it on its first
     * line.
     */
    private DrawUtils drawUtils;

    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    /**
     * Each element of entries is read by its "placeType" (1 rest, 0 note), "num" (value kind 1..7)
     * and "position" (slot index). Elements with any other placeType or num are skipped.
     */
    public void init(String slotLetters, int groupId, float lastSlot, float stemLevelY, JSONArray entries) {
        // The canvas is fetched once here, while bottomLine fetches it again through
        // drawUtils.getCanvas() for each call.
        Canvas mCanvas = this.drawUtils.getCanvas();
        // The height is used only to centre the staff vertically in drawRhythmY.
        float viewHeight = mCanvas.getHeight();//得到画布高度；

        // Stays true until an entry gets through its switch with a break, so an array whose
        // entries are all skipped draws no bracket.
        boolean isFrist = true;
        // Only note cases set this, each to the right edge of the note just drawn, so it ends at
        // the last note drawn and stays 0 if no note was drawn.
        float lastWidthPlus = 0.0f;
        // Replaced by the slot x of each rest drawn with num 1 to 6, so the bracket starts at the
        // last such rest, or at xValue if there is none.
        float initX = this.drawUtils.getxValue();

        // Entries are handled in array order, and bottomLine finds neighbours by index, so the
        // array order must match the slot order.
        for (int i = 0; i < entries.size(); i++) {
            JSONObject obj = entries.getJSONObject(i);
            int objBpbParements = obj.getIntValue("placeType");
            int positiondata = obj.getIntValue("num");
            int positionValue = obj.getIntValue("position");
            // Rests use position - 1: with xValue 50, nodeWidth 40 and position 3, the rest x is
            // 50 + 2 * 40 = 130.
            float drawRhythmX = this.drawUtils.getxValue() + (positionValue - 1) * this.drawUtils.getNodeWidth();//节奏X位置
            // Centres a staff four line heights tall: with a canvas height of 200 and lineHeight
            // 20, this gives (200 - 80) / 2 = 60.
            float drawRhythmY = (viewHeight - this.drawUtils.getLineHeight() * 4) / 2;//节奏Y位置
            switch (objBpbParements) {
                case 1://休止符
                    switch (positiondata) {
                        case 1://十六连音 休止符
                            // These rest glyphs sit two line heights plus 5 px above the staff
                            // top; with a top of 60 and lineHeight 20, that is 60 - 40 - 5 = 15.
                            this.drawUtils.Rest_Sixteen(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 2://八连音 休止符
                            this.drawUtils.Rest_EightSpot(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 3://八分音符附点
                            this.drawUtils.Rest_EightSpot(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 4://四分音符
                            this.drawUtils.drawIcon(mCanvas, '\ue60f', this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() * 3, 0.0f);
                            break;
                        case 5://四分音符附点
                            // For num 5 the main glyph goes at xValue, not at the slot x, and a
                            // sixteen rest is added four node widths right of the slot.
                            this.drawUtils.drawIcon(mCanvas, '\ue60f', this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, this.drawUtils.getxValue(), drawRhythmY - this.drawUtils.getLineHeight() * 3, 0.0f);
                            this.drawUtils.Rest_Sixteen(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, drawRhythmX + this.drawUtils.getNodeWidth() * 4, drawRhythmY - this.drawUtils.getLineHeight() * 2 - 5);
                            break;
                        case 6://二分音符
                            // num 6 is also placed at xValue, whatever its position.
                            this.drawUtils.Rest_FourSpot(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, this.drawUtils.getxValue(), drawRhythmY - this.drawUtils.getLineHeight() * 3);
                            break;
                        case 7://全音符
                            this.drawUtils.drawIcon(mCanvas, '\ue60f', this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, this.drawUtils.getxValue(), drawRhythmY - this.drawUtils.getLineHeight() * 3, 0.0f);
                            // continue jumps to the next entry, so this rest is drawn but neither
                            // moves initX nor clears isFrist.
                            continue;
                        default:
                            continue;
                    }
                    //连音标记起点移到该休止符位置
                    initX = drawRhythmX;
                    break;
                case 0://音符
                    // Notes use the full position plus one line height: with xValue 50, position
                    // 3, nodeWidth 40 and lineHeight 20, drawNoteX = 50 + 120 + 20 = 190.
                    float drawNoteX = this.drawUtils.getxValue() + positionValue * this.drawUtils.getNodeWidth() + this.drawUtils.getLineHeight();//音符X位置
                    switch (positiondata) {
                        case 1://十六连音 音符
                            // isconnected has three cases: when it is absent, bottomLine decides
                            // from the neighbours with lineLink false; when true, bottomLine is
                            // called with lineLink true; when false, a lone flag is drawn here
                            // without looking at the neighbours.
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.sixteen, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                } else {
                                    this.drawUtils.Partial_up_Sixteen(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawNoteX, stemLevelY - this.drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.sixteen, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            // The right edge is one line height past the note x, e.g. 190 + 20 =
                            // 210.
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight();
                            break;
                        case 2://八连音 音符
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.eight, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                } else {
                                    this.drawUtils.Partial_up_Eight(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawNoteX, stemLevelY - this.drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eight, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight();
                            break;
                        case 3://八分音符附点
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.eightspot, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                } else {
                                    this.drawUtils.Partial_up_Eight(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawNoteX, stemLevelY - this.drawUtils.getLineHeight() / 2);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.eightspot, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight();
                            break;
                        case 4://四分音符
                            // For nums 4 to 6 an explicit false draws nothing here, and bottomLine
                            // with partialType none draws nothing either, because these nums are
                            // outside 1..3.
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight();
                            break;
                        case 5://四分音符附点
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            // num 5 adds a sixteen-rest glyph one line height to the right and
                            // below the stem level, so its right edge extends two line heights
                            // past the note x.
                            this.drawUtils.Rest_Sixteen(mCanvas, this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 3, drawNoteX + this.drawUtils.getLineHeight(), stemLevelY + this.drawUtils.getLineHeight() * 1);
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight() * 2;
                            break;
                        case 6://二分音符
                            if (obj.get("isconnected") != null) {
                                boolean isConnect = obj.getBooleanValue("isconnected");
                                if (isConnect) {//是否连接 true连接  底线
                                    bottomLine(isConnect, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                                }
                            } else {
                                bottomLine(false, Constant.partialTypeEnum.none, i, positionValue, entries, positiondata, stemLevelY, drawNoteX);
                            }
                            lastWidthPlus = drawNoteX + this.drawUtils.getLineHeight();
                            break;
                        default:
                            continue;
                    }
                    break;
                default:
                    continue;
            }
            // Only entries that left the inner switch with break reach this line.
            isFrist = false;
        }
        // The bracket gets 4 px of margin on each side and sits one line height above stemLevelY. With
        // initX 100 and lastWidthPlus 300, it starts at 96 and is 208 wide.
        if (!isFrist) {
            // initX and lastWidthPlus each come from the last matching entry, so the span runs
            // from the last rest drawn to the last note drawn.
            this.drawUtils.Draw_UpMultiLinksView(mCanvas, "7",
                    lastWidthPlus - initX + 8, this.drawUtils.getLineHeight(), initX - 4, stemLevelY - this.drawUtils.getLineHeight());
        }
    }

    /**
     * 线条：画音符之间的连线，不连线时画单独的符尾
     */
    private void bottomLine(boolean lineLink, Constant.partialTypeEnum partialType, int index, int position, JSONArray jsons, int positiondata, float drawRhythmY, float drawRhythmX) {
        // init passes stemLevelY as drawRhythmY and the note x as drawRhythmX.
        int nextIndex = index + 1;

        //线条
        if (position == MetronomeDataUtils.getSubCount() - 1 || nextIndex > jsons.size() - 1) {
            // The enclosing test holds when the note is on slot getSubCount() - 1 or has no next
            // entry, and only the array's final entry draws anything in this branch; an entry on
            // that slot with more entries after it returns without drawing.
            if (index == jsons.size() - 1) {//如果是最后一个音符
                // The previous entry's num is read whatever its placeType, and is 0 when the note
                // is the first entry.
                JSONObject obj1 = index > 0 ? jsons.getJSONObject(index - 1) : null;
                Boolean isColos = false;
                int positiondata1 = obj1 != null ? obj1.getIntValue("num") : 0;
                // Both nums in 1..3 means the previous note can join this one, so no flag is drawn
                // here.
                if (positiondata == 1 || positiondata == 2 || positiondata == 3) {
                    if (positiondata1 == 1 || positiondata1 == 2 || positiondata1 == 3) {
                        isColos = true;
                    }
                }
                // A note that is not joined gets a lone flag chosen by partialType; none draws
                // nothing.
                if (!isColos) {//不画线
                    switch (partialType) {
                        case sixteen://十六
                            this.drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                            break;
                        case eight://八
                            this.drawUtils.Partial_up_Eight(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                            break;
                        case eightspot://八附点
                            this.drawUtils.Partial_up_Eight(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A sixteenth after a longer beamable note gets a short secondary stroke
                    // pointing back: with nodeWidth 40 it starts 20 left of the note with a width
                    // of 20.
                    if (positiondata1 != 1 && positiondata == 1) {
                        float widthLine = (this.drawUtils.getNodeWidth()) / 2;
                        this.drawUtils.drawLine(drawUtils.getCanvas(), drawRhythmX - widthLine, drawRhythmY + this.drawUtils.getTailHeight() + this.drawUtils.getBottomHeight(), this.drawUtils.getBottomHeight(), widthLine, 0);
                    }
                }
            }
            // Every entry that meets the outer test leaves here, so the code below always has a
            // next entry at nextIndex.
            return;
        }

        //线条长短
        float widthLine = 0.0f;

        // The next neighbour is compared only by num; a rest before the note counts as nothing
        // to beam to.
        JSONObject obj0 = jsons.getJSONObject(nextIndex);
        // position0 - position is the slot distance, which scales both beam widths below.
        int position0 = obj0.getIntValue("position");
        int positiondata0 = obj0.getIntValue("num");

        // widthLine stays 0 unless this note is a sixteenth with lineLink true, so only that case
        // gets a nonzero secondary beam.
        if (positiondata == 1) {
            if (lineLink && positiondata0 == 1) {
                widthLine = this.drawUtils.getNodeWidth();
            } else if (lineLink && positiondata0 != 1) {
                widthLine = (this.drawUtils.getNodeWidth()) / 2;
                // When the previous placed entry is a connected sixteenth, widthLine drops back to
                // 0, and no half-width secondary beam is drawn toward the next note.
                int index1 = index - 1;
                if (index1 >= 0) {
                    JSONObject obj_del = jsons.getJSONObject(index1);
                    int objBpbParements_del = obj_del.getIntValue("placeType");
                    if (objBpbParements_del == Constant.placeTypeEnum.place.getValue()) {
                        int pstionNum_dle = obj_del.getIntValue("num");
                        boolean lineLink_del;
                        if (obj_del.get("isconnected") == null) {
                            lineLink_del = false;
                        } else {
                            lineLink_del = obj_del.getBooleanValue("isconnected");
                        }
                        if (pstionNum_dle == 1 && lineLink_del) {
                            widthLine = 0;
                        }
                    }
                }
            }
        }
        // isColos chooses between drawing beams and drawing a lone flag.
        boolean isColos = false;
        // num 4 is never beamed; nums 5 and 6 also fail the 1..3 tests below, so isColos stays
        // false for them.
        if (positiondata != 4) {
            // The last entry returned earlier, so only index 0 reaches this test; with no previous
            // entry, only the next one is checked.
            if (index == 0 || index == jsons.size() - 1) {
                if (positiondata == 1 || positiondata == 2 || positiondata == 3) {
                    if (positiondata0 == 1 || positiondata0 == 2 || positiondata0 == 3) {
                        isColos = true;
                    }
                }
            } else {
                JSONObject obj1 = jsons.getJSONObject(index - 1);
                // The previous num counts only when that entry's placeType matches place;
                // otherwise 0 is used, which never counts as beamable.
                int positiondata1 = obj1.getIntValue("placeType") == Constant.placeTypeEnum.place.getValue() ? obj1.getIntValue("num") : 0;
                if (positiondata == 1 || positiondata == 2 || positiondata == 3) {
                    if (positiondata1 == 1 || positiondata1 == 2 || positiondata1 == 3) {
                        isColos = true;
                    }
                    if (positiondata0 == 1 || positiondata0 == 2 || positiondata0 == 3) {
                        isColos = true;
                    }
                }
            }
        }

        if (isColos) {
            // The secondary beam is drawn at tailHeight + bottomHeight below the stem level, and
            // the primary beam at the stem level itself. Example: positions 1 and 2, nodeWidth 40,
            // two linked sixteenths: both beams are 40 wide; if the next note were two slots away,
            // both would be 80.
            if (positiondata0 == 1 || positiondata0 == 2 || positiondata0 == 3) {
                this.drawUtils.drawLine(drawUtils.getCanvas(), drawRhythmX, drawRhythmY + this.drawUtils.getTailHeight() + this.drawUtils.getBottomHeight(), this.drawUtils.getBottomHeight(), (position0 - position) * widthLine, 0);
                this.drawUtils.drawLine(drawUtils.getCanvas(), drawRhythmX, drawRhythmY, this.drawUtils.getBottomHeight(), (position0 - position) * this.drawUtils.getNodeWidth(), 0);
            } else {
                // Here the next note is not beamable, so this note is beamed only from the
                // previous side; a sixteenth after a num 2 or 3 note gets a half-node secondary
                // stroke pointing right.
                int index1 = index - 1;
                if (index1 >= 0 && positiondata == 1) {
                    JSONObject obj_del = jsons.getJSONObject(index1);
                    int objBpbParements_del = obj_del.getIntValue("placeType");
                    if (objBpbParements_del == Constant.placeTypeEnum.place.getValue()) {
                        int pstionNum_dle = obj_del.getIntValue("num");
                        if (pstionNum_dle == 2 || pstionNum_dle == 3) {
                            float widthLine1 = (this.drawUtils.getNodeWidth()) / 2;
                            this.drawUtils.drawLine(drawUtils.getCanvas(), drawRhythmX, drawRhythmY + this.drawUtils.getTailHeight() + this.drawUtils.getBottomHeight(), this.drawUtils.getBottomHeight(), widthLine1, 0);
                        }
                    }
                }
            }
        } else {
            // No neighbour to beam to: the note gets its own flag, and partialType none adds
            // nothing.
            switch (partialType) {
                case sixteen://十六
                    this.drawUtils.Partial_up_Sixteen(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                    break;
                case eight://八
                    this.drawUtils.Partial_up_Eight(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                    break;
                case eightspot://八附点
                    this.drawUtils.Partial_up_Eight(drawUtils.getCanvas(), this.drawUtils.getLineHeight(), this.drawUtils.getLineHeight() * 7 / 2, drawRhythmX, drawRhythmY - this.drawUtils.getLineHeight() / 2);
                    break;
                case none://四分
                    break;
                default:
                    break;
            }
        }
    }
}
