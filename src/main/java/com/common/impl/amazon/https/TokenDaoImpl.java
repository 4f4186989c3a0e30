/*
 * Stores, lists and deletes TokenCache.TokenData rows in Room's token_data table. insert hands
 * each entity to TokenDataInsertAdapter inside a transaction, clear runs the statement held by
 * deleteAllStatement inside a transaction, and getAll reads every row with a one-shot query. Each
 * method first calls assertNotSuspendingTransaction, so none may run inside a suspending
 * transaction. The adapter and the delete statement are built once in the constructor and shared
 * by all calls on this DAO.
 */
package com.common.impl.amazon.https;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.firetv.remote.DeleteAllTokensStatement;

/**
 * Room-backed implementation of {@link com.common.impl.amazon.https.TokenCache.TokenDao}.
 */
public final class TokenDaoImpl implements TokenCache.TokenDao {

    public final TokenCache_TokenDatabase_Impl database;
    public final TokenDataInsertAdapter insertAdapter;
    public final DeleteAllTokensStatement deleteAllStatement;

    public TokenDaoImpl(TokenCache_TokenDatabase_Impl db) {
        this.database = db;
        this.insertAdapter = new TokenDataInsertAdapter(db);
        this.deleteAllStatement = new DeleteAllTokensStatement(db);
    }

    @Override
    public void insert(TokenCache.TokenData token) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(token);
            // Reached only if the insert did not throw; otherwise endTransaction in the finally
            // block rolls the row back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<TokenCache.TokenData> getAll() {
        final String sql = "SELECT * FROM token_data";
        // Zero bind arguments because the SQL has no placeholders; the pooled query object is
        // handed back in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement, null);
        try {
            // Throws IllegalArgumentException when the result lacks an id or token column, before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            ArrayList<TokenCache.TokenData> result = new ArrayList<TokenCache.TokenData>(cursor.getCount());
            while (cursor.moveToNext()) {
                String tmpId;
                // SQL NULLs stay Java null instead of being read as strings.
                if (cursor.isNull(columnIndexOrThrow)) tmpId = null;
                else tmpId = cursor.getString(columnIndexOrThrow);
                String tmpToken;
                if (cursor.isNull(columnIndexOrThrow2)) tmpToken = null;
                else tmpToken = cursor.getString(columnIndexOrThrow2);
                result.add(new TokenCache.TokenData(tmpId, tmpToken));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction, so
        // it goes back to the pool even when execute throws.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.execute();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
