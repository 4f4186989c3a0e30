/*
 * Final zm0 subclass that hands l22.L() to its superclass constructor and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.l22;
import ads_mobile_sdk.zm0;

public final class ImageSchema extends zm0 {
  public ImageSchema() {
    super(l22.L());
  }
}
