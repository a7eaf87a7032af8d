/*
 * Extends RestResponse with the UserBrief that msguser returns for an hxUserName lookup.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.UserBrief;

public class UserBriefResponse extends RestResponse {

	public UserBrief user;

	public UserBriefResponse() {
	}

	public UserBrief getUser() {
		return user;
	}

	public void setUser(UserBrief user) {
		this.user = user;
	}
}
