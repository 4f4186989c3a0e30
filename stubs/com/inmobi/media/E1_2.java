// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class E1_2 {
    public static void a(E1_2 t) {}
    public static void a(E1_2 t, com.inmobi.ads.AdMetaInfo info) {}
    public static void b(E1_2 t, com.inmobi.ads.AdMetaInfo info) {}
}
