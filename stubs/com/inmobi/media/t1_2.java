// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class t1_2 {
    public static void b(k_2 t) {}
}
