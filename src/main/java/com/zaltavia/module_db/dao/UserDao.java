/*
 * Maps User entities to the USER table. The user id is the text primary key, and the search list
 * is stored as one text column through SearchListConverter. bindValues writes an entity into an
 * insert or update statement, readEntity builds or refills a User from a cursor, and the key
 * methods let greenDAO find rows and cached entities by user id. Because the key is the user id
 * rather than a row id, insertOrReplace overwrites the existing row of that user.
 */
package com.zaltavia.module_db.dao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.zaltavia.module_db.entity.Search;
import com.zaltavia.module_db.entity.SearchListConverter;

import com.zaltavia.module_db.entity.User;

// Written by hand in the form greenDAO's generator writes (a Maven build does not run its Gradle plugin).
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property 0 is the primary key, so a query on User_id matches at most one row.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property SearchList = new Property(1, String.class, "searchList", false, "SEARCH_LIST");
    }

    /**
     * One converter instance serves both directions, turning the list into column text and back.
     */
    private final SearchListConverter searchListConverter = new SearchListConverter();

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"SEARCH_LIST\" TEXT);"); // 1: searchList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because the statement is reused. A field that is null now stays
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // A null user id leaves the key NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, user_id);
        }
 
        List<Search> searchList = entity.getSearchList();
        if (searchList != null) {
            // A null list leaves the column NULL, and readEntity turns NULL back into a null list,
            // not an empty one.
            stmt.bindString(2, searchListConverter.convertToDatabaseValue(searchList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        List<Search> searchList = entity.getSearchList();
        if (searchList != null) {
            stmt.bindString(2, searchListConverter.convertToDatabaseValue(searchList));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is added to each column index, so the reader also works when the columns do
        // not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : searchListConverter.convertToEntityProperty(cursor.getString(offset + 1)) // searchList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing entity in place rather than creating a new one.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSearchList(cursor.isNull(offset + 1) ? null : searchListConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // The key is the user id, not the SQLite row id, so after an insert the entity keeps the
        // key it already held.
        return entity.getUser_id();
    }
    
    @Override
    public String getKey(User entity) {
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity without a user id counts as having no key.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
