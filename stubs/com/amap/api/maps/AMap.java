// Stand-in for AMap's 3D map SDK (com.amap.api.maps; its maps code is Android-native and can't load on
// a JVM): the map's state without a renderer. It keeps the camera (centre, zoom), the markers with their
// objects and the listeners; each camera move reports onCameraChangeFinish once the main looper runs
// (moves made together report once), and with my-location on the device's position (a fixed place in
// Shanghai) comes once to the location listener.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    /** Where this stand-in's device is: People's Square, Shanghai. */
    public static final LatLng DEVICE_POSITION = new LatLng(31.2317, 121.4726);

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    final List<Marker> markers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener locationListener;
    OnMarkerClickListener markerListener;
    private MyLocationStyle locationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean located;
    private boolean finishPending;
    boolean destroyed;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListener = listener;
        locate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setMapLanguage(String language) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        locate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        locationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom >= 0) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(getCameraPosition());
        }
        if (!finishPending) {
            finishPending = true;
            handler.post(() -> {
                finishPending = false;
                if (cameraListener != null && !destroyed) {
                    cameraListener.onCameraChangeFinish(getCameraPosition());
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The markers inside the visible region. */
    public List<Marker> getMapScreenMarkers() {
        VisibleRegion region = getProjection().getVisibleRegion();
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p != null && p.latitude >= region.nearLeft.latitude && p.latitude <= region.farRight.latitude
                    && p.longitude >= region.nearLeft.longitude && p.longitude <= region.farRight.longitude) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** One fix at DEVICE_POSITION once location is on and listened to; a LOCATE style centres on it. */
    private void locate() {
        if (located || !myLocationEnabled || locationListener == null) {
            return;
        }
        located = true;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            Location location = new Location("amap");
            location.setLatitude(DEVICE_POSITION.latitude);
            location.setLongitude(DEVICE_POSITION.longitude);
            if (locationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                moveCamera(CameraUpdateFactory.changeLatLng(DEVICE_POSITION));
            }
            locationListener.onMyLocationChange(location);
        });
    }
}
