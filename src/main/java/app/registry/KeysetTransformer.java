package app.registry;

import ads_mobile_sdk.c93;
import ads_mobile_sdk.j72;

import ads.internal.KeySerializer;
import ads.internal.SerializedKey;

import com.google.android.gms.internal.gtm.zzto;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.security.GeneralSecurityException;

/**
 * Adapter that implements the component factory and key serializer interfaces.
 */
public final class KeysetTransformer implements ComponentFactory, KeySerializer {

    /**
     * This is plain int addition, so a large sum wraps silently.
     */
    public static int combineCodes(int index, int primary, int secondary) {
        return zzto.zzD(index) + primary + secondary;
    }

    public static int scaleAndOffset(int corner, int width, int height, int pivotIndex) {
        // Integer division runs before the multiplication, so the remainder is dropped. For
        // example, 7, 2, 3, 1 gives 7/2=3, then 3*3+1=10. A width of 0 throws ArithmeticException.
        return corner / width * height + pivotIndex;
    }

    /**
     * Creates a new keyset.
     *
     * @param key The primitive to create the keyset from.
     * @return The created keyset.
     */
    @Override
    public SerializedKey createKeyset(j72 key)
            throws GeneralSecurityException {
        return c93.a(key);
    }

    /**
     * Creates the transport component from the container.
     *
     * @return The transport object.
     */
    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.b(container);
    }
}
