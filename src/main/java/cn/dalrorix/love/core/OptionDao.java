/*
 * Maps Option entities to the OPTION table through greenDAO. createTable and dropTable manage the
 * schema, bindValues writes an entity's four fields into an insert or update statement, and
 * readKey and the readEntity methods turn a cursor row back into a key or an entity. One column
 * order runs through every step: a Property's ordinal, its column position in createTable and its
 * cursor offset must agree, and its bind index is the ordinal plus one. _queryDict_Options lists
 * the options whose DICT_NAME equals a given name, building its query once and reusing it.
 */
package cn.dalrorix.love.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table OPTION.
 */
public class OptionDao extends AbstractDao<Option, Long> {

    public static final String TABLENAME = "OPTION";

    /**
     * Properties of entity Option.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DictName = new Property(3, String.class, "dictName", false, "DICT_NAME");
    }

    /**
     * Built on the first call to _queryDict_Options and reused afterwards; it is created while
     * holding this DAO's monitor, so concurrent first calls build it once.
     */
    private Query<Option> dict_OptionsQuery;

    public OptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'OPTION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "'ID' TEXT," + // 1: id
                "'NAME' TEXT," + // 2: name
                "'DICT_NAME' TEXT);"); // 3: dictName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OPTION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Option entity) {
        // The statement is reused, so old bindings are cleared first; a null field is then skipped
        // and goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        // A null rowId stays unbound, so SQLite's AUTOINCREMENT key picks the next id on insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String dictName = entity.getDictName();
        if (dictName != null) {
            stmt.bindString(4, dictName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a query on this table
        // alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Option readEntity(Cursor cursor, int offset) {
        Option entity = new Option( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // dictName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Option entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDictName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Option entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity: an Option inserted with a null
        // rowId and given 7 then reports getRowId() of 7.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Option entity) {
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "options" to-many relationship of Dict. */
    public List<Option> _queryDict_Options(String dictName) {
        synchronized (this) {
            if (dict_OptionsQuery == null) {
                QueryBuilder<Option> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real dict name is bound on each
                // call below.
                queryBuilder.where(Properties.DictName.eq(null));
                dict_OptionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // here does not disturb another thread running the same query with a different name.
        Query<Option> query = dict_OptionsQuery.forCurrentThread();
        query.setParameter(0, dictName);
        return query.list();
    }

}
