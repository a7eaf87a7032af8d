/*
 * Response body with a list of Date items beside the status.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Date;

import java.util.List;

public class DateListResponse extends RestResponse {

	public List<Date> dates;

	public List<Date> getDates() {
		return dates;
	}

}
