/*
 * Final zm0 subclass that hands y91.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.y91;
import ads_mobile_sdk.zm0;

public final class VideoSchema extends zm0 {
  public VideoSchema() {
    super(y91.L());
  }
}
