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
        logIn("13800000002");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.2304); l.setLongitude(121.4737); l.setAccuracy(5); l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).simulateLocation(l);
        long t0 = System.currentTimeMillis();
        NewLocalActivity a = Robolectric.buildActivity(NewLocalActivity.class, new Intent().putExtra("0", "0")).setup().get();
        System.out.println("PROBE created " + (System.currentTimeMillis() - t0));
        ListView list = a.findViewById(R.id.map_list);
        waitUntil("places", () -> list.getAdapter() != null);
        System.out.println("PROBE places after " + (System.currentTimeMillis() - t0) + " n=" + list.getAdapter().getCount() + " " + ((com.cynotor.app.clockIn.model.LocationBean) list.getAdapter().getItem(0)).title);
    }
}
