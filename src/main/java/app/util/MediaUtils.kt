/*
 * Holds shared helpers for media MIME types, datastore file paths and discriminator-based JSON
 * decoding. An instance also acts as a service factory and as a logging factory that hands out
 * no-op loggers.
 */
package app.util

import android.content.Context
import factory.ServiceFactory
import factory.ServiceImpl
import json.Json
import json.JsonConfiguration
import org.slf4j.ILoggerFactory
import org.slf4j.helpers.NOPLogger
import serialization.Serializer
import java.io.File
import java.util.Locale

class MediaUtils : ServiceFactory, ILoggerFactory {
    companion object {

        /**
         * Matching ignores case under Locale.ROOT, so "MP4" gives "video/mp4"; an unknown
         * extension such as "mkv" is returned unchanged.
         */
        fun mimeTypeFor(extension: String): String {
            return when (extension.lowercase(Locale.ROOT)) {
                "m3u8" -> "application/vnd.apple.mpegurl"
                "ts" -> "video/mp2ts"
                "mpeg" -> "video/vnd.mpegurl"
                "m4a"  -> "audio/mp4"
                "mp4"  -> "video/mp4"
                "flv"  -> "video/x-flv"
                "f4v"  -> "video/x-f4v"
                "webm" -> "video/webm"
                "3gp"  -> "video/3gpp"
                else   -> extension
            }
        }

        /**
         * Resolves to filesDir/datastore/fileName of the application context, whichever context it
         * is called on.
         */
        fun Context.dataStoreFile(fileName: String): File {
            return File(applicationContext.filesDir, "datastore/$fileName")
        }

        /**
         * Decodes with the given discriminator key, starting from the deserializer's own
         * descriptor.
         */
        fun Json.decodeWithDiscriminator(
            discriminator: String,
            configuration: JsonConfiguration,
            deserializer: Serializer,
        ): Any =
             PolymorphicDecoder(this , configuration, discriminator, deserializer.descriptor).decode(deserializer)
    }
    override fun construct(): Any {
        return ServiceImpl()
    }


    /**
     * Every name gets the same shared no-op logger, so nothing is logged.
     */
    override fun getLogger(name: String): org.slf4j.Logger {
        return NOPLogger.NOP_LOGGER
    }


}
