// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.downloader;

public class a_2 {
    public static class a_3 {}
}
