// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class Se {
    public static void b(h_2 a, com.inmobi.commons.core.configs.AdConfig config, Te b, z5_2 c) {}
}
