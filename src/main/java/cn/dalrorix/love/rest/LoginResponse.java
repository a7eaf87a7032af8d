/*
 * Login reply: user id, username_hx and passwd_hx, nickname, head picture, gender and whether
 * loginFirst is set, beside the inherited status.
 */
package cn.dalrorix.love.rest;

public class LoginResponse extends RestResponse {

	public String userId;
	public String username_hx;
	public String passwd_hx;
	public String nickname;
	public String headSculpture;
	public String gender;
	/**
	 * A primitive, so it reads false when never set.
	 */
	public boolean loginFirst;

	public String getUserId() {
		return userId;
	}

	public String getUsername_hx() {
		return username_hx;
	}

	public String getPasswd_hx() {
		return passwd_hx;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadSculpture() {
		return headSculpture;
	}

	public String getGender() {
		return gender;
	}

	public boolean isLoginFirst() {
		return loginFirst;
	}

}
