package serialization

import app.dispatch.builtinSerializer
import app.task.isPolymorphicCandidate
import kotlin.reflect.KClass

/**
 * Finds the built-in serializer for a class, or a polymorphic one
 * for polymorphic candidates.
 */
class SerializerLookup : (KClass<*>) -> Serializer<out Any>? {
    override fun invoke(kClass: KClass<*>): Serializer<out Any>? {
        // A built-in serializer wins; a polymorphic candidate without one gets a new
        // PolymorphicSerializer, otherwise null.
        return kClass.builtinSerializer()
            ?: if (kClass.isPolymorphicCandidate) PolymorphicSerializer(kClass) else null
    }
}
