/*
 * Maps ChatMessage objects to and from rows of the ChatMessage SQLite table through the hooks that
 * greenDAO's AbstractDao calls. Each column has one ordinal, and that ordinal is shared by four
 * places: the Properties list, the CREATE TABLE text, the bind indexes (ordinal plus one, because
 * SQLite parameters start at 1) and the cursor reads (offset plus ordinal). Adding, removing or
 * reordering a column therefore means changing all four together. On insert the base class binds
 * values with bindValues and then stores the new row id through updateKeyAfterInsert. On load it
 * builds or refreshes objects with readEntity, and attachEntity hands the session to each entity.
 */
package com.seldetia.app.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seldetia.app.data.db.po.ChatMessage;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "ChatMessage".
*/
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    /**
     * Unquoted table name. createTable and dropTable spell the name out themselves instead of
     * using this constant, so all three must stay equal.
     */
    public static final String TABLENAME = "ChatMessage";

    /**
     * Properties of entity ChatMessage.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only property flagged as key. Its boxed Long type lets it be null before
         * the row exists.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive type such as long here matches a NOT NULL column in createTable. A boxed
         * Long or a String matches a nullable column.
         */
        public final static Property ConversationId = new Property(1, long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property MsgId = new Property(2, String.class, "msgId", false, "MSG_ID");
        public final static Property SenderUid = new Property(3, long.class, "senderUid", false, "SENDER_UID");
        public final static Property LocalUid = new Property(4, long.class, "localUid", false, "LOCAL_UID");
        public final static Property ContentType = new Property(5, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property ResourceType = new Property(6, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceUrl = new Property(7, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property ResourceDuration = new Property(8, long.class, "resourceDuration", false, "RESOURCE_DURATION");
        public final static Property CoverUrl = new Property(9, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ResourceWidth = new Property(10, int.class, "resourceWidth", false, "RESOURCE_WIDTH");
        public final static Property ResourceHeight = new Property(11, int.class, "resourceHeight", false, "RESOURCE_HEIGHT");
        public final static Property ResourceName = new Property(12, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceCount = new Property(13, int.class, "resourceCount", false, "RESOURCE_COUNT");
        public final static Property Content = new Property(14, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UnlockPrice = new Property(16, int.class, "unlockPrice", false, "UNLOCK_PRICE");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0; see bindValues and
         * readEntity for the conversion.
         */
        public final static Property RandomMsg = new Property(17, boolean.class, "randomMsg", false, "RANDOM_MSG");
        public final static Property Status = new Property(18, int.class, "status", false, "STATUS");
        public final static Property HasPaid = new Property(19, int.class, "hasPaid", false, "HAS_PAID");
        /**
         * Identity, RelativeIdentity and MsgOriginId are the only nullable numeric columns besides
         * Id. Their null state survives a save and load instead of turning into 0.
         */
        public final static Property Identity = new Property(20, Long.class, "identity", false, "IDENTITY");
        public final static Property RelativeIdentity = new Property(21, Long.class, "relativeIdentity", false, "RELATIVE_IDENTITY");
        public final static Property ResourceUseType = new Property(22, int.class, "resourceUseType", false, "RESOURCE_USE_TYPE");
        public final static Property ResourceSize = new Property(23, long.class, "resourceSize", false, "RESOURCE_SIZE");
        public final static Property ResourceIsOriginal = new Property(24, int.class, "resourceIsOriginal", false, "RESOURCE_IS_ORIGINAL");
        public final static Property Ticket = new Property(25, String.class, "ticket", false, "TICKET");
        public final static Property MsgOriginId = new Property(26, Long.class, "msgOriginId", false, "MSG_ORIGIN_ID");
        public final static Property SenderUsingNftAvatar = new Property(27, int.class, "senderUsingNftAvatar", false, "SENDER_USING_NFT_AVATAR");
        public final static Property ToUsingNftAvatar = new Property(28, int.class, "toUsingNftAvatar", false, "TO_USING_NFT_AVATAR");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public ChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it here for attachEntity.
     */
    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ChatMessage".
        // Calling it on a database that already has the table then does nothing instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a NULL id makes SQLite choose the
        // next row id. AUTOINCREMENT also keeps ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ChatMessage\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" INTEGER NOT NULL ," + // 1: conversationId
                "\"MSG_ID\" TEXT," + // 2: msgId
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 3: senderUid
                "\"LOCAL_UID\" INTEGER NOT NULL ," + // 4: localUid
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 5: contentType
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 6: resourceType
                "\"RESOURCE_URL\" TEXT," + // 7: resourceUrl
                "\"RESOURCE_DURATION\" INTEGER NOT NULL ," + // 8: resourceDuration
                "\"COVER_URL\" TEXT," + // 9: coverUrl
                "\"RESOURCE_WIDTH\" INTEGER NOT NULL ," + // 10: resourceWidth
                "\"RESOURCE_HEIGHT\" INTEGER NOT NULL ," + // 11: resourceHeight
                "\"RESOURCE_NAME\" TEXT," + // 12: resourceName
                "\"RESOURCE_COUNT\" INTEGER NOT NULL ," + // 13: resourceCount
                "\"CONTENT\" TEXT," + // 14: content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"UNLOCK_PRICE\" INTEGER NOT NULL ," + // 16: unlockPrice
                "\"RANDOM_MSG\" INTEGER NOT NULL ," + // 17: randomMsg
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"HAS_PAID\" INTEGER NOT NULL ," + // 19: hasPaid
                "\"IDENTITY\" INTEGER," + // 20: identity
                "\"RELATIVE_IDENTITY\" INTEGER," + // 21: relativeIdentity
                "\"RESOURCE_USE_TYPE\" INTEGER NOT NULL ," + // 22: resourceUseType
                "\"RESOURCE_SIZE\" INTEGER NOT NULL ," + // 23: resourceSize
                "\"RESOURCE_IS_ORIGINAL\" INTEGER NOT NULL ," + // 24: resourceIsOriginal
                "\"TICKET\" TEXT," + // 25: ticket
                "\"MSG_ORIGIN_ID\" INTEGER," + // 26: msgOriginId
                "\"SENDER_USING_NFT_AVATAR\" INTEGER NOT NULL ," + // 27: senderUsingNftAvatar
                "\"TO_USING_NFT_AVATAR\" INTEGER NOT NULL );"); // 28: toUsingNftAvatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there succeeds. Without it
        // SQLite reports an error for the missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ChatMessage\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through the DatabaseStatement wrapper, where
     * parameter n carries the property with ordinal n-1. The SQLiteStatement overload below binds
     * the same values in the same order, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        // Clearing first means every nullable field skipped below ends up NULL. Without it, such a
        // field could keep a value left from an earlier bind on the same statement.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite assigns a new row id. A
        // non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL. An unset
        // field is stored as its Java default, 0.
        stmt.bindLong(2, entity.getConversationId());
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        stmt.bindLong(4, entity.getSenderUid());
        stmt.bindLong(5, entity.getLocalUid());
        stmt.bindLong(6, entity.getContentType());
        stmt.bindLong(7, entity.getResourceType());
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(8, resourceUrl);
        }
        stmt.bindLong(9, entity.getResourceDuration());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(10, coverUrl);
        }
        stmt.bindLong(11, entity.getResourceWidth());
        stmt.bindLong(12, entity.getResourceHeight());
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(13, resourceName);
        }
        stmt.bindLong(14, entity.getResourceCount());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(15, content);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUnlockPrice());
        // SQLite has no boolean type, so randomMsg is stored as 1L or 0L.
        stmt.bindLong(18, entity.getRandomMsg() ? 1L: 0L);
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getHasPaid());
 
        // Nullable Long fields follow the same rule as the Strings. They are bound only when set;
        // otherwise the earlier clearBindings leaves them NULL.
        Long identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(21, identity);
        }
 
        Long relativeIdentity = entity.getRelativeIdentity();
        if (relativeIdentity != null) {
            stmt.bindLong(22, relativeIdentity);
        }
        stmt.bindLong(23, entity.getResourceUseType());
        stmt.bindLong(24, entity.getResourceSize());
        stmt.bindLong(25, entity.getResourceIsOriginal());
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(26, ticket);
        }
 
        Long msgOriginId = entity.getMsgOriginId();
        if (msgOriginId != null) {
            stmt.bindLong(27, msgOriginId);
        }
        stmt.bindLong(28, entity.getSenderUsingNftAvatar());
        // Index 29 is the last parameter. It carries ordinal 28, the final column in createTable.
        stmt.bindLong(29, entity.getToUsingNftAvatar());
    }

    /**
     * Binds exactly what the DatabaseStatement overload binds, for a raw Android SQLiteStatement.
     * Any column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        // As in the other overload, clearing here makes each skipped nullable field NULL instead
        // of a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConversationId());
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(3, msgId);
        }
        stmt.bindLong(4, entity.getSenderUid());
        stmt.bindLong(5, entity.getLocalUid());
        stmt.bindLong(6, entity.getContentType());
        stmt.bindLong(7, entity.getResourceType());
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(8, resourceUrl);
        }
        stmt.bindLong(9, entity.getResourceDuration());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(10, coverUrl);
        }
        stmt.bindLong(11, entity.getResourceWidth());
        stmt.bindLong(12, entity.getResourceHeight());
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(13, resourceName);
        }
        stmt.bindLong(14, entity.getResourceCount());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(15, content);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUnlockPrice());
        stmt.bindLong(18, entity.getRandomMsg() ? 1L: 0L);
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getHasPaid());
 
        Long identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(21, identity);
        }
 
        Long relativeIdentity = entity.getRelativeIdentity();
        if (relativeIdentity != null) {
            stmt.bindLong(22, relativeIdentity);
        }
        stmt.bindLong(23, entity.getResourceUseType());
        stmt.bindLong(24, entity.getResourceSize());
        stmt.bindLong(25, entity.getResourceIsOriginal());
 
        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(26, ticket);
        }
 
        Long msgOriginId = entity.getMsgOriginId();
        if (msgOriginId != null) {
            stmt.bindLong(27, msgOriginId);
        }
        stmt.bindLong(28, entity.getSenderUsingNftAvatar());
        stmt.bindLong(29, entity.getToUsingNftAvatar());
    }

    /**
     * Runs when the base class attaches an entity. After the base logic, the entity receives this
     * DAO's session, which is null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(ChatMessage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, from the column at offset. The isNull check turns a NULL _id
     * into null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at column offset. The same code therefore
        // serves a plain query (offset 0) and a wider row where the ChatMessage columns start
        // later; with offset 3, for example, content comes from column 3 + 14 = 17. Nullable
        // columns are checked with isNull first, while NOT NULL columns are read directly.
        // randomMsg is read with getShort and compared with 0, which reverses the 1/0 encoding
        // used in bindValues.
        ChatMessage entity = new ChatMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // conversationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgId
            cursor.getLong(offset + 3), // senderUid
            cursor.getLong(offset + 4), // localUid
            cursor.getInt(offset + 5), // contentType
            cursor.getInt(offset + 6), // resourceType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resourceUrl
            cursor.getLong(offset + 8), // resourceDuration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coverUrl
            cursor.getInt(offset + 10), // resourceWidth
            cursor.getInt(offset + 11), // resourceHeight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resourceName
            cursor.getInt(offset + 13), // resourceCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // content
            cursor.getLong(offset + 15), // createTime
            cursor.getInt(offset + 16), // unlockPrice
            cursor.getShort(offset + 17) != 0, // randomMsg
            cursor.getInt(offset + 18), // status
            cursor.getInt(offset + 19), // hasPaid
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // identity
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // relativeIdentity
            cursor.getInt(offset + 22), // resourceUseType
            cursor.getLong(offset + 23), // resourceSize
            cursor.getInt(offset + 24), // resourceIsOriginal
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ticket
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // msgOriginId
            cursor.getInt(offset + 27), // senderUsingNftAvatar
            cursor.getInt(offset + 28) // toUsingNftAvatar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // column mapping as the readEntity above. The two readers must list the same columns in
        // the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.getLong(offset + 1));
        entity.setMsgId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSenderUid(cursor.getLong(offset + 3));
        entity.setLocalUid(cursor.getLong(offset + 4));
        entity.setContentType(cursor.getInt(offset + 5));
        entity.setResourceType(cursor.getInt(offset + 6));
        entity.setResourceUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResourceDuration(cursor.getLong(offset + 8));
        entity.setCoverUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResourceWidth(cursor.getInt(offset + 10));
        entity.setResourceHeight(cursor.getInt(offset + 11));
        entity.setResourceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setResourceCount(cursor.getInt(offset + 13));
        entity.setContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setUnlockPrice(cursor.getInt(offset + 16));
        // Any nonzero stored value reads back as true, not only 1.
        entity.setRandomMsg(cursor.getShort(offset + 17) != 0);
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setHasPaid(cursor.getInt(offset + 19));
        // A NULL in this column or in the other nullable Long columns becomes null on the entity,
        // matching how bindValues left it unbound.
        entity.setIdentity(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setRelativeIdentity(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setResourceUseType(cursor.getInt(offset + 22));
        entity.setResourceSize(cursor.getLong(offset + 23));
        entity.setResourceIsOriginal(cursor.getInt(offset + 24));
        entity.setTicket(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMsgOriginId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setSenderUsingNftAvatar(cursor.getInt(offset + 27));
        entity.setToUsingNftAvatar(cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, which is written into the entity
        // so it now has a key. For example, if the new row got id 42, getId() then returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessage entity) {
        // Returns null for a null entity instead of failing. Otherwise it returns the id, which is
        // still null for an entity that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getId() with no null check, so the entity must not be null.
     * It returns true only when an id is set.
     */
    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, which tells the base class that ChatMessage entities may be
        // updated.
        return true;
    }
    
}
