/*
 * Runs a one-shot location lookup. start registers this object with the location manager and tells
 * the caller's LocationListener whether the request started or failed. The first onLocationChanged
 * unregisters and turns a good fix into a DTODeviceLocation. stop unregisters early.
 */
package com.jalvotro.wearfashion.app.content

import android.content.Context
import android.util.Log
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.types.LocationProviders
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

class LocationHelper(context: Context, private val locationListener: LocationListener) :
    TencentLocationListener {

    companion object {
        private const val tag = "LocationHelper"
    }

    interface LocationListener {

        fun onLocationStart()
        fun onLocationStop()
        fun onLocationCompleted(dtoDeviceLocation: DTODeviceLocation?)
        fun onLocationError(reason: String?)

    }

    /**
     * Fetched once from the context at construction and reused by start, stop and the callback.
     */
    private val mLocationManager: TencentLocationManager = TencentLocationManager.getInstance(context)

    fun start() {
        val request = TencentLocationRequest.create()
        request.requestLevel = 3
        // The code treats 0 as accepted; any other code is only logged, and the listener gets a
        // generic failure message.
        val error = mLocationManager.requestLocationUpdates(request, this)
        Log.d(tag, "定位: request error - $error")
        if (error == 0) {
            locationListener.onLocationStart()
        } else {
            locationListener.onLocationError("定位失败")
        }
    }

    /**
     * The listener hears about the stop before unregistering; an exception from either call is
     * swallowed.
     */
    fun stop() {
        try {
            locationListener.onLocationStop()
            mLocationManager.removeUpdates(this)
        } catch (e: Exception) {
            //ignore
        }
    }

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
        // Unregistering on the first callback makes each start a single lookup.
        mLocationManager.removeUpdates(this)

        // On success, only the provider and the four place names are filled; other fields keep
        // their defaults.
        if (error == 0) {
            val deviceLocation = DTODeviceLocation()
            deviceLocation.provider = LocationProviders.TENCENT_LOCATION
            deviceLocation.country = location.nation
            deviceLocation.province = location.province
            deviceLocation.city = location.city
            deviceLocation.district = location.district
            locationListener.onLocationCompleted(deviceLocation)
        }else{
            locationListener.onLocationError(reason)
        }
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
    }

}
