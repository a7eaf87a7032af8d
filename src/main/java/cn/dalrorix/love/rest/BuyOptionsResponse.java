/*
 * Response body that adds a list of purchase options to the fields it inherits from RestResponse.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.BuyOption;

import java.util.List;

public class BuyOptionsResponse extends RestResponse {

	public List<BuyOption> options;

	public List<BuyOption> getOptions() {
        return options;
    }

	public void setOptions(List<BuyOption> options) {
        this.options = options;
    }

}
