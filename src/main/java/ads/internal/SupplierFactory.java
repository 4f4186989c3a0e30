package ads.internal;

/** Provides a new instance of the type selected by the kind given at construction. */
public final class SupplierFactory implements ObjectProvider {
  public final int kind;

  public SupplierFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    // Kind 0 yields a new z5_2; every other kind yields a new FallbackInstance.
    switch (kind) {
      case 0:
        return new ads_mobile_sdk.z5_2();
      default:
        return new FallbackInstance();
    }
  }
}
