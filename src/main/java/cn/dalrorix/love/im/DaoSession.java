/*
 * Builds the greenDAO session for system conversations. It clones the shared DAO config, gives the
 * clone its own identity scope of the requested type, creates the DAO on that config and registers
 * it for SysConversation entities. clear() empties that identity scope, dropping cached entities
 * without touching the database rows.
 */
package cn.dalrorix.love.im;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sysConversationConfig;

    private final SysConversationDao sysConversationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        sysConversationConfig = daoConfigMap.get(SysConversationDao.class).clone();
        sysConversationConfig.initIdentityScope(type);

        sysConversationDao = new SysConversationDao(sysConversationConfig, this);

        registerDao(SysConversation.class, sysConversationDao);
    }
    
    public void clear() {
        sysConversationConfig.getIdentityScope().clear();
    }

    public SysConversationDao getSysConversationDao() {
        return sysConversationDao;
    }

}
