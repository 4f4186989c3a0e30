package app.cleanup

import app.remote.spc.BaseParser

/**
 * Converts a rotation tag to integer degrees.
 */
object RotationParser : BaseParser() {

    /**
     * Only the exact tags "90", "180" and "270" are recognised. Null or any other text gives 0.
     */
    @JvmStatic
    fun parseRotation(tag: String?): Int = when (tag) {
        "90" -> 90
        "180" -> 180
        "270" -> 270
        else -> 0
    }
}
