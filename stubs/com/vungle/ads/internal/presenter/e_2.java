// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.presenter;

public class e_2 {
    public static void d(e_2 presenter) {}
}
