/*
 * Reads and writes app records in the apps_data table of a Room database: list every row, insert
 * or replace one record, delete all rows, delete by device UUID and update the liked state of one
 * app. Every write follows one pattern: check that the call is not inside a suspending
 * transaction, take a reusable compiled statement, bind its arguments, run it in a transaction,
 * then release the statement in a finally block. The read builds a one-off query, walks the cursor
 * and maps each row to an AppsData object. The statement helpers are created once in the
 * constructor and shared by all calls on the instance.
 */
package com.dalvevan.samsung.remote.apps;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

import app.channels.AppsDeleteAllQuery;
import app.channels.AppsDeleteByIdQuery;
import app.channels.AppsUpdateLikedQuery;

/**
 * Every helper is built from the database given to the constructor, so all statements run on that
 * database's connection and inside its transactions.
 */
public final class AppsDataDaoImpl implements AppsCacheControl.AppsDao {
    public final AppsCacheControl_AppsDatabase_Impl database;
    /**
     * Supplies the INSERT OR REPLACE statement and the binding of AppsData fields that insert
     * relies on.
     */
    public final AppsDataInsertionAdapter insertionAdapter;
    public final AppsDeleteAllQuery deleteAllAdapter;
    public final AppsDeleteByIdQuery deleteByIdAdapter;
    public final AppsUpdateLikedQuery updateLikedAdapter;

    public AppsDataDaoImpl(AppsCacheControl_AppsDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new AppsDataInsertionAdapter(database);
        this.deleteAllAdapter = new AppsDeleteAllQuery(database);
        this.deleteByIdAdapter = new AppsDeleteByIdQuery(database);
        this.updateLikedAdapter = new AppsUpdateLikedQuery(database);
    }

    @Override // com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsDao
    public final void clear() {
        RoomDatabase db = this.database;
        // Room fails fast here when the blocking call is made inside a suspending transaction, so
        // callers must use this path outside coroutine transactions.
        db.assertNotSuspendingTransaction();
        AppsDeleteAllQuery appsDeleteAllQuery = this.deleteAllAdapter;
        // The statement is acquired before the transaction starts and released only after it ends,
        // so the shared statement goes back even if the delete throws.
        SupportSQLiteStatement statement = appsDeleteAllQuery.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark endTransaction rolls the delete back; it is skipped whenever
            // executeUpdateDelete throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            appsDeleteAllQuery.release(statement);
        }
    }

    @Override // com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsDao
    public final ArrayList getAll() {
        // The query takes no bind arguments, hence a parameter count of 0; it is released in the
        // finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps_data", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        ArrayList arrayList;
        try {
            // Columns are resolved by name once; a missing column throws before any row is read,
            // and the finally block still closes the cursor.
            int deviceUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mDeviceUUID");
            int appsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mAppsId");
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mAppName");
            int likedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
            int likedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mLikedTime");
            int appTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mApp_Type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Pre-sized to the row count; an empty table gives an empty list, never null.
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String deviceUuid = cursor.isNull(deviceUuidIndex) ? null : cursor.getString(deviceUuidIndex);
                String appsId = cursor.isNull(appsIdIndex) ? null : cursor.getString(appsIdIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                // isLiked is stored as an integer: 0 reads as false and any other value, for
                // example 1, as true.
                boolean liked = cursor.getInt(likedIndex) != 0;
                // A NULL liked time stays null instead of reading as 0.
                Long likedTime = cursor.isNull(likedTimeIndex) ? null : Long.valueOf(cursor.getLong(likedTimeIndex));
                AppsCacheControl.AppsData appsData = new AppsCacheControl.AppsData(deviceUuid, appsId, appName, liked, likedTime, cursor.getInt(appTypeIndex));
                // The id is not a constructor argument, so it is set after construction from the
                // id column.
                appsData.setId(cursor.getInt(idIndex));
                arrayList.add(appsData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override // com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsDao
    public final void insert(AppsCacheControl.AppsData appsData) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter acquires its statement, binds the entity and executes it; the
            // surrounding transaction makes the insert commit or roll back as one unit.
            this.insertionAdapter.insert(appsData);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsDao
    public final void deleteByDeviceUuid(String deviceUuid) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        AppsDeleteByIdQuery appsDeleteByIdQuery = this.deleteByIdAdapter;
        SupportSQLiteStatement statement = appsDeleteByIdQuery.acquire();
        // The single placeholder of the delete statement is bound before the transaction begins.
        statement.bindString(1, deviceUuid);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            appsDeleteByIdQuery.release(statement);
        }
    }

    @Override // com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsDao
    public final void updateLikeStatus(boolean liked, String likedTime, String deviceUuid, String appsId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.updateLikedAdapter;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Placeholder order is liked, then liked time, device UUID and apps id, as in the Dao's
        // update query.
        statement.bindLong(1, liked ? 1L : 0L);
        // Nullable arguments go through bindNull rather than bindString, so a null value is
        // written as SQL NULL.
        if (likedTime == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, likedTime);
        }
        if (deviceUuid == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, deviceUuid);
        }
        if (appsId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, appsId);
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released after endTransaction, as in clear, so the statement is returned on both
            // success and failure.
            sharedStatement.release(statement);
        }
    }
}
