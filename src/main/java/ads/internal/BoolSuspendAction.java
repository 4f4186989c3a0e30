/*
 * Suspending action that takes one boolean and a continuation and returns a result.
 */
package ads.internal;

public interface BoolSuspendAction {
    Object invoke(boolean value, kotlin.coroutines.Continuation continuation);
}
