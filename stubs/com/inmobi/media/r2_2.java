// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class r2_2 {
    public static void a(l2_2 a, r2_2 b, android.os.Handler handler) {}
}
