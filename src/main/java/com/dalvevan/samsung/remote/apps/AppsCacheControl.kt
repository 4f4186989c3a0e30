/*
 * Caches ChannelInfo records in a Room SQLite table and reads them back. init must run before any
 * other method, because db is lateinit and every method reaches the table through db.dao. Stored
 * rows map back to ChannelInfo objects in getAllApps, which passes the list to its callback before
 * returning. The builder does not allow main-thread queries, so callers must use a background
 * thread.
 */
package com.dalvevan.samsung.remote.apps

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
import device3.ChannelInfo

object AppsCacheControl {
    private const val tableName = "apps_data"

    @Entity(
        tableName = tableName,
    )
    /**
     * Fields are filled by position in addAppItem: deviceId, channelId, channelName, enabled,
     * timestamp, retryCount.
     */
    data class AppsData(
        val mDeviceUUID: String,
        val mAppsId: String,
        val mAppName: String,
        val isLiked: Boolean, //favorite
        val mLikedTime: Long?,
        val mApp_Type: Int
    ){
        /**
         * Left at 0 so Room assigns a new id on each insert; since id is the only key, the same
         * device and app id can be stored twice.
         */
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0
    }

    @Dao
    interface AppsDao {
        @Query("SELECT * FROM $tableName")
        fun getAll(): ArrayList<AppsData>

        @Query("DELETE FROM $tableName")
        fun clear()

        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insert(data: AppsData)

        @Query("DELETE FROM $tableName WHERE mDeviceUUID = :deviceUuid")
        fun deleteByDeviceUuid(deviceUuid: String)

        /**
         * Changes every row that matches both ids; if none match, nothing is changed and no row is
         * inserted.
         */
        @Query("UPDATE $tableName SET isLiked = :isLiked, mLikedTime = :likedTime WHERE mDeviceUUID = :deviceUuid AND mAppsId = :appsId")
        fun updateLikeStatus(
            isLiked: Boolean,
            likedTime: String,
            deviceUuid: String,
            appsId: String
        )
    }

    @Database(entities = [AppsData::class], version = 3, exportSchema = true)
    abstract class AppsDatabase : RoomDatabase() {
        abstract fun getDao(): AppsDao
        /**
         * lazy calls getDao once and reuses that dao for all later accesses.
         */
        val dao: Lazy<AppsDao> = lazy { getDao() }
    }

    /**
     * Calling any method before init throws UninitializedPropertyAccessException.
     */
    private lateinit var db: AppsDatabase
    private const val SamsungAppsDBName = "samsung_apps.db"

    /**
     * When the stored schema version differs from 3 and no migration exists,
     * fallbackToDestructiveMigration drops and recreates the table, so all cached rows are lost.
     */
    fun init(context: Context){
        db = Room.databaseBuilder(
            context,
            AppsDatabase::class.java,
            SamsungAppsDBName
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    fun addAppItem(app: ChannelInfo) {
        val appsData = AppsData(
            app.deviceId,
            app.channelId,
            app.channelName,
            app.enabled,
            app.timestamp,
            app.retryCount,
        )

        db.dao.value.insert(appsData)
    }

    fun updateAppItem(app: ChannelInfo) {
        db.dao.value.updateLikeStatus(
            app.enabled,
            app.timestamp.toString(),
            app.deviceId,
            app.channelId
        )
    }

    /**
     * Reads all rows on the calling thread; an empty table gives an empty list.
     */
    fun getAllApps(result: (List<ChannelInfo>) -> Unit) {
        val apps = ArrayList<ChannelInfo>()

        db.dao.value.getAll().forEach {
            val channelInfo = ChannelInfo(it.mDeviceUUID, it.mAppsId, it.mAppName)
            channelInfo.retryCount = it.mApp_Type
            // A row stored with a null liked time comes back with timestamp -1.
            channelInfo.timestamp = it.mLikedTime ?: -1L
            channelInfo.enabled = it.isLiked

            apps.add(channelInfo)
        }

        result(apps)
    }

    fun deleteAllSameUUIDApps(deviceId: String) {
        db.dao.value.deleteByDeviceUuid(deviceId)
    }

    fun clearTable() {
        db.dao.value.clear()
    }
}
