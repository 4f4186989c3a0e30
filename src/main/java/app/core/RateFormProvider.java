package app.core;

import com.dalvevan.samsung.remote.SamsungApplication;

import device.SharedPrefsWrapper;
import kotlin.jvm.functions.Function0;

/**
 * Provides the shared preferences store used by the custom rate form.
 */
public final class RateFormProvider implements Function0<Object> {

    /**
     * Creates the preferences store for the custom rate form.
     *
     * @return The preferences store.
     */
    @Override
    public final Object invoke() {
        // Each call returns a new wrapper over the "custom_rate_form" store, built from the
        // application instance.
        return new SharedPrefsWrapper(SamsungApplication.Companion.getInstance(), "custom_rate_form");
    }
}
