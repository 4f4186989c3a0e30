/*
 * Declares an empty AbstractSerializer subclass that adds nothing of its own.
 */
package serialization

import app.task.AbstractSerializer

public class PolymorphicBase<T: Any> : AbstractSerializer<T>()
