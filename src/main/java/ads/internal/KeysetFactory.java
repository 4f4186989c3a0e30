/*
 * KeyProducer that delegates to h8_2.a; parameters that are not a j8_2 fail with
 * ClassCastException.
 */
package ads.internal;

import ads_mobile_sdk.h8_2;

import java.security.GeneralSecurityException;

public final class KeysetFactory implements KeyProducer
{
    @Override
    public final CryptoKey createPrimitive(KeyParameters key, Integer num)
            throws GeneralSecurityException
    {
        return h8_2.a((ads_mobile_sdk.j8_2) key, num);
    }
}
