// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class A2_2 {
    public static void a(A2_2 t, android.view.ViewGroup parent, Bf arg) {}
}
