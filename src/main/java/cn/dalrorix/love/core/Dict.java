package cn.dalrorix.love.core;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table DICT. One row per option list of {@link Dictionary}, keyed by the list's
 * field name; its options point back through {@link Option#getDictName()}.
 */
public class Dict {

    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<Option> options;

    public Dict() {
    }

    public Dict(String name) {
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Option> getOptions() {
        if (options == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OptionDao targetDao = daoSession.getOptionDao();
            List<Option> optionsNew = targetDao._queryDict_Options(name);
            synchronized (this) {
                if (options == null) {
                    options = optionsNew;
                }
            }
        }
        return options;
    }

}
