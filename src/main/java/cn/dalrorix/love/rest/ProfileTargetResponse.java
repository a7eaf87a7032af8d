package cn.dalrorix.love.rest;

import java.util.Map;

/**
 * Partner criteria: the chosen tag ids and the criteria items by key.
 */
public class ProfileTargetResponse extends RestResponse {

	public String tags;
	public Map<String, String> target;

}
