package com.cynotor.app.clockin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.clockIn.activity.NewLocalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class ProbeTest extends ServerTest {
    @Test
    public void probe() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("PROBE start");
        logIn("13800000002");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.23233); l.setLongitude(121.46917); l.setAccuracy(5); l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(l);
        long t0 = System.currentTimeMillis();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        System.out.println("PROBE host " + (System.currentTimeMillis() - t0));
        new com.amap.api.location.AMapLocationClient(app());
        System.out.println("PROBE client " + (System.currentTimeMillis() - t0));
        new com.amap.api.maps2d.MapView(host);
        System.out.println("PROBE mapview " + (System.currentTimeMillis() - t0));
        t0 = System.currentTimeMillis();
        final Thread mainT = Thread.currentThread();
        new Thread(() -> { for (int k = 0; k < 4; k++) { try { Thread.sleep(2500); } catch (InterruptedException e) { return; } StringBuilder sb = new StringBuilder("PROBE STACK\n"); for (StackTraceElement el : mainT.getStackTrace()) sb.append("   ").append(el).append("\n"); System.out.println(sb.toString().substring(0, Math.min(4000, sb.length()))); } }).start();
        NewLocalActivity a = Robolectric.buildActivity(NewLocalActivity.class, new Intent().putExtra("0", "0")).setup().get();
        System.out.println("PROBE created " + (System.currentTimeMillis() - t0));
        ListView list = a.findViewById(R.id.map_list);
        waitUntil("places", () -> { shadowOf(lm).simulateLocation(l); return list.getAdapter() != null; });
        System.out.println("PROBE places after " + (System.currentTimeMillis() - t0) + " n=" + list.getAdapter().getCount() + " " + ((com.cynotor.app.clockIn.model.LocationBean) list.getAdapter().getItem(0)).title);
        com.amap.api.location.CoordinateConverter cc = new com.amap.api.location.CoordinateConverter(app());
        cc.from(com.amap.api.location.CoordinateConverter.CoordType.GPS);
        cc.coord(new com.amap.api.location.DPoint(31.23233, 121.46917));
        System.out.println("PROBE conv " + cc.convert());
    }
}
