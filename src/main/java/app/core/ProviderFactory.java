package app.core;

import com.dalvevan.samsung.remote.SamsungApplication;

import common.CommonDefaults;
import device.SharedPrefsWrapper;
import kotlin.jvm.functions.Function0;
import state.StateDefaults;

/**
 * A factory class that provides lazy instantiation of application components.
 */
public final class ProviderFactory implements Function0<Object> {
    public final int type;

    public ProviderFactory(int type) {
        this.type = type;
    }

    /**
     * Creates and returns the corresponding component based on the type.
     *
     * @return The corresponding component for the given type.
     */
    @Override
    public final Object invoke() {
        Object activeForms;
        // Type 0 builds a new preferences wrapper on every call. Type 1 and every other value
        // return shared default instances.
        switch (type) {
            case 0 -> {
                activeForms = new SharedPrefsWrapper(SamsungApplication.Companion.getInstance(), "USER_STATUS");
            }
            case 1 -> {
                activeForms = CommonDefaults.DEFAULT;
            }
            default -> {
                activeForms = StateDefaults.DEFAULT;
            }
        }
        return activeForms;
    }
}
