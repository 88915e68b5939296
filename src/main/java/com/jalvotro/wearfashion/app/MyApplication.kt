/*
 * Application class set up for Hilt injection. On creation it passes itself to ThirdPartySDK, and
 * it gives WorkManager a configuration whose worker factory is the injected HiltWorkerFactory.
 */
package com.jalvotro.wearfashion.app

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.jalvotro.wearfashion.app.thirdparty.ThirdPartySDK
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), Configuration.Provider {

    companion object {
        private const val TAG = "MyApplication"
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "初始化第三方SDK")
        ThirdPartySDK.initOnApplicationCreated(this)
    }

    /**
     * workerFactory is lateinit, so calling this before Hilt has injected it throws.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().setWorkerFactory(workerFactory).build()
    }

}
