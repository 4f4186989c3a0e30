package ads.internal;

/** Supplies an object on request. */
public interface Supplier {
    /**
     * The contract promises neither a fresh instance per call nor a non-null result.
     */
    Object get();
}
