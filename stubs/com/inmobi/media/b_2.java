// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class b_2 {
    public static void b(b_2 t) {}
}
