// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class A7_2 {
    public static void a(A7_2 t) {}
}
