package com.lanlelin.music.module.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One conversation of the chat list, table `im_session_table`. The id is `"<type>_<relationId>"`
 * (type 1 single chat with user relationId, 2 group, 3 class), the same key as the server's
 * `im/offlineChat` rows, whose keys are these field names.
 */
@Entity(tableName = "im_session_table")
public class IMSession {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private String id = "";

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "relation_id")
    private int relationId;

    @ColumnInfo(name = "relation_name")
    private String relationName;

    @ColumnInfo(name = "relation_avatar")
    private String relationAvatar;

    /** Unread messages. */
    @ColumnInfo(name = "msg_num")
    private int msgNum;

    /** Epoch seconds. */
    @ColumnInfo(name = "start_time")
    private int startTime;

    /** Epoch seconds of the last message. */
    @ColumnInfo(name = "end_time")
    private int endTime;

    /** JSON text `{"msgType":..,"msg":..}` of the last message. */
    @ColumnInfo(name = "last_msg")
    private String lastMsg;

    public IMSession() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationAvatar() {
        return relationAvatar;
    }

    public void setRelationAvatar(String relationAvatar) {
        this.relationAvatar = relationAvatar;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }
}
