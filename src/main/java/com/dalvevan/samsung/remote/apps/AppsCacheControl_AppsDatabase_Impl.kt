/*
 * Supplies the concrete AppsDatabase that Room instantiates. createOpenHelper plugs a
 * RoomOpenHelper delegate for schema version 3 into the configured SQLite helper factory. Room
 * calls that delegate's createAllTables on first creation, dropAllTables on destructive migration
 * and onValidateSchema after opening or migrating. getDao hands out one shared dao instance
 * through double-checked locking on dao2.
 */
package com.dalvevan.samsung.remote.apps

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

class AppsCacheControl_AppsDatabase_Impl : AppsCacheControl.AppsDatabase() {
    /**
     * Volatile makes a dao2 assigned inside the lock in getDao visible to threads that read it
     * without the lock.
     */
    @Volatile
    @JvmField
    var dao2: AppsDataDaoImpl? = null

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Boolean and Long fields are stored as INTEGER. mLikedTime is the only nullable
                // column. With AUTOINCREMENT, ids of deleted rows are not reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps_data` (`mDeviceUUID` TEXT NOT NULL, `mAppsId` TEXT NOT NULL, `mAppName` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `mLikedTime` INTEGER, `mApp_Type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed key 42 keeps exactly one row; REPLACE overwrites the stored hash,
                // which Room compares with the identity hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1d99e4002eecba1906ee218825cc423')")
            }

            // Drops only apps_data, then tells each registered callback that a destructive
            // migration happened.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `apps_data`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker and callbacks run, so they work
                // against this opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onOpen(db)
                    }
                }
            }

            // Removes Room's full-text sync triggers before migrating; this schema declares no
            // full-text tables.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected table from the entity and compares it with TableInfo.read of the
            // real table. Column arguments are name, type, not-null, primary-key position, default
            // value and source. Any difference returns a failed result holding both descriptions,
            // and Room then fails the open.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsAppsData: HashMap<String, TableInfo.Column> = HashMap(7)
                _columnsAppsData.put("mDeviceUUID", TableInfo.Column("mDeviceUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppsData.put("mAppsId", TableInfo.Column("mAppsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppsData.put("mAppName", TableInfo.Column("mAppName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppsData.put("isLiked", TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Not-null is false only here, matching Long? in the entity and the nullable
                // column in the CREATE statement.
                _columnsAppsData.put("mLikedTime", TableInfo.Column("mLikedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAppsData.put("mApp_Type", TableInfo.Column("mApp_Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Primary-key position 1 marks id as the single key column; the others use 0.
                _columnsAppsData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAppsData: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesAppsData: HashSet<TableInfo.Index> = HashSet(0)
                val _infoAppsData: TableInfo = TableInfo("apps_data", _columnsAppsData, _foreignKeysAppsData, _indicesAppsData)
                val _existingAppsData: TableInfo = TableInfo.read(db, "apps_data")
                if (!_infoAppsData.equals(_existingAppsData)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "apps_data(com.dalvevan.samsung.remote.apps.AppsCacheControl.AppsData).\n Expected:\n" + _infoAppsData +
                            "\n Found:\n" + _existingAppsData)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e1d99e4002eecba1906ee218825cc423", "8bb3ae754a2770a53e266a1f0eff61d5")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Watches only apps_data for changes; no shadow tables or views exist.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "apps_data")
    }

    /**
     * assertNotMainThread throws on the main thread.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `apps_data`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction sits in finally so the transaction closes even if the DELETE throws.
            // The FULL checkpoint then writes the write-ahead log back into the main file.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it runs only when the caller has no outer
            // transaction open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The dao is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(AppsCacheControl.AppsDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations exist, so changing versions relies on the destructive fallback set
     * in init.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun getDao(): AppsCacheControl.AppsDao {
        // Fast path without locking once dao2 is set. The second null check inside the lock stops
        // two threads from each building a dao.
        if (dao2 != null) {
            return dao2!!
        } else {
            synchronized(this) {
                if (dao2 == null) {
                    dao2 = AppsDataDaoImpl(this)
                }
                return dao2!!
            }
        }
    }
}
