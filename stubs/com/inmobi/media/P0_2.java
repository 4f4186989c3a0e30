// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class P0_2 {
    public static void a(S0_2 t, java.lang.ref.WeakReference<?> ref) {}
}
