// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class M1_2 {
    public static void f(M1_2 t) {}
}
