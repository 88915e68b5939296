/*
 * Gathers stateless app-wide helpers: a connectivity check used before web loads, a device-info
 * snapshot, a device token, launching another app by its explicit launcher component, and reading
 * the publish channel from manifest meta-data. Each call reads fresh values from the given
 * Context, Build constants or other helpers.
 */
package com.jalvotro.wearfashion.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import com.jalvotro.wearfashion.app.kotlin.getMetaDataValue
import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.kotlin.getVersionName
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceInfo
import com.ut.device.UTDevice

object Utils {

    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active, which counts as offline.
        val ni = cm.activeNetworkInfo
        return ni != null && ni.isConnected
    }

    fun getDeviceInfo(context: Context): DTODeviceInfo {
        val screenSize = UIHelper.getScreenSize(context)
        return DTODeviceInfo().apply {
            deviceToken = getDeviceToken(context)
            // Numeric versions are stored as Float, so SDK_INT 33 becomes 33.0.
            appVersionCode = context.getVersionCode().toFloat()
            appVersionName = context.getVersionName()
            osVersionCode = Build.VERSION.SDK_INT.toFloat()
            osVersionName = Build.VERSION.RELEASE
            deviceModel = Build.MODEL
            manufacturer = Build.MANUFACTURER
            deviceBrand = Build.BRAND
            deviceBoard = Build.BOARD
            deviceDisplay = Build.DISPLAY
            deviceFingerprint = Build.FINGERPRINT
            // Joined as width "x" height, so a point of 1080 and 2340 gives "1080x2340".
            displaySize = screenSize.x.toString() + "x" + screenSize.y
        }
    }

    fun getDeviceToken(context: Context): String {
        return UTDevice.getUtdid(context)
    }

    /**
     * 打开微信，未安装时提示
     *
     * @param activity
     */
    fun openWeChatApp(activity: Activity) {
        // Fixed package and launcher activity of the target app. appName only appears in the
        // failure toast.
        val packageName = "com.tencent.mm"
        val target = "com.tencent.mm.ui.LauncherUI"
        val appName = "微信"
        openApp(activity, packageName, target, appName)
    }

    private fun openApp(
        activity: Activity,
        packageName: String,
        className: String,
        appName: String
    ) {
        try {
            // launcher component of the target app
            val cn = ComponentName(packageName, className)
            val intent = Intent()
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Starts the other app in its own task instead of this app's stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cn
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity, "无法打开[$appName], 请检查是否已安装[$appName]",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * get the UMeng channel.
     */
    fun getPublishChannel(context: Context): String {
        // Falls back to "Develop" when the meta-data lookup yields null.
        return context.getMetaDataValue("UMENG_CHANNEL") ?: "Develop"
    }
}
