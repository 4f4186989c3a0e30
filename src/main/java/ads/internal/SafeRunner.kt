package ads.internal

import ads_mobile_sdk.hz2

/**
 * Runs a block and reports any exception it throws through the [hz2] reporter, returning null instead.
 */
interface SafeRunner {
    /**
     * Only Exception is caught, so Errors still propagate.
     */
    @Suppress("TooGenericExceptionCaught")
    fun runOrReport(scriptName: String, block: () -> Any?): Any? {
        return try {
            block()
        } catch (e: Exception) {
            (this as hz2).a(scriptName, e)
            // Returning null means a block that itself returns null looks the same as a failure.
            null
        }
    }

    /**
     * The implementing object must also be an hz2, or the cast in the catch throws instead of
     * reporting.
     */
    suspend fun runSuspendSafely(scriptName: String, block: suspend () -> Any?): Any? {
        return try {
            block()
        } catch (e: Exception) {
            (this as hz2).a(scriptName, e)
            null
        }
    }
}
