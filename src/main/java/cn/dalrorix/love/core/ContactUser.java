package cn.dalrorix.love.core;

/**
 * A user in the address book; friends also carry their IM user name, which a chat needs.
 */
public class ContactUser extends UserBrief {

    private String username_hx;

    public String getUsername_hx() {
        return username_hx;
    }
}
