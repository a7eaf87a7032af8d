/*
 * Response body listing MatchUser entries beside the inherited RestResponse status.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.MatchUser;

import java.util.List;

public class MatchUsersResponse extends RestResponse {

	public List<MatchUser> users;

	public List<MatchUser> getUsers() {
		return users;
	}

}
