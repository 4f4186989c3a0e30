/*
 * Holds four process-wide serializer caches, picking ClassValue-based or map-based stores from
 * useClassValue.
 */
package serialization

import app.task.ClassCache
import app.task.ClassValueCache
import app.task.ListCache
import app.task.ListClassValueCache
import app.task.ListMapCache
import app.task.MapClassCache
import app.task.useClassValue
import builtins.nullable
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Serializer caches for classes and for classes with type arguments,
 * each in a non-null and a nullable form.
 */
object SerializerCache {
    /**
     * Each non-null cache gets its own lookup instance, and results are keyed by class, or by
     * class and type arguments.
     */
    val serializerCache: ClassCache<out Any> = if (useClassValue) {
        ClassValueCache(SerializerLookup())
    } else {
        MapClassCache(SerializerLookup())
    }

    val nullableSerializerCache: ClassCache<Any?> = run {
        // Runs the same lookup as the non-null cache and wraps any result as nullable. A lookup
        // that returns null stays null.
        val lookup = { kClass: KClass<*> -> SerializerLookup().invoke(kClass)?.nullable }
        if (useClassValue) {
            ClassValueCache(lookup)
        } else {
            MapClassCache(lookup)
        }
    }

    val listSerializerCache: ListCache<out Any> = if (useClassValue) {
        ListClassValueCache(SerializerListLookup())
    } else {
        ListMapCache(SerializerListLookup())
    }

    val listNullableSerializerCache: ListCache<Any?> = run {
        // Same wrapping for generic classes, so a nullable List<String> is cached apart from its
        // non-null form.
        val lookup = { clazz: KClass<Any>, types: List<KType> -> SerializerListLookup().invoke(clazz, types)?.nullable }
        if (useClassValue) {
            ListClassValueCache(lookup)
        } else {
            ListMapCache(lookup)
        }
    }
}
