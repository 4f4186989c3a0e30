package app.update

/** The newest app version Play reported in this run (0 until a check answers). */
object UpdateVersion {
    @JvmField
    var UPDATE_VERSION_LATEST: Int = 0
}
