/*
 * Final zm0 subclass that hands l02.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.l02;
import ads_mobile_sdk.zm0;

public final class StatusSchema extends zm0 {
  public StatusSchema() {
    super(l02.L());
  }
}
