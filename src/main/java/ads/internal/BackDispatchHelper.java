/*
 * Registers back-gesture callbacks through the platform OnBackInvokedDispatcher, which exists from
 * API 33; the static helper keeps no state.
 */
package ads.internal;

import android.window.OnBackInvokedDispatcher;

public final class BackDispatchHelper
{
    public BackDispatchHelper()
    {
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback)
    {
        // This callback runs ahead of default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
