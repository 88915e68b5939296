/*
 * Connects the local database DAOs, the remote service API and the stored settings for app-level
 * data: device location, feedback, captcha, ad control, client parameters, device and push
 * registration, version info and APK updates. The Flow-returning methods either pass a DAO flow
 * straight through or wrap one suspending API call in a cold flow, which runs each time it is
 * collected. The doAction methods use runBlocking instead, so each one blocks its calling thread
 * until its network and database work finishes. Fetched results are stored through the DAOs or
 * SettingHelper flags, which the load methods and later doAction calls read back.
 */
package com.jalvotro.wearfashion.app.repository

import android.content.Context
import android.os.Environment
import android.util.Log
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.ReportHelper
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.kotlin.installApk
import com.jalvotro.wearfashion.app.kotlin.io.isNotExists
import com.jalvotro.wearfashion.app.kotlin.net.toURLToFileQuietly
import com.jalvotro.wearfashion.app.kotlin.text.blankToNull
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.db.dao.AppDao
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao
import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity
import com.jalvotro.wearfashion.app.repository.db.entity.DeviceLocationEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.dto.DTOAppVersionInfo
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceInfo
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.thirdparty.UmengPushHelper
import com.jalvotro.wearfashion.app.utils.Utils
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

@Singleton
class AppRepository @Inject constructor(
    private val context: Context,
    private val appDao: AppDao,
    private val locationDao: LocationDao,
    private val userDao: UserDao,
    private val serviceApi: ServiceApi) {
    companion object {
        private const val TAG = "AppRepository"
    }

    /**
     * The stored version row is looked up by this app's own package name, so a row saved for any
     * other package makes this flow emit null.
     */
    fun loadAppUpdateInfo(): Flow<AppVersionInfoEntity?> {
        return appDao.loadAppVersionInfo(context.packageName)
    }

    fun loadClientParam(varName: String): Flow<ClientParamItemEntity?> {
        return appDao.loadClientParam(varName)
    }

    /**
     * The location is sent to the server first. Local storage and the profile city change only
     * when the server returns true, and the emitted value is that server result either way.
     */
    fun updateDeviceLocation(dtoDeviceLocation: DTODeviceLocation): Flow<Boolean> {
        return flow {
            val result: Boolean = serviceApi.updateDeviceLocation(dtoDeviceLocation)
            if (result) {
                val deviceToken: String = Utils.getDeviceToken(context)
                val locationInfo: DeviceLocationEntity = DeviceLocationEntity().apply {
                    this.deviceToken = deviceToken
                    this.provider = dtoDeviceLocation.provider
                    this.country = dtoDeviceLocation.country
                    this.province = dtoDeviceLocation.province
                    this.city = dtoDeviceLocation.city
                    this.district = dtoDeviceLocation.district
                }
                // Insert a new record for this device, or update the existing one
                val locationInfoOld: DeviceLocationEntity? = locationDao.getLocationInfo(deviceToken)
                if (locationInfoOld == null) {
                    locationDao.saveLocationInfo(locationInfo)
                } else {
                    locationDao.updateLocationInfo(locationInfo)
                }
            }
            // The logged-in user's profile is read even after a failed upload but is written back
            // only on success. A null profile, meaning no stored row for that user ID, is skipped.
            val myInfo: MyInfoEntity? = userDao.getMyInfo(SettingHelper.getLoginUserId())
            if (result && myInfo != null) {
                myInfo.city = dtoDeviceLocation.city
                userDao.updateMyInfo(myInfo)
            }
            emit(result)
        }
    }

    /**
     * Like getCaptcha and checkCaptcha, this is a cold flow, so nothing is sent until it is
     * collected, and each new collection repeats the API call.
     */
    fun addFeedback(content: String): Flow<Boolean> {
        return flow {
            emit(serviceApi.addFeedback(content))
        }
    }

    fun getCaptcha(): Flow<String?> {
        return flow {
            emit(serviceApi.getCaptchaImage())
        }
    }

    fun checkCaptcha(captchaCode: String): Flow<Boolean?> {
        return flow {
            emit(serviceApi.checkCaptcha(captchaCode))
        }
    }

    fun doActionGetAdControl() {
        Log.d(TAG, "读取广告控制参数")

        runBlocking {
            val channelName: String = Utils.getPublishChannel(context)
            val appVersionCode: Int = context.getVersionCode()

            Log.d(TAG, "publish channel - $channelName, app version - $appVersionCode")

            // A null response from the ad-control call falls back to true, so the splash ad is
            // shown whenever the server gives no answer.
            val adShow: Boolean = serviceApi.getAdControl(channelName, appVersionCode) ?: true

            Log.d(TAG, "ad show - $adShow")

            SettingHelper.setSplashAdShowFlag(context, adShow)
        }
    }

    fun doActionGetClientParams() {
        Log.d(TAG, "读取客户端参数")

        runBlocking {
            // Stored parameters are deleted before the fetch. A null or empty response therefore
            // leaves the table empty while the stored parameter count keeps its old value.
            appDao.deleteClientParams()

            val items: List<ClientParamItemEntity>? = serviceApi.getClientParams()

            if (!items.isNullOrEmpty()) {
                appDao.saveClientParams(*items.toTypedArray())

                Log.d(TAG, "客户端参数个数：${items.size}")

                SettingHelper.setClientParamsCount(context, items.size)
            }
        }
    }

    fun doActionUpdateDeviceInfo() {
        // Once the server has returned true, the flag is set and later calls return here without
        // any network work. A false or null result leaves the flag unset, so the next call tries
        // again.
        if (SettingHelper.hasUpdateDeviceInfo(context)) return

        runBlocking {
            val deviceInfo: DTODeviceInfo = Utils.getDeviceInfo(context)
            val result: Boolean? = serviceApi.updateDeviceInfo(deviceInfo)
            if (result == true) {
                SettingHelper.setUpdateDeviceInfo(context)
            }
        }
    }

    fun doActionGetLastVersionInfo() {
        // A blank publish channel returns before anything is deleted, so previously stored version
        // info is kept.
        val channelName: String = Utils.getPublishChannel(context).blankToNull() ?: return

        runBlocking {
            // The table is cleared before the fetch, so a null response leaves no version row and
            // loadAppUpdateInfo then emits null.
            appDao.deleteAppVersionInfo()

            val appVersionInfo: DTOAppVersionInfo? = serviceApi.getAppVersionInfo(channelName)
            if (appVersionInfo != null) {
                val entity: AppVersionInfoEntity = AppVersionInfoEntity().apply {
                    this.packageName = appVersionInfo.packageName
                    this.versionCode = appVersionInfo.versionCode
                    this.versionName = appVersionInfo.versionName
                    this.versionInfo = appVersionInfo.versionInfo
                    this.apkUrl = appVersionInfo.apkUrl
                    this.pageUrl = appVersionInfo.pageUrl
                    this.fileSize = appVersionInfo.fileSize
                    this.minVersionCode = appVersionInfo.minVersionCode
                    this.forceUpdate = appVersionInfo.forceUpdate
                    this.updateTime = appVersionInfo.updateTime
                }

                appDao.saveAppVersionInfo(entity)
            }
        }
    }

    fun doActionUpdatePushInfo() {
        Log.d(TAG, "更新设备推送信息")

        // A missing activity name is sent as an empty string. A blank push channel or channel ID
        // on the next two lines instead returns before any request is made.
        val pushActivityName: String = UmengPushHelper.getPushOpenActivityName(context) ?: ""
        val pushChannel: String = UmengPushHelper.getPushChannel().blankToNull() ?: return
        val pushChannelId: String = UmengPushHelper.getPushChannelID(context).blankToNull() ?: return

        Log.d(TAG, "channel - $pushChannel, channelId - $pushChannelId, pushActivity - $pushActivityName")

        runBlocking {
            val result: Boolean? = serviceApi.updatePushState(pushChannel, pushChannelId, context.getVersionCode(), pushActivityName)

            Log.d(TAG, "设备推送信息更新完成：result - $result")
        }
    }

    fun doActionDownloadApkFile(apkUrl: String) {
        Log.d(TAG, "apk url - $apkUrl")

        // The APK goes into the app-specific external Downloads directory under a fixed name built
        // from the app name, for example a name of Foo gives Foo.apk.
        val apkFile: File = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name) + ".apk")
        val downloaded: Boolean = apkUrl.toURLToFileQuietly(apkFile, 30000, 30000)
        // Both a false result and a missing file count as failure. Either one is reported to
        // ReportHelper and skips the install.
        if (!downloaded || apkFile.isNotExists()) {
            Log.e(TAG, "下载APK失败")
            ReportHelper.reportException("下载APK安装文件失败")
            return
        }

        Log.d(TAG, "APK文件下载完毕 - ${apkFile.absolutePath}")

        // The install result is only logged and is not returned to the caller.
        val result = context.installApk(apkFile)

        Log.d(TAG, "安装APK，结果：$result")
    }
}
