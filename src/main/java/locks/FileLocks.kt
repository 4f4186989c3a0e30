package locks

/** One lock object per file path, so writers of the same file take turns; mapLock guards the map. */
object FileLocks {
    val mapLock = Any()
    val lockMap = HashMap<String, Any>()
}
