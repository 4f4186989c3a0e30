// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class R1_2 {
    public static void x(R1_2 t, int value) {}
    public static void y(R1_2 t, com.inmobi.ads.AdMetaInfo info) {}
    public static void z(R1_2 t, com.inmobi.ads.AdMetaInfo info) {}
}
