/*
 * Stand-in for the AMap search SDK's PoiSearch (the served search jar asks AMap's servers, which are
 * out of reach here): searches the places listed in the app's asset amap/places.json by keyword,
 * type ("|"-separated), city and a circle around a point, on a worker thread, and reports one page
 * to the listener on the main thread with code 1000, or another code when the file can't be read.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    static final int SUCCESS = 1000;
    static final int FAILED = 1900;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * The stub never calls this method. The library calls it with the result of a search by
         * place id, and this class offers no such search.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String types;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.types = types == null ? "" : types;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = SUCCESS;
                try {
                    result = search();
                } catch (IOException | JSONException e) {
                    code = FAILED;
                }
                final PoiResult found = result;
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(found, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private PoiResult search() throws IOException, JSONException {
        JSONArray places = new JSONArray(read("amap/places.json"));
        List<String> types = query.types.isEmpty() ? null : Arrays.asList(query.types.split("\\|"));
        final List<PoiItem> found = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        List<String> otherCities = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String title = place.getString("title");
            String address = place.getString("address");
            String city = place.getString("city");
            if ((types != null && !types.contains(place.getString("type")))
                    || (!query.keyword.isEmpty() && !title.contains(query.keyword) && !address.contains(query.keyword))) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude"));
            float distance = bound == null ? 0 : distance(bound.center, point);
            if ((!query.city.isEmpty() && !city.startsWith(query.city) && !query.city.startsWith(city))
                    || (bound != null && distance > bound.radius)) {
                if (!otherCities.contains(city)) {
                    otherCities.add(city);
                }
                continue;
            }
            found.add(new PoiItem(title, address, city, point));
            distances.add(distance);
        }
        List<PoiItem> ordered = new ArrayList<>(found);
        if (bound != null && bound.distanceSort) {
            Collections.sort(ordered, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(distances.get(found.indexOf(a)), distances.get(found.indexOf(b)));
                }
            });
        }
        int from = Math.min(ordered.size(), Math.max(0, query.pageNum) * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(ordered.subList(from, Math.min(ordered.size(), from + query.pageSize)));
        if (!page.isEmpty()) {
            otherCities.clear();
        }
        return new PoiResult(query, page, otherCities);
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    private String read(String asset) throws IOException {
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
