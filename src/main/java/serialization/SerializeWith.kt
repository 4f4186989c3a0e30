package serialization

import kotlin.reflect.KClass

/**
 * Names the serializer to use for the annotated class or type.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class SerializeWith(
    val with: KClass<out Serializer<*>> = Serializer::class
)
