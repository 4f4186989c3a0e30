// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class f0_2 {
    public static void a(kotlin.jvm.functions.Function0<Object> f) {}
}
