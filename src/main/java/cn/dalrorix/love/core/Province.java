package cn.dalrorix.love.core;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table PROVINCE. Gson fills id, name and subItems from the options response;
 * a province loaded from the database reads its cities through {@link City#getProvinceId()}.
 */
public class Province {

    private String id;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<City> subItems;

    public Province() {
    }

    public Province(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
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

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<City> getSubItems() {
        if (subItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityDao targetDao = daoSession.getCityDao();
            List<City> subItemsNew = targetDao._queryProvince_SubItems(id);
            synchronized (this) {
                if (subItems == null) {
                    subItems = subItemsNew;
                }
            }
        }
        return subItems;
    }

}
