// Stand-in for AMap's 3D map SDK (com.amap.api.maps): turns between map and screen points for the
// current camera and view size (256-pixel Web Mercator tiles, sized in dp).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double lngPerPx() {
        return 360.0 / (256 * Math.pow(2, map.zoom)) / map.view.density();
    }

    private double latPerPx() {
        return lngPerPx() * Math.cos(Math.toRadians(map.target.latitude));
    }

    private LatLng at(double x, double y) {
        return new LatLng(map.target.latitude - (y - map.view.height() / 2.0) * latPerPx(),
                map.target.longitude + (x - map.view.width() / 2.0) * lngPerPx());
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.view.width();
        int h = map.view.height();
        return new VisibleRegion(at(0, h), at(w, h), at(0, 0), at(w, 0));
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(map.view.width() / 2.0 + (point.longitude - map.target.longitude) / lngPerPx()),
                (int) Math.round(map.view.height() / 2.0 - (point.latitude - map.target.latitude) / latPerPx()));
    }
}
