/*
 * Maps Dict objects to the DICT table, whose only column, NAME, is a text primary key supplied by
 * the caller. Unlike the other DAOs here, it keeps the DaoSession and gives it to each entity it
 * attaches, which lets Dict load its options through OptionDao later. Since the key is not
 * generated, updateKeyAfterInsert only reports the name and leaves the entity unchanged.
 */
package cn.dalrorix.love.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DICT.
 */
public class DictDao extends AbstractDao<Dict, String> {

    public static final String TABLENAME = "DICT";

    /**
     * Properties of entity Dict.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
    }

    /**
     * Kept so attachEntity can hand it to each Dict.
     */
    private DaoSession daoSession;

    public DictDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A Dict with a null name leaves parameter 1 unbound, so its insert is rejected by the NOT
        // NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "'DICT' (" + //
                "'NAME' TEXT PRIMARY KEY NOT NULL );"); // 0: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DICT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Dict entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    protected void attachEntity(Dict entity) {
        super.attachEntity(entity);
        // Without this, a Dict loaded or inserted through this DAO would have no session, and
        // getOptions would throw the detached-entity exception.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Dict readEntity(Cursor cursor, int offset) {
        Dict entity = new Dict( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Dict entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected String updateKeyAfterInsert(Dict entity, long rowId) {
        // The SQLite row id is ignored because rows are identified by name; returning the name
        // gives the base class the key to file the entity under.
        return entity.getName();
    }

    @Override
    public String getKey(Dict entity) {
        if (entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
