/*
 * Response carrying one Dictionary in a public field with a getter and setter.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Dictionary;

public class OptionsResponse extends RestResponse {

	public Dictionary dicts;

	public Dictionary getDicts() {
		return dicts;
	}

	public void setDicts(Dictionary dicts) {
		this.dicts = dicts;
	}

}
