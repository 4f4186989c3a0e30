package app.channels

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** AppsDao.clear's statement, as Room would generate it. */
class AppsDeleteAllQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM apps_data"
}
