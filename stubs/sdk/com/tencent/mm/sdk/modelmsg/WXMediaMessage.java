// Stand-in for the WeChat SDK's WXMediaMessage.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /**
     * Declares no methods in this stub, unlike the WeChat SDK's IMediaObject, which requires
     * serialize, unserialize, type and checkArgs.
     */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    @Override
    public String toString() {
        return "{title=" + title + ", description=" + description + ", media=" + mediaObject + "}";
    }
}
