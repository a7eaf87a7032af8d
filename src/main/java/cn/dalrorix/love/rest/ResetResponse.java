/*
 * Reset reply carrying a user id beside the inherited status.
 */
package cn.dalrorix.love.rest;

public class ResetResponse extends RestResponse {

	public String userId;

	public String getUserId() {
		return userId;
	}

}
