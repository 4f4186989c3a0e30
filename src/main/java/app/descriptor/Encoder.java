package app.descriptor;

import java.io.IOException;

/** Writes a value of type T through a context of type C (ObjectEncoder, ValueEncoder). */
public interface Encoder<T, C> {
    void encode(T value, C context) throws IOException;
}
