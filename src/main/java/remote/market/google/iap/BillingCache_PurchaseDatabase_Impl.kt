/*
 * Implements a Room database that holds a single table, sku_info, keyed by the text column sku and
 * carrying an integer status. The RoomOpenHelper built in createOpenHelper creates tables, drops
 * them during destructive migration and checks the live sku_info layout against the expected one.
 * When the database opens, it records the live database and starts the invalidation tracker, and
 * it forwards each event to any registered callbacks. createSkuInfoDao lazily builds one shared
 * DAO bound to this database, and clearAllTables empties the table before checkpointing and
 * compacting the file.
 */
package remote.market.google.iap

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays

import remote.market.google.iap.BillingCache.PurchaseDatabase
import remote.market.google.iap.BillingCache.SkuInfoDao

@Suppress("unused", "DEPRECATION", "ktlint:standard:no-multi-spaces")
internal class BillingCache_PurchaseDatabase_Impl : PurchaseDatabase() {
    @Volatile
    private var _skuInfoDao: SkuInfoDao? = null

    /**
     * Only sku_info is tracked; the empty maps mean there are no FTS shadow tables and no views to
     * map back to base tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>()
        val viewTables = HashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "sku_info")
    }

    override fun clearAllTables() {
        // Main-thread calls are rejected, since the delete, checkpoint and VACUUM all block on
        // disk work.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // The delete runs inside a Room transaction, so if it throws, endTransaction rolls it
            // back instead of committing a partial clear.
            super.beginTransaction()
            db.execSQL("DELETE FROM `sku_info`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs in finally, so cleanup happens even if the delete failed. The full WAL
            // checkpoint writes pending pages into the main file before VACUUM rebuilds it to
            // reclaim space. VACUUM cannot run inside a transaction, so it is skipped while an
            // outer transaction is still open, for example when clearAllTables was called from
            // within one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No auto-migration specs are needed, so an empty set is returned.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val requiredAutoMigrationSpecs = HashSet<Class<out AutoMigrationSpec>>()
        return requiredAutoMigrationSpecs
    }

    override fun getAutoMigrations(
        autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        // No automatic migrations are declared, so this database contributes an empty migration
        // list.
        val autoMigrations = arrayOf<Migration>()
        return Arrays.asList(*autoMigrations)
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Registers the DAO's converter classes, which is an empty list; SkuStateConverter is
        // instantiated directly inside the DAO rather than supplied through Room.
        typeConvertersMap[SkuInfoDao::class.java] = BillingCache_SkuInfoDao_Impl.getRequiredConverters()
        return typeConvertersMap
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val migrationCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // sku is the primary key, so the DAO's INSERT OR REPLACE of an existing sku
                    // replaces that row instead of adding a duplicate.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS " +
                            "`sku_info` " +
                            "(`sku` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sku`)" +
                            ")",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                            "identity_hash TEXT)",
                    )
                    // Stores this schema's identity hash in one fixed row; the same hash is passed
                    // to RoomOpenHelper below, which checks it on later opens to catch a schema
                    // change made without a version bump.
                    db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                            " VALUES(42, 'd8caa297e1b155216df89a5fbc7f976f')",
                    )
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // Only sku_info is dropped; room_master_table survives, and createAllTables
                    // later overwrites its row through CREATE IF NOT EXISTS and INSERT OR REPLACE.
                    db.execSQL("DROP TABLE IF EXISTS `sku_info`")
                    if (this@BillingCache_PurchaseDatabase_Impl.mCallbacks != null) {
                        for (mCallback in this@BillingCache_PurchaseDatabase_Impl.mCallbacks!!) {
                            mCallback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (this@BillingCache_PurchaseDatabase_Impl.mCallbacks != null) {
                        for (mCallback in this@BillingCache_PurchaseDatabase_Impl.mCallbacks!!) {
                            mCallback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Records the open database for the base class, then starts the invalidation
                    // tracker on it before user callbacks see the database.
                    this@BillingCache_PurchaseDatabase_Impl.mDatabase = db
                    this@BillingCache_PurchaseDatabase_Impl.internalInitInvalidationTracker(db)
                    if (this@BillingCache_PurchaseDatabase_Impl.mCallbacks
                        != null
                    ) {
                        for (mCallback in this@BillingCache_PurchaseDatabase_Impl.mCallbacks!!) {
                            mCallback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes full-text sync triggers before migrations run; this schema declares
                    // no FTS tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Expected columns are both NOT NULL with no defaults. sku has primary-key
                    // position 1, and status has position 0, meaning it is not part of the key.
                    val _columnsSkuInfo = HashMap<String, TableInfo.Column>(2).apply {
                        put("sku", TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        put(
                            "status",
                            TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                    val _foreignKeysSkuInfo = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesSkuInfo = HashSet<TableInfo.Index>(0)
                    val _infoSkuInfo = TableInfo(
                        "sku_info",
                        _columnsSkuInfo,
                        _foreignKeysSkuInfo,
                        _indicesSkuInfo,
                    )
                    // Reads the live layout of sku_info. Any difference in columns, foreign keys
                    // or indices, such as status stored as TEXT, fails validation with a message
                    // showing both layouts.
                    val oldInfoSkuInfo = TableInfo.read(db, "sku_info")
                    if (_infoSkuInfo != oldInfoSkuInfo) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "sku_info(remote.market.google.iap.BillingCache.SkuInfo).\n" +
                                " Expected:\n" +
                                _infoSkuInfo +
                                "\n Found:\n" +
                                oldInfoSkuInfo,
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "d8caa297e1b155216df89a5fbc7f976f",
            "cbe5958294c991f535b2ca805a45c9c2",
        )
        // The database file keeps the configured name and stays in the normal, backed-up
        // directory, and recovery is not allowed to silently drop data.
        val confign = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(migrationCallback)
            .noBackupDirectory(false)
            .allowDataLossOnRecovery(false)
            .build()
        return config.sqliteOpenHelperFactory.create(confign)
    }

    /**
     * Double-checked locking: the fast path skips the lock once the DAO exists, and the second
     * null check inside the lock stops two racing threads from each creating one.
     */
    override fun createSkuInfoDao(): SkuInfoDao {
        if (_skuInfoDao != null) {
            return _skuInfoDao!!
        } else {
            synchronized(this, {
                if (_skuInfoDao == null) {
                    _skuInfoDao = BillingCache_SkuInfoDao_Impl(this)
                }
                return _skuInfoDao!!
            })
        }
    }
}
