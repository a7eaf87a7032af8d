package cn.dalrorix.love.core;

/**
 * Entity mapped to table CITY. Gson fills id and name from a province's subItems; ids may repeat
 * across provinces, so the row key is the separate rowId, and provinceId ties the city to its
 * {@link Province}.
 */
public class City {

    private Long rowId;
    private String id;
    private String name;
    private String provinceId;

    public City() {
    }

    public City(Long rowId, String id, String name, String provinceId) {
        this.rowId = rowId;
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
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

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

}
