// Stand-in for Amazon WhisperLink's route (not served): the address a device is reached at.
package com.amazon.whisperlink.service;

public class Route {
    public String ipv4;
}
