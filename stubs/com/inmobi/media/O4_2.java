// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class O4_2 {
    public static Thread a(Runnable r) { return new Thread(r); }
    public static Thread b(Runnable r) { return new Thread(r); }
}
