package ads.internal;

/** Listener that adds no behaviour of its own. */
public final class NoOpListener implements EventListener {}
