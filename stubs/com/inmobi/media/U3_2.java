// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class U3_2 {
    public static void a(int value, android.content.Context context) {}
}
