/*
 * Implements the abstract UploadSearchedDeviceDatabase for Room, describing the single
 * devices_data table at schema version 1. createOpenHelper gives Room a delegate that creates,
 * drops, validates and opens the schema, and Room calls into it as the file is created or opened.
 * The identity hash written to room_master_table lets later opens check that the file belongs to
 * this schema. When a file with another version is opened and no migration exists, the destructive
 * fallback set in the builder runs dropAllTables and then createAllTables. The other overrides
 * report no migrations, no converters and one tracked table, and hand out one shared DAO instance.
 */
package com.dalvevan.samsung.remote.utils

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

class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl : PrivateDeviceSearchManager.UploadSearchedDeviceDatabase() {
  /**
   * Volatile so that the unlocked read in deviceDao sees an instance fully published by the
   * synchronized block.
   */
  @Volatile
  var deviceDaoImpl: DeviceDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate version 1 must match the @Database version; the two hash strings passed after
    // it let RoomOpenHelper tell whether an existing file was created for this schema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
          public override fun createAllTables(db: SupportSQLiteDatabase) {
            // The columns mirror DeviceData: only the four non-null constructor fields are NOT
            // NULL, and id is the autoincrement key that SQLite fills when an insert passes 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, `modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Row 42 holds the identity hash that later opens compare against.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c137bb40646223290ccc8bc498dee289')")
          }

          // Runs during destructive migration: the table is dropped and any registered callbacks
          // are notified before the tables are recreated.
          public override fun dropAllTables(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `devices_data`")
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onDestructiveMigration(db)
              }
            }
          }

          public override fun onCreate(db: SupportSQLiteDatabase) {
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onCreate(db)
              }
            }
          }

          public override fun onOpen(db: SupportSQLiteDatabase) {
            // mDatabase and the invalidation tracker are set before the callbacks run, so those
            // callbacks can already use the database.
            mDatabase = db
            internalInitInvalidationTracker(db)
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onOpen(db)
              }
            }
          }

          public override fun onPreMigrate(db: SupportSQLiteDatabase) {
            // Removes full-text sync triggers before a migration; this schema declares no FTS
            // tables.
            dropFtsSyncTriggers(db)
          }

          public override fun onPostMigrate(db: SupportSQLiteDatabase) {
          }

          // Builds the expected shape of devices_data and compares it with what TableInfo.read
          // finds in the file; any difference returns false with both descriptions for the error
          // message. Each Column gives name, type, not-null flag, primary key position, default
          // and origin, so only id has key position 1.
          public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val _columnsDevicesData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
            _columnsDevicesData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
            _columnsDevicesData.put("filter", TableInfo.Column("filter", "TEXT", true, 0, null, 1))
            _columnsDevicesData.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
            _columnsDevicesData.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", true, 0, null, 1))
            _columnsDevicesData.put("locationXML", TableInfo.Column("locationXML", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("friendlyName", TableInfo.Column("friendlyName", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("manufacturer", TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("modelName", TableInfo.Column("modelName", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("modelNumber", TableInfo.Column("modelNumber", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("udn", TableInfo.Column("udn", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("secProductCap", TableInfo.Column("secProductCap", "TEXT", false, 0, null, 1))
            _columnsDevicesData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            val _foreignKeysDevicesData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesDevicesData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoDevicesData: TableInfo = TableInfo("devices_data",
                _columnsDevicesData, _foreignKeysDevicesData, _indicesDevicesData)
            val _existingDevicesData: TableInfo = TableInfo.read(db, "devices_data")
            if (!_infoDevicesData.equals(_existingDevicesData)) {
              return RoomOpenHelper.ValidationResult(false,
                  "devices_data(com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager.DeviceData).\n Expected:\n" +
                      _infoDevicesData + "\n Found:\n" + _existingDevicesData)
            }
            return RoomOpenHelper.ValidationResult(true, null)
          }
        }, "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550")
    // config.name is the file name given to the builder in init, upload_devices.db.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so invalidation tracks only devices_data.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices_data")
  }

  /**
   * Refuses the main thread, deletes every row in a transaction, then checkpoints the write-ahead
   * log and vacuums to shrink the file. VACUUM is skipped while an outer transaction is still
   * open, since SQLite cannot vacuum inside one.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `devices_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override
      /**
       * No auto-migration specs or migrations are declared, matching the empty autoMigrations
       * list.
       */
      fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = arrayOf<Migration>().asList()

  public override
      /**
       * Registers the DAO with no type converters, since every column is a plain String or Int.
       */
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(PrivateDeviceSearchManager.DeviceDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the fast path returns the cached instance without a lock, and the
   * synchronized block creates it at most once, so the base class's lazy dao property and direct
   * callers share one instance.
   */
  public override fun deviceDao(): PrivateDeviceSearchManager.DeviceDao {
    if (deviceDaoImpl != null) {
      return deviceDaoImpl!!
    }
    return synchronized(this) {
      if (deviceDaoImpl == null) {
        deviceDaoImpl = DeviceDaoImpl(this)
      }
      deviceDaoImpl!!
    }
  }
}
