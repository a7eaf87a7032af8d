/*
 * Maps SysConversation notices to the SYS_CONVERSATION table with greenDAO: createTable and
 * dropTable manage the schema, bindValues copies the six fields into an insert or update
 * statement, and readKey and the two readEntity methods rebuild a key or an entity from a cursor
 * row. One column order runs through all of them: a Property's ordinal is its position in
 * createTable and its cursor offset, and its bind index is the ordinal plus one. The key is a
 * generated Long written back after insert.
 */
package cn.dalrorix.love.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SYS_CONVERSATION.
 */
public class SysConversationDao extends AbstractDao<SysConversation, Long> {

    public static final String TABLENAME = "SYS_CONVERSATION";

    /**
     * Properties of entity SysConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key property and maps to "_id"; ordinals 0 to 5 must stay in the same
         * order as the columns in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property FromUserId = new Property(2, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property FromUserName = new Property(3, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property DateId = new Property(4, String.class, "dateId", false, "DATE_ID");
        public final static Property Msg = new Property(5, String.class, "msg", false, "MSG");
    }

    public SysConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes every index below; adding a column means updating Properties,
        // bindValues and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "'SYS_CONVERSATION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ACTION' TEXT," + // 1: action
                "'FROM_USER_ID' TEXT," + // 2: fromUserId
                "'FROM_USER_NAME' TEXT," + // 3: fromUserName
                "'DATE_ID' TEXT," + // 4: dateId
                "'MSG' TEXT);"); // 5: msg
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SYS_CONVERSATION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SysConversation entity) {
        // The statement is reused between entities, so old bindings are cleared first; a null
        // field is then skipped and goes in as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A new notice with a null id stays unbound here, letting AUTOINCREMENT choose the next
        // _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(3, fromUserId);
        }

        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(4, fromUserName);
        }

        String dateId = entity.getDateId();
        if (dateId != null) {
            // A notice without a date has a null dateId, which is skipped and stored as NULL.
            stmt.bindString(5, dateId);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a query on this table
        // alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SysConversation readEntity(Cursor cursor, int offset) {
        SysConversation entity = new SysConversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromUserName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dateId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // msg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysConversation entity, int offset) {
        // Fills an existing object in place rather than creating one, using the same offsets as
        // the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(SysConversation entity, long rowId) {
        // Writes the generated rowid into the entity; if SQLite assigned 12, getId() on the same
        // object now returns 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SysConversation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
