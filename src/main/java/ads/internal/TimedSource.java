/*
 * Suspending source that offers two timed reads, each taking a timeout in milliseconds.
 */
package ads.internal;

public interface TimedSource
{
    Object awaitValue(long timeoutMs, kotlin.coroutines.Continuation continuation);
    Object pollValue(long timeoutMs, kotlin.coroutines.Continuation continuation);
}
