// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class j5_2 {
    public static void a(Y3_2 t) {}
}
