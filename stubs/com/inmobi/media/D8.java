// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class D8 {
    public static void a(D8 t, J8 container, android.view.ViewGroup parent) {}
    public static void a(D8 t, d8_2 arg, android.view.View clicked) {}
}
