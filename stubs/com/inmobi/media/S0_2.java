// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class S0_2 {
    public static void a(android.content.Context context, S0_2 t) {}
    public static void a(S0_2 t, kotlin.jvm.functions.Function0<Object> f, kotlin.jvm.functions.Function1<Object, Object> g) {}
    public static void b(S0_2 t, ec arg) {}
    public static void e(S0_2 t) {}
}
