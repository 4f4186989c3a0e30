// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class ob {
    public static void a(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback, ub arg) {}
}
