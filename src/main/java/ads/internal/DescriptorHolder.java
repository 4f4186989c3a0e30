/*
 * Holds one oc1, built at class load from the d83 STRING and MESSAGE constants plus pk.q(), shared
 * by all readers.
 */
package ads.internal;

import ads_mobile_sdk.d83;
import ads_mobile_sdk.oc1;
import ads_mobile_sdk.pk;

public abstract class DescriptorHolder {
  public static final oc1 STRING_MESSAGE_TYPE =
      new oc1(
          d83.STRING,
          d83.MESSAGE,
          pk.q());
}
