/*
 * Marker annotation kept at run time on classes and types.
 */
package serialization

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class ContextualMarker
