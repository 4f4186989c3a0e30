// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class V8 {
    public static void A(V8 t) {}
    public static void C(V8 t, com.inmobi.ads.AdMetaInfo info) {}
    public static void y(V8 t) {}
}
