/*
 * Plain data holder for one purchase option, with public fields mirrored by getters and setters.
 */
package cn.dalrorix.love.core;

public class BuyOption {

    /**
     * optionType is expected to hold one of these codes, but nothing in the class checks that the
     * value is between 1 and 8.
     */
    public static final int OPTION_TYPE_PER_TIME = 1;           //单次购买
    public  static final int OPTION_TYPE_MONTHLY = 2;           //一月购买
    public static final int OPTION_TYPE_QUARTERLY =3;           //季度购买
    public static final int OPTION_TYPE_YEARLY =4;              //一年购买
    public static final int OPTION_TYPE_FOR_PRAISE =5;          //群赞
    public static final int OPTION_TYPE_FOR_SHARE_WEIXIN =6;    //分享到微信群
    public static final int OPTION_TYPE_FOR_SHARE_FRIENDS =7;    //分享到朋友圈
    public static final int OPTION_TYPE_DISCOUNT =8;  //折扣

    public int optionType; //购买的条款类型
    /**
     * The fee is kept as text, so any arithmetic needs the caller to parse it first.
     */
    public String perFee;  //单次购买的费用
    public String optionTitle; //选项标题
    /**
     * Only stored here; the class itself behaves no differently when this is true.
     */
    public boolean multiple; //是否可多次选择
    /**
     * Like perFee, these values are kept as unparsed strings and stay null until set.
     */
    public String flowerNum;
    public String vipTimep;
    public String groupType;
    public String actId;

    /**
     * The fields are public, so these accessors and direct field access read and write the same
     * values.
     */
    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getPerFee() {
        return perFee;
    }

    public void setPerFee(String perFee) {
        this.perFee = perFee;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public String getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(String flowerNum) {
        this.flowerNum = flowerNum;
    }

    public String getVipTimep() {
        return vipTimep;
    }

    public void setVipTimep(String vipTimep) {
        this.vipTimep = vipTimep;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
