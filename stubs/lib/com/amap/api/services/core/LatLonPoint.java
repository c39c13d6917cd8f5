// Small stand-in for the AMap SDK (com.amap.api) in this project, not the library itself.
package com.amap.api.services.core;

/**
 * A latitude and longitude in degrees.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
