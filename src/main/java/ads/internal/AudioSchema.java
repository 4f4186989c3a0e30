/*
 * Final zm0 subclass whose constructor passes g8_2.L() to the superclass and adds no members.
 */
package ads.internal;

import ads_mobile_sdk.zm0;

public final class AudioSchema extends zm0 {
  public AudioSchema() {
    super(ads_mobile_sdk.g8_2.L());
  }
}
