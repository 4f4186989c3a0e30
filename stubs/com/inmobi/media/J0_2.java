// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class J0_2 {
    public static void a(p8 t, S0_2 arg) {}
}
