// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class j1 {
    public static void a(android.content.Context context, j1 t) {}
}
