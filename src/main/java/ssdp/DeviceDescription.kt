package ssdp

import kotlin.text.Charsets
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.Scanner
import javax.xml.parsers.SAXParserFactory

/**
 * Device description as found in the description XML of an SSDP device.
 *
 * @param location URL of the description XML file.
 */
class DeviceDescription(
    /**
     * Get the [URL] this
     * [DeviceDescription] refers to.
     *
     * @return URL
     */
    val location: URL,

    /**
     * Return the service type that is being described.
     *
     * @return String service type
     */
    val serviceType: String,

    /**
     * Get the UUID of the device.
     */
    val uuid: String
) {

    /**
     * Get the friendly name ("User-friendly name") field.
     */
    var friendlyName: String? = null

    /**
     * Get the manufacturer field.
     */
    var manufacturer: String? = null

    /**
     * Get the model name ("Model name") field.
     */
    var modelName: String? = null

    /**
     * Get the model number ("Model number") field.
     */
    var modelNumber: String? = null

    /**
     * Get the serial number field.
     */
    var serialNumber: String? = null

    /**
     * Get the model URL.
     *
     * @return Model URL
     */
    var modelUrl: String? = null

    /**
     * Get the XML description of this device.
     */
    var xml: String? = null

    /**
     * Return the host (as in `protocol://host:port`) for this
     * device.
     *
     * @return Hostname
     */
    val host: String


    val properties = HashMap<String, String>()

    init {

        // The constructor does blocking network I/O. Opening the connection happens outside the
        // try, so a failure there throws out of the constructor.
        val `is` = BufferedInputStream(location.openConnection().getInputStream())
        var scanner: Scanner? = null
        try {
            // The "\A" delimiter makes next() return the whole stream as one token. An empty
            // stream leaves xml as "".
            scanner = Scanner(`is`).useDelimiter("\\A")
            xml = if (scanner != null && scanner.hasNext()) scanner.next() else ""
            val parser = DeviceXmlHandler(this)
            val factory = SAXParserFactory.newInstance()
            // No external entities from the remote document
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            val saxParser = factory.newSAXParser()
            saxParser.parse(ByteArrayInputStream((xml ?: "").toByteArray(Charsets.UTF_8)), parser)

            // Reached only when parsing succeeds. On any error, properties stay empty, while xml
            // may still hold the fetched text.
            properties.putAll(parser.properties)
        } catch (e: Exception) {
            // Ignore
        } finally {
            `is`.close()
            scanner?.close()
        }

        // Set even when reading or parsing failed. Empty when the URL has no host.
        host = location.host ?: ""
    }

}
