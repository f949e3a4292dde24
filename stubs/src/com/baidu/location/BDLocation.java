// Stand-in for the Baidu location SDK (not served here): one location fix.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private int locType = TypeServerError;
    private String describe;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocationDescribe() {
        return describe;
    }

    /**
     * Gives the same text as getLocationDescribe in this stub; the Baidu SDK keeps the address and
     * the location description apart.
     */
    public String getAddrStr() {
        return describe;
    }

    void set(double latitude, double longitude, int locType, String describe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.describe = describe;
    }
}
