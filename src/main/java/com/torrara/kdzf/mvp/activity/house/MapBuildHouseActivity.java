/*
 * Shows office-type property listings on a map and lets the user filter them, search them and open
 * their detail pages. Each finished camera move picks a zoom band, writes the visible box and a
 * map level into the shared searchBean, and asks the presenter for houses; onMapHouse then draws
 * every result as a bitmap marker. The field Status is shared by the camera listener and
 * onMapHouse; onMarkerClick goes by the level of the markers on screen. At levels 1 and 2 a marker tap zooms in, level 3 opens SendMapDialog by
 * building name, and level 4 opens MapNewHouseDialog by list index. The three tabs (type 0, 1, 2)
 * choose the filter asset and the typeids sent, and the overlay parentview is shown before each
 * request and hidden when a result or error arrives.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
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

public class MapBuildHouseActivity extends BaseActivity<IMapHouseView, MapHousePresenter> implements IMapHouseView, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, OnSelectResultListener, MapNewHouseDialog.onClickListener {
    /**
     * The marker currently drawn highlighted by getChickView; markers are compared by their object
     * tag so only one stays highlighted at a time.
     */
    private Marker Chickmarker;
    /**
     * Becomes true after the first location fix, so later fixes no longer recentre the camera.
     */
    private boolean Init=false;
    Map<String, String> map = new HashMap();
    /**
     * Gates the camera-finish queries. It is cleared while MapNewHouseDialog is open and restored
     * in onDismiss, so camera moves made from onLalong do not reload the map and clear the markers
     * behind the dialog.
     */
    private boolean isLoadData = true;
    MyLocationStyle myLocationStyle;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.ftb_filter)
    FilterTabView ftbFilter;
    @BindView(R.id.home_gallery2)
    Gallery homeGallery2;
    /**
     * The single query object serialised to JSON for every map request. Its fields persist across
     * filter picks and camera moves, so each request carries everything set so far; a tab switch
     * clears the filters, and a search's name goes with that search alone.
     */
    SearchProductVo searchBean;
    private AMap aMap;
    GeocodeSearch geocoderSearch;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    Unbinder unbinder;
    MapHouseBean mapHouseBean;
    /**
     * First location fix; onMapHouse draws the own-position marker only when both lat and lon are
     * non-zero.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Current map level, 1 to 4. It is set by the camera zoom bands and by loadData, and then
     * overwritten by the level of the first item in each result.
     */
    private int Status = 1;
    MapGrallyAdapter mapGrallyAdapter;
    /**
     * Tab index read from the intent extra "type" (default 0). It selects the filter asset, the
     * typeids and which search fields the filters write.
     */
    private int type = 0;
    /**
     * Parsed from the current tab's asset; onSelectResult reads its area list to build the
     * district when a child area is picked.
     */
    FilterEntity filterEntity;
    /**
     * Buffers rebuilt on each "more" filter selection to join the chosen values before they are
     * copied into searchBean.
     */
    private StringBuffer house_class, house_area, house_sort, house_characteristic, house_type, house_time, house_decoration;
    SearchMapDialog searchMapDialog;
    SendMapDialog sendMapDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must receive the saved state before getMap is called, and location() registers
        // the camera and marker listeners before any camera event can arrive.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        location();
    }

    @Override
    public int getRootViewId() {
        return R.layout.maphouse_frament;
    }

    @Override
    public void onDestroy() {
        // Forwards destruction to MapView so the map releases its resources together with the
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void initUI() {
        // Reads the starting tab, relabels the three tab views and creates the dialogs that are
        // reused for every marker tap.
        type = getIntent().getIntExtra("type", 0);
        secondHouse.setText("写字楼出租");
        newHouse.setText("写字楼出售");
        rentingHouse.setText("写字楼新盘");
        searchBean = new SearchProductVo();
        mapHouseBean = new MapHouseBean();
        sendMapDialog = new SendMapDialog();
        sendMapDialog.setOnClickListener(new SendMapDialog.onClickListener() {
            @Override
            public void onDetail(int id, String typeid) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                // Maps a listing typeid string to its detail page; for example "4" opens
                // HouseSendDetailActivity and "9" opens HouseShopDetailActivity. A typeid outside
                // 1 to 10 opens nothing. onDetail and the gallery click use the same mapping.
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseRentDetailActivity.class);
                }

            }
        });
        searchMapDialog = new SearchMapDialog();
        searchMapDialog.setOnClickListener(new SearchMapDialog.onClickListener() {
            @Override
            public void onDetail(MapHouseBean.DataBean mapHouseBean) {
                // Zoom 15 lies above 13, so when the camera settles the listener asks for
                // per-building markers (Status 3 or 4) around the chosen item, as long as
                // isLoadData is true.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                // The item's combined latitudeLongitude string is split into latitude and
                // longitude by StringUtils.StringLat and StringLong, then parsed as doubles.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(StringUtils.StringLat(mapHouseBean.getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(mapHouseBean.getLatitudeLongitude())))));
            }
        });

        mapGrallyAdapter = new MapGrallyAdapter(context);
        homeGallery2.setAdapter(mapGrallyAdapter);
        homeGallery2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gallery positions index mapHouseBean.getData(), which onMapHouse replaces with
                // each new result.
                int id2 = mapHouseBean.getData().get(position).getId();
                String typeid = mapHouseBean.getData().get(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id2);
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(MapBuildHouseActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });
        homeGallery2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mapGrallyAdapter.setSelectItem(position);
                // Recentres only when the position still exists in the current data list, which
                // may have been replaced by a shorter result.
                if (mapHouseBean.getData().size() > position) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(StringUtils.StringLat(mapHouseBean.getData().get(position).getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(mapHouseBean.getData().get(position).getLatitudeLongitude())))));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Passing -1 as the tab to shrink enlarges the starting tab's label and shrinks none.
        hintTabWithVisiTab(type, -1);
    }

    /**
     * Sets the label of tab visiTab to size 15 and the label of tab hintTab to size 13. For
     * example, (1, 0) enlarges newHouse and shrinks secondHouse. Nothing changes when both are
     * equal, such as when a tab is tapped again, and values outside 0 to 2 match no case.
     */
    private void hintTabWithVisiTab(int visiTab, int hintTab) {
        if (visiTab != hintTab) {
            switch (visiTab) {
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
            switch (hintTab) {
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


    @OnClick({R.id.second_house, R.id.black, R.id.search, R.id.new_house, R.id.renting_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.second_house:
                // The restyle must run before type is overwritten, because it needs the old tab to
                // shrink.
                hintTabWithVisiTab(0, type);
                type = 0;
                // Reloading after type changes makes the characteristic request and the map query
                // use the new tab's typeids and level.
                loadData();
                break;
            case R.id.new_house:
                hintTabWithVisiTab(1, type);
                type = 1;
                loadData();
                break;
            case R.id.renting_house:
                hintTabWithVisiTab(2, type);
                type = 2;
                loadData();
                break;
            case R.id.search:
                // Opens the text search dialog with an empty title.
                SetComment("");

                break;
        }
    }

    /**
     * Rebuilds the four-tab filter bar for the current tab from a bundled JSON asset. The dynamic
     * characteristic column built by onAddHouse is inserted at index 2 of the asset's multi-select
     * list, so that list must already hold at least two entries. The old tab views are removed
     * first so that switching tabs does not stack a second set of tabs.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        FilterInfoBean filterInfoBean = null;
        FilterInfoBean filterInfoBean2 = null;
        FilterInfoBean filterInfoBean3 = null;
        FilterInfoBean filterInfoBean4 = null;
        String jsonStr = null;
        if (type == 0) {
            // Tab 0 reads "buildrent_data.json", tab 1 reads "buildsend_data.json" and tab 2 reads
            // "shopnew_data.json"; only the price and house-type labels differ between them.
            jsonStr = new GetJsonDataUtil().getJson(context, "buildrent_data.json");
            filterEntity = GsonUtil.GsonToBean(jsonStr, FilterEntity.class);
            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            filterInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 1) {
            jsonStr = new GetJsonDataUtil().getJson(context, "buildsend_data.json");
            filterEntity = GsonUtil.GsonToBean(jsonStr, FilterEntity.class);
            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            filterInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("单价", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 2) {
            jsonStr = new GetJsonDataUtil().getJson(context, "shopnew_data.json");
            filterEntity = GsonUtil.GsonToBean(jsonStr, FilterEntity.class);
            ftbFilter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            filterInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("销售状态", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("价格", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }
        // Tabs are added at positions 0 to 3 with popup types 0 (area), 2 (house type), 1 (price)
        // and 3 (more); onSelectResult branches on the popup type, not on the position.
        ftbFilter.addFilterItem(filterInfoBean.getTabName(), filterInfoBean.getFilterData(), filterInfoBean.getPopupType(), 0);
        ftbFilter.addFilterItem(filterInfoBean2.getTabName(), filterInfoBean2.getFilterData(), filterInfoBean2.getPopupType(), 1);
        ftbFilter.addFilterItem(filterInfoBean3.getTabName(), filterInfoBean3.getFilterData(), filterInfoBean3.getPopupType(), 2);
        ftbFilter.addFilterItem(filterInfoBean4.getTabName(), filterInfoBean4.getFilterData(), filterInfoBean4.getPopupType(), 3);
        ftbFilter.setOnSelectResultListener(this);
    }

    @Override
    public void initData() {
        // Starts from the city-level district; the area filter later appends to or resets this
        // prefix.
        searchBean.setDistrict("上海市-上海市");
        if (SPStorage.getIsFirstUse()) {
            // Attaches the stored token only when SPStorage.getIsFirstUse() returns true.
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        }
        Map<String, String> map1 = new HashMap<>();

        // The characteristic type and typeids sent per tab: tab 0 sends "9"/"9", tab 1 sends
        // "5"/"5", and tab 2 sends characteristic type "1" with typeids "2".
        if (type == 0) {
            map1.put("type", "9");
            searchBean.setTypeids("9");
        } else if (type == 1) {
            map1.put("type", "5");
            searchBean.setTypeids("5");
        } else if (type == 2) {
            map1.put("type", "1");
            searchBean.setTypeids("2");
        }
        // Only characteristics are requested here; their callback onAddHouse builds the filter
        // bar. The first map query comes later, from the camera move after the first location fix.
        getPresenter().getHouseChar(map1);
    }

    /**
     * Reloads after a tab switch. Tabs 0 and 1 use building level 3 and tab 2 uses 4, so a
     * building level carried over from the other kind of tab is converted, while levels 1 and 2
     * pass through unchanged. For example, Status 4 left from tab 2 becomes 3 on switching to tab
     * 0.
     */
    private void loadData() {
        Map<String, String> map1 = new HashMap<>();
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
            map1.put("type", "9");
            if (Status == 4) {
                Status = 3;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("9");
        } else if (type == 1) {
            if (Status == 4) {
                Status = 3;
            }
            searchBean.setMapStatus(Status);
            map1.put("type", "5");
            searchBean.setTypeids("5");
        } else if (type == 2) {
            map1.put("type", "1");
            if (Status == 3) {
                Status = 4;
            }
            searchBean.setMapStatus(Status);
            searchBean.setTypeids("2");
        }
        // The characteristic reply rebuilds the filter bar through onAddHouse and the map reply
        // redraws the markers; the overlay stays visible until onMapHouse or onError hides it.
        getPresenter().getHouseChar(map1);
        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Hides the loading overlay and hands the error message to the base activity's tokenit.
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
        // MapView needs the activity's resume and pause forwarded to it to resume and pause its
        // rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    private void location() {
        // Each finished camera move re-queries for the visible area, unless isLoadData is false
        // while MapNewHouseDialog is open.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (isLoadData) {
                    if (cameraPosition.zoom < 9) {

                    }
                    // Zoom bands: 9 and below 12 gives level 1; 12 to 13 gives level 2, and
                    // so does zoom below 9, because the empty below-9 block does not stop the
                    // chain; above 13 gives a building level. For example, zoom 10.5 gives 1, zoom
                    // 8 gives 2 and zoom 15 gives 3 or 4.
                    if (cameraPosition.zoom >= 9 && cameraPosition.zoom < 12) {
                        VisibleRegion vRegion = aMap.getProjection().getVisibleRegion();
                        // The box is sent as "nearLeft lat,nearLeft lon,farRight lat,farRight
                        // lon", that is, the near-left and far-right corners of the visible area.
                        String bowleft = vRegion.nearLeft.latitude + "," + vRegion.nearLeft.longitude + "," + vRegion.farRight.latitude + "," + vRegion.farRight.longitude;
                        searchBean.setLatitudeLongitude(bowleft);
                        Status = 1;
                        searchBean.setMapStatus(Status);
                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);
                    } else if (cameraPosition.zoom <= 13) {
                        VisibleRegion vRegion = aMap.getProjection().getVisibleRegion();
                        String bowleft = vRegion.nearLeft.latitude + "," + vRegion.nearLeft.longitude + "," + vRegion.farRight.latitude + "," + vRegion.farRight.longitude;
                        searchBean.setLatitudeLongitude(bowleft);
                        Status = 2;
                        searchBean.setMapStatus(Status);
                        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
                        parentview.setVisibility(View.VISIBLE);
                    } else if (cameraPosition.zoom <= 30) {
                        VisibleRegion vRegion = aMap.getProjection().getVisibleRegion();
                        // At building level the box is widened by 0.1 degree on every side, so
                        // buildings just off-screen are also returned. For example, a near-left
                        // corner of 31.2, 121.4 is sent as about 31.1, 121.3.
                        String bowleft = (vRegion.nearLeft.latitude - 0.1) + "," + (vRegion.nearLeft.longitude - 0.1) + "," + (vRegion.farRight.latitude + 0.1) + "," + (vRegion.farRight.longitude + 0.1);
                        searchBean.setLatitudeLongitude(bowleft);
                        // Tab 2 uses level 4 and the other tabs use level 3; this must agree with
                        // loadData and with the branches in onMarkerClick.
                        if (type == 2) {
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
        // Location updates every 2000 ms. The built-in dot is hidden by showMyLocation(false), and
        // onMapHouse draws the user's position itself with the same icon after each clear.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(1);

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed));//设置小蓝点的图标
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Both listeners are implemented by this activity: onMyLocationChange centres on the first
        // fix, and onMarkerClick handles marker taps.
        aMap.setOnMyLocationChangeListener(this);
        //marker点击
        aMap.setOnMarkerClickListener(this);
        geocoderSearch = new GeocodeSearch(context);
        // Reverse-geocode replies arrive in onRegeocodeSearched, which only logs them.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first valid fix is used. It stores the coordinates for the own-position marker, and
        // recentring fires the camera-finish listener, which makes the first map query.
        if (!Init && location.getLatitude() != 0 && location.getLongitude() != 0) {
            lat = location.getLatitude();
            lon = location.getLongitude();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((location.getLatitude()), (location.getLongitude()))));

            Init = true;
        }
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its wrap size, lays it out at the
     * origin and returns its drawing cache. Marker labels are turned into icons this way without
     * ever being attached to a window.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Anchors the icon at its bottom centre on the coordinate and stores the title and tag that
     * onMarkerClick and clearMarkers read later. Returns null, adding nothing, when the map or the
     * location is null.
     */
    private Marker drawMarkerOnMap(LatLng location, Bitmap Icon, String title, String tag) {
        Marker marker = null;
        if (aMap != null && location != null) {
            marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(location).icon(BitmapDescriptorFactory.fromBitmap(Icon)));
            marker.setTitle(title);
            marker.setObject(tag);
            marker.hideInfoWindow();//将infowindow隐藏
        }
        return marker;
    }

    @Override
    public void onMapHouse(MapHouseBean houseBean) {
        parentview.setVisibility(View.GONE);
        // Clearing removes every earlier marker, including the own-position marker, which is
        // re-added right after when a fix exists.
        aMap.clear();
        Chickmarker = null;
        mapHouseBean = houseBean;
        mapGrallyAdapter.setUrlList(houseBean.getData());
        if (lon != 0 && lat != 0) {
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.tab_design_pressed))).setObject("-1");
        }
        if (houseBean.getData() != null && houseBean.getData().size() > 0) {
            // The level of the first item decides how the whole result is drawn and overrides the
            // level chosen by the camera, so later marker taps follow what is actually on screen.
            Status = houseBean.getData().get(0).getMapStatus();
            if (Status == 1 || Status == 2) {
                for (int i = 0; i < houseBean.getData().size(); i++) {
                    View view = View.inflate(context, R.layout.markarea_item, null);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    TextView tv_number = view.findViewById(R.id.tv_number);
                    // The district string is split by StringUtils.StringAreaList; level-1 markers
                    // show part index 2 and level-2 markers show part index 3, so the district
                    // must have enough parts for that level.
                    String[] strings = StringUtils.StringAreaList(houseBean.getData().get(i).getDistrict());
                    if (houseBean.getData().get(i).getMapStatus() == 1) {
                        tv_name.setText(strings[2]);
                        tv_number.setText(houseBean.getData().get(i).getCount() + "套");
                    } else if (houseBean.getData().get(i).getMapStatus() == 2) {
                        tv_name.setText(strings[3]);
                        tv_number.setText(houseBean.getData().get(i).getCount() + "套");
                    }

                    Bitmap bitmap = convertViewToBitmap(view);
                    // The title holds the district, which is non-empty so onMarkerClick accepts
                    // the tap, and the tag holds the item id as a string.
                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(houseBean.getData().get(i).getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(houseBean.getData().get(i).getLatitudeLongitude()))), bitmap, houseBean.getData().get(i).getDistrict(), houseBean.getData().get(i).getId() + "");

                }
            } else {
                for (int i = 0; i < houseBean.getData().size(); i++) {
                    View view = View.inflate(context, R.layout.markcommunity_item, null);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    String title = "";
                    // On tab 2 the title is the list index as a string (the third item gets "2");
                    // onMarkerClick and getChickView parse it back into an index into
                    // mapHouseBean. Other tabs put the building name with its count in the label
                    // and use the name as the title, which is passed to SendMapDialog.
                    if (type == 2) {
                        tv_name.setText(houseBean.getData().get(i).getName());
                        title = i + "";

                    } else {
                        tv_name.setText(houseBean.getData().get(i).getName() + "(" + houseBean.getData().get(i).getCount() + "套)");
                        title = houseBean.getData().get(i).getName();
                    }
                    Bitmap bitmap = convertViewToBitmap(view);
                    drawMarkerOnMap(new LatLng(Double.parseDouble(StringUtils.StringLat(houseBean.getData().get(i).getLatitudeLongitude())), Double.parseDouble(StringUtils.StringLong(houseBean.getData().get(i).getLatitudeLongitude()))), bitmap, title, houseBean.getData().get(i).getId() + "");

                }
            }
        }
    }

    @Override
    public void onSearchMapHouse(MapHouseBean houseBean) {
        // The search result reaches the dialog only through its arguments bundle, under the key
        // "LiveGoodsBean".
        parentview.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LiveGoodsBean", houseBean);
        searchMapDialog.setArguments(bundle);
        // If the dialog is already showing, a new result dismisses it instead of showing it again.
        if (searchMapDialog.isAdded()) {
            searchMapDialog.dismiss();

        } else {
            searchMapDialog.show(getFragmentManager(), "SendMapHouse");
        }
    }

    /**
     * Builds the "特色" column for the "more" filter. Its first entry is "不限" with tid -1,
     * preselected, followed by one entry per characteristic, using the tag as the name and the id
     * as the tid. The sortkey "house_characteristic" is what onSelectResult matches to collect the
     * chosen ids into tags. A null or empty list leaves the filter bar unbuilt.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> list) {
        if (list != null && list.size() > 0) {
            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> listsx = new ArrayList<>();
            FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
            filterSelectedEntity.setName("不限");
            filterSelectedEntity.setTid(-1);
            filterSelectedEntity.setSelected(1);
            listsx.add(filterSelectedEntity);
            int num = list.size();
            for (int i = 0; i < num; i++) {
                FilterSelectedEntity filterSelectedEntity1 = new FilterSelectedEntity();
                filterSelectedEntity1.setName(list.get(i).getTag());
                filterSelectedEntity1.setTid(list.get(i).getId());
                filterSelectedEntity1.setSelected(0);
                listsx.add(filterSelectedEntity1);
            }
            filterMulSelectEntity.setSortdata(listsx);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map does not apply its own default marker
        // handling. Markers without a title, such as the own-position marker, do nothing.
        marker.hideInfoWindow();
        if (StringUtils.isNotEmpty(marker.getTitle())) {
            int markerStatus = mapHouseBean.getData().get(0).getMapStatus();
            if (markerStatus == 4) {
                MapNewHouseDialog mapNewHouseDialog = new MapNewHouseDialog(context);
                mapNewHouseDialog.setOnClickListener(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", mapHouseBean);
                // At level 4 the title is the list index written by onMapHouse on tab 2, and the
                // dialog reads the chosen item from the whole result using that index.
                bundle.putInt("potion", Integer.valueOf(marker.getTitle()));
                mapNewHouseDialog.setArguments(bundle);
                if (mapNewHouseDialog.isAdded()) {
                    mapNewHouseDialog.dismiss();

                } else {
                    // Stops camera-driven reloads while the dialog is open, so its onLalong
                    // recentring keeps the current markers; onDismiss turns them back on.
                    isLoadData = false;
                    mapNewHouseDialog.show(getFragmentManager(), "MapNewHouse");
                }
            } else if (markerStatus == 3) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("LiveGoodsBean", searchBean);
                // At level 3 the dialog receives the current search criteria plus the building
                // name taken from the title.
                bundle.putString("name", marker.getTitle() + "");
                sendMapDialog.setArguments(bundle);
                if (sendMapDialog.isAdded()) {
                    sendMapDialog.dismiss();

                } else {
                    sendMapDialog.show(getFragmentManager(), "SendMapHouse");
                }

            } else {
                // Area markers drill down: the camera centres on the tapped marker, then zoom 13
                // turns level 1 into a level-2 query and zoom 15 turns level 2 into a
                // building-level query once the camera settles.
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

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult.getRegeocodeAddress() != null) {
            // Joins the address fields with "-" and only logs the result.
            String Location2 = regeocodeResult.getRegeocodeAddress().getDistrict() + "-" + regeocodeResult.getRegeocodeAddress().getNeighborhood() + "-" + regeocodeResult.getRegeocodeAddress().getBuilding() + "-" + regeocodeResult.getRegeocodeAddress().getTownship() + "-" + regeocodeResult.getRegeocodeAddress().getProvince() + "-" + regeocodeResult.getRegeocodeAddress().getCity() + "-";
            Log.e("w", Location2);

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onSelectResult(FilterResultBean result) {
        // Area pick: childId -1 means a top-level area was chosen; otherwise the parent name is
        // looked up by itemId in filterEntity. No query is sent here; moving the camera to the
        // first input tip within 上海 triggers the camera-finish query.
        if (result.getPopupType() == 0) {
            if (StringUtils.isNotEmpty(result.getName())) {
                if (result.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + result.getName());
                } else {
                    searchBean.setDistrict("上海市-上海市-" + filterEntity.getArea().get(result.getItemId()).getName() + "-" + result.getName());
                }
                InputtipsQuery inputquery = new InputtipsQuery(result.getName(), "上海");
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
                // An empty area name resets the district to the city and zooms to 10, which falls
                // in the level-1 band and re-queries once the camera settles.
                searchBean.setDistrict("上海市-上海市");
                aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
            }
        } else if (result.getPopupType() == 1) {
            if (StringUtils.isNotEmpty(result.getName())) {
                if (!"不限".equals(result.getName())) {
                    // Tab 0 stores the pick as a unit price and the other tabs store it as a
                    // price; "不限" or an empty name clears both, so a value left from the other tab
                    // never survives.
                    if (type == 0) {
                        searchBean.setUnitPrice(result.getName());
                        searchBean.setPrice("");
                    } else {
                        searchBean.setPrice(result.getName());
                        searchBean.setUnitPrice("");
                    }

                } else {
                    searchBean.setUnitPrice("");
                    searchBean.setPrice("");
                }
            } else {
                searchBean.setUnitPrice("");
                searchBean.setPrice("");
            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);
        } else if (result.getPopupType() == 2) {
            if (StringUtils.isNotEmpty(result.getName())) {
                if (!"不限".equals(result.getName())) {
                    // Tabs 0 and 1 store the house-type pick in from and tab 2 stores it in
                    // status; "不限" or an empty name clears both.
                    if (type == 0 || type == 1) {
                        searchBean.setFrom(result.getName());
                    } else {
                        searchBean.setStatus(result.getName());
                    }

                } else {
                    searchBean.setFrom("");
                    searchBean.setStatus("");
                }
            } else {
                searchBean.setFrom("");
                searchBean.setStatus("");

            }
            getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
            parentview.setVisibility(View.VISIBLE);
        } else if (result.getPopupType() == 3) {
            // The "more" popup on tab 2 collects house type, decoration, sort, area,
            // characteristic tags and open time, while tabs 0 and 1 collect category, area, sort
            // and tags. The searchBean fields are emptied first, so keys with nothing selected are
            // cleared rather than left from an earlier pick.
            if (type != 0 && type != 1) {
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                house_type = new StringBuffer();
                house_time = new StringBuffer();
                house_decoration = new StringBuffer();
                for (int i = 0; i < result.getSelectList().size(); i++) {
                    if ("house_class".equals(result.getSelectList().get(i).getTypeKey())) {
                        // Multi-valued keys are joined with commas and the trailing comma is cut
                        // later. For example, areas A and B build "A,B," and are sent as "A,B".
                        house_type.append(result.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_decoration.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_area.append(result.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(result.getSelectList().get(i).getTypeKey())) {
                        // Characteristics send their item ids, which are the tids set in
                        // onAddHouse, not their names.
                        house_characteristic.append(result.getSelectList().get(i).getItemId() + ",");
                    } else if ("house_time".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_time.append(result.getSelectList().get(i).getItemId());
                    }
                }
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
                    // The string is only non-empty after at least one comma-terminated value was
                    // appended, so cutting the last character always removes that trailing comma.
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
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                for (int i = 0; i < result.getSelectList().size(); i++) {
                    if ("house_class".equals(result.getSelectList().get(i).getTypeKey())) {
                        // On tabs 0 and 1 house_class fills category, whereas on tab 2 the same
                        // key fills houseType.
                        house_class.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_area.append(result.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(result.getSelectList().get(i).getItemId() + ",");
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

    @Override
    public void onSelectResultList(List<FilterResultBean> result) {
        // Joins the picked names into houseType and stops at the first "不限". For example, picks X
        // and Y give "X,Y", while a list starting with "不限" clears houseType.
        StringBuffer house_features = new StringBuffer();
        for (int i = 0; i < result.size(); i++) {
            if ("不限".equals(result.get(i).getName())) {
                break;
            }
            house_features.append(result.get(i).getName() + ",");
        }

        if (StringUtils.isNotEmpty(house_features.toString())) {
            searchBean.setHouseType(house_features.substring(0, house_features.length() - 1));
        } else {
            searchBean.setHouseType("");
        }

        getPresenter().getMapHouse(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);

    }

    /**
     * Callback from MapNewHouseDialog that opens a detail page, using the same typeid mapping as
     * the other detail handlers.
     */
    @Override
    public void onDetail(int id, String typeid) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
            Forward.forward(MapBuildHouseActivity.this, bundle, HouseDetailActivity.class);
        } else if ("4".equals(typeid)) {
            Forward.forward(MapBuildHouseActivity.this, bundle, HouseSendDetailActivity.class);
        } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
            Forward.forward(MapBuildHouseActivity.this, bundle, HouseShopDetailActivity.class);
        } else if ("7".equals(typeid) || "8".equals(typeid)) {
            Forward.forward(MapBuildHouseActivity.this, bundle, HouseRentDetailActivity.class);
        }
    }

    /**
     * Highlights, through getChickView, every marker on screen whose object tag equals name, the
     * item id as a string.
     */
    private void clearMarkers(String name) {
        List<Marker> sGmarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < sGmarkers.size(); i++) {
            Marker marker = sGmarkers.get(i);
            if (marker.getObject().toString().equals(name)) {
                getChickView(marker);
            }
        }
    }

    private void getChickView(Marker marker) {
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        // The title is parsed as a list index, so this only works for tab-2 markers whose titles
        // are indexes.
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(marker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.checkredmap);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
        // The previously highlighted marker is redrawn plain unless it carries the same tag, so
        // only one building stays highlighted.
        if (Chickmarker != null) {
            if (!Chickmarker.getObject().toString().equals(marker.getObject().toString())) {
                getNoChickView(Chickmarker);
            }
        }
        Chickmarker = marker;
    }

    /**
     * Redraws a marker with the login background, which is the plain, non-highlighted style.
     */
    private void getNoChickView(Marker Chickmarker) {
        View view = View.inflate(context, R.layout.markcommunity_item, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(mapHouseBean.getData().get(Integer.parseInt(Chickmarker.getTitle())).getName());
        tv_name.setBackgroundResource(R.drawable.login);
        Chickmarker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view)));
    }

    @Override
    public void onLalong(String lat, String lon, int potion) {
        // Callback from MapNewHouseDialog. isLoadData is false while the dialog is open, so this
        // recentring does not reload, and the marker of item potion is then highlighted by its id.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon))));
        clearMarkers(mapHouseBean.getData().get(potion).getId() + "");
    }

    @Override
    public void onDismiss() {
        // The dialog closed, so finished camera moves query again.
        isLoadData = true;
    }

    /**
     * Opens the keyword dialog with the keyboard shown. A non-empty keyword is stored as name and
     * sent with a building level (4 on tab 2, otherwise 3) to the search endpoint, whose reply
     * goes to onSearchMapHouse. Empty input does nothing.
     */
    private void SetComment(String title) {
        SearchInputDialog inputDialog = new SearchInputDialog(context,
                title, new SearchInputDialog.OnDialogButtonClickListener() {

            @Override
            public void onDialogButtonClick(String msg) {
                if (StringUtils.isNotEmpty(msg)) {
                    searchBean.setName(msg);
                    if (type == 2) {
                        searchBean.setMapStatus(4);
                    } else {
                        searchBean.setMapStatus(3);
                    }
                    getPresenter().getSearchMapHouse(GsonUtil.GsonString(searchBean));
                    searchBean.setName("");
                    parentview.setVisibility(View.VISIBLE);
                }
            }
        });
        Window window = inputDialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }
}
