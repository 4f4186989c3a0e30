// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class X6_2 {
    public static void a(com.google.android.gms.common.ConnectionResult result) {}
}
