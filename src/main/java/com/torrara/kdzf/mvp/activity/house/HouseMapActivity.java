/*
 * Shows one location on an AMap map. onCreate reads the address and latlon extras from the
 * launching Intent and zooms to level 18. It then splits latlon with StringUtils and, when at
 * least two parts come back, centers on them and adds a single marker titled with the address. The
 * MapView follows the activity's resume, pause and destroy callbacks, and the back control closes
 * the screen.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;

import java.util.List;

public class HouseMapActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {
  String address = "";
  String latlon;
    private AMap aMap;
  @BindView(R.id.map_view)
  MapView mapView;
  @BindView(R.id.black)
  TextView black;
  @BindView(R.id.title)
  TextView title;

  @Override
  public int getRootViewId() {
    return R.layout.house_map_activity;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    mapView.onCreate(savedInstanceState);
    // getStringExtra gives null for a missing extra, and address is only used as the marker title.
    address = getIntent().getStringExtra("address");
    latlon = getIntent().getStringExtra("latlon");

    if (aMap==null)
    {
      aMap = mapView.getMap();
    }
    // Clearing first leaves only this screen's marker. The zoom is set before the center, so the
    // camera ends at level 18 over the point.
    aMap.clear();
    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    List<String> list =  StringUtils.getStringListByids(latlon);
    // With fewer than two parts, the map keeps its default center and shows no marker. For a list
    // of "31.2" and "121.4", the first becomes the latitude and the second the longitude, matching
    // LatLng's argument order. A part that is not a number makes parseDouble throw
    // NumberFormatException.
    if (list!=null&&list.size()>1)
    {
      aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(list.get(0)), Double.parseDouble(list.get(1)))));
      // An anchor of 0.5, 1.0 places the icon's bottom center on the point, so the pin tip marks
      // the location.
      aMap.addMarker(new MarkerOptions().anchor(0.5F, 1.0F).position(new LatLng(Double.parseDouble(list.get(0)), Double.parseDouble(list.get(1)))).title(address)
              .icon(BitmapDescriptorFactory.fromResource(R.mipmap.latlon)));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // MapView needs the lifecycle forwarded, so resume, pause and destroy each pass through here
    // after the activity's own handling.
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  public void initUI() {
    black.setVisibility(View.VISIBLE);
    title.setText("位置及周边");
  }

  @Override
  public void initData() {

  }

  @NonNull
  @Override
  public BasePresenter createPresenter() {
    return new BasePresenter<BaseView>(getApp());
  }

  @OnClick(R.id.black)
  public void onViewClicked() {
    finish();
  }
}
