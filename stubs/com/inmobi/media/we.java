// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class we {
    public static void a(we t, java.util.Map<String, String> map) {}
    public static void a(we t, D1_2 arg) {}
    public static void a(we t, com.inmobi.ads.InMobiAdRequestStatus status) {}
    public static void b(we t) {}
    public static void b(we t, java.util.Map<?, ?> map) {}
}
