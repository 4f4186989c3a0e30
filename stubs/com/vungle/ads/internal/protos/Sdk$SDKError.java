// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.protos;

public class Sdk$SDKError {
    public static class b_2 {}
}
