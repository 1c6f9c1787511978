/*
 * Four text fields with plain accessors and no checks or conversion; numbers from a location
 * source must be turned into strings before they are set.
 */
package com.fenritor.pdairport.net.request;

/**
 * Phone position upload. All values are sent as text.
 */
public class LocationRequest {
    /**
     * Pairs with dimension; set both from the same reading so the point is consistent.
     */
    private String longitude;
    private String dimension; //latitude
    private String deviceCode;
    /**
     * Text with no format enforced here; the caller picks the time format.
     */
    private String deviceTime;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public void setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
    }
}
