package dao

import androidx.room.Dao

/**
 * DAO of the `decode_remote` table of InfraredDatabase.
 */
@Dao
interface RemoteDao
