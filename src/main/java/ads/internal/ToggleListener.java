package ads.internal;

/**
 * Every method defaults to a no-op that returns Unit, so implementers override only the events
 * they need.
 */
public interface ToggleListener
{
    default Object onStart(coroutine.Continuation continuation) {
        return core.Unit.a;
    }

    default Object setEnabled(boolean enabled, coroutine.Continuation continuation) {
        return core.Unit.a;
    }

    default Object setVisible(boolean visible, coroutine.Continuation continuation) {
        return core.Unit.a;
    }
}
