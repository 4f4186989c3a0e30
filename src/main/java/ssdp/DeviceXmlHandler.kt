package ssdp

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * SAX handler for a UPnP device description. Keeps the text of every element in [properties] under its local
 * name (the first occurrence wins, so the root device's values beat those of embedded devices) and copies the
 * root device's names into [description].
 */
class DeviceXmlHandler(private val description: DeviceDescription) : DefaultHandler() {

    val properties = HashMap<String, String>()

    private val text = StringBuilder()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        text.setLength(0)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val name = if (!localName.isNullOrEmpty()) localName else (qName ?: "").substringAfter(':')
        val value = text.toString().trim()
        text.setLength(0)
        if (value.isEmpty() || properties.containsKey(name)) return
        properties[name] = value
        when (name) {
            "friendlyName" -> description.friendlyName = value
            "manufacturer" -> description.manufacturer = value
            "modelName" -> description.modelName = value
            "modelNumber" -> description.modelNumber = value
            "serialNumber" -> description.serialNumber = value
            "modelURL" -> description.modelUrl = value
        }
    }
}
