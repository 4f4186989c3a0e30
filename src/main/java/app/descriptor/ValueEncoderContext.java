package app.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A context used when encoding a single value.
 */
public interface ValueEncoderContext {

    /**
     * Adds a string value.
     *
     * @param value string value.
     */
    @NonNull
    ValueEncoderContext add(@Nullable String value) throws IOException;

    /**
     * Adds a boolean value.
     */
    @NonNull
    ValueEncoderContext addBoolean(boolean value) throws IOException;

}
