/*
 * Maps Account objects to rows of the ACCOUNT table for greenDAO. Properties fixes each field's
 * column index and name, and createTable declares the columns in that same order, because
 * bindValues binds statement parameters at index plus one and both readEntity methods read cursor
 * columns at offset plus index. The base AbstractDao drives the calls: bindValues before writing,
 * updateKeyAfterInsert after an insert, readKey and readEntity when loading, getKey to find an
 * entity's key. An Account with a null id gets its key from SQLite's autoincrement.
 */
package cn.dalrorix.love.account;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ACCOUNT.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes _id the key column; the other nine
         * properties are plain columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property HxUsername = new Property(5, String.class, "hxUsername", false, "HX_USERNAME");
        public final static Property HxPassword = new Property(6, String.class, "hxPassword", false, "HX_PASSWORD");
        public final static Property HeadSculpture = new Property(7, String.class, "headSculpture", false, "HEAD_SCULPTURE");
        /**
         * The only primitive property, so its column is the only one declared NOT NULL.
         */
        public final static Property FirstLogin = new Property(8, boolean.class, "firstLogin", false, "FIRST_LOGIN");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call run against a database that already has the table without
        // failing; OpenHelper.onCreate passes false because the database is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUNT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PASSWORD' TEXT," + // 2: password
                "'USER_ID' TEXT," + // 3: userId
                "'NICK_NAME' TEXT," + // 4: nickName
                "'HX_USERNAME' TEXT," + // 5: hxUsername
                "'HX_PASSWORD' TEXT," + // 6: hxPassword
                "'HEAD_SCULPTURE' TEXT," + // 7: headSculpture
                "'FIRST_LOGIN' INTEGER NOT NULL," + // 8: firstLogin
                "'GENDER' TEXT);"); // 9: gender
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUNT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // The compiled statement is reused across entities; without clearing, a null field would
        // keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the property at ordinal n binds at n+1, e.g.
            // name at ordinal 1 binds at 2. A null id leaves parameter 1 NULL and SQLite assigns
            // the next key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String hxUsername = entity.getHxUsername();
        if (hxUsername != null) {
            stmt.bindString(6, hxUsername);
        }

        String hxPassword = entity.getHxPassword();
        if (hxPassword != null) {
            stmt.bindString(7, hxPassword);
        }

        String headSculpture = entity.getHeadSculpture();
        if (headSculpture != null) {
            stmt.bindString(8, headSculpture);
        }

        // Bound on every call, as 1 for true and 0 for false, since the column rejects NULL.
        stmt.bindLong(9, entity.getFirstLogin() ? 1L : 0L);

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a query on this
        // table alone; the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which must stay aligned with the column indexes.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hxUsername
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hxPassword
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headSculpture
            cursor.getShort(offset + 8) != 0, // firstLogin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // gender
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Fills an existing instance in place rather than building a new one, so objects already
        // held by callers see the reloaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHxUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHxPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadSculpture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getShort(...) != 0 turns the stored 0 or 1 back into a boolean; no null check is needed
        // because the column is NOT NULL.
        entity.setFirstLogin(cursor.getShort(offset + 8) != 0);
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // Writes the new SQLite row id into the entity so a later update or delete on the same
        // object targets this row; for an INTEGER PRIMARY KEY the row id equals _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated and entities to be refreshed in place.
        return true;
    }

}
