/*
 * Holds a profile's display fields (nick name, head picture, description, body data, distance,
 * share link, picture and text, and flower count), readable only through getters, since the class
 * has no setters.
 */
package cn.dalrorix.love.core;

/**
 * A user's profile as the server sends it; every value is text.
 */
public class User {

    private String nickName;
    private String headSculpture;
    private String desc;
    private String birthday;
    /**
     * height, weight, distance and flowerNum are strings too, so a caller must parse them before
     * doing arithmetic.
     */
    private String height;
    private String weight;
    private String distance;
    private String shareUrl;
    private String sharePic;
    private String shareInfo;
    private String flowerNum;

    public String getNickName() {
        return nickName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getDesc() {
        return desc;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getDistance() {
        return distance;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public String getFlowerNum() {
        return flowerNum;
    }
}
