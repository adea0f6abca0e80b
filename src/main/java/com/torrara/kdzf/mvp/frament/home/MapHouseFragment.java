/*
 * Shows house listings as markers on a map, in one of three category tabs, and refetches them as
 * the camera moves, filters change or a search is made. Camera changes write the visible bounds
 * and a zoom-derived mapStatus into the shared query object searchBean, and the presenter is
 * handed that object as JSON. Results come back through onMapHouse, which wipes the map and
 * redraws it with either district-count markers or individual markers. Marker clicks either zoom
 * one level deeper or open a dialog for the clicked item. The mutable fields type, Status,
 * searchBean, mapHouseBean and isLoadData are shared by all these callbacks.
 */
package com.torrara.kdzf.mvp.frament.home;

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
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.adapter.house.MapGrallyAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
import com.torrara.kdzf.mvp.presenter.home.MapHousePresenter;
import com.torrara.kdzf.mvp.view.home.IMapHouseView;
import com.torrara.kdzf.screen.FilterInfoBean;
import com.torrara.kdzf.screen.FilterResultBean;
import com.torrara.kdzf.screen.FilterTabView;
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
 * Serves as the presenter's view and also listens for location fixes, marker clicks, geocoder
 * results, filter selections and the new-house dialog's callbacks, so every map interaction
 * funnels through this one object.
 */
public class MapHouseFragment extends BaseActivity<IMapHouseView, MapHousePresenter> implements IMapHouseView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, OnSelectResultListener, MapNewHouseDialog.onClickListener {
    Unbinder unbinder;
    @BindView(R.id.map_view)
    MapView mapView;
    private AMap aMap;
    MyLocationStyle myLocationStyle;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.ftb_filter)
    FilterTabView ftbFilter;
    /**
     * Becomes true after the first usable location fix, so the camera is centred on the user only
     * once and later fixes leave the view where the user panned it.
     */
    private boolean Init = false;
    Map<String, String> map = new HashMap<>();
    GeocodeSearch geocoderSearch;
    String bowleft;
    /**
     * Coordinates of that first fix; zero in either means no fix yet, and onMapHouse only draws
     * the user's own marker when both are non-zero.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Map aggregation level sent as mapStatus: 1 and 2 produce district-count markers, 3 and 4
     * produce individual markers, with 4 used for type 1. It is set from the zoom in the camera
     * listener and overwritten by the first returned item in onMapHouse.
     */
    private int Status = 1;
    /**
     * Selected category tab, 0, 1 or 2; it picks the filter JSON asset, the typeids sent with
     * every query and which filter fields onSelectResult fills.
     */
    private int type = 0;

    @Override
    public int getRootViewId() {
        return R.layout.maphouse_frament;
    }

    /**
     * Created once in initUI and reused on every level-3 marker click, only its arguments change
     * between shows.
     */
    SendMapDialog sendMapDialog;
    SearchMapDialog searchMapDialog;
    /**
     * The single query object for all marker and search requests; filters accumulate in it across
     * calls, so loadData has to blank them when the category changes.
     */
    SearchProductVo searchBean;
    /**
     * Last parsed filter configuration, kept so onSelectResult can map an area item index back to
     * its parent area name.
     */
    FilterEntity filterEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MapView is a bound field, so its own onCreate can only be forwarded after the base
        // class has set the activity up; the MapView needs this lifecycle call before getMap is
        // used.
        super.onCreate(savedInstanceState);
        //在onCreat方法中给aMap对象赋值

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);

        // Fetched once; location() below depends on aMap being non-null to register its listeners.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        location();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
        // Forwarding onDestroy lets the MapView release its map resources; the null check covers a
        // destroy that happens before the view was bound.
        if (mapView != null)
            mapView.onDestroy();

    }


    @Override
    public void initUI() {
        // Category chosen by the caller through the "type" extra, defaulting to tab 0 when absent.
        type = getIntent().getIntExtra("type", 0);
        searchBean = new SearchProductVo();
        mapHouseBean = new MapHouseBean();
        sendMapDialog = new SendMapDialog();
        // Routes the listing's typeid string to a detail screen, passing only the id; for example
        // "9" opens HouseShopDetailActivity, and a typeid outside the listed values opens nothing.
        sendMapDialog.setOnClickListener(new SendMapDialog.onClickListener() {
            @Override
            public void onDetail(int id, String typeid) {

                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(MapHouseFragment.this, bundle, HouseDetailActivity.class);

                } else if ("4".equals(typeid)) {
                    Forward.forward(MapHouseFragment.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(MapHouseFragment.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(MapHouseFragment.this, bundle, HouseRentDetailActivity.class);
                }

            }
        });
        searchMapDialog = new SearchMapDialog();
        // Picking a search result jumps to zoom 15 and centres on the result's coordinates; zoom
        // 15 falls in the camera listener's last range, which asks for individual markers.
        searchMapDialog.setOnClickListener(new SearchMapDialog.onClickListener() {
            @Override
            public void onDetail(MapHouseBean.DataBean mapHouseBean) {
                // Zoom is applied before the centre move so the final position is the item's point
                // at the new scale.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(StringUtils.StringLat(mapHouseBean.getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(mapHouseBean.getLatitudeLongitude())))));

            }
        });

        // Passing -1 as the tab to shrink matches no case, so this only enlarges the starting tab.
        hintTabWithVisiTab(type, -1);
    }


    /**
     * Enlarges the tab at visibleIndex to 15 and shrinks the one at hintIndex to 13; when both are
     * equal nothing changes, so tapping the active tab keeps its large size. Indices outside 0 to
     * 2 are ignored by the switches.
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        if (visibleIndex != hintIndex) {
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
            }
        }
    }


    /**
     * For tab taps the order matters: sizes are swapped using the old type as the tab to shrink,
     * then type is updated, then loadData reads the new type. For example from tab 0, tapping
     * new_house gives newHouse 15, secondHouse 13 and type 1.
     */
    @OnClick({R.id.black, R.id.new_house, R.id.search, R.id.second_house, R.id.renting_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                hintTabWithVisiTab(1, type);
                type = 1;
                loadData();

                break;
            case R.id.second_house:
                hintTabWithVisiTab(0, type);
                type = 0;
                loadData();
                break;
            case R.id.renting_house:
                hintTabWithVisiTab(2, type);
                type = 2;
                loadData();

                break;
            case R.id.search:
                // Opens the search input with an empty title; the typed text is handled in
                // SetComment's callback.
                SetComment("");
                break;
        }
    }


    /**
     * Rebuilds the four filter tabs for the current type from a bundled JSON asset and inserts the
     * characteristic group built by onAddHouse into the "more" list. The group goes to index 0 for
     * types 0 and 1 but index 2 for type 2. The third tab uses popup type 4 for types 0 and 1 and
     * popup type 2 for type 2.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        String JsonData;

        FilterInfoBean sortinfo = null;
        FilterInfoBean areainfo = null;
        FilterInfoBean pinfo = null;
        FilterInfoBean moreinfo = null;

        if (type == 0) {
            JsonData = new GetJsonDataUtil().getJson(context, "send_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);

            // Existing tabs are removed first because this runs again after each characteristic
            // response, and the four addFilterItem calls below would otherwise stack duplicate
            // tabs.
            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(0, filterMulSelectEntity);

            areainfo = new FilterInfoBean("区域", 0, filterEntity.getArea());
            pinfo = new FilterInfoBean("总价", 1, filterEntity.getPrice());
            sortinfo = new FilterInfoBean("户型", 4, filterEntity.getHouseType());
            moreinfo = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 1) {

            JsonData = new GetJsonDataUtil().getJson(context, "demo_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);

            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(0, filterMulSelectEntity);

            areainfo = new FilterInfoBean("区域", 0, filterEntity.getArea());
            pinfo = new FilterInfoBean("价格", 1, filterEntity.getPrice());
            sortinfo = new FilterInfoBean("户型", 4, filterEntity.getHouseType());
            moreinfo = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 2) {
            JsonData = new GetJsonDataUtil().getJson(context, "rent_data.json");
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);

            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);

            areainfo = new FilterInfoBean("区域", 0, filterEntity.getArea());
            pinfo = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            sortinfo = new FilterInfoBean("出租类型", 2, filterEntity.getHouseType());
            moreinfo = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }

        // Tab positions 0 to 3 are fixed, while the popup type in each FilterInfoBean is what
        // onSelectResult later switches on; popup type 4 has no branch there.
        ftbFilter.addFilterItem(areainfo.getTabName(), areainfo.getFilterData(), areainfo.getPopupType(), 0);
        ftbFilter.addFilterItem(pinfo.getTabName(), pinfo.getFilterData(), pinfo.getPopupType(), 1);
        ftbFilter.addFilterItem(sortinfo.getTabName(), sortinfo.getFilterData(), sortinfo.getPopupType(), 2);
        ftbFilter.addFilterItem(moreinfo.getTabName(), moreinfo.getFilterData(), moreinfo.getPopupType(), 3);

        ftbFilter.setOnSelectResultListener(this);
    }

    @Override
    public void initData() {
        // Starts from the city-level district string with no sub-district, and sends the stored
        // token only when SPStorage.getIsFirstUse() is true.
        searchBean.setDistrict("上海市-上海市");
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        }

        // Each category sends one type code for the characteristic request and a typeids list for
        // marker queries: 0 uses "4" and "4", 1 uses "1" and "1,2,3", 2 uses "7" and "7,8".
        Map<String, String> map1 = new HashMap<>();
        if (type == 0) {
            map1.put("type", "4");
            searchBean.setTypeids("4");
        } else if (type == 1) {
            map1.put("type", "1");
            searchBean.setTypeids("1,2,3");
        } else if (type == 2) {
            map1.put("type", "7");
            searchBean.setTypeids("7,8");
        }
        // Only the characteristic tags are requested here; markers are requested by the camera
        // listener and loadData.
        getPresenter().getHouseChar(map1);

    }


    /**
     * Resets every filter field, because the filter tabs are rebuilt for the new category and old
     * selections would otherwise leak into its queries. District goes back to city level, while
     * the map bounds in latitudeLongitude are kept.
     */
    private void loadData() {
        Map<String, String> map1 = new HashMap<>();
        searchBean.setDistrict("上海市-上海市");
        searchBean.setPrice("");
        searchBean.setUnitPrice("");
        searchBean.setRentWay("");
        searchBean.setType("");
        searchBean.setStatus("");
        searchBean.setArea("");
        searchBean.setDecoration("");
        searchBean.setOpentime("");
        searchBean.setSort("");
        searchBean.setTags("");
        searchBean.setWay("");
        searchBean.setAge("");
        searchBean.setFloor("");
        searchBean.setFrom("");
        searchBean.setHouseType("");
        // At the individual level the status must match the category: type 1 uses 4 and the others
        // use 3, so for example zoomed-in on tab 0 (Status 3) and switching to new houses sends 4.
        // Levels 1 and 2 pass through unchanged.
        if (type == 0) {
            map1.put("type", "4");
            if (Status==4){
                Status=3;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("4");
        } else if (type == 1) {

            if (Status==3){
                Status=4;
                searchBean.setMapStatus(Status);
            }else{
                searchBean.setMapStatus(Status);
            }
            map1.put("type", "1");
            searchBean.setTypeids("1,2,3");
        } else if (type == 2) {
            map1.put("type", "7");

            if (Status==4){
                Status=3;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("7,8");
        }
        // Requests both the tags, which rebuild the filter tabs, and the markers for the current
        // bounds.
        getPresenter().getHouseChar(map1);
        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
        // Shows the loading overlay; onMapHouse, onSearchMapHouse and onError hide it again.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
    }

    /**
     * Hides the loading overlay and hands the error message to tokenit.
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
     * Wires the camera listener that drives marker loading, sets up the location layer, and
     * registers this object for location, marker-click and geocoder callbacks.
     */
    private void location() {
        //监听缩放级别和地图中心点变化
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // isLoadData is false while the new-house dialog is open, so camera moves made
                // from it in onLalong do not refetch; a refetch would clear the map and lose the
                // highlighted marker.
                if (isLoadData) {
                    String bowleft;

                    // Below zoom 9 nothing is requested and the previous markers stay.
                    if (cameraPosition.zoom < 9) {

                    } else if (cameraPosition.zoom >= 9 && cameraPosition.zoom < 12) {
                        // For zoom 9 up to below 12 the exact visible rectangle is sent as
                        // "nearLat,nearLon,farLat,farLon" with Status 1, the coarsest district
                        // grouping.
                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();

                        bowleft = visibleRegion.nearLeft.latitude + "," + visibleRegion.nearLeft.longitude + "," +

                                visibleRegion.farRight.latitude + "," + visibleRegion.farRight.longitude;
                        searchBean.setLatitudeLongitude(bowleft);
                        Status = 1;
                        searchBean.setMapStatus(Status);

                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);

                    } else if (cameraPosition.zoom <= 13) {
                        // Zoom 12 through 13 sends the exact rectangle with Status 2; a value such
                        // as 13.5 is not caught here and falls into the next branch.
                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();

                        bowleft = visibleRegion.nearLeft.latitude + "," + visibleRegion.nearLeft.longitude + "," +

                                visibleRegion.farRight.latitude + "," + visibleRegion.farRight.longitude;

                        searchBean.setLatitudeLongitude(bowleft);

                        Status = 2;
                        searchBean.setMapStatus(Status);
                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);
                    } else if (cameraPosition.zoom <= 30) {
                        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                        bowleft = (visibleRegion.nearLeft.latitude - 0.1) + "," + (visibleRegion.nearLeft.longitude - 0.1) + "," +

                                (visibleRegion.farRight.latitude + 0.1) + "," + (visibleRegion.farRight.longitude + 0.1);

                        searchBean.setLatitudeLongitude(bowleft);
                        // Individual markers use status 4 for type 1 and 3 for the other
                        // categories, matching loadData.
                        if (type == 1) {
                            Status = 4;
                            searchBean.setMapStatus(Status);
                        } else {
                            Status = 3;
                            searchBean.setMapStatus(Status);
                        }

                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);
                    }


                }

            }
        });
        aMap.setMapLanguage("zh_cn");
        aMap.setMyLocationEnabled(true);
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        // A 2000 ms interval with LOCATE mode locates once and moves the view to the fix.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed));//设置定位标志图标
        // The built-in location dot is hidden; onMapHouse draws its own marker at the stored fix
        // using the same icon, since every redraw clears the map.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);
        // Location fixes arrive in onMyLocationChange below.
        aMap.setOnMyLocationChangeListener(this);

        aMap.setOnMarkerClickListener(this);
        // Geocoder results are delivered to onRegeocodeSearched and onGeocodeSearched.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);


    }


    @Override
    public void onMyLocationChange(Location location) {
        // A zero latitude or longitude is treated as no fix. The first usable fix is stored for
        // the own-position marker and centres the camera, and Init blocks any recentering on later
        // fixes.
        if (!Init && location.getLatitude() != 0 && location.getLongitude() != 0) {
            lat = location.getLatitude();
            lon = location.getLongitude();

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            Init = true;
        }
    }

    /**
     * 将一个布局填充的View转为Bitmap
     *
     * @param view 普通的view
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED measure specs let an unattached, freshly inflated view take its natural
        // content size. It is then laid out at the origin and rendered into its drawing cache, and
        // that cache bitmap is what is returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    //    根据Marker的坐标latLng，图标icon和标题String在地图上添加Marker
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap icon, String title, String productid) {

        // Returns null when aMap or latLng is null. The title carries the value onMarkerClick
        // reads, and the object carries the item id string that clearMarkers and getChickView
        // compare.
        Marker amapMarker = null;
        //在定义好Marker图标和坐标后，必须执行此步添加Marker方法，才能添加到地图上，并返回一个Marker对象。

        if (aMap != null && latLng != null) {
            // Anchor (0.5, 1) puts the bottom centre of the icon on the coordinate, so the bubble
            // points at the place.
            amapMarker = aMap.addMarker(new MarkerOptions()

                    .anchor(0.5f, 1) //设置锚点。锚点是marker的中心点的经纬度对应的像素点在图标上的位置。
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)));
            amapMarker.setTitle(title);
            amapMarker.setObject(productid);
            amapMarker.hideInfoWindow();
        }

        return amapMarker;
    }

    /**
     * Latest marker response; for type 1 the marker titles are indices into its data list, so it
     * must be the same response the markers were drawn from.
     */
    MapGrallyAdapter mapGrallyAdapter;
    MapHouseBean mapHouseBean;

    /**
     * Cleared while the new-house dialog is showing and set again in onDismiss.
     */
    private boolean isLoadData = true;

    /**
     * Hides the loading overlay and removes every marker before drawing, so the map only ever
     * shows the latest response. Chickmarker is dropped along with it because its marker is gone.
     */
    @Override
    public void onMapHouse(MapHouseBean houseBean) {
        parentview.setVisibility(View.GONE);
        aMap.clear();
        mapHouseBean = houseBean;
        Chickmarker = null;
        // The user's marker gets object "-1" and no title, so onMarkerClick's title check ignores
        // clicks on it.
        if (lon != 0 && lat != 0) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1) //设置锚点。锚点是marker的中心点的经纬度对应的像素点在图标上的位置。
                    .position(new LatLng(lat, lon))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed)));
            marker.setObject("-1");
        }
        if (houseBean.getData() != null && houseBean.getData().size() > 0) {

            // The whole list is drawn by the level of its first item, and Status is synced to what
            // the server returned rather than what was requested.
            Status = houseBean.getData().get(0).getMapStatus();
            String type1;
            if (Status == 1 || Status == 2) {

                for (int i = 0; i < houseBean.getData().size(); i++) {
                    View msgTextView = View.inflate(context, R.layout.markarea_item, null);
                    TextView tv_name = (TextView) msgTextView.findViewById(R.id.tv_name);
                    TextView tv_number = (TextView) msgTextView.findViewById(R.id.tv_number);
                    // Levels 1 and 2 label the bubble with element 2 or element 3 of the split
                    // district string, plus the item count followed by a unit suffix.
                    String[] strings = StringUtils.StringAreaList(houseBean.getData().get(i).getDistrict());
                    if (houseBean.getData().get(i).getMapStatus() == 1) {
                        tv_name.setText(strings[2]);
                        tv_number.setText(houseBean.getData().get(i).getCount() + "套");

                    } else if (houseBean.getData().get(i).getMapStatus() == 2) {
                        tv_name.setText(strings[3]);
                        tv_number.setText(houseBean.getData().get(i).getCount() + "套");

                    }
                    Bitmap icon = convertViewToBitmap(msgTextView);

                    // The district string becomes the title, which is non-empty, so clicking this
                    // marker takes onMarkerClick's zoom-in path.
                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(houseBean.getData().get(i).getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(houseBean.getData().get(i).getLatitudeLongitude()))), icon, houseBean.getData().get(i).getDistrict(), houseBean.getData().get(i).getId() + "");
                }
            } else {
                for (int i = 0; i < houseBean.getData().size(); i++) {

                    View msgTextView = View.inflate(context, R.layout.markcommunity_item, null);
                    TextView tv_name = (TextView) msgTextView.findViewById(R.id.tv_name);

                    // For type 1 the title is the list index as text, for example "3" for the
                    // fourth item, which MapNewHouseDialog and getChickView turn back into a
                    // position. Other types use the name as title, and SendMapDialog receives it
                    // as "name".
                    if (type == 1) {
                        tv_name.setText(houseBean.getData().get(i).getName());
                        type1 = i + "";
                    } else {
                        tv_name.setText(houseBean.getData().get(i).getName() + "(" + houseBean.getData().get(i).getCount() + "套)");
                        type1 = houseBean.getData().get(i).getName();

                    }
                    Bitmap icon = convertViewToBitmap(msgTextView);

                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(houseBean.getData().get(i).getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(houseBean.getData().get(i).getLatitudeLongitude()))), icon, type1, houseBean.getData().get(i).getId() + "");
                }
            }


        }
    }

    /**
     * Hands the search result to the search dialog. If that dialog is already added it is
     * dismissed instead of being shown again.
     */
    @Override
    public void onSearchMapHouse(MapHouseBean houseBean) {
        parentview.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveGoodsBean", houseBean);
        searchMapDialog.setArguments(bundle);
        if (searchMapDialog.isAdded()) {
            searchMapDialog.dismiss();
        } else {

            searchMapDialog.show(getFragmentManager(), "SendMapHouse");
        }
    }

    /**
     * Builds the characteristic multi-select group: a leading "no limit" entry with tid -1
     * selected by default, then each tag with its id unselected. Its sortkey matches the
     * house_characteristic branch in onSelectResult, which collects item ids into tags. A null or
     * empty list leaves the filter tabs as they are.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> s) {
        if (s != null && s.size() > 0) {

            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> sortdata1 = new ArrayList<>();
            FilterSelectedEntity filterSelectedEntity1 = new FilterSelectedEntity();
            filterSelectedEntity1.setName("不限");
            filterSelectedEntity1.setTid(-1);
            filterSelectedEntity1.setSelected(1);
            sortdata1.add(filterSelectedEntity1);

            int size = s.size();
            for (int i = 0; i < size; i++) {
                FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
                filterSelectedEntity.setName(s.get(i).getTag());
                filterSelectedEntity.setTid(s.get(i).getId());
                filterSelectedEntity.setSelected(0);
                sortdata1.add(filterSelectedEntity);
            }
            filterMulSelectEntity.setSortdata(sortdata1);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);

        }
    }

    /**
     * Marker currently drawn with the checked background; compared by object id in getChickView
     * and reset to null in onMapHouse.
     */
    private Marker Chickmarker;


    /**
     * The level comes from the first item of the last response, not from the clicked marker. Level
     * 4 opens the new-house dialog, level 3 opens the listing dialog with the current query, and
     * levels 1 and 2 centre and zoom in. Returning true consumes the click, so the map does not
     * run its own default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();

        if (StringUtils.isNotEmpty(marker.getTitle())) {
            int markerStatus = mapHouseBean.getData().get(0).getMapStatus();
            if (markerStatus == 4) {

                // A fresh dialog per click; this object receives its detail, position and dismiss
                // callbacks.
                MapNewHouseDialog mapNewHouseDialog = new MapNewHouseDialog(context);
                mapNewHouseDialog.setOnClickListener(this);

                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", mapHouseBean);
                // The title is parsed as an integer here, which only works because type 1 markers,
                // the ones that reach level 4, carry their list index as title.
                bundle.putInt("potion", Integer.valueOf(marker.getTitle()));
                mapNewHouseDialog.setArguments(bundle);
                if (mapNewHouseDialog.isAdded()) {
                    mapNewHouseDialog.dismiss();
                } else {
                    mapNewHouseDialog.show(getFragmentManager(), "MapNewHouse");
                    // Pauses camera-driven reloads until onDismiss.
                    isLoadData = false;
                }
            } else if (markerStatus == 3) {
                // The dialog receives the whole query plus the clicked marker's name, so it can
                // fetch listings with the same filters.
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
                // Zooming to 13 from level 1 lands in the listener's Status 2 range, and 15 from
                // level 2 lands in the individual range, so each click descends one level.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));
                if (markerStatus == 1) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                } else if (markerStatus == 2) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                }


            }
        }
        return true;
    }


    /**
     * 逆地理编码结果回调，输出地址信息
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Joins six address parts with "-" and logs them; a null address is skipped and rCode is
        // not checked.
        String string;
        if (result.getRegeocodeAddress() != null) {
            string = result.getRegeocodeAddress().getDistrict() + "-" +
                    result.getRegeocodeAddress().getNeighborhood() + "-" +
                    result.getRegeocodeAddress().getBuilding() + "-" +
                    result.getRegeocodeAddress().getTownship() + "-" +
                    result.getRegeocodeAddress().getProvince() + "-" +
                    result.getRegeocodeAddress().getCity() + "-";
            Log.e("w", string);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Walks only the markers currently on screen and highlights each one whose object equals the
     * given id; the own marker's "-1" never matches a real id.
     */
    private void clearMarkers(String no) {
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            if (no.equals(marker.getObject().toString())) {
                getChickView(marker);

            }

        }


    }


    /**
     * Redraws the marker with the checked background, taking its label from mapHouseBean at the
     * index held in the title. It then restores the previously checked marker if its id differs,
     * and records this marker as checked.
     */
    private void getChickView(Marker marker) {
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(marker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.checkredmap);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        if (Chickmarker != null) {
            if (!Chickmarker.getObject().toString().equals(marker.getObject().toString())) {
                getNoChickView(Chickmarker);

            }

        }
        Chickmarker = marker;
    }

    /**
     * Same rendering as getChickView but with the normal background; it also relies on the title
     * being a list index.
     */
    private void getNoChickView(Marker marker) {
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(marker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.login);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
    }

    /**
     * Dispatches on the popup type of the tab that produced the result: 0 area, 1 price, 2 rent
     * way, 3 the "more" panel.
     */
    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        if (resultBean.getPopupType() == 0) {

            if (StringUtils.isNotEmpty(resultBean.getName())) {

                // A childId of -1 means a whole area was picked, so the district gets one extra
                // segment and the zoom is 13. Otherwise the parent name is looked up by itemId and
                // both names are appended, with zoom 15, for example the city prefix plus "-A-B".
                if (resultBean.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + resultBean.getName());
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13));

                } else {
                    searchBean.setDistrict("上海市-上海市-" + filterEntity.getArea().get(resultBean.getItemId()).getName() + "-" + resultBean.getName());
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

                }

                // An input-tips query limited to the city centres the camera on the first tip when
                // its asynchronous answer arrives. No marker request is sent here, so the refetch
                // comes from the camera change.
                InputtipsQuery inputquery = new InputtipsQuery(resultBean.getName(), "上海");
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> inputtipsList, int i) {
                        if (inputtipsList != null && inputtipsList.size() > 0) {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(inputtipsList.get(0).getPoint().getLatitude(), inputtipsList.get(0).getPoint().getLongitude())));

                        }
                    }
                });
                inputTips.requestInputtipsAsyn();


            } else {
                // An empty name resets the district to city level and zooms out to 10, which falls
                // in the Status 1 range.
                searchBean.setDistrict("上海市-上海市");
                aMap.moveCamera(CameraUpdateFactory.zoomTo(10));

            }
        } else if (resultBean.getPopupType() == 1) {

            // Types 0 and 1 store the choice as price and type 2 as unitPrice; the "no limit"
            // entry clears both. An empty name changes nothing but still refetches.
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    if (type == 0 || type == 1) {
                        searchBean.setPrice(resultBean.getName());
                    } else {
                        searchBean.setUnitPrice(resultBean.getName());
                    }
                } else {
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                }
            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));

            parentview.setVisibility(View.VISIBLE);

        } else if (resultBean.getPopupType() == 2) {

            // An empty name and the "no limit" entry both clear the rent way.
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    searchBean.setRentWay(resultBean.getName());
                } else {
                    searchBean.setRentWay("");

                }
            } else {
                searchBean.setRentWay("");
            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);

        } else if (resultBean.getPopupType() == 3) {
            // Groups the panel's selections by typeKey into one buffer per field. Multi-choice
            // groups are joined with a trailing comma that is trimmed later, for example "a" and
            // "b" giving "a,b", while the others are appended with no separator. Characteristics
            // use item ids, not names.
            if (type == 1) {

                StringBuffer house_class = new StringBuffer();
                StringBuffer house_status = new StringBuffer();
                StringBuffer house_area = new StringBuffer();
                StringBuffer house_situation = new StringBuffer();
                StringBuffer house_time = new StringBuffer();

                StringBuffer house_pai = new StringBuffer();
                StringBuffer house_characteristic = new StringBuffer();

                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_status".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_status.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_situation.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_time.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_pai".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_pai.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    }
                }
                // Every field this panel controls is blanked before being refilled, so a group
                // deselected in the panel is dropped from the query.
                searchBean.setType("");
                searchBean.setStatus("");
                searchBean.setArea("");
                searchBean.setDecoration("");
                searchBean.setOpentime("");

                searchBean.setSort("");
                searchBean.setTags("");

                if (StringUtils.isNotEmpty(house_class.toString())) {
                    searchBean.setType(house_class.substring(0, house_class.length() - 1));
                }

                if (StringUtils.isNotEmpty(house_status.toString())) {
                    searchBean.setStatus(house_status.substring(0, house_status.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }

                if (StringUtils.isNotEmpty(house_situation.toString())) {
                    searchBean.setDecoration(house_situation.toString());
                }
                if (StringUtils.isNotEmpty(house_time.toString())) {
                    searchBean.setOpentime(house_time.toString());
                }
                if (StringUtils.isNotEmpty(house_pai.toString())) {
                    searchBean.setSort(house_pai.toString());
                }

                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }

            } else if (type == 0) {
                // Tab 0 maps orientation to way, time to age and floor to floor, all comma-joined.
                StringBuffer house_oriented = new StringBuffer();
                StringBuffer house_class = new StringBuffer();
                StringBuffer house_area = new StringBuffer();
                StringBuffer house_situation = new StringBuffer();
                StringBuffer house_time = new StringBuffer();
                StringBuffer house_floor = new StringBuffer();

                StringBuffer house_characteristic = new StringBuffer();

                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_oriented".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_oriented.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_situation.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_time.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_floor".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_floor.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    }
                }
                searchBean.setType("");
                searchBean.setWay("");
                searchBean.setArea("");
                searchBean.setDecoration("");
                searchBean.setAge("");
                searchBean.setFloor("");
                searchBean.setTags("");


                if (StringUtils.isNotEmpty(house_class.toString())) {
                    searchBean.setType(house_class.substring(0, house_class.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_oriented.toString())) {
                    searchBean.setWay(house_oriented.substring(0, house_oriented.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }

                if (StringUtils.isNotEmpty(house_situation.toString())) {
                    searchBean.setDecoration(house_situation.toString());
                }
                if (StringUtils.isNotEmpty(house_time.toString())) {
                    searchBean.setAge(house_time.substring(0, house_time.length() - 1));

                }
                if (StringUtils.isNotEmpty(house_floor.toString())) {
                    searchBean.setFloor(house_floor.substring(0, house_floor.length() - 1));

                }

                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }
            } else if (type == 2) {

                // Tab 2 joins only house_type and characteristic ids with commas; class, source,
                // sort and situation are copied directly.
                StringBuffer house_source = new StringBuffer();
                StringBuffer house_type = new StringBuffer();
                StringBuffer house_class = new StringBuffer();
                StringBuffer house_situation = new StringBuffer();
                StringBuffer house_sort = new StringBuffer();
                StringBuffer house_characteristic = new StringBuffer();

                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_source".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_source.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_situation.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_type".equals(resultBean.getSelectList().get(i).getTypeKey())) {

                        house_type.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    }
                }

                searchBean.setType("");
                searchBean.setDecoration("");
                searchBean.setTags("");
                searchBean.setFrom("");
                searchBean.setSort("");
                searchBean.setHouseType("");


                if (StringUtils.isNotEmpty(house_class.toString())) {
                    searchBean.setType(house_class.toString());

                }
                if (StringUtils.isNotEmpty(house_source.toString())) {
                    searchBean.setFrom(house_source.toString());

                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {
                    searchBean.setSort(house_sort.toString());

                }
                if (StringUtils.isNotEmpty(house_situation.toString())) {
                    searchBean.setDecoration(house_situation.toString());

                }


                if (StringUtils.isNotEmpty(house_type.toString())) {
                    searchBean.setHouseType(house_type.substring(0, house_type.length() - 1));

                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }


            }

            // One refetch after the whole panel has been applied.
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));

            parentview.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Joins the names up to the first "no limit" entry and stops there, so ["A","B","no limit"]
     * gives "A,B", and a list starting with it clears houseType. The result is then sent as a new
     * query.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeans) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < resultBeans.size(); i++) {
            if (!"不限".equals(resultBeans.get(i).getName())) {
                stringBuffer.append(resultBeans.get(i).getName() + ",");
            } else {
                break;
            }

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
     * Called by MapNewHouseDialog and uses the same typeid mapping as the SendMapDialog listener
     * in initUI.
     */
    @Override
    public void onDetail(int id, String typeid) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
            Forward.forward(this, bundle, HouseDetailActivity.class);

        } else if ("4".equals(typeid)) {
            Forward.forward(this, bundle, HouseSendDetailActivity.class);

        } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
            Forward.forward(this, bundle, HouseShopDetailActivity.class);

        } else if ("7".equals(typeid) || "8".equals(typeid)) {
            Forward.forward(this, bundle, HouseRentDetailActivity.class);

        }

    }

    /**
     * Centres on the item chosen in the new-house dialog and highlights its marker by the item's
     * id. isLoadData is false at this point, so the move does not refetch and clear the highlight.
     */
    @Override
    public void onLalong(String lat, String lon, int position) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon))));
        clearMarkers(mapHouseBean.getData().get(position).getId() + "");
    }

    /**
     * The new-house dialog has closed, so camera changes load markers again.
     */
    @Override
    public void onDismiss() {
        isLoadData = true;
    }

    /**
     * Opens the search input; blank text does nothing.
     */
    private void SetComment(String title1) {
        SearchInputDialog inputDialog = new SearchInputDialog(context, title1, new SearchInputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String comment) {
                if (StringUtils.isNotEmpty(comment)) {
                    searchBean.setName(comment);

                    // Search always asks for individual results, 4 for type 1 and 3 otherwise; the
                    // Status field itself is left unchanged.
                    if (type == 1) {
                        searchBean.setMapStatus(4);
                    } else {
                        searchBean.setMapStatus(3);
                    }

                    getPresenter().getSearchMapHouse(GsonUtil.GsonString(searchBean));
                    // The name is cleared right after serialisation, so later marker queries from
                    // the camera or filters do not keep filtering by the search text.
                    searchBean.setName("");
                    parentview.setVisibility(View.VISIBLE);

                }


            }
        });
        // Requests the soft keyboard to be visible when the input dialog opens.
        Window window = inputDialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


}
