/*
 * Holds one nz0, built once at class load by passing Optional.empty() to nz0.a.
 */
package ads.internal;

import ads_mobile_sdk.nz0;

import java.util.Optional;

public abstract class EmptyOptional {
  public static final nz0 EMPTY = nz0.a(Optional.empty());
}
