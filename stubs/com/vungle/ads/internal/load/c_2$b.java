// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.load;

public class c_2$b {
    public static void b(c_2 request, com.vungle.ads.internal.downloader.d_2 asset, com.vungle.ads.internal.downloader.a_2.a_3 listener) {}
}
