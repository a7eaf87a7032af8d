package cn.dalrorix.love.core;

/**
 * Entity mapped to table OPTION. Gson fills id and name from the options response; ids repeat
 * across dicts, so the row key is the separate rowId, and dictName ties the option to its
 * {@link Dict}.
 */
public class Option {

    private Long rowId;
    private String id;
    private String name;
    private String dictName;

    public Option() {
    }

    public Option(Long rowId, String id, String name, String dictName) {
        this.rowId = rowId;
        this.id = id;
        this.name = name;
        this.dictName = dictName;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    /** What a spinner over options shows. */
    @Override
    public String toString() {
        return name;
    }

}
