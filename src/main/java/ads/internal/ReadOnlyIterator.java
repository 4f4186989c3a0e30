package ads.internal;

/**
 * A read-only iterator. Any modification via the {@link java.util.Iterator#remove} method will
 * result in an {@link UnsupportedOperationException}.
 */
public abstract class ReadOnlyIterator implements ByteIterator {
  @Override
  public final Object next() {
    // Each call advances the same position that nextByte() does.
    return nextByte();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
