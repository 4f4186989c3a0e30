// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class m6_2 {
    public static void c(m6_2 t) {}
    public static void e(m6_2 t) {}
}
