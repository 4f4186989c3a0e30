// Stand-in for the Connect SDK fork's Roku playback thread (not served): ActionRunnable 2 starts one per RokuService; it does nothing.
package com.connectsdk.service;

public class v_2 extends Thread {
    public final RokuService service;

    public v_2(RokuService service) {
        this.service = service;
    }
}
