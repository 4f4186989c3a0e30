// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class A_2 {
    public static void b(int resId, G1_2 arg) {}
}
