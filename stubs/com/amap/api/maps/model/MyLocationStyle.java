// Stand-in for AMap's 3D map SDK (com.amap.api.maps): how the device's own position is shown.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    /**
     * The interval, icon and show flag are kept, but nothing reads them, unlike AMap, where they
     * set the location update interval and the drawn position dot.
     */
    private long interval = 2000;
    private int type = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor icon;
    private boolean show = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
