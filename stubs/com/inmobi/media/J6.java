// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class J6 {
    public static void a(java.util.LinkedHashMap<Long, F6_2> map, F6_2 v) {}
}
