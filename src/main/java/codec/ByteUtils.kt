package codec

/** Bytes of a colon-separated hex string such as a MAC address ("AA:BB:CC:DD:EE:FF"). */
object ByteUtils {
    fun toBytes(hex: String): ByteArray =
        hex.split(':', '-').filter { it.isNotEmpty() }.map { it.toInt(16).toByte() }.toByteArray()
}
