// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.config;

/** A service found on the network: where it is and what its description XML says. */
public class ServiceDescription {
    private String uuid;
    private String ipAddress;
    private int port;
    private String serviceFilter;
    private String serviceID;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private String locationXML;
    private String descriptionURL;

    public String getUUID() { return uuid; }

    public void setUUID(String uuid) { this.uuid = uuid; }

    public String getIpAddress() { return ipAddress; }

    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }

    public int getPort() { return port; }

    public void setPort(int port) { this.port = port; }

    /** The SSDP search target it answered (e.g. urn:schemas-upnp-org:device:MediaRenderer:1). */
    public String getServiceFilter() { return serviceFilter; }

    public void setServiceFilter(String serviceFilter) { this.serviceFilter = serviceFilter; }

    /** The id of the DiscoveryFilter that took it (e.g. "SAMSUNG TIZEN"). */
    public String getServiceID() { return serviceID; }

    public void setServiceID(String serviceID) { this.serviceID = serviceID; }

    public String getFriendlyName() { return friendlyName; }

    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }

    public String getManufacturer() { return manufacturer; }

    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }

    public String getModelName() { return modelName; }

    public void setModelName(String modelName) { this.modelName = modelName; }

    public String getModelNumber() { return modelNumber; }

    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }

    /** The device description XML itself. */
    public String getLocationXML() { return locationXML; }

    public void setLocationXML(String locationXML) { this.locationXML = locationXML; }

    /** The URL of the description XML (LOCATION); relative control URLs resolve against it. */
    public String getDescriptionURL() { return descriptionURL; }

    public void setDescriptionURL(String descriptionURL) { this.descriptionURL = descriptionURL; }
}
