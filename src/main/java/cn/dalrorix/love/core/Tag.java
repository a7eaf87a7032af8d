/*
 * Tag with a text id and name, readable through getters only.
 */
package cn.dalrorix.love.core;

public class Tag {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
