/*
 * The serializer helpers form one chain. serializersForTypes resolves one serializer per type
 * argument, and buildSerializer combines those element serializers into a collection, map, pair,
 * triple or array serializer for a given class. Single lookups go through serializerFor and
 * builtinSerializer. The object also serves as a ServiceFactory whose construct yields a fresh
 * sorted set.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.dispatch

import ads_mobile_sdk.SdkContainer
import ads_mobile_sdk.SdkDefaults
import ads_mobile_sdk.SdkHolder
import app.core.MiscUtils
import app.core.getJavaClass
import app.enums.EnumEntriesList
import app.factory.ServiceFactory
import app.features.FeatureRegistry
import app.features.Features
import app.network.NetworkClient
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import java.util.Collections
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared helpers: serializer lookups and builders, SDK and feature access, and fatal-error rethrowing.
 */
object SerialUtils : ServiceFactory {
    fun checkParallelism(value: Int) {
        // Zero or any negative value throws IllegalArgumentException with that value in the
        // message.
        require(value >= 1) { "Expected positive parallelism level, but got $value" }
    }

    fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)

    fun getNetworkClient(): NetworkClient {
        // The runtime value must be an SdkContainer, or the cast throws ClassCastException. Every
        // call goes through providers.get().create() rather than keeping a client.
        return (SdkHolder.runtime.value as SdkContainer).providers.get().create()
    }

    fun createDefault(): MiscUtils {
        // Reading the defaults first makes sure that class is initialized.
        SdkDefaults.settings
        return MiscUtils(10)
    }

    fun isFeatureSupported(name: String): Boolean {
        // Reading a feature constant makes sure the registry is populated.
        Features.firstFeature
        // Every registry entry whose name matches is kept, so several entries may share one name.
        val features = Collections.unmodifiableSet(FeatureRegistry.features).filter { it.getFeatureName() == name }
        if (features.isEmpty()) {
            // An unknown name throws instead of returning false, so an absent feature never reads
            // as unsupported.
            throw RuntimeException("Unknown feature $name")
        }
        // With two entries of the same name where only one is supported, the result is true.
        return features.any { it.isSupported() }
    }

    fun buildSerializer(
        elementKClass: KClass<*>,
        elementSerializers: ArrayList<KSerializer<Any?>>,
        type: () -> Any?,
    ): KSerializer<Any?>? {
        // The serializer is chosen by exact class, and element serializers are read by position.
        // The list needs one entry for lists and sets, two for maps, map entries and pairs, and
        // three for triples, or indexing throws. For example, List::class with a String serializer
        // gives a ListSerializer of strings.
        return when (elementKClass) {
            Collection::class, List::class, MutableList::class,
                ArrayList::class -> ListSerializer(elementSerializers[0])
            HashSet::class -> SetSerializer(elementSerializers[0])
            Set::class, MutableSet::class, LinkedHashSet::class
                -> SetSerializer(elementSerializers[0])

            HashMap::class -> MapSerializer(elementSerializers[0], elementSerializers[1])
            Map::class, kotlin.collections.Map::class,
                LinkedHashMap::class -> MapSerializer(elementSerializers[0], elementSerializers[1])

            kotlin.collections.Map.Entry::class
                -> MapEntrySerializer(elementSerializers[0], elementSerializers[1])

            Pair::class -> PairSerializer(elementSerializers[0], elementSerializers[1])
            Triple::class -> TripleSerializer(
                elementSerializers[0], elementSerializers[1], elementSerializers[2]
            )
            else -> {
                // For arrays, the component class comes from the type lambda, which is invoked
                // only on this path.
                if (elementKClass.getJavaClass().isArray) {
                    @Suppress("UNCHECKED_CAST")
                    val componentType = type.invoke() as KClass<Any>
                    ArraySerializer(componentType, elementSerializers[0])
                } else {
                    null
                }
            }
        } as KSerializer<Any?>?
            ?: runCatching {
                // When no case matched, the library's module lookup is tried with the same element
                // serializers as non-nullable. Any exception there becomes null.
                EmptySerializersModule().serializer(elementKClass, elementSerializers, false)
            }.getOrNull()
    }

    fun serializerFor(moduleContext: SerializersModule, type: KType): KSerializer<Any> {
        // The cast changes only the static type. A type with no serializer makes the module lookup
        // throw.
        return moduleContext.serializer(type) as KSerializer<Any>
    }

    /**
     * Looks up a built-in serializer for the given Kotlin class, falling back to the
     * table of built-in serializers.
     */
    fun builtinSerializer(kClass: KClass<*>): KSerializer<Any?>? {
        return kClass.serializerOrNull() as KSerializer<Any?>?
    }

    fun serializersForTypes(
        moduleContext: SerializersModule,
        typeArguments: List<KType>,
        required: Boolean,
    ): ArrayList<KSerializer<Any?>>? {
        // With required set, every type goes through serializerFor and a lookup failure throws.
        // Otherwise a missing serializer leads to null.
        if (required) {
            return ArrayList(
                typeArguments.map { type -> serializerFor(moduleContext, type) as KSerializer<Any?> }
            )
        } else {
            val result = ArrayList(
                typeArguments.map { type ->
                    moduleContext.serializerOrNull(type) as KSerializer<Any?>?
                        ?: return null
                }
            )
            return result
        }
    }

    fun rethrowFatal(throwable: Throwable) {
        // Only the listed types are rethrown. Any other throwable returns normally for the caller
        // to handle.
        when (throwable) {
            is rx.exceptions.OnErrorNotImplementedException -> throw throwable
            is rx.exceptions.OnErrorFailedException -> throw throwable
            is rx.exceptions.OnCompletedFailedException -> throw throwable
            is VirtualMachineError -> throw throwable
            is ThreadDeath -> throw throwable
            is LinkageError -> throw throwable
        }
    }

    var debugMode: Boolean = false
    var enabled: Boolean = false
    var label: String? = null

    override fun construct(): Any {
        // A new empty TreeSet is returned on each call. It uses natural ordering, so adding
        // elements that are not mutually comparable throws ClassCastException.
        return java.util.TreeSet<Any>()
    }
}
