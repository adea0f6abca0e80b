// Stand-in for AMap's 3D map SDK (com.amap.api.maps): the map view. It holds one AMap, draws the
// markers' icons on a plain background (no tiles) and passes a tap on a marker's icon to the
// marker listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws only the markers' icons over a flat colour, with no map tiles, and its touch handling only
 * finds a tapped marker, never panning or zooming, unlike AMap's view, which renders the map and
 * moves it on gestures.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only flags the map as destroyed, which stops camera-finish and location callbacks that are
     * already posted; the other lifecycle calls here do nothing.
     */
    public void onDestroy() {
        map.destroyed = true;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    int width() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Left and top of the marker's icon on screen (its anchor at its position), and the icon. */
    private int[] place(Marker marker, Bitmap icon) {
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        int w = icon != null ? icon.getWidth() : 0;
        int h = icon != null ? icon.getHeight() : 0;
        return new int[]{p.x - Math.round(w * marker.getAnchorU()), p.y - Math.round(h * marker.getAnchorV()), w, h};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : new ArrayList<>(map.markers)) {
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
            if (icon != null && marker.getPosition() != null) {
                int[] r = place(marker, icon);
                canvas.drawBitmap(icon, r[0], r[1], null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerListener != null) {
            int slop = Math.round(12 * density());
            List<Marker> markers = new ArrayList<>(map.markers);
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                if (marker.getPosition() == null) {
                    continue;
                }
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
                int[] r = place(marker, icon);
                if (event.getX() >= r[0] - slop && event.getX() <= r[0] + r[2] + slop
                        && event.getY() >= r[1] - slop && event.getY() <= r[1] + r[3] + slop) {
                    map.markerListener.onMarkerClick(marker);
                    break;
                }
            }
        }
        return true;
    }
}
