// Stand-in for AMap's search SDK (com.amap.api.services): one input tip, a named place with its point.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final LatLonPoint point;

    Tip(String name, String district, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    /** The stand-in's places have no street address: it is the district. */
    public String getAddress() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
