package ads.internal;

import ads_mobile_sdk.oi1;
import ads_mobile_sdk.sa1;

import java.security.GeneralSecurityException;

/**
 * KeyProducer whose variant picks the builder: 0 sends an sa1 to oi1.a, and any other value sends
 * an xa to va.a; mismatched parameters throw ClassCastException.
 */
public final class PrimitiveFactory implements KeyProducer
{
    public final int variant;

    public PrimitiveFactory(int variant)
    {
        this.variant = variant;
    }

    @Override
    public final CryptoKey createPrimitive(KeyParameters key, Integer num)
            throws GeneralSecurityException
    {
        switch (this.variant) {
            case 0:
                return oi1.a((sa1) key, num);
            default:
                return ads_mobile_sdk.va.a((ads_mobile_sdk.xa) key, num);
        }
    }
}
