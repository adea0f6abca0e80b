/*
 * Measures the straight-line distance from the position held in SPStorage to a given point with
 * the AMap CoordinateConverter, and formats it as a distance plus minutes label.
 */
package com.torrara.kdzf.util;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.SPStorage;

public class GaodeUtil {
    //计算两个位置的距离
    public static String Range(Context context, String LATITUDE, String LONGITUDE) {
        String text = "";
        long range = 0;
        // Only the stored latitude and the argument latitude are checked; both longitudes are
        // parsed as given.
        if (StringUtils.isNotEmpty(SPStorage.getCurrentLATITUDE()) && StringUtils.isNotEmpty(LATITUDE)) {
            DPoint sourceLatLng = new DPoint();
            sourceLatLng.setLatitude(Double.parseDouble(SPStorage.getCurrentLATITUDE()));
            sourceLatLng.setLongitude(Double.parseDouble(SPStorage.getCurrentLONGITUDE()));

            DPoint destLatLng = new DPoint();
            destLatLng.setLatitude(Double.parseDouble(LATITUDE));
            destLatLng.setLongitude(Double.parseDouble(LONGITUDE));

            CoordinateConverter coordinateConverter = new CoordinateConverter(context);
            range = (long) coordinateConverter.calculateLineDistance(sourceLatLng, destLatLng);
            // Whole kilometres by integer division at six minutes each, so 2500 m gives "2km |
            // 12分钟"; exactly 1000 m stays in metres.
            if (range > 1000) {
                text = range / 1000 + "km | " + (range / 1000) * 6 + "分钟";
            } else {
                text = range + "m | 6分钟";
            }

        } else {
            text = "0m";
        }


        return text;
    }
}
