// Stand-in for Amazon Fling's media player handle (not served): a Fire TV found on the network.
package com.amazon.whisperplay.fling.media.controller;

import com.amazon.whisperlink.service.Device;

public class RemoteMediaPlayer {
    private final String uniqueIdentifier;
    private final String name;
    private final Device mWPDevice;

    public RemoteMediaPlayer(String uniqueIdentifier, String name, Device device) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.name = name;
        this.mWPDevice = device;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getName() {
        return name;
    }
}
