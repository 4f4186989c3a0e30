/*
 * Finds a serializer for a KType in two passes. The first checks the shared caches, which hold
 * only built-in and polymorphic results; the second looks up directly and also consults the given
 * module. Nullable types come back wrapped as nullable, and the result is null when nothing
 * matches.
 */
package serialization

import app.dispatch.builtinSerializer
import app.dispatch.constructSerializerForGivenTypeArgs
import app.dispatch.serializersForParameters
import app.task.classifierOrFail
import app.task.isPolymorphicCandidate
import builtins.nullable
import modules.SerializersModule
import kotlin.reflect.KType

object SerializerResolver {

    /**
     * Resolves a serializer for [type], trying the caches first.
     */
    fun resolveSerializer(module: SerializersModule, type: KType, rootCall: Boolean): Serializer<Any?>? {
        val classifier = type.classifierOrFail
        val isNullable = type.isMarkedNullable
        // Star projections carry no type, so a type such as List<*> makes requireNotNull throw
        // IllegalArgumentException.
        val typeArguments: List<KType> = type.arguments.map {
            requireNotNull(it.type) {
                "Star projections in type arguments are not allowed, but had $type"
            }
        }

        var result: Serializer<out Any?>?

        result =
            if (typeArguments.isEmpty()) {
                // Skips the cache for a polymorphic candidate that the module maps contextually,
                // so the module's serializer wins over a cached polymorphic one.
                if (classifier.isPolymorphicCandidate && module.getContextual(classifier, emptyList()) != null) {
                    null
                } else
                    if (isNullable)
                        SerializerCache.nullableSerializerCache[classifier]
                    else
                        SerializerCache.serializerCache[classifier]
            } else {
                // Cached generic serializers are built against the empty module, so any non-empty
                // module bypasses the cache.
                if (!module.isEmpty())
                    null
                else
                    (if (isNullable)
                        SerializerCache.listNullableSerializerCache.get(
                            classifier,
                            typeArguments
                        )
                    else SerializerCache.listSerializerCache.get(
                        classifier,
                        typeArguments
                    )).getOrNull()
            }
        if (result != null) {
            return result as Serializer<Any?>
        }

        result =
            if (typeArguments.isEmpty()) {
                classifier.builtinSerializer()
                    ?: module.getContextual(classifier, emptyList())
                    ?: if (classifier.isPolymorphicCandidate) PolymorphicSerializer(classifier) else null
            } else {
                val serializers = module.serializersForParameters(typeArguments, rootCall)
                    // Builtin parameter serializers could also not be found
                    ?: return null
                // Tries the class's own serializer for these arguments first, then the module's
                // contextual one, then the polymorphic fallback.
                classifier.constructSerializerForGivenTypeArgs(serializers) { typeArguments }
                    ?: module.getContextual(classifier, serializers)
                    ?: if (classifier.isPolymorphicCandidate) PolymorphicSerializer(classifier) else null
            }

        // Wraps as nullable only here, because results from the first pass already came from the
        // nullable caches.
        return (if (result == null) null else (if (isNullable) result.nullable else result)) as Serializer<Any?>?
    }
}
