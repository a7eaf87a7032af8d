/*
 * greenDAO session that owns DAOs for Dict, Option, Province and City, all working over one
 * database. The constructor clones each DAO's configuration from the shared map and gives the
 * clone an identity scope of the requested type. It then creates each DAO and registers it under
 * its entity class, so the session's generic methods can find it.
 */
package cn.dalrorix.love.core;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dictDaoConfig;
    private final DaoConfig optionDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig cityDaoConfig;

    private final DictDao dictDao;
    private final OptionDao optionDao;
    private final ProvinceDao provinceDao;
    private final CityDao cityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session; the map must hold an entry for each of the
        // four DAO classes.
        dictDaoConfig = daoConfigMap.get(DictDao.class).clone();
        dictDaoConfig.initIdentityScope(type);

        optionDaoConfig = daoConfigMap.get(OptionDao.class).clone();
        optionDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        dictDao = new DictDao(dictDaoConfig, this);
        optionDao = new OptionDao(optionDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);

        // Registration maps each entity class to its DAO; without it the inherited insert, load
        // and delete calls could not route these entities.
        registerDao(Dict.class, dictDao);
        registerDao(Option.class, optionDao);
        registerDao(Province.class, provinceDao);
        registerDao(City.class, cityDao);
    }
    
    public void clear() {
        // Empties the cached entity instances in each scope and leaves the database rows
        // untouched.
        dictDaoConfig.getIdentityScope().clear();
        optionDaoConfig.getIdentityScope().clear();
        provinceDaoConfig.getIdentityScope().clear();
        cityDaoConfig.getIdentityScope().clear();
    }

    public DictDao getDictDao() {
        return dictDao;
    }

    public OptionDao getOptionDao() {
        return optionDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

}
