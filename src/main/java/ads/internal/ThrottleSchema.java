/*
 * Final zm0 subclass that hands q83.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.q83;
import ads_mobile_sdk.zm0;

public final class ThrottleSchema extends zm0 {
  public ThrottleSchema() {
    super(q83.L());
  }
}
