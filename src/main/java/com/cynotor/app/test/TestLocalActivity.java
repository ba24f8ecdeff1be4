/*
 * Shows a map, takes a single high-accuracy location fix, then runs a nearby POI search around it
 * and logs the address snippet of each result. Location fixes arrive in onLocationChanged, which
 * starts the search, and results from both onLocationChanged and doSearchQuery arrive in
 * onPoiSearched. The MapView is driven by forwarding the activity's create, resume, pause and
 * destroy calls to it. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so a CloseLocationPage event can finish it. There are two location client fields:
 * initLocate creates and starts mlocationClient, while activate, deactivate and onPause act on
 * mLocationClient.
 */
package com.cynotor.app.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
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
import com.cynotor.app.view.MyLoadProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TestLocalActivity extends BaseTitleActivity implements LocationSource,
        AMapLocationListener, PoiSearch.OnPoiSearchListener {
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_DES = "des";
    public static final String KEY_SNI = "snippet";
    MapView mapView;
    ListView mapList;
    private String keyWord = "";
    /**
     * POI type that doSearchQuery searches for; init sets it.
     */
    private String deepType = "";
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private AMap aMap;
    /**
     * Centre of the 300 m search bound in doSearchQuery; it must be set before that method is
     * called.
     */
    private LatLng latlng;
    private MarkerOptions markerOption;
    private List<PoiItem> poiItems;
    private PoiResult poiResult;
    /**
     * Position of the last tapped list row. select becomes true once any row has been tapped.
     */
    private int newPosition;
    private boolean select = false;
    private TextView searchButton;
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private PoiSearchAdapter adapter;
    /**
     * Rows behind the list. The click listener keeps exactly one entry with isCheck set to true.
     */
    ArrayList<LocationBean> data = new ArrayList<>();
    private PoiOverlay poiOverlay;// poi图层
    private String city;//城市名
    private String area;//区域
    private AMapLocationClient mLocationClient;//声明mLocationClient对象
    private MyLoadProgressDialog myLoadProgressDialog;

    private void init() {
        // The null check makes the map lookup and the location request run only once, even if init
        // is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            initLocate();
        }
        deepType = "地名地址信息";
    }

    private void initLocate() {
        if (mLocationClient == null) {
            //初始化client
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // Built with the application context, so the client does not hold the activity. Its
            // fixes come back to onLocationChanged on this activity.
            mlocationClient = new AMapLocationClient(this.getApplicationContext());

            // 设置定位监听
            mlocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置为单次定位
            mLocationOption.setOnceLocation(true);


            // 设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationOption.setInterval(2000);// 设置定位间隔,单位毫秒
            mLocationOption.setOnceLocationLatest(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    private void initTitle() {
        txtTabTitle.setText("选择位置");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("确定");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_local;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initTitle();
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map_local);
        mapList = (ListView) findViewById(R.id.map_list);
        // MapView needs the saved state from onCreate and the other lifecycle calls forwarded
        // below in order to manage the map.
        mapView.onCreate(bundle);
        // This registration is paired with the unregister in onDestroy; getPersonnel receives the
        // close event.
        EventBus.getDefault().register(this);

        // init runs after findViewById because it reads the map from mapView.
        init();
    }

    /**
     * 用于激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener for location updates and restarts locating on mLocationClient.
        mListener = listener;
        mLocationClient.startLocation();
    }

    /**
     * 清除定位
     */
    @Override
    public void deactivate() {
        // mLocationClient is set to null after it is destroyed, so onPause and onDestroy skip it.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String key) {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        query = new PoiSearch.Query("", deepType, key);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        // Asks for the first page of up to five results of type deepType within 300 m of latlng,
        // in the area named by key. The results arrive in onPoiSearched.
        query.setPageSize(5);
        query.setPageNum(0);

        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 300, true));//设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(CloseLocationPage closePage) {
        // Runs on the main thread, so finish is called from the UI thread whichever thread posted
        // the event.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both client fields are checked and destroyed, because each may hold its own client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        // Stops locating while paused; mapView.onPause pairs with mapView.onResume.
        mapView.onPause();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null){
            // Error code 0 means success. Any other code is logged with its message, and no search
            // starts.
            if (amapLocation.getErrorCode() == 0){
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                double lat = amapLocation.getLatitude();//获取纬度
                double lng = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                Log.d("haha", amapLocation.getAddress());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                sdf.format(date);//定位时间

                PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|地名地址信息", "");//第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示城市区号或者城市名
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                PoiSearch poiSearch = new PoiSearch(this, query);
                // The radius is in metres, so the search covers 6 km around the fix and returns up
                // to 20 results on the first page.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat,lng), 6000));//设置周边搜索的中心点以及半径
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();//开始搜索

            }else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem item, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        if (result == null) {
            return;
        }
        PoiSearch.Query query1 = result.getQuery();
        List<PoiItem> pois = result.getPois();// 取得第一页的poi数据
        // Logs each result's address snippet; the city name is read but not kept.
        for (PoiItem item : pois) {
            String cityName = item.getCityName();// 取得城市名
            String snippet = item.getSnippet();// 取得地址
            Log.d("haha", "poi" + snippet);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map, paired with the onPause forwarding.
        mapView.onResume();
    }


    private class mOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Records the tapped row, then rewrites isCheck for every entry so only that row is
            // checked. For example, tapping position 2 of 4 leaves entries 0, 1 and 3 false and
            // entry 2 true.
            select = true;
            newPosition = position;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = i == position;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
