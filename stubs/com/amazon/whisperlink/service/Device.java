// Stand-in for Amazon WhisperLink's device record (not served): its routes by transport, e.g. "inet".
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;

public class Device {
    public Map<String, Route> routes = new HashMap<>();
}
