/*
 * getLocation registers one listener on the main looper for each enabled provider and schedules
 * mGetLastLocation for TIMEOUT later. The first of the two listeners or the timeout to call
 * deliver wins. deliver checks mFinished, calls stop() to remove both listeners and the pending
 * timeout, and then calls the callback. The provider flags, the callback and mFinished are kept in
 * fields, so one instance can be reused, and each new getLocation call replaces the callback and
 * resets mFinished.
 */
package com.brarerix.api_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 通过系统 LocationManager 取一次位置: 同时监听 GPS 与网络定位, 先到的结果回调;
 * 20 秒内都没有结果时, 用两者中较新的最后已知位置回调。调用前需已获得定位权限。
 */
public class LocationUtils {

    /**
     * 等待实时定位的最长时间(毫秒)
     */
    private static final long TIMEOUT = 20000;

    /**
     * Created lazily from the application context and kept for later calls.
     */
    private LocationManager mLocationManager;
    private LocationResult mLocationResult;
    /**
     * Saved so the timeout asks only the providers that were enabled when the request started.
     */
    private boolean mGpsEnabled;
    private boolean mNetworkEnabled;
    /**
     * Set by stop(). It makes deliver drop any result after the first one.
     */
    private boolean mFinished;
    /**
     * The listeners are also bound to the main looper, so deliver, stop and the timeout all run on
     * one thread and need no locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 定位结果回调
     */
    public abstract static class LocationResult {
        public abstract void gotLocation(Location location);
    }

    /**
     * 开始定位
     *
     * @return false: GPS 与网络定位都不可用, 不会有回调
     */
    @SuppressLint("MissingPermission")
    public boolean getLocation(Context context, LocationResult result) {
        mLocationResult = result;
        // Reset so that a second request on the same instance can deliver again.
        mFinished = false;
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (mLocationManager == null) {
            return false;
        }
        // If the provider check throws, the provider is treated as disabled rather than failing
        // the request.
        try {
            mGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
            mGpsEnabled = false;
        }
        try {
            mNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
            mNetworkEnabled = false;
        }
        if (!mGpsEnabled && !mNetworkEnabled) {
            return false;
        }
        if (mGpsEnabled) {
            // minTime 0 and minDistance 0 ask for the first fix as soon as possible. The first
            // update ends the request anyway.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListenerGps, Looper.getMainLooper());
        }
        if (mNetworkEnabled) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListenerNetwork, Looper.getMainLooper());
        }
        // Scheduled only when at least one provider was registered, so an early false return
        // leaves nothing pending.
        mHandler.postDelayed(mGetLastLocation, TIMEOUT);
        return true;
    }

    /**
     * 停止定位, 不再回调
     */
    private void stop() {
        // The flag is set before the listeners are removed, so an update already queued on the
        // main thread is ignored.
        mFinished = true;
        mHandler.removeCallbacks(mGetLastLocation);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListenerGps);
            mLocationManager.removeUpdates(mLocationListenerNetwork);
        }
    }

    private void deliver(Location location) {
        if (mFinished) {
            return;
        }
        // stop runs before the callback. If the callback starts a new request, that request resets
        // mFinished and registers fresh listeners that are not removed here.
        stop();
        // At the timeout with no last known location, the request still stops, but the callback is
        // never called.
        if (location != null && mLocationResult != null) {
            mLocationResult.gotLocation(location);
        }
    }

    private final LocationListener mLocationListenerGps = new SimpleLocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    private final LocationListener mLocationListenerNetwork = new SimpleLocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    /**
     * 超时: 取 GPS 与网络最后已知位置中较新的一个; 都没有时不回调
     */
    private final Runnable mGetLastLocation = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            Location gpsLocation = null;
            Location netLocation = null;
            if (mGpsEnabled) {
                gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (mNetworkEnabled) {
                netLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (gpsLocation != null && netLocation != null) {
                // getTime is the fix time in milliseconds. For example, GPS at 1000 and network at
                // 2000 delivers the network fix.
                deliver(gpsLocation.getTime() > netLocation.getTime() ? gpsLocation : netLocation);
            } else {
                deliver(gpsLocation != null ? gpsLocation : netLocation);
            }
        }
    };

    /**
     * 只关心 onLocationChanged 的监听器
     */
    private abstract static class SimpleLocationListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
