package serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * T may be nullable, so serialize and deserialize may carry null values.
 */
public interface Serializer<T : Any?> {
    /**
     * [SerialDescriptor] of the [T] type.
     */
    public val descriptor: SerialDescriptor

    /**
     * Writes [value] with the [encoder].
     */
    public fun serialize(encoder: Encoder, value: T)

    /**
     * Reads a [T] value with the [decoder].
     */
    public fun deserialize(decoder: Decoder): T
}
