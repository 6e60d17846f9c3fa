/*
 * Holds one signed-in account as a Room row of user_table, with a getter and setter per column and
 * two derived membership checks. Room stores each annotated field through these accessors, and
 * vipExpireTime passes through DateConverter on the way in and out. isVip() combines the server
 * flag with the end date, and getVipType() reduces that to the 0 or 1 the screens show.
 */
package com.lanlelin.music.module.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * The signed-in user, table `user_table` (read and written by the checked-in UserDao_Impl). Field
 * names are the server's keys: ConvertUtils.mapToObject fills every declared non-static field by
 * name, so this class declares no other instance fields.
 */
@Entity(tableName = "user_table")
@TypeConverters(DateConverter.class)
public class User {
    /**
     * Primary key of the row: UserDao.insert uses REPLACE, so inserting a second User with the
     * same id overwrites the stored row instead of adding one.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "unionid")
    private String unionid;

    @ColumnInfo(name = "open_id")
    private String openId;

    @ColumnInfo(name = "weibo_openid")
    private String weiboOpenid;

    @ColumnInfo(name = "qq_openid")
    private String qqOpenid;

    @ColumnInfo(name = "nick_name")
    private String nickName;

    @ColumnInfo(name = "head_image_url")
    private String headImageUrl;

    @ColumnInfo(name = "sex")
    private String sex;

    @ColumnInfo(name = "country")
    private String country;

    @ColumnInfo(name = "province")
    private String province;

    @ColumnInfo(name = "city")
    private String city;

    @ColumnInfo(name = "area")
    private String area;

    @ColumnInfo(name = "address")
    private String address;

    @ColumnInfo(name = "total_points")
    private int totalPoints;

    @ColumnInfo(name = "points")
    private int points;

    @ColumnInfo(name = "real_name")
    private String realName;

    @ColumnInfo(name = "mobile")
    private String mobile;

    @ColumnInfo(name = "username")
    private String username;

    @ColumnInfo(name = "cid")
    private String cid;

    /** 0 no role chosen yet, 10 student, 20 teacher. */
    @ColumnInfo(name = "person_type")
    private int personType;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "sign")
    private String sign;

    /** 1 when the server (or a paid order) made the user a member. */
    @ColumnInfo(name = "is_vip")
    private int isVip;

    /** End of the membership; stored in seconds through {@link DateConverter}. */
    @ColumnInfo(name = "vip_expire_time")
    private Date vipExpireTime;

    /** Time of the last sign-in (ms); the newest row is the user signed in at start. */
    @ColumnInfo(name = "user_login_time")
    private long loginTime;

    @ColumnInfo(name = "token")
    private String token;

    /** Epoch seconds. */
    @ColumnInfo(name = "token_expire_time")
    private int tokenExpireTime;

    /**
     * The column name below mixes underscores and camel case; Room uses it exactly as written, so
     * renaming it changes the table's schema.
     */
    @ColumnInfo(name = "refresh_token")
    private String refreshToken;

    /** Epoch seconds. */
    @ColumnInfo(name = "refresh_tokenExpire_time")
    private int refreshTokenExpireTime;

    /**
     * Room keeps a boolean as an INTEGER 0 or 1; the getter is isSuperUser, not getSuperUser.
     */
    @ColumnInfo(name = "is_super_user")
    private boolean superUser;

    /**
     * Room builds rows through this no-argument constructor and then sets each column through its
     * setter, so the setters below must stay public and match the field names.
     */
    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWeiboOpenid() {
        return weiboOpenid;
    }

    public void setWeiboOpenid(String weiboOpenid) {
        this.weiboOpenid = weiboOpenid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the raw server flag only; it ignores vipExpireTime, so 1 here can still mean an
     * ended membership, which isVip() reports as false.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this user's end
     * date without calling the setter.
     */
    public Date getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(Date vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * The UserDao queries pick the row with the largest value through ORDER BY DESC LIMIT 1; two
     * rows with an equal time leave the choice to SQLite.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Seconds, while loginTime is milliseconds: compare it with System.currentTimeMillis() / 1000,
     * never with the raw milliseconds, or every token looks expired by a factor of 1000.
     */
    public int getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(int tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getRefreshTokenExpireTime() {
        return refreshTokenExpireTime;
    }

    public void setRefreshTokenExpireTime(int refreshTokenExpireTime) {
        this.refreshTokenExpireTime = refreshTokenExpireTime;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    /**
     * A member: flagged VIP and the membership has not ended (no end date means no end).
     */
    public boolean isVip() {
        // Worked cases: flag 1 and no end date gives true; flag 1 and an end one second ago gives
        // false; flag 0 with a future end gives false. Date.after is strict, so an end equal to
        // now already counts as ended.
        return isVip == 1 && (vipExpireTime == null || vipExpireTime.after(new Date()));
    }

    /**
     * 0 for no membership (the badge is hidden), 1 for a member.
     */
    public int getVipType() {
        // Recomputed from isVip() on every call, so a membership that runs out while the app is
        // open drops to 0 on the next call without any write to the row.
        return isVip() ? 1 : 0;
    }
}
