package cn.dalrorix.love.core;

/**
 * List data that may be an advertisement instead (dataType "2"), shown as adPic linking to adUrl.
 */
public class ADableData {

    private String dataType;
    private String adPic;
    private String adUrl;

    public String getDataType() {
        return dataType;
    }

    public String getAdPic() {
        return adPic;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
