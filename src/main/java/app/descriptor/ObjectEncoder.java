package app.descriptor;

/**
 * Encoder that writes the fields of an object through a {@link ValueWriter}.
 *
 * @param <T> the type of the object that is encoded.
 */
public interface ObjectEncoder<T> extends Encoder<T, ValueWriter> {
}
