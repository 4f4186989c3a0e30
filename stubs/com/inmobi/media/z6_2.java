// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class z6_2 {
    public static void a(z6_2 t, c9 arg) {}
}
