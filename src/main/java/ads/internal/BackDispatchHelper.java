package ads.internal;

import android.window.OnBackInvokedDispatcher;

public final class BackDispatchHelper
{
    public BackDispatchHelper()
    {
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback)
    {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback runs ahead of
        // default-priority callbacks.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
