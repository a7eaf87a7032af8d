/*
 * Holds one ACCOUNT row, read and written column by column by AccountDao. id is the table key:
 * null before insert, then set by the DAO to the new row id. Every field except firstLogin may be
 * null and is then stored as SQL NULL; firstLogin is a primitive stored as 0 or 1 in a NOT NULL
 * column. The full constructor takes the fields in column order.
 */
package cn.dalrorix.love.account;

/**
 * Entity mapped to table ACCOUNT. name is the phone number ("0" for a visitor); the hx fields are
 * the IM credentials handed out at login.
 */
public class Account {

    /**
     * Boxed so that null can mean the row has not been inserted yet; AccountDao skips binding it
     * then, and SQLite assigns the key.
     */
    private Long id;
    private String name;
    private String password;
    private String userId;
    private String nickName;
    private String hxUsername;
    private String hxPassword;
    private String headSculpture;
    /**
     * A primitive, so it defaults to false and can never be null, which is why its column is the
     * only one declared NOT NULL.
     */
    private boolean firstLogin;
    private String gender;

    public Account() {
    }

    /**
     * The parameter order matches column indexes 0 to 9; AccountDao.readEntity passes cursor
     * values to it by position, so reordering parameters here would put values into the wrong
     * fields.
     */
    public Account(Long id, String name, String password, String userId, String nickName, String hxUsername,
            String hxPassword, String headSculpture, boolean firstLogin, String gender) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.userId = userId;
        this.nickName = nickName;
        this.hxUsername = hxUsername;
        this.hxPassword = hxPassword;
        this.headSculpture = headSculpture;
        this.firstLogin = firstLogin;
        this.gender = gender;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    /**
     * AccountDao reads the flag through this getter when binding column 8.
     */
    public boolean getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

}
