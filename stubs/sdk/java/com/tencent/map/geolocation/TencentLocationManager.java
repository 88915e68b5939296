// Stand-in for Tencent map location's TencentLocationManager (not served here; a location device/service):
// a request gets one fix, posted to the caller's looper, made from the values a run sets through the static
// setters below, or an error status when none is set. removeUpdates drops a fix not yet delivered.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final int ERROR_NO_FIX = 1;
    private static TencentLocationManager instance;
    private static volatile String nation;
    private static volatile String province;
    private static volatile String city;
    private static volatile String district;
    private final Map<TencentLocationListener, Handler> pending = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public static void setNation(String value) {
        nation = value;
    }

    public static void setProvince(String value) {
        province = value;
    }

    public static void setCity(String value) {
        city = value;
    }

    public static void setDistrict(String value) {
        district = value;
    }

    public synchronized int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        pending.put(listener, handler);
        handler.postAtTime(() -> deliver(listener), listener, SystemClock.uptimeMillis());
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Handler handler = pending.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(listener);
        }
    }

    private void deliver(TencentLocationListener listener) {
        synchronized (this) {
            if (pending.remove(listener) == null) {
                return;
            }
        }
        String n = nation, p = province, c = city, d = district;
        TencentLocation location = new TencentLocation(n, p, c, d);
        if (n == null && p == null && c == null && d == null) {
            listener.onLocationChanged(location, ERROR_NO_FIX, "no location fix available");
        } else {
            listener.onLocationChanged(location, 0, "OK");
        }
    }
}
