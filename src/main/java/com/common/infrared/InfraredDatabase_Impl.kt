/*
 * Implements InfraredDatabase as a schema version 1 Room database with two tables, brand and
 * decode_remote. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables, then hands it to the configured SQLite helper factory. The invalidation
 * tracker watches the same two tables, and clearAllTables empties both in one transaction. The two
 * DAO accessors each create their object once and cache it in a volatile field shared across
 * threads.
 */
package com.common.infrared

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.BrandDao
import dao.BrandDaoImpl
import dao.RemoteDao
import market.MarketLauncher
import java.util.Collections

class InfraredDatabase_Impl : InfraredDatabase() {
    @Volatile
    var _brandDao: BrandDaoImpl? = null

    /**
     * Holds the cached result of remoteDao, which is set once under the same lock as brandDao.
     */
    @Volatile
    var _remoteDao: MarketLauncher? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openHelper: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config,
                object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // Every column is NOT NULL, and id is the only key, so brand_id has no
                        // uniqueness constraint and may repeat across rows.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        // decode_remote declares no foreign key to brand, so the two tables are
                        // linked only by matching brand_id values.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // Row 42 holds the identity hash, and RoomOpenHelper compares it on open
                        // with the expected hash to detect a changed schema.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')")
                    }

                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `brand`")
                        db.execSQL("DROP TABLE IF EXISTS `decode_remote`")
                        // Callbacks hear of the destructive migration only after both tables are
                        // gone.
                        if (mCallbacks != null) {
                            for (_i in mCallbacks!!.indices) {
                                mCallbacks!!.get(_i).onDestructiveMigration(db)
                            }
                        }
                    }

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        if (mCallbacks != null) {
                            for (_i in mCallbacks!!.indices) {
                                mCallbacks!!.get(_i).onCreate(db)
                            }
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // mDatabase and the invalidation tracker are set up before the user
                        // callbacks run, so any query made from a callback finds them ready.
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        if (mCallbacks != null) {
                            for (_i in mCallbacks!!.indices) {
                                mCallbacks!!.get(_i).onOpen(db)
                            }
                        }
                    }

                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        dropFtsSyncTriggers(db)
                    }

                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    }

                    // Builds the expected TableInfo for each table and compares it with what
                    // TableInfo.read finds in the file. The first mismatch returns false with a
                    // message listing both versions, and any later table is not checked.
                    override fun onValidateSchema(db: SupportSQLiteDatabase):
                            RoomOpenHelper.ValidationResult {
                        val _columnsBrand: HashMap<String, TableInfo.Column> = HashMap(3)
                        _columnsBrand.put("brand_id", TableInfo.Column("brand_id", "INTEGER", true,
                            0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsBrand.put("brand_name", TableInfo.Column("brand_name", "TEXT", true,
                            0, null, TableInfo.CREATED_FROM_ENTITY))
                        // Primary-key position 1 makes id the only key column, while 0 on the
                        // other columns keeps them out of the key.
                        _columnsBrand.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                            TableInfo.CREATED_FROM_ENTITY))
                        val _foreignKeysBrand: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesBrand: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoBrand: TableInfo = TableInfo("brand", _columnsBrand,
                            _foreignKeysBrand, _indicesBrand)
                        val _existingBrand: TableInfo = TableInfo.read(db, "brand")
                        // Equality covers columns, foreign keys and indices, so a brand_name
                        // column stored as nullable, for example, fails this check.
                        if (!_infoBrand.equals(_existingBrand)) {
                            return RoomOpenHelper.ValidationResult(false, """
                                    |brand(com.common.infrared.entity.Brand).
                                    | Expected:
                                    |""".trimMargin() + _infoBrand + """
                                    | Found:
                                    |""".trimMargin() + _existingBrand)
                        }
                        val _columnsDecodeRemote: HashMap<String, TableInfo.Column> = HashMap(7)
                        _columnsDecodeRemote.put("brand_id", TableInfo.Column("brand_id", "INTEGER",
                            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("category_id", TableInfo.Column("category_id",
                            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("remote_index_id", TableInfo.Column("remote_index_id",
                            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("key_name", TableInfo.Column("key_name", "TEXT",
                            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("ir_carrier_frequency",
                            TableInfo.Column("ir_carrier_frequency", "INTEGER", true, 0, null,
                            TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("key_value", TableInfo.Column("key_value", "TEXT",
                            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsDecodeRemote.put("id", TableInfo.Column("id", "INTEGER", true, 1,
                            null, TableInfo.CREATED_FROM_ENTITY))
                        val _foreignKeysDecodeRemote: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _indicesDecodeRemote: HashSet<TableInfo.Index> = HashSet(0)
                        val _infoDecodeRemote: TableInfo = TableInfo("decode_remote",
                            _columnsDecodeRemote, _foreignKeysDecodeRemote, _indicesDecodeRemote)
                        val _existingDecodeRemote: TableInfo = TableInfo.read(db, "decode_remote")
                        if (!_infoDecodeRemote.equals(_existingDecodeRemote)) {
                            return RoomOpenHelper.ValidationResult(false, """
                                    |decode_remote(com.common.infrared.entity.EncodeRemote).
                                    | Expected:
                                    |""".trimMargin() + _infoDecodeRemote + """
                                    | Found:
                                    |""".trimMargin() + _existingDecodeRemote)
                        }
                        // Both tables matched, so no message is needed.
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                }, "ef45a4e5a42352ac7c6ac7e4d8b5e7b5",
                "bab5e049a8a5cfaeafc0d7e3923b7677")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openHelper).build()
        // The factory from the configuration builds the real helper; this method only supplies the
        // name and the callback.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only brand and decode_remote are observed, and there are no shadow tables or views to
        // map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "brand", "decode_remote")
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
        // neither is.
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `brand`")
            _db.execSQL("DELETE FROM `decode_remote`")
            super.setTransactionSuccessful()
        } finally {
            // finally runs even when a DELETE throws. The transaction then rolls back, yet the
            // checkpoint and the possible VACUUM still run.
            super.endTransaction()
            // A full checkpoint copies the write-ahead log into the main file. The cursor is
            // closed at once because only that side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM rebuilds the file to give back freed pages, and it runs only when write-ahead
            // logging is off.
            if (!_db.isWriteAheadLoggingEnabled) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // Neither DAO needs a type converter, so an empty list is registered for each.
        _typeConvertersMap.put(BrandDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RemoteDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Version 1 has no auto-migration specs and no auto-migrations, so both collections are
        // returned empty.
        val __autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return __autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun brandDao(): BrandDao {
        // Uses double-checked locking. The fast path reads the volatile field without a lock, and
        // the second check under the lock stops two threads from each creating a DAO.
        if (_brandDao != null) {
            return _brandDao!!
        } else {
            synchronized(this) {
                if(_brandDao == null) {
                    _brandDao = BrandDaoImpl()
                }
                return _brandDao!!
            }
        }
    }

    /**
     * Uses the same lazy, locked creation as brandDao, guarded by the same monitor (this).
     */
    public override fun remoteDao(): RemoteDao {
        if (_remoteDao != null) {
            return _remoteDao!!
        } else {
            synchronized(this) {
                if(_remoteDao == null) {
                    _remoteDao = MarketLauncher(0)
                }
                return _remoteDao!!
            }
        }
    }
}
