// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads;

public class e_2 {
    public static void c(com.vungle.ads.internal.protos.Sdk$SDKError.b_2 code, String message, com.vungle.ads.internal.util.j_2 logEntry) {}
}
