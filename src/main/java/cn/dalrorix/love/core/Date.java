/*
 * Data holder for one date listing built on ADableData, with plain getters and setters for each
 * field.
 */
package cn.dalrorix.love.core;

import java.util.List;

public class Date extends ADableData{

    /**
     * These are string codes rather than ints, so any comparison with dateType must use equals.
     */
    public static final String DATA_TYPE_AD = "2";
    public static final String DATA_TYPE_DATE = "1";

    private long dateId;
    /**
     * Starts as an empty string, so getSubject returns null only after setSubject(null).
     */
    private String subject = "";

    private UserBrief createUser;

    /**
     * Null until setJoinUsers is called, and the setter keeps the caller's list object itself.
     */
    private List<UserBrief> joinUsers;

    //费用
    private String fee;
    //约会时间
    private String dateTime;
    //约会地点
    private String address;
    //约会描述
    private String  desc;

    /**
     * Any string is accepted, and nothing here checks it against the constants above.
     */
    private String dateType;

    public long getDateId() {
        return dateId;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public UserBrief getCreateUser() {
        return createUser;
    }

    public void setCreateUser(UserBrief createUser) {
        this.createUser = createUser;
    }

    public List<UserBrief> getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(List<UserBrief> joinUsers) {
        this.joinUsers = joinUsers;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * The time is stored as raw text, and no format is checked.
     */
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
