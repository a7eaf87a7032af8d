/*
 * Maps City objects to CITY rows and lists the cities belonging to one province. The key is rowId
 * in the autoincrement _id column, separate from the text id, so SQLite assigns it and
 * updateKeyAfterInsert writes it back. bindValues and readEntity use the column indexes declared
 * in Properties. _queryProvince_SubItems builds one parameterized query on first use, then each
 * call takes a per-thread copy, sets the province id and runs it.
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
 * DAO for table CITY.
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ProvinceId = new Property(3, String.class, "provinceId", false, "PROVINCE_ID");
    }

    /**
     * Built on first use and then reused for every province; guarded by synchronized(this) when
     * created.
     */
    private Query<City> province_SubItemsQuery;

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared NOT NULL, so every City field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CITY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "'ID' TEXT," + // 1: id
                "'NAME' TEXT," + // 2: name
                "'PROVINCE_ID' TEXT);"); // 3: provinceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();

        Long rowId = entity.getRowId();
        if (rowId != null) {
            // A null rowId leaves parameter 1 NULL, so SQLite assigns the next autoincrement key.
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

        String provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindString(4, provinceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at offset, which is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // provinceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvinceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(City entity, long rowId) {
        // The new row id goes into rowId, not id, so the id value taken from the server stays as
        // it was.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        if (entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "subItems" to-many relationship of Province. */
    public List<City> _queryProvince_SubItems(String provinceId) {
        // The lock covers only the build, so two threads calling at once cannot both create the
        // shared query.
        synchronized (this) {
            if (province_SubItemsQuery == null) {
                QueryBuilder<City> queryBuilder = queryBuilder();
                // eq(null) puts a placeholder in parameter 0, filled per call below, so the query
                // is built once instead of once per province.
                queryBuilder.where(Properties.ProvinceId.eq(null));
                province_SubItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting the parameter on
        // one thread does not change another thread's query.
        Query<City> query = province_SubItemsQuery.forCurrentThread();
        query.setParameter(0, provinceId);
        // For example, a provinceId of "5" returns every row whose PROVINCE_ID is '5', or an empty
        // list when there are none.
        return query.list();
    }

}
