/*
 * Lets the user pick a nearby place to clock in from. onCreate reads the flag extra, registers
 * with EventBus, prepares the MapView and title, then init shows a progress dialog. setUpMap
 * starts a one-shot high-accuracy AMap location fix and makes this activity the map's location
 * source. A successful fix in onLocationChanged centers the map, adds a marker, stores city and
 * district, and calls doSearchQuery for POIs within 80 m. onPoiSearched fills data and the list,
 * an item click marks one row, and the title button sends the chosen PoiItem with city, area and
 * flag to SubmitClockActivity. A CloseLocationPage event finishes the page.
 */
package com.cynotor.app.clockIn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.clockIn.adapter.PoiSearchAdapter;
import com.cynotor.app.clockIn.model.LocationBean;
import com.cynotor.app.eventbus.CloseLocationPage;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLocalActivity extends BaseTitleActivity implements LocationSource, AMapLocationListener,
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    private MapView mapView;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    private Context mContext;
    private String city;
    private String area;
    /**
     * Latest search result whose query matched; poiItems is taken from it.
     */
    private PoiResult poiResult; // poi返回的结果
    private LocationSource.OnLocationChangedListener mListener;
    private AMap aMap;
    private MarkerOptions markerOption;
    private LatLng latlng;

    /**
     * Pipe-separated list of POI categories; doSearchQuery passes it as the query's type argument
     * to restrict what is returned.
     */
    private String deepType = ""; // 高德搜索类型

    private ListView mapList;
    private String keyWord = "";
    private PoiSearchAdapter adapter;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can drop results that belong to an earlier query.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private List<PoiItem> poiItems;// poi数据
    /**
     * True only after a list row is clicked; reset whenever new results replace the list.
     */
    private boolean select = false;
    private PoiOverlay poiOverlay;// poi图层
    private TextView searchButton;
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Filled from the "0" extra in onCreate and forwarded unchanged to SubmitClockActivity.
     */
    private String flage="0";

    private void init() {
        myLoadProgressDialog = new MyLoadProgressDialog(mContext);
        // This dialog is dismissed when a search returns code 1000. A failed fix or search
        // leaves it showing until the page is destroyed.
        myLoadProgressDialog.show();
        // The null check keeps map and location setup to a single run even if init were called
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();

        }
        deepType = "商务住宅|地名地址信息|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|公共设施";

    }

    private void initTitle() {
        txtTabTitle.setText("选择位置");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("确定");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because select is cleared whenever results change, newPosition always points
                // into the current poiItems. For example, tapping the third row sends
                // poiItems.get(2).
                if(select) {
                    Intent intent = new Intent(mContext, SubmitClockActivity.class);
                    intent.putExtra("info", poiItems.get(newPosition));
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                    intent.putExtra("flage", flage);
                    startActivity(intent);
                }else {
                    UIUtils.showToast("请选择地址");
                }
            }
        });
    }

    /**
     * Row index of the last clicked list item; rows are built in the same order as poiItems.
     */
    private int newPosition;

    private void setUpMap() {
        // The client is created only once. With once-location set, each startLocation call yields
        // a single fix, so activate and onResume call it again to get another.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(mContext);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //只是一次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }

        // Registering as location source makes the map call activate, which stores mListener;
        // onLocationChanged ignores fixes while mListener is null.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true); // 添加定位图标，true显示定位层
    }


    /**
     * The flag is stored under the key "0", which onCreate reads back into flage.
     */
    public static void start(Context context, String falge) {
        Intent intent = new Intent(context, NewLocalActivity.class);
        intent.putExtra("0", falge);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }


    /***
     * 开始进行poi搜索
     *
     */
    protected void doSearchQuery(String city) {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        query = new PoiSearch.Query(keyWord, deepType, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp , 80, true));// 设置搜索区域为以lp点为圆心，其周围80米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(CloseLocationPage bean) {
        finish();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_local;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read before init so the value is ready when the confirm button forwards it.
        flage = getIntent().getStringExtra("0");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        mapView = (MapView) findViewById(R.id.map_local);
        mapList = (ListView) findViewById(R.id.map_list);
        // The MapView must receive onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
        initTitle();
        init();
    }

    @Override
    protected void onDestroy() {
        mLocationClient.onDestroy();
        mapView.onDestroy();
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // Error code 0 is a successful fix; any other code is only logged, so no search
            // starts.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Zoom level 14, animated over 1000 ms, with no completion callback.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);// 设置缩放级别
                // A default marker tinted at hue 210 is placed at the fix; it is draggable, but no
                // drag handling is set.
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F)).position(latlng).draggable(true);
                aMap.addMarker(markerOption); //在地图上添加Marker，并显示

                // The city also serves as the search region, while the 80 m bound set in
                // doSearchQuery narrows it further.
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                doSearchQuery(aMapLocation.getCity());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLocationClient.stopLocation();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap search success code; other codes leave the list and selection as they
        // were.
        if (rCode == 1000) {
            if (myLoadProgressDialog != null) {
                myLoadProgressDialog.dismiss();
            }
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // The old rows and any selection are cleared so newPosition cannot point at a
                    // previous result set.
                    data.clear();
                    select = false;
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint point = poiItem.getLatLonPoint();
                        double longitude = point.getLongitude();
                        double latitude = point.getLatitude();
                        String title = poiItem.getTitle();
                        String address = poiItem.getSnippet();
                        LocationBean bean = new LocationBean(longitude, latitude, title, address);
                        data.add(bean);
                    }
                    poiResult.getSearchSuggestionCitys();
                    if (data != null && data.size() > 0) {
                        // A new adapter is created over the shared data list for each result, and
                        // the click listener is attached again.
                        adapter = new PoiSearchAdapter(this, data);
                        mapList.setAdapter(adapter);
                        mapList.setOnItemClickListener(new mOnItemClickListener());
                    }
                    mapList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Each resume requests a new one-shot fix, which in turn runs a new search when it
        // succeeds.
        super.onResume();
        mapView.onResume();
        mLocationClient.startLocation();
    }

    /**
     * Sets isCheck on the clicked row only and clears it on every other row, then redraws. For
     * example, clicking position 1 of three rows gives false, true, false.
     */
    private class mOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            select = true;
            newPosition = position;
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).isCheck = true;
                } else {
                    data.get(i).isCheck = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows shown by the adapter, built in the same order as poiItems so that a list position maps
     * to a PoiItem.
     */
    ArrayList<LocationBean> data = new ArrayList<>();
}
