/*
 * Deferred action chosen by kind: 0 returns a class descriptor's child serializers, 1 invokes
 * source and returns L6.x_2.a, 2 hides the mirror fragment's native-ad view, and any other kind
 * calls c() on the first element of a list.
 */
package app.task;

import android.view.View;

import com.dalvevan.samsung.remote.databinding.FragmentMirrorBinding;
import com.dalvevan.samsung.remote.ui.MirrorFragment;

import java.util.List;

public final class ThunkCallable implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object source;

    public ThunkCallable(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                y7.b_2[] childSerializers;
                GeneratedSerializer generatedSerializer = ((ClassDescriptor) this.source).serializer;
                // SerializerConstants.EMPTY is returned both when no serializer is set and when
                // childSerializers() returns null, so callers don't receive that null.
                return (generatedSerializer == null || (childSerializers = generatedSerializer.childSerializers()) == null) ? SerializerConstants.EMPTY : childSerializers;
            case 1:
                ((A7.g_2) this.source).invoke();
                return L6.x_2.a;
            case 2:
                View root;
                FragmentMirrorBinding fragmentMirrorBinding = ((MirrorFragment) this.source).binding;
                // Nothing happens if the binding or its ad view is null; 8 is View.GONE, so the
                // view also stops taking layout space.
                if (fragmentMirrorBinding != null && (root = fragmentMirrorBinding.cslMirrorNativeAd) != null) {
                    root.setVisibility(8);
                }
                return L6.x_2.a;
            default:
                // Throws IndexOutOfBoundsException when the list is empty.
                return ((h7.j_2) ((List) this.source).get(0)).c();
        }
    }
}
