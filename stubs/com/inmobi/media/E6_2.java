// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class E6_2 {
    public static void a(E6_2 t) {}
    public static void a(E6_2 t, f2_2 arg) {}
}
