// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class x2_2 {
    public static void a(l2_2 t, z5_2 arg) {}
}
