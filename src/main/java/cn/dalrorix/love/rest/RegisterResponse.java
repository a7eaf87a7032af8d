/*
 * Registration result: the new userId plus username_hx and passwd_hx, held in public fields with
 * getters and setters.
 */
package cn.dalrorix.love.rest;

public class RegisterResponse extends RestResponse {

	public String userId;
	public String username_hx;
	public String passwd_hx;

	public String getUserId() {
        return userId;
    }

	public void setUserId(String userId) {
        this.userId = userId;
    }

	public String getUsername_hx() {
		return username_hx;
	}

	public void setUsername_hx(String username_hx) {
		this.username_hx = username_hx;
	}

	public String getPasswd_hx() {
		return passwd_hx;
	}

	public void setPasswd_hx(String passwd_hx) {
		this.passwd_hx = passwd_hx;
	}

}
