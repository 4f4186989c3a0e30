package app.task

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** What an object's serial descriptor is built from: the annotations it carries. */
interface DescriptorSource {
    val annotations: List<Annotation>
}

/** Fills an object's serial descriptor (ActionThunk kind 0) with its source's annotations. */
class DescriptorThunk(private val source: DescriptorSource, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = source.annotations
    }
}
