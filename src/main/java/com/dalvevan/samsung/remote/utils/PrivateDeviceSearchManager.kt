/*
 * Watches SSDP discovery for TVs and media devices, stores each device it has not seen before in a
 * Room table, and logs a tilde-separated summary of it to analytics. init starts a private handler
 * thread. That thread opens the database, loads the stored rows into an in-memory cache keyed by
 * uuid, and only then subscribes a listener to SsdpClient. startInitPrivateSSDPSearchManager must
 * come after init because it posts to that handler. Found devices pass through
 * uploadNewDeviceIfNeed, which checks the cache before recording and reporting; release only
 * unsubscribes the listener.
 */
package com.dalvevan.samsung.remote.utils

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.core.os.bundleOf
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.AnalyticsLogger
import java.util.concurrent.ConcurrentHashMap
import network.NetworkMonitor
import ssdp.DeviceDescription
import ssdp.DeviceListener
import ssdp.SsdpClient

object PrivateDeviceSearchManager {
    private const val uploadDeviceDB = "upload_devices.db"
    private const val deviceDBTableName = "devices_data"
    private const val TAG = "PrivateSearch"
    private const val CHAR_SPLIT = "~"
    private const val CHAR_X = "X"
    /**
     * A soft limit on the summary string: it is checked before each field is appended, so only the
     * last one or two fields are cut to fit, and earlier long fields can push the string past 100
     * characters.
     */
    private const val MAX_STATISTIC_LEN = 100

    /**
     * Serial background thread for database work and for replaying known devices;
     * HandlerThread.start may be called only once, so init must not run twice.
     */
    private val rateThread = HandlerThread("private_device_search_handler_thread")
    private lateinit var handler: Handler
    /**
     * Maps uuid to device for everything already stored or reported; it is filled from the
     * database in init and consulted before any new report.
     */
    private val cachedUploadDeviceMap = HashMap<String, DeviceData>()
    private lateinit var searchedDeviceDB: UploadSearchedDeviceDatabase

    /**
     * Kept as a single instance so init and release add and remove the same object from
     * SsdpClient.listeners.
     */
    private val ssdpSearchListener: DeviceListener = object : DeviceListener {
        override fun onDeviceFound(deviceDescription: DeviceDescription) {
            uploadNewDeviceIfNeed(deviceDescription)
        }
    }

    /**
     * One discovered device as stored and reported; the constructor fields map to columns, and id
     * sits outside the constructor so Room assigns it.
     */
    @Entity(tableName = deviceDBTableName)
    data class DeviceData(
        @ColumnInfo(name = "uuid")
        val uuid: String,
        @ColumnInfo(name = "filter")
        val filter: String,
        @ColumnInfo(name = "url")
        val url: String,
        @ColumnInfo(name = "ipAddress")
        val ipAddress: String,
        @ColumnInfo(name = "locationXML")
        val locationXml: String?,
        @ColumnInfo(name = "friendlyName")
        val friendlyName: String?,
        @ColumnInfo(name = "manufacturer")
        val manufacturer: String?,
        @ColumnInfo(name = "modelName")
        val modelName: String?,
        @ColumnInfo(name = "modelNumber")
        val modelNumber: String?,
        @ColumnInfo(name = "udn")
        val udn: String?,
        @ColumnInfo(name = "secProductCap")
        val secProductCap: String?
    ) {
        /**
         * Left at 0 so each insert gets a new row id; because it is declared in the body, the data
         * class equals, hashCode and copy ignore it.
         */
        @PrimaryKey(autoGenerate = true)
        var id: Int = 0
        /**
         * Lists every column except id.
         */
        override fun toString(): String {
            return "DeviceData(uuid=$uuid, filter=$filter, url=$url, ipAddress=$ipAddress, locationXML=$locationXml, friendlyName=$friendlyName, manufacturer=$manufacturer, modelName=$modelName, modelNumber=$modelNumber, udn=$udn, secProductCap=$secProductCap)"
        }
    }

    /**
     * The builder does not allow main-thread queries, so Room rejects these calls on the main
     * thread; this object runs them from the handler thread in init and uploadNewDeviceIfNeed.
     */
    @Dao
    interface DeviceDao {
        @Insert
        fun insert(device: DeviceData)

        @Query("select * from $deviceDBTableName")
        fun getAll(): ArrayList<DeviceData>
    }

    /**
     * Version 1 with no migrations; combined with fallbackToDestructiveMigration in init, a
     * version change drops and recreates the table, losing the stored devices.
     */
    @androidx.room.Database(
        entities = [DeviceData::class],
        version = 1,
        autoMigrations = [],
        exportSchema = false,
    )
    abstract class UploadSearchedDeviceDatabase : RoomDatabase() {
        val dao: DeviceDao by lazy { deviceDao() }

        abstract fun deviceDao(): DeviceDao
    }

    fun getDeviceMacAddressMap(): ConcurrentHashMap<String, String> {
        return SsdpClient.wakeupMacs
    }

    /**
     * Must run before any method that touches handler or searchedDeviceDB, since both are lateinit
     * and throw if read first.
     */
    fun init(context: Context) {
        rateThread.start()
        handler = Handler(rateThread.looper)
        // The database build and first read run on the handler thread, and the listener is added
        // only after the cache is filled, so early discoveries are checked against stored rows.
        handler.post {
            searchedDeviceDB =
                Room.databaseBuilder(context, UploadSearchedDeviceDatabase::class.java, uploadDeviceDB)
                    .fallbackToDestructiveMigration()
                    .build()
            val list: ArrayList<DeviceData> = searchedDeviceDB.dao.getAll()
            list.forEach {
                cachedUploadDeviceMap[it.uuid] = it
            }

            if (!SsdpClient.listeners.contains(ssdpSearchListener)) {
                SsdpClient.listeners.add(ssdpSearchListener)
            }
        }
    }

    /** Stores a newly found device (ActionRunnable kind 0, on the search handler's thread). */
    fun saveDevice(device: DeviceData) {
        searchedDeviceDB.dao.insert(device)
    }

    /**
     * Leaves the handler thread, the database and the cache in place; only discovery callbacks
     * stop.
     */
    fun release() {
        val list = SsdpClient.listeners
        if (list.contains(ssdpSearchListener)) {
            list.remove(ssdpSearchListener)
        }
    }

    /**
     * Requires init first, because handler is used below whether or not SSDP was already enabled.
     */
    fun startInitPrivateSSDPSearchManager() {
        val upnpTargetsList = listOf(
            "urn:lge-com:service:webos-second-screen:1",
            "roku:ecp",
            "upnp:rootdevice",
            "urn:dial-multiscreen-org:service:dial:1",
            "urn:samsung.com:device:RemoteControlReceiver:1",
        )

        // Only a call made while SsdpClient is disabled adds the targets, registers the network
        // listener and may start the client; later calls go straight to the replay below.
        if (!SsdpClient.enabled) {
            SsdpClient.enabled = true
            val upnpSearchTargets = SsdpClient.searchTargets
            for (item in upnpTargetsList) {
                if (!upnpSearchTargets.contains(item)) {
                    upnpSearchTargets.add(item)
                }
            }
            NetworkMonitor.registerListener(SsdpClient.networkListener)
            val isWifiOn = NetworkMonitor.isWifiConnected()
            // Without Wi-Fi, or with an empty target list, the client is not started here.
            if (isWifiOn) {
                if (upnpSearchTargets.isNotEmpty())
                    SsdpClient.start()
            }
        }

        val devices = SsdpClient.deviceDescriptions
        // toList copies the values, so the loop runs over a snapshot of the descriptions.
        // Queued on the handler so it runs after the stored rows are loaded by init.
        handler.post {
            devices.values.toList().forEach { deviceDo ->
                uploadNewDeviceIfNeed(deviceDo)
            }
        }
    }

    /**
     * Synchronized on the object because it is reached both from the SSDP listener and from the
     * handler replay; the uuid check and the cache write happen under one lock, so two threads
     * cannot both report the same uuid.
     */
    @Synchronized
    private fun uploadNewDeviceIfNeed(deviceDescription: DeviceDescription) {
        if (cachedUploadDeviceMap.containsKey(deviceDescription.uuid)) {
            return
        }
        // A device already reported under another uuid is not reported again
        cachedUploadDeviceMap.values.forEach { item ->
            if (item.friendlyName == deviceDescription.friendlyName &&
                item.modelName == deviceDescription.modelName &&
                item.manufacturer == deviceDescription.manufacturer
            ) {
                // The match uses plain ==, so devices whose three fields are all null match each
                // other and only the first is reported.
                return
            }
        }
        // url receives the host of the location URL, ipAddress the description's host, udn the
        // serial number and secProductCap the model URL; filter keeps the service type that
        // getStatisticDeviceType reads.
        val newDevice = DeviceData(
            deviceDescription.uuid,
            deviceDescription.serviceType,
            deviceDescription.location.host,
            deviceDescription.host,
            deviceDescription.xml,
            deviceDescription.friendlyName,
            deviceDescription.manufacturer,
            deviceDescription.modelName,
            deviceDescription.modelNumber,
            deviceDescription.serialNumber,
            deviceDescription.modelUrl,
        )
        // Cached before the insert is queued, so a repeat discovery is filtered out even while its
        // row is not yet written.
        cachedUploadDeviceMap[newDevice.uuid] = newDevice
        handler.post {
            searchedDeviceDB.dao.insert(newDevice)
        }
        // Logged on the calling thread right away, without waiting for the queued database write.
        val statisticInfo = generateStatisticInfoFromDevice(newDevice)
        AnalyticsLogger.logEvent("user_device_detail", bundleOf("device_info" to statisticInfo))
    }

    /**
     * Builds type~manufacturer~modelName~modelNumber~friendlyName~secProductCap, with X for
     * missing parts, and appends the raw filter when the type is X. Example: filter roku:ecp,
     * manufacturer Roku, null model name, model number 3930X, friendly name Den and no cap give
     * 3~Roku~X~3930X~Den~X.
     */
    private fun generateStatisticInfoFromDevice(netWifiDevice: DeviceData): String {
        val filterStr = netWifiDevice.filter
        val deviceType = getStatisticDeviceType(filterStr)
        val sb = StringBuilder(deviceType)
        sb.append("${CHAR_SPLIT}${getValue(netWifiDevice.manufacturer)}")
        if (sb.length < MAX_STATISTIC_LEN) {
            sb.append("${CHAR_SPLIT}${getValue(netWifiDevice.modelName)}")
        }
        if (sb.length < MAX_STATISTIC_LEN) {
            sb.append("${CHAR_SPLIT}${getValue(netWifiDevice.modelNumber)}")
        }
        if (sb.length < MAX_STATISTIC_LEN) {
            sb.append("${CHAR_SPLIT}${getValue(netWifiDevice.friendlyName)}")
        }
        if (sb.length < MAX_STATISTIC_LEN) {
            sb.append(CHAR_SPLIT)
            val value = netWifiDevice.secProductCap ?: CHAR_X
            // After the tilde the length is at most 100, so the cut length is never negative; at
            // length 95, a 10-character value keeps its first 5 characters and the result is
            // exactly 100.
            if (MAX_STATISTIC_LEN < (value.length + sb.length)) {
                sb.append(value.substring(0, MAX_STATISTIC_LEN - sb.length))
            } else {
                sb.append(value)
            }
        }
        // Unknown service types append the filter itself so the type stays visible, using the same
        // truncation as above.
        if ((CHAR_X == deviceType) && (sb.length < MAX_STATISTIC_LEN)) {
            sb.append(CHAR_SPLIT)
            val value = netWifiDevice.filter
            if (MAX_STATISTIC_LEN < (value.length + sb.length)) {
                sb.append(value.substring(0, MAX_STATISTIC_LEN - sb.length))
            } else {
                sb.append(value)
            }
        }
        val statisticContent = sb.toString()
        return statisticContent
    }

    private fun getValue(str: String?): String {
        // Empty strings count as missing, the same as null.
        return if (str.isNullOrEmpty()) CHAR_X else str
    }

    /**
     * Codes 1 to 5 cover the five search targets added in startInitPrivateSSDPSearchManager; any
     * other service type yields X.
     */
    private fun getStatisticDeviceType(filter: String): String {
        return when (filter) {
            "urn:dial-multiscreen-org:service:dial:1" -> "1"
            "upnp:rootdevice" -> "2"
            "roku:ecp" -> "3"
            "urn:lge-com:service:webos-second-screen:1" -> "4"
            "urn:samsung.com:device:RemoteControlReceiver:1" -> "5"
            else -> {
                CHAR_X
            }
        }
    }
}
