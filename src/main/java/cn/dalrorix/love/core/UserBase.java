package cn.dalrorix.love.core;

import java.io.Serializable;

/**
 * Id, nick name and head picture of a user; travels as the "dest_user" extra.
 */
public class UserBase implements Serializable {

    private long userId;
    private String nickName;
    private String headSculpture;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }
}
