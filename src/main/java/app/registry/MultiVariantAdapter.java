/*
 * Implements several unrelated interfaces as plain delegations; only createPrimitive reads the
 * variant, and the other methods forward their arguments unchanged.
 */
package app.registry;

import app.ui.InsetsListener;
import app.ui.ViewInsets;

import ads_mobile_sdk.c93;
import ads_mobile_sdk.i72;
import ads_mobile_sdk.ra1;
import ads_mobile_sdk.w83;
import ads_mobile_sdk.wk2;

import android.view.View;

import ads.internal.Key;
import ads.internal.PrimitiveFactory;
import ads.internal.PrimitiveSource;

import com.google.android.gms.internal.gtm.zzto;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.security.GeneralSecurityException;

/**
 * Adapter for several factory and listener interfaces; the variant selects the primitive to create.
 */
public final class MultiVariantAdapter implements ComponentFactory, PrimitiveFactory, PrimitiveSource, InsetsListener {

    public final int variant;


    public MultiVariantAdapter(int component) {
        this.variant = component;
    }

    /**
     * Linear map that subtracts min, scales by cap and adds range, e.g. t=3, min=1, cap=2, range=5
     * gives 2*2+5=9.
     */
    public static float interpolate(float t, float min, float cap, float range) {
        return (t - min) * cap + range;
    }

    public static int combineFour(int anchor, int region, int index, int offset) {
        return zzto.zzD(anchor) + region + index + offset;
    }

    @Override
    public ViewInsets applyWindowInsets(final View view, final ViewInsets insetsCompat) {
        return com.vungle.ads.internal.ui.a_2.a(view, insetsCompat);
    }


    @Override
    public i72 createPrimitive(Key key, wk2 amount) throws GeneralSecurityException {
        i72 value;
        // Variant 2 requires a w83 key and hands it with amount to c93.a; every other variant
        // requires an ra1 key and asks it for the primitive, so a mismatched key type throws
        // ClassCastException.
        switch (variant) {
            case 2 -> value = c93.a((w83) key, amount);
            default -> value = ((ra1) key).a(amount);
        }
        return value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.a(container);
    }
}
