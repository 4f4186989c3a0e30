/*
 * Defers the choice of serializer to encode or decode time. Each call asks the encoder's or
 * decoder's serializers module for the contextual serializer of kClass with the given
 * type-argument serializers, and calls throwNotFound when the module has none. Its own descriptor
 * is a fixed contextual descriptor tied to kClass, whatever the module later supplies.
 */
package serialization

import app.task.throwNotFound
import descriptors.ContextualDescriptor
import descriptors.SerialDescriptor
import descriptors.SerialKinds
import descriptors.buildSerialDescriptor
import encoding.Decoder
import encoding.Encoder
import kotlin.reflect.KClass

/**
 * Looks up the serializer for [kClass] in the serializers module at run time.
 */
public class ContextualSerializer<T : Any>(
    private val kClass: KClass<T>,
    typeArgumentsSerializers: Array<Serializer<*>>
) : Serializer<T> {

    private val typeArgumentsSerializers: List<Serializer<*>> = typeArgumentsSerializers.asList()

    override val descriptor: SerialDescriptor =
        ContextualDescriptor(
            buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKinds.CONTEXTUAL, emptyArray()),
            kClass
        )

    override fun deserialize(decoder: Decoder): T {
        return decoder.decodeSerializableValue(decoder.serializersModule.getContextual(kClass, typeArgumentsSerializers)
            ?: throwNotFound(kClass)
        )
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(encoder.serializersModule.getContextual(kClass, typeArgumentsSerializers)
            ?: throwNotFound(kClass), value)
    }
}
