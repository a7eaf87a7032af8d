/*
 * Response body wrapping one User profile beside the inherited status.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.User;

public class UserResponse extends RestResponse {

	public User user;

	public User getUser() {
		return user;
	}

}
