// Stand-in for an obfuscated Vungle internal (not served): only the members callers use, doing nothing.
package com.vungle.ads.internal.downloader;

public class d_2 {}
