// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class J4_2 {
    public static void a(J4_2 t) {}
}
