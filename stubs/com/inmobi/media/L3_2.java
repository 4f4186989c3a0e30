// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class L3_2 {
    public static void L() {}
    public static void N() {}
    public static void R() {}
}
