/*
 * Response body holding a single Date beside the inherited status.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Date;

public class DateResponse extends RestResponse {

	public Date date;

	public Date getDate() {
		return date;
	}

}
