/*
 * Shows shop listings for three tabs on an AMap map, with a filter bar and a name search. initUI
 * reads the tab index from the intent and sets up the dialogs. initData asks the presenter for
 * characteristic tags; onAddHouse turns them into a filter section, and getData rebuilds the
 * filter bar from a per-tab JSON asset. Camera moves, tab clicks and filter picks all write into
 * the shared searchBean, pick a map status level from 1 to 4, and call getMapHouse. onMapHouse
 * then redraws every marker, and marker clicks either zoom one level deeper or open a dialog that
 * reads the last result held in mapHouseBean.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GetJsonDataUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.MapNewHouseDialog;
import com.torrara.kdzf.dialog.SearchInputDialog;
import com.torrara.kdzf.dialog.SearchMapDialog;
import com.torrara.kdzf.dialog.SendMapDialog;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
import com.torrara.kdzf.mvp.presenter.home.MapHousePresenter;
import com.torrara.kdzf.mvp.view.home.IMapHouseView;
import com.torrara.kdzf.screen.FilterInfoBean;
import com.torrara.kdzf.screen.FilterResultBean;
import com.torrara.kdzf.screen.FilterTabView;
import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterEntity;
import com.torrara.kdzf.screen.base.FilterMulSelectEntity;
import com.torrara.kdzf.screen.base.FilterSelectedEntity;
import com.torrara.kdzf.screen.listener.OnSelectResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity itself is registered as the location, marker-click, geocode, filter-result and
 * new-house-dialog listener, so those callbacks all share the fields below.
 */
public class MapShopHouseActivity extends BaseActivity<IMapHouseView, MapHousePresenter> implements IMapHouseView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, OnSelectResultListener, MapNewHouseDialog.onClickListener {


    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.ftb_filter)
    FilterTabView ftbFilter;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * These buffers are rebuilt from scratch on each "更多" (more) selection in onSelectResult and
     * then copied into searchBean.
     */
    private StringBuffer house_class;
    private StringBuffer house_area;
    private StringBuffer house_sort;
    private StringBuffer house_characteristic;
    private AMap aMap;
    /**
     * Becomes true after the first location fix with non-zero coordinates, so the camera is
     * centred on the user only once.
     */
    private boolean Init = false;
    MyLocationStyle myLocationStyle;


    Map<String, String> map = new HashMap<String, String>();
    /**
     * Coordinates of that first fix. While both are still 0.0, onMapHouse draws no own-location
     * marker.
     */
    private double lat = 0.0;
    private double lon = 0.0;
    /**
     * Current map status level. The camera zoom band sets it, the first item of each result
     * overwrites it, and loadData translates between 3 and 4 when the tab changes.
     */
    private int Status = 1;
    /**
     * Tab index 0, 1 or 2. It selects the JSON filter asset, the typeids sent to the server, and
     * which searchBean fields the price and source filters fill.
     */
    private int type = 0;
    /**
     * Holds every filter the user has picked plus the visible map rectangle. Each presenter call
     * serializes the whole object to JSON, so a field that is not reset carries into later
     * requests.
     */
    SearchProductVo searchBean;
    /**
     * Last map result. Marker clicks, getChickView and onLalong index into its data list, so they
     * depend on the markers currently drawn having come from this result.
     */
    MapHouseBean mapHouseBean;
    GeocodeSearch geocoderSearch;
    Unbinder unbinder;
    /**
     * Set to false while MapNewHouseDialog is open so that camera moves made from the dialog do
     * not trigger a reload. onDismiss sets it back to true.
     */
    private boolean isLoadData = true;

    private StringBuffer house_type;
    private StringBuffer house_decoration;
    private StringBuffer house_time;
    /**
     * Filter configuration parsed in getData. onSelectResult reads the parent area names from it,
     * so it must match the tabs currently shown.
     */
    FilterEntity filterEntity;
    /**
     * The marker currently drawn with the highlight background. onMapHouse resets it because
     * aMap.clear() removes that marker.
     */
    private Marker Chickmarker;
    SendMapDialog sendMapDialog;
    SearchMapDialog searchMapDialog;

    @Override
    public int getRootViewId() {
        return R.layout.maphouse_frament;
    }



    /**
     * mapView is used straight after super.onCreate, so the view binding has to be done by then.
     * The MapView must also receive onCreate before getMap is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        //获取地图控件引用

        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // location() needs aMap to be non-null, so it runs only after getMap.
        location();
    }


    /**
     * Forwarding onDestroy to the MapView follows the AMap lifecycle contract, along with the
     * onResume and onPause forwarding further down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void initUI() {
        // Defaults to tab 0 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);

        // The tab labels differ from the view ids. Index 0 is secondHouse, index 1 is newHouse and
        // index 2 is rentingHouse, matching hintTabWithVisiTab and onViewClicked.
        secondHouse.setText("商铺出租");
        newHouse.setText("商铺出售");
        rentingHouse.setText("商铺新盘");

        searchBean = new SearchProductVo();
        mapHouseBean = new MapHouseBean();

        sendMapDialog = new SendMapDialog();
        // Routes to a detail screen by typeid: "1"–"3", "4", "5"/"6"/"9"/"10" and "7"/"8" each
        // open a different activity. Any other typeid does nothing. This is the same routing as
        // onDetail below.
        sendMapDialog.setOnClickListener(new SendMapDialog.onClickListener() {
            @Override
            public void onDetail(int id, String typeid) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(MapShopHouseActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(MapShopHouseActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(MapShopHouseActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(MapShopHouseActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });


        searchMapDialog = new SearchMapDialog();
        // Zooms to 15 and then centres on the picked item. Zoom 15 falls in the band above 13, so
        // the camera callback then loads level 3 or 4 for the new area, provided isLoadData is
        // true.
        searchMapDialog.setOnClickListener(new SearchMapDialog.onClickListener() {
            @Override
            public void onDetail(MapHouseBean.DataBean mapHouseBean) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                        Double.parseDouble(StringUtils.StringLat(mapHouseBean.getLatitudeLongitude())),
                        Double.parseDouble(StringUtils.StringLong(mapHouseBean.getLatitudeLongitude())))));
            }
        });

        // A hintIndex of -1 matches no case, so this only enlarges the starting tab.
        hintTabWithVisiTab(type, -1);

    }


    /**
     * Enlarges the newly visible tab to 15 and shrinks the previous one to 13. Equal indices
     * return early, so clicking the current tab again leaves the sizes alone. For example, going
     * from tab 0 to newHouse calls (1, 0): newHouse becomes 15 and secondHouse becomes 13.
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        if (visibleIndex == hintIndex) {
            return;
        } else {
            switch (visibleIndex) {
                case 0:
                    secondHouse.setTextSize(15);
                    break;
                case 1:
                    newHouse.setTextSize(15);
                    break;
                case 2:
                    rentingHouse.setTextSize(15);
                    break;
                default:
                    break;
            }
            switch (hintIndex) {
                case 0:
                    secondHouse.setTextSize(13);
                    break;
                case 1:
                    newHouse.setTextSize(13);
                    break;

                case 2:
                    rentingHouse.setTextSize(13);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.new_house, R.id.search, R.id.second_house, R.id.renting_house, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_house: {
                // The old type is passed as hintIndex before type is overwritten, which is what
                // lets the previous tab shrink.
                hintTabWithVisiTab(1, type);
                type = 1;
                // loadData clears every filter and requests both the tags and the map houses for
                // the new tab.
                loadData();
            }
            break;
            case R.id.second_house: {
                hintTabWithVisiTab(0, type);
                type = 0;
                loadData();
            }
            break;
            case R.id.renting_house: {
                hintTabWithVisiTab(2, type);
                type = 2;
                loadData();
            }
            break;
            case R.id.black:
                finish();
                break;
            case R.id.search:
                // Opens the search dialog with an empty prefilled value.
                SetComment("");
                break;
        }
    }

    /**
     * Rebuilds the four-tab filter bar from the JSON asset for the current type and inserts the
     * given characteristic section at index 2 of the "more" list. That insert needs at least two
     * existing entries, and type must be 0, 1 or 2, because otherwise the four beans stay null
     * when addFilterItem runs.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {

        String JsonData;
        FilterInfoBean filterInfoBean1 = null;
        FilterInfoBean filterInfoBean2 = null;
        FilterInfoBean filterInfoBean3 = null;
        FilterInfoBean filterInfoBean4 = null;

        if (type == 0) {
            JsonData = new GetJsonDataUtil().getJson(context, "shoprent_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);

            // Removes the old tabs first so that switching tabs or receiving the tags again does
            // not stack duplicate filter items.
            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);

            // The second constructor argument is the popup type: 0 is area, 1 is price, 2 is a
            // single list and 3 is multi-select. onSelectResult branches on these same numbers.
            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 1) {
            JsonData = new GetJsonDataUtil().getJson(context, "shopsend_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);


            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);

            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("总价", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 2) {
            JsonData = new GetJsonDataUtil().getJson(context, "shopnew_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);


            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);

            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("销售状态", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("价格", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());

        }
        // The last argument is the tab position, 0 to 3 from left to right.
        ftbFilter.addFilterItem(filterInfoBean1.getTabName(), filterInfoBean1.getFilterData(), filterInfoBean1.getPopupType(), 0);
        ftbFilter.addFilterItem(filterInfoBean2.getTabName(), filterInfoBean2.getFilterData(), filterInfoBean2.getPopupType(), 1);
        ftbFilter.addFilterItem(filterInfoBean3.getTabName(), filterInfoBean3.getFilterData(), filterInfoBean3.getPopupType(), 2);
        ftbFilter.addFilterItem(filterInfoBean4.getTabName(), filterInfoBean4.getFilterData(), filterInfoBean4.getPopupType(), 3);
        ftbFilter.setOnSelectResultListener(this);
    }


    /**
     * Sets the default district and the token, then requests only the characteristic tags. House
     * data is fetched later by loadData, the camera callback or the filter callbacks.
     */
    @Override
    public void initData() {

        searchBean.setDistrict("上海市-上海市");
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken("" + SPStorage.getCurrentToken());
        }

        Map<String, String> map = new HashMap<>();
        // The "type" sent for tags and the typeids set on searchBean are the same for tabs 0 and 1
        // but differ for tab 2 ("1" versus "3"). loadData repeats this same pairing.
        if (type == 0) {
            map.put("type", "10");
            searchBean.setTypeids("10");
        } else if (type == 1) {
            map.put("type", "6");
            searchBean.setTypeids("6");
        } else if (type == 2) {
            map.put("type", "1");
            searchBean.setTypeids("3");
        }
        getPresenter().getHouseChar(map);


    }

    /**
     * Clears every filter field so a new tab starts unfiltered. It keeps latitudeLongitude from
     * the last camera change, so the request covers the area already on screen.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        searchBean.setDistrict("上海市-上海市");
        searchBean.setUnitPrice("");
        searchBean.setPrice("");
        searchBean.setFrom("");
        searchBean.setStatus("");
        searchBean.setHouseType("");
        searchBean.setDecoration("");
        searchBean.setArea("");
        searchBean.setSort("");
        searchBean.setTags("");
        searchBean.setOpentime("");
        searchBean.setCategory("");

        if (type == 0) {
            map.put("type", "10");
            // Levels 1 and 2 pass through unchanged. At detail level, tabs 0 and 1 use 3 and tab 2
            // uses 4. For example, zoomed in on tab 2 (Status 4), switching to tab 0 sends Status
            // 3.
            if (Status == 4) {
                Status = 3;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("10");
        } else if (type == 1) {
            if (Status == 4) {
                Status = 3;
            }
            searchBean.setMapStatus(Status);
            map.put("type", "6");
            searchBean.setTypeids("6");
        } else if (type == 2) {
            map.put("type", "1");
            if (Status == 3) {
                Status = 4;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("3");
        }
        // The tags reply arrives in onAddHouse, which rebuilds the filter bar for the new type.
        getPresenter().getHouseChar(map);
        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
        // parentview is made visible with each request here and hidden again in onMapHouse,
        // onSearchMapHouse or onError.
        parentview.setVisibility(View.VISIBLE);


    }

    @Override
    public void showProgress() {

    }

    /**
     * Hides the overlay so it does not stay up after a failed request, then passes the error
     * message to the base class's tokenit.
     */
    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
        close();
    }

    private void close() {
    }


    @Override
    public MapHousePresenter createPresenter() {
        return new MapHousePresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Registers the camera listener that drives all zoom-based loading, configures the location
     * layer, and registers this activity for location, marker and geocode callbacks.
     */
    private void location() {

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // When false (new-house dialog open), camera moves redraw nothing and send no
                // request.
                if (isLoadData) {
                    // Below zoom 9 nothing is requested, so the markers from the previous result
                    // stay on the map.
                    if (cameraPosition.zoom < 9) {

                    } else if (cameraPosition.zoom >= 9 && cameraPosition.zoom < 12) {

                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                        // Sends the visible area as "nearLat,nearLon,farLat,farLon". For example,
                        // nearLeft (31.1, 121.3) and farRight (31.3, 121.6) give
                        // "31.1,121.3,31.3,121.6".
                        String mmrectangle = visibleRegion.nearLeft.latitude + "," + visibleRegion.nearLeft.longitude + "," + visibleRegion.farRight.latitude + "," + visibleRegion.farRight.longitude;
                        searchBean.setLatitudeLongitude(mmrectangle);
                        Status = 1;
                        searchBean.setMapStatus(1);
                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);
                    } else if (cameraPosition.zoom <= 13) {

                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                        String mmrectangle = visibleRegion.nearLeft.latitude + "," + visibleRegion.nearLeft.longitude + "," + visibleRegion.farRight.latitude + "," + visibleRegion.farRight.longitude;
                        searchBean.setLatitudeLongitude(mmrectangle);
                        Status = 2;
                        searchBean.setMapStatus(2);
                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);

                    } else if (cameraPosition.zoom <= 30) {

                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                        // Widens the rectangle by 0.1 degrees on every side, so markers just off
                        // screen are fetched too. The first term is computed before string
                        // concatenation because the operators evaluate left to right.
                        // Floating-point output may carry extra digits.
                        String mmrectangle = visibleRegion.nearLeft.latitude - 0.1 + "," + (visibleRegion.nearLeft.longitude - 0.1) + "," + (visibleRegion.farRight.latitude + 0.1) + "," + (visibleRegion.farRight.longitude + 0.1);
                        searchBean.setLatitudeLongitude(mmrectangle);
                        // Zoom above 13 maps to detail level: 4 on tab 2 and 3 on the other tabs,
                        // the same split loadData applies.
                        if (type == 2) {
                            Status = 4;
                            searchBean.setMapStatus(4);
                        } else {
                            Status = 3;
                            searchBean.setMapStatus(3);
                        }

                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);

                    }
                }

            }
        });
        //设置语言
        aMap.setMapLanguage("zh_cn");

        aMap.setMyLocationEnabled(true);

        myLocationStyle = new MyLocationStyle();
        // A location update every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed));
        // The built-in location dot is hidden. onMapHouse draws its own marker at the stored
        // lat/lon instead.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
        aMap.setMyLocationEnabled(true);//可触发定位并显示定位层

        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);


        // The geocoder reports back through onRegeocodeSearched and onGeocodeSearched on this
        // activity.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);


    }

    /**
     * Ignores fixes at 0,0 and every fix after the first, so later updates never pull the camera
     * away from where the user has panned.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (!Init && location.getLatitude() != 0 && location.getLongitude() != 0) {
            lat = location.getLatitude();
            lon = location.getLongitude();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(),
                    location.getLongitude())));
            Init = true;
        }
    }

    /**
     * Renders an inflated view that has no parent and no size by measuring it unconstrained,
     * laying it out at its measured size and reading its drawing cache. Each marker inflates a new
     * view, so each one gets its own bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        //没有指定宽高的情况
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());

        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();

        return bitmap;

    }

    /**
     * Places a bottom-centre-anchored marker at point. The title carries the key used by click
     * handling (a district string, a list index or a name), and the object carries the item id
     * that clearMarkers matches against. It returns null when aMap or point is null.
     */
    private Marker drawMarkerOnMap(LatLng point, Bitmap bitmap, String id, String productid) {
        Marker marker = null;
        if (aMap != null && point != null) {
            marker = aMap.addMarker(
                    new MarkerOptions()
                            .anchor(0.5f, 1)
                            .position(point)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));// 自定义覆盖物
            marker.setTitle(id);
            marker.setObject(productid);
            marker.hideInfoWindow();

        }


        return marker;
    }


    /**
     * Replaces everything on the map with this result. The own-location marker is re-added with
     * object "-1" and no title. The level for the whole batch comes from the first item, so the
     * items are expected to share one level.
     */
    @Override
    public void onMapHouse(MapHouseBean mapHouseBeanData) {
        parentview.setVisibility(View.GONE);
        aMap.clear();
        Chickmarker = null;
        mapHouseBean = mapHouseBeanData;


        View view1;
        // Only after a real location fix, since lat and lon stay 0.0 until onMyLocationChange
        // records one.
        if (lon != 0 && lat != 0) {
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed))).setObject("-1");
        }


        if (mapHouseBeanData.getData() != null && mapHouseBeanData.getData().size() > 0) {

            Status = mapHouseBeanData.getData().get(0).getMapStatus();
            if (Status == 1 || Status == 2) {

                for (int j = 0; j < mapHouseBeanData.getData().size(); j++) {

                    View view = View.inflate(context, R.layout.markarea_item, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_number = (TextView) view.findViewById(R.id.tv_number);


                    // Level 1 labels use part 2 and level 2 labels use part 3 of what
                    // StringAreaList returns, so a level 2 district must yield at least four
                    // parts.
                    String[] strings = StringUtils.StringAreaList(mapHouseBeanData.getData().get(j).getDistrict());

                    if (mapHouseBeanData.getData().get(j).getMapStatus() == 1) {
                        tv_name.setText(strings[2]);
                        tv_number.setText(mapHouseBeanData.getData().get(j).getCount() + "套");
                    } else if (mapHouseBeanData.getData().get(j).getMapStatus() == 2) {
                        tv_name.setText(strings[3]);
                        tv_number.setText(mapHouseBeanData.getData().get(j).getCount() + "套");
                    }


                    view1 = view;
                    Bitmap bitmap = convertViewToBitmap(view1);

                    // The title is the full district string, which is non-empty, so onMarkerClick
                    // handles the marker and zooms toward it.
                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(mapHouseBeanData.getData().get(j).getLatitudeLongitude())),
                            Double.parseDouble(StringUtils.StringLong(mapHouseBeanData.getData().get(j).getLatitudeLongitude()))), bitmap, mapHouseBeanData.getData().get(j).getDistrict(), "" + mapHouseBeanData.getData().get(j).getId());


                }

            } else {

                // Any level other than 1 or 2 is drawn as a single name label.
                for (int j = 0; j < mapHouseBeanData.getData().size(); j++) {

                    View view = View.inflate(context, R.layout.markcommunity_item, null);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    String dd = "";
                    // On tab 2 the title is the item's list index, which MapNewHouseDialog,
                    // getChickView and getNoChickView parse back into an index into mapHouseBean.
                    // On other tabs the title is the name, which SendMapDialog receives as "name".
                    if (type == 2) {
                        tv_name.setText(mapHouseBeanData.getData().get(j).getName());
                        dd = j + "";

                    } else {
                        tv_name.setText(mapHouseBeanData.getData().get(j).getName() + "(" + mapHouseBeanData.getData().get(j).getCount() + "套)");
                        dd = mapHouseBeanData.getData().get(j).getName();
                    }


                    view1 = view;
                    Bitmap bitmap = convertViewToBitmap(view1);

                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(mapHouseBeanData.getData().get(j).getLatitudeLongitude())),
                            Double.parseDouble(StringUtils.StringLong(mapHouseBeanData.getData().get(j).getLatitudeLongitude()))), bitmap, dd, "" + mapHouseBeanData.getData().get(j).getId());


                }


            }

        }


    }

    /**
     * Hands the search result to searchMapDialog. If the dialog is already added it is dismissed
     * instead, so a second result while it is open closes it.
     */
    @Override
    public void onSearchMapHouse(MapHouseBean mapHouseBean) {
        parentview.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveGoodsBean", mapHouseBean);
        searchMapDialog.setArguments(bundle);
        if (searchMapDialog.isAdded()) {
            searchMapDialog.dismiss();
        } else {
            searchMapDialog.show(getFragmentManager(), "SendMapHouse");
        }

    }

    /**
     * Builds the "特色" (characteristic) multi-select section: a first "不限" (any) entry with tid -1
     * that starts selected, followed by one unselected entry per tag with the tag's id as tid. A
     * null or empty list leaves the filter bar as it was.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> houseCharBean) {

        if (houseCharBean != null && houseCharBean.size() > 0) {
            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> selectedEntities = new ArrayList<>();

            FilterSelectedEntity filtertime = new FilterSelectedEntity();
            filtertime.setName("不限");
            filtertime.setTid(-1);
            filtertime.setSelected(1);
            selectedEntities.add(filtertime);
            int p = houseCharBean.size();
            for (int i = 0; i < p; i++) {
                FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
                filterSelectedEntity.setName(houseCharBean.get(i).getTag());
                filterSelectedEntity.setTid(houseCharBean.get(i).getId());
                filterSelectedEntity.setSelected(0);
                selectedEntities.add(filterSelectedEntity);
            }
            filterMulSelectEntity.setSortdata(selectedEntities);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            // This sort key is the typeKey that onSelectResult matches in order to collect the
            // selected tag ids into setTags.
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);

        }
    }


    /**
     * Markers without a non-empty title are ignored. The action depends on the level of the first
     * result item, not on the clicked marker itself. Returning true marks the click as handled, so
     * AMap performs no default action for it.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        if (StringUtils.isNotEmpty(marker.getTitle())) {
            int markerStatus = mapHouseBean.getData().get(0).getMapStatus();

            // On level 4 the title is a list index. Loads stay off while the dialog is shown, and
            // onDismiss turns them back on.
            if (markerStatus == 4) {
                MapNewHouseDialog mapNewHouseDialog = new MapNewHouseDialog(context);
                mapNewHouseDialog.setOnClickListener(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", mapHouseBean);
                bundle.putInt("potion", Integer.valueOf(marker.getTitle()));
                mapNewHouseDialog.setArguments(bundle);


                if (mapNewHouseDialog.isAdded()) {
                    mapNewHouseDialog.dismiss();
                } else {
                    mapNewHouseDialog.show(getFragmentManager(), "MapNewHouse");
                    isLoadData = false;
                }
            } else if (markerStatus == 3) {

                // On level 3 the dialog receives the current searchBean and the marker's name so
                // it can run its own query.
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", searchBean);
                bundle.putString("name", marker.getTitle());
                sendMapDialog.setArguments(bundle);
                if (sendMapDialog.isAdded()) {
                    sendMapDialog.dismiss();
                } else {
                    sendMapDialog.show(getFragmentManager(), "SendMapHouse");
                }

            } else {
                // On levels 1 and 2 the marker is centred, then zoomed to 13 or 15. Those zooms
                // land in the level 2 band and the level 3/4 band respectively, so the camera
                // callback loads the next level down.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));
                if (markerStatus == 1) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
                } else if (markerStatus == 2) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                }
            }
        }

        return true;
    }


    /**
     * Joins district, neighbourhood, building, township, province and city with "-" in that order
     * and writes the result only to the log.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult.getRegeocodeAddress() != null) {
            String aid, pid, ad, cid, sh, xq, address;
            aid = regeocodeResult.getRegeocodeAddress().getDistrict();
            xq = regeocodeResult.getRegeocodeAddress().getNeighborhood();
            sh = regeocodeResult.getRegeocodeAddress().getBuilding();
            ad = regeocodeResult.getRegeocodeAddress().getTownship();
            pid = regeocodeResult.getRegeocodeAddress().getProvince();
            cid = regeocodeResult.getRegeocodeAddress().getCity();

            address = aid + "-" + xq + "-" + sh + "-" + ad + "-" + pid + "-" + cid + "-";
            Log.e("w", address);
        }


    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }

    /**
     * Branches on the popup types set up in getData. The price, list and "more" branches request
     * houses directly. The area branch only moves or zooms the camera and relies on the camera
     * callback to reload.
     */
    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        if (resultBean.getPopupType() == 0) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {

                // A childId of -1 means a whole parent area was picked, so only that name is
                // appended. Otherwise the parent name is looked up at itemId in filterEntity's
                // area list and joined with the child name.
                if (resultBean.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + resultBean.getName());
                } else {

                    searchBean.setDistrict("上海市-上海市-" + ((FilterAreaEntity) filterEntity.getArea().get(resultBean.getItemId())).getName() + "-" + resultBean.getName());

                }
                // Looks the picked name up as a place within the city, with city limit on, and
                // centres the map on the first tip. The reload then follows from that camera move.
                InputtipsQuery inputquery = new InputtipsQuery(resultBean.getName(), "上海");
                inputquery.setCityLimit(true);

                Inputtips inputTips = new Inputtips(this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        if (list != null && list.size() > 0) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(list.get(0).getPoint().getLatitude(), list.get(0).getPoint().getLongitude())));

                        }
                    }
                });
                inputTips.requestInputtipsAsyn();

            } else {
                // Clearing the area resets the district and zooms to 10, which is the level 1
                // band, so the camera callback loads districts again.
                searchBean.setDistrict("上海市-上海市");

                aMap.moveCamera(CameraUpdateFactory.zoomTo(10f));
            }


        } else if (resultBean.getPopupType() == 1) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                // "不限" (any) and an empty name both clear both price fields. Tab 0 filters by
                // unitPrice and the other tabs by price.
                if ("不限".equals(resultBean.getName())) {   //租金不限

                    searchBean.setUnitPrice("");
                    searchBean.setPrice("");

                } else {
                    if (type == 0) {
                        searchBean.setUnitPrice(resultBean.getName());
                    } else {
                        searchBean.setPrice(resultBean.getName());
                    }
                }


            } else {
                searchBean.setUnitPrice("");
                searchBean.setPrice("");
            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);
        } else if (resultBean.getPopupType() == 2) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if ("不限".equals(resultBean.getName())) {

                    searchBean.setFrom("");
                    searchBean.setStatus("");

                } else {
                    // Tabs 0 and 1 put the list choice into "from" and tab 2 into "status". "不限"
                    // or an empty name clears both.
                    if (type == 0 || type == 1) {
                        searchBean.setFrom(resultBean.getName());
                    } else {
                        searchBean.setStatus(resultBean.getName());
                    }

                }

            } else {
                searchBean.setFrom("");
                searchBean.setStatus("");
            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);

        } else if (resultBean.getPopupType() == 3) {

            // Tab 2 branch. Class, area and tag selections are comma-joined and the trailing comma
            // is trimmed. For example, areas "A" and "B" build "A,B," and then become "A,B".
            // Decoration, sort and time are appended with no separator, so several picks under one
            // key run together.
            if (type != 0 && type != 1) {
                house_area = new StringBuffer();//面积
                house_sort = new StringBuffer();//类型
                house_characteristic = new StringBuffer();//特色
                house_type = new StringBuffer();
                house_time = new StringBuffer();
                house_decoration = new StringBuffer();//装修
                for (int i = 0; i < resultBean.getSelectList().size(); i++) {

                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_type.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_decoration.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        // Tags are sent as item ids, not item names, matching the tids set in
                        // onAddHouse.
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    } else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_time.append(resultBean.getSelectList().get(i).getItemId());
                    }

                }
                // Every "more" field is cleared before refilling, so a key the user deselected
                // does not keep its old value in searchBean.
                searchBean.setHouseType("");
                searchBean.setDecoration("");
                searchBean.setArea("");
                searchBean.setSort("");
                searchBean.setTags("");
                searchBean.setOpentime("");
                if (StringUtils.isNotEmpty(house_time.toString())) {
                    searchBean.setOpentime(house_time.toString());
                }
                if (StringUtils.isNotEmpty(house_decoration.toString())) {
                    searchBean.setDecoration(house_decoration.toString());
                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {

                    searchBean.setSort(house_sort.toString());
                }
                if (StringUtils.isNotEmpty(house_type.toString())) {
                    searchBean.setHouseType(house_type.substring(0, house_type.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }
            } else {
                house_class = new StringBuffer();
                house_area = new StringBuffer();//面积
                house_sort = new StringBuffer();//类型
                house_characteristic = new StringBuffer();//特色
                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    }

                }

                searchBean.setCategory("");
                searchBean.setArea("");
                searchBean.setSort("");
                searchBean.setTags("");


                if (StringUtils.isNotEmpty(house_class.toString())) {
                    searchBean.setCategory(house_class.toString());
                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {
                    searchBean.setSort(house_sort.toString());
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }

            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Comma-joins the picked names and stops at the first "不限" (any). For example, [X, Y] gives
     * "X,Y", and a list whose first entry is "不限" gives an empty houseType, which clears that
     * filter.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeans) {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < resultBeans.size(); i++) {

            if ("不限".equals(resultBeans.get(i).getName())) {
                break;
            }
            stringBuffer.append(resultBeans.get(i).getName() + ",");
        }
        if (StringUtils.isNotEmpty(stringBuffer.toString())) {
            searchBean.setHouseType(stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            searchBean.setHouseType("");
        }
        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);

    }

    /**
     * Callback from MapNewHouseDialog, using the same typeid routing as the SendMapDialog listener
     * in initUI.
     */
    @Override
    public void onDetail(int id, String typeid) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
            Forward.forward(MapShopHouseActivity.this, bundle, HouseDetailActivity.class);
        } else if ("4".equals(typeid)) {
            Forward.forward(MapShopHouseActivity.this, bundle, HouseSendDetailActivity.class);
        } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
            Forward.forward(MapShopHouseActivity.this, bundle, HouseShopDetailActivity.class);
        } else if ("7".equals(typeid) || "8".equals(typeid)) {
            Forward.forward(MapShopHouseActivity.this, bundle, HouseRentDetailActivity.class);
        }
    }

    /**
     * Scans only the markers currently on screen and highlights each one whose object string
     * equals id. The own-location marker carries "-1", so it matches only if an item id is -1.
     */
    private void clearMarkers(String id) {
        //获取地图上所有Marker
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            if (marker.getObject().toString().equals(id)) {
                getChickView(marker);
            }
        }
    }

    /**
     * Parses the marker title as an index into mapHouseBean, which only tab 2's level 4 markers
     * provide. It redraws the icon with the highlight background, restores the previous
     * highlighted marker when it is a different item, and then records this one as the new
     * highlight.
     */
    private void getChickView(Marker marker) {//点击预览替换
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(marker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.checkredmap);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        if (Chickmarker != null && !Chickmarker.getObject().toString().equals(marker.getObject().toString())) {
            getNoChickView(Chickmarker);


        }

        Chickmarker = marker;
    }

    /**
     * Redraws a marker with the normal background, using the same title-as-index lookup as
     * getChickView.
     */
    private void getNoChickView(Marker marker) {//之前marker修改
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(marker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.login);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
    }

    /**
     * Called by MapNewHouseDialog with a position into mapHouseBean. The camera move does not
     * reload because isLoadData is false while that dialog is open, so the highlight applies to
     * the markers already drawn.
     */
    @Override
    public void onLalong(String lalt, String lon, int potion) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lalt), Double.parseDouble(lon))));
        clearMarkers("" + mapHouseBean.getData().get(potion).getId());
    }

    /**
     * The new-house dialog has closed, so camera moves load data again.
     */
    @Override
    public void onDismiss() {
        isLoadData = true;
    }


    /**
     * Shows the name search dialog prefilled with value. Empty input sends nothing.
     */
    private void SetComment(String value) {


        SearchInputDialog inputDialog = new SearchInputDialog(context, value,

                new SearchInputDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(String inputStr) {


                        if (StringUtils.isNotEmpty(inputStr)) {

                            searchBean.setName(inputStr);
                            if (type == 2) {

                                // Searches at detail level, 4 on tab 2 and 3 otherwise. This sets
                                // only searchBean's level and leaves the Status field unchanged.
                                searchBean.setMapStatus(4);
                            } else {
                                searchBean.setMapStatus(3);

                            }

                            getPresenter().getSearchMapHouse(GsonUtil.GsonString(searchBean));
                            // The name is cleared after searchBean has been serialized, so this
                            // search includes it but later map requests are not filtered by name.
                            searchBean.setName("");
                            parentview.setVisibility(View.VISIBLE);
                        }
                    }
                });


        Window window = inputDialog.getWindow();
        window.getAttributes();
        // Asks for the soft keyboard to be visible when the dialog window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


}
