/*
 * Implements KeyCreator by casting the given format to vn and passing it with the version to tn.a;
 * a format of any other type throws ClassCastException.
 */
package ads.internal;

import ads_mobile_sdk.tn;
import ads_mobile_sdk.vn;

import java.security.GeneralSecurityException;

public final class AesFactory implements KeyCreator {

  @Override
  public final DerivedKey deriveKey(KeyParameters keyFormat, Integer version)
      throws GeneralSecurityException {
    return tn.a(
        (vn) keyFormat, version);
  }
}
