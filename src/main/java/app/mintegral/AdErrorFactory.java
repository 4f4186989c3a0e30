package app.mintegral;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

/**
 * Factory for creating AdError objects specifically for Mintegral adapter.
 */
public final class AdErrorFactory {

    /**
     * Creates an AdError for Mintegral-specific errors.
     *
     * @param code    Error code
     * @param message Error message
     * @return AdError instance
     */
    @NonNull
    public static AdError createMintegralError(int code, @NonNull String message) {
        // This domain marks errors raised by the adapter itself.
        return new AdError(code, message, "com.google.ads.mediation.mintegral");
    }

    /**
     * Creates an AdError for SDK-provided errors (passes through original error codes).
     *
     * @param code    Original error code from Mintegral SDK
     * @param message Error message from SDK
     * @return AdError instance
     */
    @NonNull
    public static AdError createMbridgeError(int code, @NonNull String message) {
        // The SDK's own codes are kept, so they can overlap adapter codes. The domain tells the
        // two apart.
        return new AdError(code, message, "com.mbridge.msdk");
    }
}
