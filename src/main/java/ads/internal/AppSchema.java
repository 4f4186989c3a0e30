/*
 * Final zm0 subclass that hands xi0.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.xi0;
import ads_mobile_sdk.zm0;

public final class AppSchema extends zm0 {
  public AppSchema() {
    super(xi0.L());
  }
}
