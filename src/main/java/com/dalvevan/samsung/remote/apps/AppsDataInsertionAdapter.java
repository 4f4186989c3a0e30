/*
 * Maps an AppsData object onto the seven parameters of an INSERT OR REPLACE statement on
 * apps_data; Room's insertion adapter compiles createQuery once and calls bind for each entity it
 * inserts.
 */
package com.dalvevan.samsung.remote.apps;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppsDataInsertionAdapter extends EntityInsertionAdapter {
    public AppsDataInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // With OR REPLACE a row that clashes on a unique key is replaced. nullif sends an id of 0
        // as NULL and any other id unchanged, so id 0 inserts NULL into id while id 5 writes 5.
        return "INSERT OR REPLACE INTO `apps_data` (`mDeviceUUID`,`mAppsId`,`mAppName`,`isLiked`,`mLikedTime`,`mApp_Type`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any other entity type.
        AppsCacheControl.AppsData appsData = (AppsCacheControl.AppsData) entity;
        if (appsData.getMDeviceUUID() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appsData.getMDeviceUUID());
        }
        if (appsData.getMAppsId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, appsData.getMAppsId());
        }
        if (appsData.getMAppName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, appsData.getMAppName());
        }
        // Stored as 1 or 0, which getAll reads back through its non-zero test.
        statement.bindLong(4, appsData.isLiked() ? 1L : 0L);
        if (appsData.getMLikedTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, appsData.getMLikedTime().longValue());
        }
        statement.bindLong(6, appsData.getMApp_Type());
        statement.bindLong(7, appsData.getId());
    }
}
