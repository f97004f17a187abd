package cc.galdavio.youyitong.helper;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Without an AMap key the fix comes from Android's LocationManager, here the shadow's simulated location. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private Context app;
    private LocationManager manager;
    private final LocationEntity[] got = new LocationEntity[1];
    private final String[] failed = new String[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate() {
        new LocationHelper(app).locationOnce(new LocationHelper.LocationListener() {
            @Override
            public void locationSuccess(LocationEntity locationEntity) {
                got[0] = locationEntity;
            }

            @Override
            public void locationFailed(String message) {
                failed[0] = message;
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private void simulate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void knownLocationIsGivenAtOnceAndKeptAsLast() {
        simulate(22.54, 114.05);
        locate();
        assertEquals(22.54, got[0].getLatitude(), 1e-9);
        assertEquals(114.05, got[0].getLongitude(), 1e-9);
        assertEquals(114.05, new LocationHelper(app).lastLocatoin().getLongitude(), 1e-9);
    }

    @Test
    public void waitsForAnUpdateAndFailsWithoutOne() {
        locate();
        assertNull(got[0]);
        simulate(23.13, 113.26);
        ShadowLooper.idleMainLooper();
        assertEquals(23.13, got[0].getLatitude(), 1e-9);

        got[0] = null;
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        locate();
        assertNull(got[0]);
        assertEquals("定位失败", failed[0]);
    }
}
