/*
 * Extends RestResponse with the smsid that registerPhone and resetPhone return.
 */
package cn.dalrorix.love.rest;

public class SmsIdResponse extends RestResponse {
    public String smsid;

    public String getSmsid() {
        return smsid;
    }

    public void setSmsid(String smsid) {
        this.smsid = smsid;
    }
}
