package com.dalvevan.samsung.remote.apps;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Writes AppsData rows into apps_data. A row whose key conflicts with an existing one replaces it
 * instead of failing the insert.
 */
public final class AppsDataInsertionAdapter extends EntityInsertionAdapter {
    public AppsDataInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif turns an order of 0 into NULL for the id column. For example, order 0 binds NULL
        // and order 5 binds 5.
        return "INSERT OR REPLACE INTO `apps_data` (`mDeviceUUID`,`mAppsId`,`mAppName`,`isLiked`,`mLikedTime`,`mApp_Type`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(D0.f_2 statement, Object entity) {
        // Bind indexes 1 to 7 follow the column list in createQuery, so reordering either side
        // shifts every value into the wrong column.
        AppsCacheControl.AppsData appsData = (AppsCacheControl.AppsData) entity;
        if (appsData.getDeviceUuid() == null) {
            statement.E0(1);
        } else {
            statement.i0(1, appsData.getDeviceUuid());
        }
        if (appsData.getAppsId() == null) {
            statement.E0(2);
        } else {
            statement.i0(2, appsData.getAppsId());
        }
        if (appsData.getAppName() == null) {
            statement.E0(3);
        } else {
            statement.i0(3, appsData.getAppName());
        }
        // Stored as 1 or 0; getAll reads any nonzero value back as liked.
        statement.v0(4, appsData.isLiked() ? 1L : 0L);
        if (appsData.getLikedTime() == null) {
            statement.E0(5);
        } else {
            statement.v0(5, appsData.getLikedTime().longValue());
        }
        statement.v0(6, appsData.getAppType());
        // Passes through nullif in the query, and getAll reads the id column back into the order.
        statement.v0(7, appsData.getOrder());
    }
}
