/*
 * Final zm0 subclass that hands im1.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.im1;
import ads_mobile_sdk.zm0;

public final class ConfigSchema extends zm0 {
  public ConfigSchema() {
    super(im1.L());
  }
}
