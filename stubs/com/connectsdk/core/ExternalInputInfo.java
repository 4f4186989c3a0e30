// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.core;

/** One input source of a TV (HDMI 1, ...). */
public class ExternalInputInfo {
    private String id;
    private String name;
    private boolean connected;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public boolean isConnected() { return connected; }

    public void setConnected(boolean connected) { this.connected = connected; }
}
