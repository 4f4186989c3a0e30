// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.util;

public class q_2 {
    public static void b(kotlin.jvm.functions.Function0<?> block) {}
}
