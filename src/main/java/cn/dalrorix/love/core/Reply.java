package cn.dalrorix.love.core;

/**
 * A help entry or a feedback with the answer to it.
 */
public class Reply {

    private String content;
    private String replay;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplay() {
        return replay;
    }
}
