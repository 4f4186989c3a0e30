package serialization

import app.dispatch.constructSerializerForGivenTypeArgs
import app.dispatch.serializersForParameters
import modules.EmptySerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Builds a serializer for a class with type arguments from the built-in
 * serializers of those arguments.
 */
class SerializerListLookup : (KClass<Any>, List<KType>) -> Serializer<Any>? {

    override fun invoke(clazz: KClass<Any>, types: List<KType>): Serializer<Any>? {
        // Uses the empty module, so only built-in argument serializers count; the !! throws when
        // any argument has none.
        val serializers = EmptySerializersModule.serializersForParameters(types, true)!!
        return clazz.constructSerializerForGivenTypeArgs(serializers) { types }
    }
}
