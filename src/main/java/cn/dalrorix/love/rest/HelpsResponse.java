/*
 * Response carrying two reply lists, helps and feedbacks, in public fields read through getters.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Reply;

import java.util.List;

public class HelpsResponse extends RestResponse {

	public List<Reply> helps;
	public List<Reply> feedbacks;

	public List<Reply> getHelps() {
        return helps;
    }

	public List<Reply> getFeedbacks() {
        return feedbacks;
    }

}
