package remote.market.google.iap

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import remote.market.google.iap.BillingClientLifecycle.SkuState

/**
 * The last known purchase state of each SKU, kept in the Room table sku_info, so the state is
 * known at start before Google Play answers. The generated classes are
 * BillingCache_PurchaseDatabase_Impl and BillingCache_SkuInfoDao_Impl.
 */
object BillingCache {
    private lateinit var database: PurchaseDatabase

    fun init(context: Context) {
        if (::database.isInitialized) database.close()
        // BillingClientLifecycle reads the cache synchronously while it starts on the main thread.
        database = Room.databaseBuilder(context, PurchaseDatabase::class.java, "billing_cache.db")
            .allowMainThreadQueries()
            .build()
    }

    fun getAllSkuInfoSync(): List<SkuInfo> = database.createSkuInfoDao().getAll()

    fun updateSkuState(sku: String, state: SkuState) {
        database.createSkuInfoDao().insert(SkuInfo(sku, state))
    }

    @Entity(tableName = "sku_info")
    class SkuInfo(@PrimaryKey val sku: String?, val status: SkuState)

    @Dao
    interface SkuInfoDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(skuInfo: SkuInfo)

        @Query("SELECT * FROM sku_info")
        fun getAll(): List<SkuInfo>
    }

    /** Stores a SkuState as its ordinal. */
    class SkuStateConverter {
        @TypeConverter
        fun skuStateToInt(state: SkuState): Int = state.ordinal

        @TypeConverter
        fun intToSkuState(value: Int): SkuState = SkuState.entries[value]
    }

    @Database(entities = [SkuInfo::class], version = 2, exportSchema = false)
    @TypeConverters(SkuStateConverter::class)
    abstract class PurchaseDatabase : RoomDatabase() {
        abstract fun createSkuInfoDao(): SkuInfoDao
    }
}
