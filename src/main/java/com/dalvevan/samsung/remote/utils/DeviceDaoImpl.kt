/*
 * Stores and reads DeviceData rows through Room: insert binds one entity into a prepared INSERT
 * inside a transaction, and getAll reads every row back by column name. The bind positions and the
 * column list in getAll keep the same order, and getAll passes that order straight into
 * DeviceData's constructor.
 */
package com.dalvevan.samsung.remote.utils

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager.DeviceData
import com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager.DeviceDao

/** The DAO Room would generate for DeviceDao: rows of `devices_data`, id given by SQLite. */
class DeviceDaoImpl(private val db: RoomDatabase) : DeviceDao {
    private val insertionAdapterOfDeviceData = object : EntityInsertionAdapter<DeviceData>(db) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id; any other id is
        // stored as given. OR ABORT makes a constraint conflict fail the statement.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        override fun bind(statement: SupportSQLiteStatement, entity: DeviceData) {
            statement.bindString(1, entity.uuid)
            statement.bindString(2, entity.filter)
            statement.bindString(3, entity.url)
            statement.bindString(4, entity.ipAddress)
            // Columns 5 to 11 may be null: each text binds at 5 plus its index, e.g. friendlyName
            // (index 1) at 6, and a null binds as SQL NULL.
            val texts = listOf(entity.locationXml, entity.friendlyName, entity.manufacturer, entity.modelName,
                entity.modelNumber, entity.udn, entity.secProductCap)
            for ((i, text) in texts.withIndex()) {
                if (text == null) statement.bindNull(5 + i) else statement.bindString(5 + i, text)
            }
            // The id goes last, at position 12, to fill the nullif placeholder.
            statement.bindLong(12, entity.id.toLong())
        }
    }

    override fun insert(device: DeviceData) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapterOfDeviceData.insert(device)
            // Without this call, endTransaction rolls back, so a failed insert writes nothing.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getAll(): ArrayList<DeviceData> {
        val statement = RoomSQLiteQuery.acquire("select * from devices_data", 0)
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            val columns = listOf("uuid", "filter", "url", "ipAddress", "locationXML", "friendlyName",
                "manufacturer", "modelName", "modelNumber", "udn", "secProductCap").map { getColumnIndexOrThrow(cursor, it) }
            val indexOfId = getColumnIndexOrThrow(cursor, "id")
            val result = ArrayList<DeviceData>(cursor.count)
            while (cursor.moveToNext()) {
                val v = columns.map { if (cursor.isNull(it)) null else cursor.getString(it) }
                // The first four columns are always bound as strings, so !! expects them non-null
                // and throws on a null; the rest stay nullable.
                val item = DeviceData(v[0]!!, v[1]!!, v[2]!!, v[3]!!, v[4], v[5], v[6], v[7], v[8], v[9], v[10])
                // The id is not a constructor argument, so it is set after the item is built.
                item.id = cursor.getInt(indexOfId)
                result.add(item)
            }
            return result
        } finally {
            // Runs even when reading throws, so the cursor is closed and the pooled query
            // released.
            cursor.close()
            statement.release()
        }
    }
}
