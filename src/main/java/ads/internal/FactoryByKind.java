/*
 * Returns a value chosen by the kind fixed at construction. Kind 0 yields the boxed Integer
 * 300000000, kinds 1 and 2 build a new jl2 or kt2, and any other kind, negatives included, builds
 * a new ue2. Every call after kind 0 makes a fresh object.
 */
package ads.internal;

import ads_mobile_sdk.jl2;
import ads_mobile_sdk.kt2;
import ads_mobile_sdk.ue2;
import ads_mobile_sdk.wl;
import ads_mobile_sdk.xl;

/** Provides the value selected by the kind given at construction. */
public final class FactoryByKind implements ObjectProvider {
  public final int kind;

  public FactoryByKind(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    return switch (kind) {
    case 0 -> {
      xl holder = wl.a;
      yield 300000000;
    }
    case 1 -> new jl2();
    case 2 -> new kt2();
    default -> new ue2();
    };
  }
}
