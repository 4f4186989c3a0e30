package app.util

import app.task.SerializationErrors
import descriptors.PolymorphicKind
import descriptors.PrimitiveKind
import descriptors.SerialDescriptor
import descriptors.SerialKind
import descriptors.StructureKind
import descriptors.classifierOf
import json.Json
import modules.SerializersModule

/** Unwraps inline descriptors; contextual ones are first looked up in [module]. */
fun SerialDescriptor.unwrapInline(module: SerializersModule): SerialDescriptor = when {
    // A contextual descriptor is resolved from [module] by its classifier, when found, with no
    // type arguments; otherwise it is returned as is.
    kind == SerialKind.CONTEXTUAL ->
        classifierOf(this)?.let {
            module.getContextual(it, emptyList())?.descriptor?.unwrapInline(module)
        } ?: this

    // Recursion unwraps nested inline classes down to the first non-inline descriptor.
    isInline -> getElementDescriptor(0).unwrapInline(module)
    else -> this
}

/** Picks the structure mode for [desc]; maps with non-primitive, non-enum keys need structured map keys and then use LIST. */
fun Json.kindOf(desc: SerialDescriptor): SendTextDialog = when {
    // Polymorphic kinds are checked first, so they never reach the map or list branches.
    desc.kind is PolymorphicKind -> SendTextDialog.POLY_OBJ
    desc.kind == StructureKind.LIST -> SendTextDialog.LIST
    desc.kind == StructureKind.MAP ->
        desc.getElementDescriptor(0).unwrapInline(
            serializersModule,
        ).let {
            when (it.kind) {
                is PrimitiveKind, SerialKind.ENUM,
                -> SendTextDialog.MAP

                else ->
                    if (!configuration.allowStructuredMapKeys) {
                        // Non-primitive, non-enum keys are an error unless allowStructuredMapKeys
                        // is set.
                        throw SerializationErrors.nonSerializable(it)
                    } else {
                        SendTextDialog.LIST
                    }
            }
        }

    else -> SendTextDialog.OBJ
}
