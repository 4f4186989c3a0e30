/*
 * Holds one bw1 instance, created when the class loads and shared through DEFAULT_CONFIG.
 */
package ads.internal;

import ads_mobile_sdk.bw1;

public abstract class Defaults {

  public static final bw1 DEFAULT_CONFIG = new bw1();

}
