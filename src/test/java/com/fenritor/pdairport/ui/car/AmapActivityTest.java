/*
 * Checks the current-location map screen reached through its router path. With location services
 * on and permissions granted, it shows a normal map with traffic and my-location enabled. With
 * services off, it first sends the user to the system location settings and then asks for the
 * fine-location permission. locationServices switches the shadow location manager's providers, and
 * map routes to the screen and opens it.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.map.AmapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class AmapActivityTest extends CarTest {

    /**
     * Both the GPS and the network provider are toggled together, so the screen sees location as
     * wholly on or wholly off.
     */
    private static void locationServices(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static AmapActivity map() {
        return go(ARouter.getInstance().build("/ui/car/map"), AmapActivity.class);
    }

    @Test
    public void withLocationOnAndPermittedShowsTheMapWithMyLocation() {
        locationServices(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AmapActivity screen = map();
        assertEquals("当前位置", text(screen.getWindow().getDecorView(), R.id.tv_title));
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertTrue(map.isMyLocationEnabled());
        assertTrue(map.getUiSettings().isMyLocationButtonEnabled());
    }

    @Test
    public void withLocationOffLeadsToTheSettingsThenAsksForPermission() {
        locationServices(false);
        AmapActivity screen = map();
        confirm("当前GPS未打开,请点击确认进入设置页面打开定位功能").findViewById(R.id.tv_sure).performClick();
        // The settings screen is started for a result with request code 200, so its answer is
        // delivered back to the map screen.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(200, settings.requestCode);

        locationServices(true);
        // Services are switched on before the result is delivered, and even a canceled result
        // leads on to the permission request.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Location permission is never granted in this test, so the my-location button stays off.
        assertFalse(((MapView) screen.findViewById(R.id.map)).getMap().getUiSettings().isMyLocationButtonEnabled());
    }
}
