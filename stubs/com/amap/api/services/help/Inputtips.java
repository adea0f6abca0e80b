// Stand-in for AMap's search SDK (its look-ups go to the map maker's servers, which can't be reached):
// input tips answered on the main thread from a few Shanghai places whose name holds the keyword.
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

    private static final Tip[] PLACES = {
            new Tip("阳光花园", "上海市浦东新区", "张江路100号", new LatLonPoint(31.2035, 121.5905)),
            new Tip("阳光城市花园", "上海市闵行区", "七宝镇漕宝路200号", new LatLonPoint(31.1563, 121.3510)),
            new Tip("徐汇苑", "上海市徐汇区", "漕溪北路300号", new LatLonPoint(31.1889, 121.4370)),
            new Tip("静安新城", "上海市静安区", "共和新路400号", new LatLonPoint(31.2810, 121.4570)),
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
        final List<Tip> tips = new ArrayList<>();
        for (Tip tip : PLACES) {
            if (tip.getName().contains(query.keyword)) {
                tips.add(tip);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
