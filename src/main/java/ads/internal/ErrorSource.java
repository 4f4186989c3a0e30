package ads.internal;

/** Interface for objects that can provide an error. */
public interface ErrorSource {
  /** Gets the error. */
  Throwable getError();
}
