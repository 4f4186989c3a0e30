package app.callbacks;

import device.MainThreadExecutor;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import work.Request;

/**
 * Callback that either sends queued text commands or finishes a pending request, chosen by type.
 */
public final class ResultCallback implements Function1<Object, Object> {

    /**
     * The dispatching type.
     */
    public final int type;

    /**
     * The first bound argument.
     */
    public final Object first;

    /**
     * The second bound argument.
     */
    public final Object second;

    /**
     * Constructor for creating a new ResultCallback with a dispatch type.
     *
     * @param type   The dispatch type.
     * @param first  The first object to use in the callback.
     * @param second The second object to use in the callback.
     */
    public ResultCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Invokes the callback and dispatches the object based on the type.
     *
     * @return The result of the callback.
     */
    @Override
    public final Object invoke(Object o) {
        // Only type 0 reads the argument, which must then be an Integer.
        switch (this.type) {
            case 0 -> {
                // Any value but -1 drains the command queue for the two bound strings. A value of
                // -1 instead posts a queue reset to the main thread after 200 ms.
                if (-1 != ((Integer) o).intValue()) {
                    FireTvController controller = FireTvController.INSTANCE;
                    FireTvController.drainCommandQueue((String) first, (String) second);
                } else {
                    MainThreadExecutor.handler.postDelayed(new CleanupRunnable(0), 200L);
                }
            }
            // Here first must be a Request and second a Request.Handler. A null second throws
            // NullPointerException before finish runs.
            default -> {
                ((Request.Handler) (second)).getClass();
                ((Request) first).finish(null);
            }
        }
        // Always returns Unit, whatever the type.
        return Unit.INSTANCE;
    }
}
