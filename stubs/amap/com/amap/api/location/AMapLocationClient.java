// Stand-in for the AMap location SDK (not served by the registry): the device's position is not read from hardware
// but set by a test's or the start command's own call (AMapLocationClient.setCurrentLocation); every started client
// (and the map's my-location layer) then gets that fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A started client gets the current fix once on start and again each time the position is set.
 * Fixes arrive on the main thread.
 */
public class AMapLocationClient {

    private static volatile Location current;
    private static final List<AMapLocationClient> started = new CopyOnWriteArrayList<>();

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    /** For tests and the start command: the device is now at this position (map coordinates). */
    public static void setCurrentLocation(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        current = location;
        for (AMapLocationClient client : started) {
            client.deliver();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is kept but never read, so no timed fixes arrive, unlike the real client, which
     * locates again every interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started.contains(this)) {
            started.add(this);
        }
        deliver();
    }

    public void stopLocation() {
        started.remove(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        final Location fix = current;
        if (fix == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener target = listener;
            if (target != null && started.contains(this)) {
                target.onLocationChanged(new AMapLocation(fix));
            }
        });
    }
}
