/*
 * Implements the abstract TokenDatabase on Room's runtime, supplying the open helper, the
 * invalidation tracker, table clearing and a lazily built DAO. Room calls createOpenHelper while
 * building the database. The delegate creates token_data and the master table on first open. On
 * later opens it checks the table on disk against the expected columns, and it forwards create,
 * open and destructive-migration events to the registered callbacks. The first hash passed with
 * the delegate is the one written into room_master_table, so Room can compare the stored schema
 * identity when it opens the file.
 */
package com.common.impl.amazon.https

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class TokenCache_TokenDatabase_Impl : TokenCache.TokenDatabase() {
    /**
     * Volatile so that the unlocked first check in getTokenDao sees a DAO published by another
     * thread.
     */
    @Volatile
    private var _tokenDao: TokenDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1 here matches the version declared on the @Database annotation.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                // Both columns are NOT NULL because both TokenData properties are non-null String,
                // and id is the primary key that the REPLACE insert conflicts on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `token_data` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id keeps room_master_table at a single row, and OR REPLACE overwrites
                // it instead of failing when the row already exists.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a070e8c0c7e72f87cea5f5bf4f4c4e9')")
            }

            // Runs on destructive migration: the table is dropped and every registered callback is
            // told before the tables are recreated.
            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `token_data`")
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onDestructiveMigration(_db)
                    }
                }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onCreate(_db)
                    }
                }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // The opened database is stored and invalidation tracking is set up before the
                // callbacks run, so they see a ready database.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(_db)
                    }
                }
            }

            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(_db)
            }

            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo: id is primary key position 1, token has position 0
            // and so is not in the key, and neither has a default.
            override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsTokenData = HashMap<String, TableInfo.Column>(2)
                _columnsTokenData["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
                _columnsTokenData["token"] = TableInfo.Column("token", "TEXT", true, 0, null, 1)
                val _foreignKeysTokenData = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTokenData = HashSet<TableInfo.Index>(0)
                val _infoTokenData = TableInfo("token_data", _columnsTokenData, _foreignKeysTokenData,
                    _indicesTokenData)
                val _existingTokenData = TableInfo.read(_db, "token_data")
                // On a mismatch, the result carries both the expected and the found descriptions,
                // and Room fails the open with that message.
                if (!_infoTokenData.equals(_existingTokenData)) {
                    return RoomOpenHelper.ValidationResult(false, "token_data(com.common.impl.amazon.https.TokenCache.TokenData).\n"
                        + " Expected:\n" + _infoTokenData + "\n"
                        + " Found:\n" + _existingTokenData)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "0a070e8c0c7e72f87cea5f5bf4f4c4e9", "aa48d2d8ed6690af8e91b0484aff2ed9")
        // The file name comes from config, which here is "token.db" from TokenCache.init.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No views or shadow tables are mapped, so only token_data is tracked for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
            "token_data")

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `token_data`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint flushes the write-ahead log after the delete, and VACUUM runs only
            // when no outer transaction is open, because SQLite refuses VACUUM inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // Registers whatever converter classes the DAO implementation declares, keyed by the DAO
        // interface.
        _typeConvertersMap[TokenCache.TokenDao::class.java] = TokenDaoImpl.`getRequiredConverters`()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val __autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return __autoMigrationSpecsSet
    }

    /**
     * Returns an empty list because schema version 1 has no earlier version to migrate from.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val __autoMigrations = ArrayList<Migration>()
        return __autoMigrations
    }

    /**
     * Double-checked locking: the lock is taken only while no DAO exists yet, and the second check
     * inside it keeps two threads from each creating one.
     */
    override fun getTokenDao(): TokenCache.TokenDao {
        if (_tokenDao != null) {
            return _tokenDao!!
        } else {
            synchronized(this) {
                if(_tokenDao == null) {
                    _tokenDao = TokenDaoImpl(this)
                }
                return _tokenDao!!
            }
        }
    }
}
