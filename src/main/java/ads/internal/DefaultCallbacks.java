/*
 * Lifecycle and event hooks, each with a default that returns Unit.INSTANCE at once and ignores
 * its Continuation, so no default ever suspends and an implementer overrides only the hooks it
 * needs; for example, onAdError with any error still just returns Unit.INSTANCE.
 */
package ads.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Callbacks whose default implementations complete at once without doing anything. */
public interface DefaultCallbacks {
    default Unit onInitialize(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onCreate(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Declared to return Object rather than Unit, so an override may return something other than
     * Unit, such as a coroutine suspension marker, while the default still returns Unit.INSTANCE.
     */
    default Object onStart(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onResume(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onPause(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onStop(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onRelease(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onDestroy(
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object onAdValue(adsdk.AdValue value,
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onAdError(adsdk.AdError2 adError,
            Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit onEvent(String eventType,
            String description, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Overload without a description; it does not delegate to the two-string onEvent.
     */
    default Unit onEvent(String eventType,
            Continuation continuation) {
        return Unit.INSTANCE;
    }
}
