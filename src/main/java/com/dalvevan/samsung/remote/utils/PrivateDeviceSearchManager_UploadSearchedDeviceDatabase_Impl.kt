package com.dalvevan.samsung.remote.utils

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import java.util.Collections

/**
 * Concrete database for UploadSearchedDeviceDatabase. The table SQL and the schema check below
 * must match DeviceData at version 1.
 */
class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl : PrivateDeviceSearchManager.UploadSearchedDeviceDatabase() {
  @Volatile
  var deviceDaoImpl: DeviceDaoImpl? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): D0.c_2 {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
          public override fun createAllTables(db: D0.b_2) {
            // NOT NULL is set exactly on the non-nullable DeviceData properties. id is
            // AUTOINCREMENT because of autoGenerate.
            db.D("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, `modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // This hash must equal the first hash passed to RoomOpenHelper below, because Room
            // compares them when opening.
            db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c137bb40646223290ccc8bc498dee289')")
          }

          public override fun dropAllTables(db: D0.b_2) {
            // Dropping the table loses every stored device. After a destructive migration, the
            // cache starts empty, so devices are reported again.
            db.D("DROP TABLE IF EXISTS `devices_data`")
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onDestructiveMigration(db)
              }
            }
          }

          public override fun onCreate(db: D0.b_2) {
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onCreate(db)
              }
            }
          }

          public override fun onOpen(db: D0.b_2) {
            // The open database is stored before the invalidation tracker and the callbacks are
            // set up.
            mDatabase = db
            internalInitInvalidationTracker(db)
            val _callbacks = mCallbacks
            if (_callbacks != null) {
              for (_i in _callbacks.indices) {
                _callbacks[_i].onOpen(db)
              }
            }
          }

          public override fun onPreMigrate(db: D0.b_2) {
            B0.b_2.a(db)
          }

          public override fun onPostMigrate(db: D0.b_2) {
          }

          // Each expected column must agree with the CREATE TABLE above. Any mismatch returns a
          // failed result that lists both the expected and the found schema.
          public override fun onValidateSchema(db: D0.b_2): RoomOpenHelper.ValidationResult {
            val _columnsDevicesData: HashMap<String, B0.c_2.a_2> = HashMap<String, B0.c_2.a_2>(12)
            _columnsDevicesData.put("uuid", B0.c_2.a_2("uuid", true, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("filter", B0.c_2.a_2("filter", true, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("url", B0.c_2.a_2("url", true, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("ipAddress", B0.c_2.a_2("ipAddress", true, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("locationXML", B0.c_2.a_2("locationXML", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("friendlyName", B0.c_2.a_2("friendlyName", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("manufacturer", B0.c_2.a_2("manufacturer", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("modelName", B0.c_2.a_2("modelName", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("modelNumber", B0.c_2.a_2("modelNumber", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("udn", B0.c_2.a_2("udn", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("secProductCap", B0.c_2.a_2("secProductCap", false, 0, "TEXT",
                1, null))
            _columnsDevicesData.put("id", B0.c_2.a_2("id", true, 1, "INTEGER",
                1, null))
            val _foreignKeysDevicesData: HashSet<B0.c_2.b_2> = HashSet<B0.c_2.b_2>(0)
            val _indicesDevicesData: HashSet<B0.c_2.d_2> = HashSet<B0.c_2.d_2>(0)
            val _infoDevicesData: B0.c_2 = B0.c_2("devices_data",
                _columnsDevicesData, _foreignKeysDevicesData, _indicesDevicesData)
            val _existingDevicesData: B0.c_2 = B0.c_2.a(db, "devices_data")
            if (!_infoDevicesData.equals(_existingDevicesData)) {
              return RoomOpenHelper.ValidationResult(false,
                  "devices_data(com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager.DeviceData).\n Expected:\n" +
                      _infoDevicesData + "\n Found:\n" + _existingDevicesData)
            }
            return RoomOpenHelper.ValidationResult(true, null)
          }
        }, "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550")
    val _sqliteConfig: D0.c_2.b_2 = D0.c_2.b_2(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.a(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // devices_data is the only table tracked for changes. There are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices_data")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db: D0.b_2 = super.openHelper.getWritableDatabase()
    try {
      // The delete runs in a transaction. The checkpoint and the conditional VACUUM sit in
      // finally, so they run even if the delete throws.
      super.beginTransaction()
      _db.D("DELETE FROM `devices_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.y0("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.G0()) {
        _db.D("VACUUM")
      }
    }
  }

  public override
      fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> = HashSet<Class<Any>>()

  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<Any>, Any>):
      List<A0.a_2> = arrayOf<A0.a_2>().asList()

  public override
      fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> =
        HashMap<Class<out Any?>, List<Class<out Any?>>>()
    // DeviceDao needs no type converters, because every column is TEXT or INTEGER.
    _typeConvertersMap.put(PrivateDeviceSearchManager.DeviceDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun deviceDao(): PrivateDeviceSearchManager.DeviceDao {
    // The volatile field is read without a lock on the fast path, then checked again under the
    // lock, so only one DeviceDaoImpl is ever created.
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
