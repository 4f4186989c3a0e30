/*
 * Suspending listener whose three hooks default to returning Unit at once, so implementers
 * override only the ones they need.
 */
package ads.internal;

public interface ToggleListener
{
    default Object onStart(kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default Object setEnabled(boolean enabled, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default Object setVisible(boolean visible, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
