/*
 * Holds one oc1, built at class load from the d83 STRING and MESSAGE constants plus w5_2.r(),
 * shared by all readers.
 */
package ads.internal;

import ads_mobile_sdk.d83;
import ads_mobile_sdk.oc1;

public abstract class MessageDescriptors {
  public static final oc1 STRING_MESSAGE_TYPE =
      new oc1(
          d83.STRING,
          d83.MESSAGE,
          ads_mobile_sdk.w5_2.r());

}
