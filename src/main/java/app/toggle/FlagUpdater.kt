package app.toggle

/** Something switched on or off by a posted task (TaskRunnable kind 3 switches it off). */
fun interface FlagUpdater {
    fun update(enabled: Boolean)
}
