// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class v6_2 {
    public static void a(v6_2 t) {}
    public static void a(v6_2 t, String s) {}
    public static void b(v6_2 t, String a, String b) {}
    public static void c(v6_2 t, String s) {}
    public static void e(v6_2 t, String a, String b) {}
}
