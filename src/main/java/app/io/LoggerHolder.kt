/*
 * Holds one shared JVM logger, exposed as a static field.
 */
package app.io

import java.util.logging.Logger

internal object LoggerHolder {
    @JvmField
    val LOGGER: Logger = Logger.getLogger("okio.Okio")
}
