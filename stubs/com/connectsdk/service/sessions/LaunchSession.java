// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/** What a launch (app or media) left on the TV. */
public class LaunchSession {
    public enum LaunchSessionType { App, Media }

    private DeviceService service;
    private LaunchSessionType sessionType;
    private Object rawData;

    public DeviceService getService() { return service; }

    public void setService(DeviceService service) { this.service = service; }

    public LaunchSessionType getSessionType() { return sessionType; }

    public void setSessionType(LaunchSessionType sessionType) { this.sessionType = sessionType; }

    public Object getRawData() { return rawData; }

    public void setRawData(Object rawData) { this.rawData = rawData; }
}
