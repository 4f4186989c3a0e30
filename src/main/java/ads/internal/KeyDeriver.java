package ads.internal;

import ads_mobile_sdk.bt0;
import ads_mobile_sdk.m83;
import ads_mobile_sdk.o83;
import ads_mobile_sdk.xs0;

import java.security.GeneralSecurityException;

/** Derives a key from its format with the deriver selected by the kind given at construction. */
public final class KeyDeriver implements KeyCreator {
    public final int kind;

    public KeyDeriver(int kind) {
        this.kind = kind;
    }

    @Override
    public final DerivedKey deriveKey(KeyParameters keyFormat, Integer version)
        throws GeneralSecurityException {
        // Kind 0 needs an o83 format and any other kind a bt0; a mismatched format throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return m83.a((o83) keyFormat, version);
            default:
                return xs0.a((bt0) keyFormat, version);
        }
    }
}
