package ads.internal;

import ads_mobile_sdk.kb0;

/** Provides a new {@link kb0} on each call. */
public final class ObjectFactory implements ObjectProvider {
  @Override
  public final Object get() {
    // Nothing is cached, so no two callers share an instance.
    return new kb0();
  }
}
