package app.descriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A context used when encoding an object with a {@link ObjectEncoder}; each call writes one named field.
 */
public interface ValueWriter {

    /**
     * Adds a field value.
     *
     * @param name  describes the field.
     * @param value the field value.
     */
    @NonNull
    ValueWriter add(@NonNull FieldDescriptor name, @Nullable Object value) throws IOException;

    /**
     * Primitive variants write a field without boxing; each returns a writer so calls can be
     * chained.
     */
    @NonNull
    ValueWriter addBoolean(@NonNull FieldDescriptor name, boolean value) throws IOException;

    @NonNull
    ValueWriter addInt(@NonNull FieldDescriptor name, int value) throws IOException;

    @NonNull
    ValueWriter addLong(@NonNull FieldDescriptor name, long value) throws IOException;

    @NonNull
    ValueWriter addDouble(@NonNull FieldDescriptor name, double value) throws IOException;

}
