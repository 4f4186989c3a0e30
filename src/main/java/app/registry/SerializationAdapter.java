package app.registry;

import ads_mobile_sdk.b93;
import ads_mobile_sdk.c93;
import ads_mobile_sdk.ha1;
import ads_mobile_sdk.i72;
import ads_mobile_sdk.j72;
import ads_mobile_sdk.ka1;
import ads_mobile_sdk.wk2;

import androidx.recyclerview.widget.RecyclerView;

import ads.internal.Key;
import ads.internal.KeyParser;
import ads.internal.PrimitiveFactory;
import ads.internal.SerializedKey;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.security.GeneralSecurityException;

/**
 * Adapter that implements the component factory, key parser and primitive factory interfaces.
 */
public final class SerializationAdapter implements ComponentFactory, KeyParser, PrimitiveFactory {

    /**
     * This returns the builder's whole content, not just the appended part, and the builder stays
     * modified.
     */
    public static String appendViewName(RecyclerView owner, StringBuilder state) {
        state.append(owner.z());
        return state.toString();
    }

    /**
     * For example, value 12 and ',' appended to "a" give "a12,".
     */
    public static String appendIntAndChar(StringBuilder state, int value, char separator) {
        state.append(value);
        state.append(separator);
        return state.toString();
    }

    /**
     * Creates a new primitive.
     *
     * @return The created primitive.
     */
    @Override
    public i72 createPrimitive(Key parcel, wk2 version)
            throws GeneralSecurityException {
        // The key must be an ha1, otherwise this throws ClassCastException. A
        // GeneralSecurityException from ka1 propagates to the caller.
        return ka1.a((ha1) parcel, version);
    }

    /**
     * Creates the transport component from the container.
     */
    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.c(container);
    }

    /**
     * Create a new primitive from the key.
     *
     * @param key The key to create the primitive from.
     * @return The created primitive.
     */
    @Override
    public j72 toPrimitive(SerializedKey key) throws GeneralSecurityException {
        // The key must be a b93, otherwise this throws ClassCastException.
        return c93.a((b93) key);
    }
}
