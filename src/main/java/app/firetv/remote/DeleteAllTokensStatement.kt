package app.firetv.remote

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** TokenDao.clear's statement, as Room would generate it. */
class DeleteAllTokensStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM token_data"
}
