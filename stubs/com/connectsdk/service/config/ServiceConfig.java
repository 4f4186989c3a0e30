// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.config;

/** What the app keeps about a service between runs: its UUID. */
public class ServiceConfig {
    private final String serviceUUID;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public ServiceConfig(ServiceDescription description) {
        this(description.getUUID());
    }

    public String getServiceUUID() { return serviceUUID; }
}
