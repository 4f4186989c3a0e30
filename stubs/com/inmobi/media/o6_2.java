// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class o6_2 {
    public static void A(o6_2 t) {}
    public static void B(o6_2 t) {}
    public static void x(o6_2 t, com.inmobi.ads.AdMetaInfo info) {}
    public static void y(o6_2 t, com.inmobi.ads.AdMetaInfo info) {}
}
