package app.descriptor;

/**
 * Encoder that writes a single value through a {@link ValueEncoderContext}.
 *
 * @param <T> the type of the value that is encoded.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
