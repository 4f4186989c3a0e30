package app.channels

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** AppsDao.deleteByDeviceUuid's statement, as Room would generate it. */
class AppsDeleteByIdQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM apps_data WHERE mDeviceUUID = ?"
}
