package dao

import androidx.room.Dao

/**
 * DAO of the `brand` table of InfraredDatabase.
 */
@Dao
interface BrandDao
