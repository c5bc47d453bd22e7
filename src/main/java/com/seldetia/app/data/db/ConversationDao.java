/*
 * Maps Conversation objects to and from rows of the Conversation table through greenDAO's
 * AbstractDao. Properties gives each of the 19 columns an ordinal from 0 to 18, and createTable
 * declares the columns in that same order. Both bindValues methods write an entity into statement
 * parameters 1 to 19, which is the ordinal plus one. Both readEntity methods read a row back from
 * a cursor at offset plus the ordinal. Adding, removing or reordering a column means changing
 * Properties, createTable, both bindValues and both readEntity together, because all of them
 * depend on the same positions.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.Conversation;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Entities are keyed by the nullable Long id held in the _id column.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "Conversation";

    /**
     * Each Property holds the ordinal, the Java type, the entity field name, the primary-key flag
     * and the column name. Id is the only one flagged as primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The table declares CONVERSATION_ID as UNIQUE, so a second row with the same
         * conversationId breaks that constraint.
         */
        public final static Property ConversationId = new Property(1, long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property LocalUid = new Property(2, long.class, "localUid", false, "LOCAL_UID");
        public final static Property OtherUid = new Property(3, long.class, "otherUid", false, "OTHER_UID");
        public final static Property OtherNickname = new Property(4, String.class, "otherNickname", false, "OTHER_NICKNAME");
        public final static Property OtherAvatarUrl = new Property(5, String.class, "otherAvatarUrl", false, "OTHER_AVATAR_URL");
        public final static Property LastMsgId = new Property(6, long.class, "lastMsgId", false, "LAST_MSG_ID");
        public final static Property LastMsgTips = new Property(7, String.class, "lastMsgTips", false, "LAST_MSG_TIPS");
        public final static Property UnreadCount = new Property(8, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property LastUpdateTime = new Property(9, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Identity and RelativeIdentity are boxed Long values, matching the two INTEGER columns
         * declared without NOT NULL, so they can hold null.
         */
        public final static Property Identity = new Property(11, Long.class, "identity", false, "IDENTITY");
        public final static Property RelativeIdentity = new Property(12, Long.class, "relativeIdentity", false, "RELATIVE_IDENTITY");
        public final static Property LastMsgTime = new Property(13, long.class, "lastMsgTime", false, "LAST_MSG_TIME");
        /**
         * The int fields from here on are stored in INTEGER NOT NULL columns.
         */
        public final static Property UsingNftAvatar = new Property(14, int.class, "usingNftAvatar", false, "USING_NFT_AVATAR");
        public final static Property SenderUsingNftAvatar = new Property(15, int.class, "senderUsingNftAvatar", false, "SENDER_USING_NFT_AVATAR");
        public final static Property ToUsingNftAvatar = new Property(16, int.class, "toUsingNftAvatar", false, "TO_USING_NFT_AVATAR");
        public final static Property OtherBot = new Property(17, int.class, "otherBot", false, "OTHER_BOT");
        public final static Property IslandId = new Property(18, long.class, "islandId", false, "ISLAND_ID");
    }

    /**
     * The session given to attachEntity for each entity the DAO attaches. It stays null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through this DAO receive a null session.
     */
    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false, creating an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY AUTOINCREMENT makes _id the rowid and never reuses the
        // ids of deleted rows. Only OTHER_NICKNAME, OTHER_AVATAR_URL, LAST_MSG_TIPS, IDENTITY and
        // RELATIVE_IDENTITY accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Conversation\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" INTEGER NOT NULL UNIQUE ," + // 1: conversationId
                "\"LOCAL_UID\" INTEGER NOT NULL ," + // 2: localUid
                "\"OTHER_UID\" INTEGER NOT NULL ," + // 3: otherUid
                "\"OTHER_NICKNAME\" TEXT," + // 4: otherNickname
                "\"OTHER_AVATAR_URL\" TEXT," + // 5: otherAvatarUrl
                "\"LAST_MSG_ID\" INTEGER NOT NULL ," + // 6: lastMsgId
                "\"LAST_MSG_TIPS\" TEXT," + // 7: lastMsgTips
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 8: unreadCount
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 9: lastUpdateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"IDENTITY\" INTEGER," + // 11: identity
                "\"RELATIVE_IDENTITY\" INTEGER," + // 12: relativeIdentity
                "\"LAST_MSG_TIME\" INTEGER NOT NULL ," + // 13: lastMsgTime
                "\"USING_NFT_AVATAR\" INTEGER NOT NULL ," + // 14: usingNftAvatar
                "\"SENDER_USING_NFT_AVATAR\" INTEGER NOT NULL ," + // 15: senderUsingNftAvatar
                "\"TO_USING_NFT_AVATAR\" INTEGER NOT NULL ," + // 16: toUsingNftAvatar
                "\"OTHER_BOT\" INTEGER NOT NULL ," + // 17: otherBot
                "\"ISLAND_ID\" INTEGER NOT NULL );"); // 18: islandId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Conversation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused from one entity to the next, and a null field skips its bind.
        // Without the clear, the previous entity's value would stay in that slot. Cleared
        // parameters bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the property ordinal plus one: ConversationId has ordinal 1 and
        // goes to parameter 2, and IslandId has ordinal 18 and goes to parameter 19.
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getLocalUid());
        stmt.bindLong(4, entity.getOtherUid());
 
        // A null string is left unbound, so its column is stored as NULL. Those columns are the
        // nullable TEXT columns.
        String otherNickname = entity.getOtherNickname();
        if (otherNickname != null) {
            stmt.bindString(5, otherNickname);
        }
 
        String otherAvatarUrl = entity.getOtherAvatarUrl();
        if (otherAvatarUrl != null) {
            stmt.bindString(6, otherAvatarUrl);
        }
        stmt.bindLong(7, entity.getLastMsgId());
 
        String lastMsgTips = entity.getLastMsgTips();
        if (lastMsgTips != null) {
            stmt.bindString(8, lastMsgTips);
        }
        // The int count is widened to long, because the statement binds integers only as long.
        stmt.bindLong(9, entity.getUnreadCount());
        stmt.bindLong(10, entity.getLastUpdateTime());
        stmt.bindLong(11, entity.getCreateTime());
 
        // A null identity leaves parameter 12 as NULL, which its nullable column accepts.
        Long identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(12, identity);
        }
 
        Long relativeIdentity = entity.getRelativeIdentity();
        if (relativeIdentity != null) {
            stmt.bindLong(13, relativeIdentity);
        }
        stmt.bindLong(14, entity.getLastMsgTime());
        stmt.bindLong(15, entity.getUsingNftAvatar());
        stmt.bindLong(16, entity.getSenderUsingNftAvatar());
        stmt.bindLong(17, entity.getToUsingNftAvatar());
        stmt.bindLong(18, entity.getOtherBot());
        stmt.bindLong(19, entity.getIslandId());
    }

    /**
     * Does the same binding for Android's SQLiteStatement. It must stay in step with the
     * DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
        stmt.bindLong(3, entity.getLocalUid());
        stmt.bindLong(4, entity.getOtherUid());
 
        String otherNickname = entity.getOtherNickname();
        if (otherNickname != null) {
            stmt.bindString(5, otherNickname);
        }
 
        String otherAvatarUrl = entity.getOtherAvatarUrl();
        if (otherAvatarUrl != null) {
            stmt.bindString(6, otherAvatarUrl);
        }
        stmt.bindLong(7, entity.getLastMsgId());
 
        String lastMsgTips = entity.getLastMsgTips();
        if (lastMsgTips != null) {
            stmt.bindString(8, lastMsgTips);
        }
        stmt.bindLong(9, entity.getUnreadCount());
        stmt.bindLong(10, entity.getLastUpdateTime());
        stmt.bindLong(11, entity.getCreateTime());
 
        Long identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(12, identity);
        }
 
        Long relativeIdentity = entity.getRelativeIdentity();
        if (relativeIdentity != null) {
            stmt.bindLong(13, relativeIdentity);
        }
        stmt.bindLong(14, entity.getLastMsgTime());
        stmt.bindLong(15, entity.getUsingNftAvatar());
        stmt.bindLong(16, entity.getSenderUsingNftAvatar());
        stmt.bindLong(17, entity.getToUsingNftAvatar());
        stmt.bindLong(18, entity.getOtherBot());
        stmt.bindLong(19, entity.getIslandId());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(Conversation entity) {
        // The base class does its attach work first. Then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. A NULL there comes back as a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns offset+0 to offset+18. For example, with offset 19
        // it reads columns 19 to 37 of a wider row. Nullable columns are checked with isNull
        // first, so they give null instead of a number or string. The NOT NULL columns are read
        // directly into primitives.
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // conversationId
            cursor.getLong(offset + 2), // localUid
            cursor.getLong(offset + 3), // otherUid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherNickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // otherAvatarUrl
            cursor.getLong(offset + 6), // lastMsgId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastMsgTips
            cursor.getInt(offset + 8), // unreadCount
            cursor.getLong(offset + 9), // lastUpdateTime
            cursor.getLong(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // identity
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // relativeIdentity
            cursor.getLong(offset + 13), // lastMsgTime
            cursor.getInt(offset + 14), // usingNftAvatar
            cursor.getInt(offset + 15), // senderUsingNftAvatar
            cursor.getInt(offset + 16), // toUsingNftAvatar
            cursor.getInt(offset + 17), // otherBot
            cursor.getLong(offset + 18) // islandId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one, using the
        // same column mapping as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.getLong(offset + 1));
        entity.setLocalUid(cursor.getLong(offset + 2));
        entity.setOtherUid(cursor.getLong(offset + 3));
        entity.setOtherNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOtherAvatarUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastMsgId(cursor.getLong(offset + 6));
        entity.setLastMsgTips(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnreadCount(cursor.getInt(offset + 8));
        entity.setLastUpdateTime(cursor.getLong(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setIdentity(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRelativeIdentity(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setLastMsgTime(cursor.getLong(offset + 13));
        entity.setUsingNftAvatar(cursor.getInt(offset + 14));
        entity.setSenderUsingNftAvatar(cursor.getInt(offset + 15));
        entity.setToUsingNftAvatar(cursor.getInt(offset + 16));
        entity.setOtherBot(cursor.getInt(offset + 17));
        entity.setIslandId(cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity's id, so after an insert the
        // entity has a key and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this needs a non-null entity. It is true once an id is set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }
    
}
