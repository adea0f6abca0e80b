// Stand-in for AMap's search SDK (com.amap.api.services; its look-ups go to the map maker's servers):
// input tips answered from a small list of Shanghai places (name, district, lat,lng), those whose name
// holds the keyword or is held in it, delivered on the main looper with code 1000 (success).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    static final String[] PLACES = {
            "黄浦区|上海市黄浦区|31.2317,121.4906", "徐汇区|上海市徐汇区|31.1885,121.4365",
            "长宁区|上海市长宁区|31.2204,121.4246", "静安区|上海市静安区|31.2290,121.4480",
            "普陀区|上海市普陀区|31.2495,121.3972", "虹口区|上海市虹口区|31.2646,121.5052",
            "杨浦区|上海市杨浦区|31.2595,121.5260", "浦东新区|上海市浦东新区|31.2215,121.5447",
            "闵行区|上海市闵行区|31.1128,121.3817", "宝山区|上海市宝山区|31.4055,121.4896",
            "嘉定区|上海市嘉定区|31.3747,121.2655", "金山区|上海市金山区|30.7418,121.3420",
            "松江区|上海市松江区|31.0322,121.2277", "青浦区|上海市青浦区|31.1496,121.1241",
            "奉贤区|上海市奉贤区|30.9180,121.4741", "崇明区|上海市崇明区|31.6229,121.3973",
            "人民广场|上海市黄浦区|31.2317,121.4726", "打浦桥|上海市黄浦区|31.2080,121.4700",
            "徐家汇|上海市徐汇区|31.1950,121.4370", "田林|上海市徐汇区|31.1740,121.4200",
            "中山公园|上海市长宁区|31.2200,121.4180", "静安寺|上海市静安区|31.2235,121.4450",
            "五角场|上海市杨浦区|31.3000,121.5140", "陆家嘴|上海市浦东新区|31.2397,121.4998",
            "张江|上海市浦东新区|31.2040,121.5900", "花木|上海市浦东新区|31.2106,121.5560",
            "莘庄|上海市闵行区|31.1110,121.3850", "七宝|上海市闵行区|31.1560,121.3500",
            "仁恒滨江园|上海市浦东新区|31.2370,121.5070", "汤臣一品|上海市浦东新区|31.2390,121.5020",
            "徐汇苑|上海市徐汇区|31.1900,121.4330", "静安枫景|上海市静安区|31.2300,121.4400",
    };

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // The matching runs at once on the caller's thread in this stub, and only the callback is
        // posted to the main looper; the real SDK does its server look-up off the calling thread.
        List<Tip> tips = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        // With cityLimit set, this stub gives no tips for any city except Shanghai, unlike the
        // real SDK, which searches the named city.
        boolean inCity = !query.cityLimit || query.city == null || "上海市".contains(query.city);
        for (String place : PLACES) {
            String[] p = place.split("\\|");
            if (inCity && !keyword.isEmpty() && (p[0].contains(keyword) || keyword.contains(p[0]))) {
                String[] latLng = p[2].split(",");
                tips.add(new Tip(p[0], p[1], new LatLonPoint(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]))));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
