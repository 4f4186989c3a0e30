/*
 * Gives a base class a polymorphic serial form made of two elements, a "type" string and a
 * contextual "value".
 */
package serialization

import app.task.AbstractSerializer
import builtins.serializer
import descriptors.ContextualDescriptor
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialKinds
import descriptors.buildSerialDescriptor
import kotlin.reflect.KClass

public class PolymorphicSerializer<T: Any>(
    override val baseClass: KClass<T>
) : AbstractSerializer<T>() {

    private val annotations: List<Annotation> = emptyList()

    /**
     * Built lazily under PUBLICATION, so threads may race to build it and only one result is kept.
     * The name of the value element includes the simple name of baseClass.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ContextualDescriptor(
            buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, emptyArray()) {
                element("type", String.serializer().descriptor)
                element(
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKinds.CONTEXTUAL, emptyArray())
                )
                // Copies the private list, which is empty here.
                annotations = this@PolymorphicSerializer.annotations
            },
            baseClass
        )
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
