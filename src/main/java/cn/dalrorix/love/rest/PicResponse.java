/*
 * Response carrying one Pic in a public field, also reachable through a getter and setter.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.Pic;

public class PicResponse extends RestResponse {

	public Pic pic;

	public PicResponse() {
		super();
	}

	public Pic getPic() {
        return pic;
    }

	public void setPic(Pic pic) {
        this.pic = pic;
    }

}
