/*
 * Implements the SKU DAO over the sku_info table: insert writes one row inside a transaction, and
 * getAll reads every row back. Both methods convert status between the SkuState enum and its
 * stored integer through one SkuStateConverter held by the instance.
 */
package remote.market.google.iap

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import remote.market.google.iap.BillingCache.SkuInfo
import remote.market.google.iap.BillingCache.SkuInfoDao
import remote.market.google.iap.BillingCache.SkuStateConverter

@Suppress("unused", "DEPRECATION", "ktlint:standard:no-multi-spaces")
internal class BillingCache_SkuInfoDao_Impl(private val db: RoomDatabase) : SkuInfoDao {
    private val insertionAdapterOfSkuInfo: EntityInsertionAdapter<SkuInfo>
    private val skuStateConverter = SkuStateConverter()

    init {
        // A reusable prepared insert; INSERT OR REPLACE means a second insert for the same sku
        // overwrites its status.
        insertionAdapterOfSkuInfo = object : EntityInsertionAdapter<SkuInfo>(db) {
            override fun createQuery(): String = "INSERT OR REPLACE INTO `sku_info` (`sku`,`status`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SkuInfo) {
                if (entity.sku == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.sku)
                }
                // Status is stored as the converter's integer code, widened to Long because SQLite
                // binds integers as 64-bit values.
                statement.bindLong(2, skuStateConverter.skuStateToInt(entity.status).toLong())
            }
        }
    }

    override fun insert(skuInfo: SkuInfo) {
        // This is a blocking call that must not run inside a suspending transaction; its own
        // transaction rolls the insert back if binding or execution throws.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapterOfSkuInfo.insert(skuInfo)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    override fun getAll(): List<SkuInfo> {
        val _sql = "SELECT * FROM sku_info"
        // The query has no placeholders, so it takes zero arguments; the pooled query object is
        // released in finally.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, _statement, false, null)
        try {
            // Column positions are looked up once by name, and the lookup throws if the result
            // lacks either column.
            val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
            val _result = arrayListOf<SkuInfo>()
            while (_cursor.moveToNext()) {
                val item: SkuInfo
                val _tmpSku: String?
                if (_cursor.isNull(_cursorIndexOfSku)) {
                    _tmpSku = null
                } else {
                    _tmpSku = _cursor.getString(_cursorIndexOfSku)
                }
                val _status: Int
                _status = _cursor.getInt(_cursorIndexOfStatus)
                val _tmpStatus: BillingClientLifecycle.SkuState
                // Turns the stored integer back into a SkuState, the reverse of the mapping used
                // in bind.
                _tmpStatus = skuStateConverter.intToSkuState(_status)
                item = SkuInfo(_tmpSku, _tmpStatus)
                _result.add(item)
            }
            // An empty table yields an empty list, not null.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
