/*
 * Adapts one of two targets to a single-argument function. The constructor stores the target with
 * a kind, and apply casts the target and the input to the types that kind expects before
 * delegating to the target's a method.
 */
package ads.internal;

import ads_mobile_sdk.as2;
import ads_mobile_sdk.v33;
import ads_mobile_sdk.v62;

/** Applies the target's operation selected by the kind given at construction. */
public final class Mapper implements functional.ValueFunction {
  public final int kind;
  public final Object target;

  public Mapper(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object apply(Object input) {
    // Any kind other than 0 takes the v33 path; a target or input of the wrong type throws
    // ClassCastException.
    switch (kind) {
      case 0:
        return ((as2) target).a((SignalCollector) input);
      default:
        return ((v33) target).a((v62) input);
    }
  }
}
