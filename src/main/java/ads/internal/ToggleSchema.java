/*
 * Final zm0 subclass that hands az0.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.az0;
import ads_mobile_sdk.zm0;

public final class ToggleSchema extends zm0 {
  public ToggleSchema() {
    super(az0.L());
  }
}
