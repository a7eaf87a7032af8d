package cn.dalrorix.love.rest;

import java.util.Map;

/**
 * Profile items by key: base and extended items, and the partner criteria.
 */
public class ProfileDetailResponse extends RestResponse {

	public Map<String, String> base;
	public Map<String, String> extend;
	public Map<String, String> target;

	public Map<String, String> getBase() {
		return base;
	}

	public Map<String, String> getExtend() {
		return extend;
	}

	public Map<String, String> getTarget() {
		return target;
	}

}
