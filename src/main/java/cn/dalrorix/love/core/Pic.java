package cn.dalrorix.love.core;

import java.io.Serializable;

/**
 * An album picture; the list travels as the "album" extra.
 */
public class Pic implements Serializable {

    private String picId;
    private String picUrl;

    public String getPicId() {
        return picId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
