/*
 * A reusable Room statement that marks one app of one device as liked or not.
 */
package app.channels

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** AppsDao.updateLikeStatus's statement, as Room would generate it. */
class AppsUpdateLikedQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Binds, in order: the liked flag, the liked time, the device UUID and the app id.
     */
    override fun createQuery(): String = "UPDATE apps_data SET isLiked = ?, mLikedTime = ? WHERE mDeviceUUID = ? AND mAppsId = ?"
}
