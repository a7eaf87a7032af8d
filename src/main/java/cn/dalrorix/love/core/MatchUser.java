/*
 * A UserBrief with one extra boolean, twoWay, behind plain accessors.
 */
package cn.dalrorix.love.core;

public class MatchUser extends UserBrief {
    public boolean twoWay;

    public boolean isTwoWay() {
        return twoWay;
    }

    public void setTwoWay(boolean twoWay) {
        this.twoWay = twoWay;
    }
}
