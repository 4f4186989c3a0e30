package device.brand

/** The kind of TV a device is; KeyNameTables picks each brand's key names by this order. */
enum class DeviceBrand {
    ROKU, SAMSUNG_TIZEN, AMAZON, LG_WEBOS, APPLE, CHROMECAST, DLNA, SAMSUNG_LEGACY, LG_NET_CAST, VIZIO, SONY_LEGACY
}
