// Stand-in for an obfuscated InMobi internal (not served): only the members callers use, doing nothing.
package com.inmobi.media;

public class F7_2 {
    public static boolean a(android.view.View view, android.view.MotionEvent event) { return false; }
}
