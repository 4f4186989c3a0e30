// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.util;

public class g_2 {
    public static void a(String url, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {}
    public static void b(String url, kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> callback) {}
}
