/*
 * Sets up Umeng push in two steps and offers helpers around it. preInit configures the ACCS client
 * with the Umeng app key and message secret, then calls UMConfigure.preInit. init then calls
 * UMConfigure.init, registers the device with PushAgent and, in the main process, turns on ACCS
 * logging. In non-main processes preInit calls init itself, while in the main process
 * ThirdPartySDK starts it on a separate thread. The other methods read the registration ID, open
 * or check notification settings and look up the push click activity.
 */
package com.jalvotro.wearfashion.app.thirdparty

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.jalvotro.wearfashion.app.content.ReportHelper
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.utils.Utils
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.accs.utl.ALog
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

object UmengPushHelper {

    private const val TAG = "UmengPushHelper"
    private const val PUSH_PROVIDER_NAME = "Umeng"

    //预初始化友盟SDK
    fun preInit(context: Context) {
        try {
            //accs推送初始化
            val accsBuilder = AccsClientConfig.Builder()
            // The ACCS app key is the Umeng key with an "umeng:" prefix; the "default" tag set
            // here matches the one passed to TaobaoRegister below.
            accsBuilder.setAppKey("umeng:${ThirdPartySDKConfig.APP_KEY}")
            accsBuilder.setAppSecret(ThirdPartySDKConfig.MESSAGE_SECRET)
            accsBuilder.setTag("default")
            ACCSClient.init(context, accsBuilder.build())
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (e: Exception) {
            Log.e(TAG, "初始化出现异常", e)
        }

        //预初始化
        UMConfigure.preInit(context, ThirdPartySDKConfig.APP_KEY, Utils.getPublishChannel(context))

        //非主进程初始化友盟SDK
        if (!isMainProcess(context)) {
            init(context)
        }
    }

    //初始化友盟SDK
    fun init(context: Context) {
        /**
         * UMConfigure.init()
         * 参数解释：
         * 第一个参数：Context 上下文
         * 第二个参数 AppKey
         * 第三个参数 channel 渠道名称
         * 第四个参数 设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机
         * 参数5 AppSecret
         */
        UMConfigure.init(
            context,
            ThirdPartySDKConfig.APP_KEY,
            Utils.getPublishChannel(context),
            UMConfigure.DEVICE_TYPE_PHONE,
            ThirdPartySDKConfig.MESSAGE_SECRET
        )

        /*--------------------------调试信息开关------------------------*/
        UMConfigure.setLogEnabled(false)

        //========友盟SDK业务初始化========
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            // deviceToken may be null and is only logged here; the server update goes through a
            // JobWorker action and happens only for a logged-in user.
            override fun onSuccess(deviceToken: String?) {
                Log.i(TAG, "deviceToken --> $deviceToken")
                //用户已经登录后，token变更需要更新
                if (!SettingHelper.isLogin())return
                //更新token到服务器
                JobWorker.startAction(context, WorkerAction.ACTION_UPDATE_PUSH_INFO)
            }

            override fun onFailure(errCode: String, errDesc: String) {
                // Failures are logged and reported through ReportHelper; nothing here retries the
                // registration.
                Log.e(TAG, "u-push register failure：--> code:$errCode,desc:$errDesc")
                ReportHelper.reportException("推送注册失败： s - $errCode, s1 - $errDesc")
            }
        })

        //========推送通道相关初始化========
        if (isMainProcess(context)) {
            // In the main process this only enables ACCS log printing; its context argument is not
            // used.
            registerDeviceChannel(context)
        }
    }

    //注册device通道
    private fun registerDeviceChannel(context: Context) {
        //打开ACCS日志输出
        ALog.isPrintLog = true
    }

    //是否在友盟主进程中运行
    fun isMainProcess(context: Context): Boolean {
        return UMUtils.isMainProgress(context)
    }

    //获取推送ID
    fun getPushChannelID(context: Context): String {
        return PushAgent.getInstance(context).registrationId
    }

    //跳转到通知设置界面
    fun openNotificationSetting(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    //判断推送权限（通知权限）是否打开
    fun isNotificationEnable(context: Context): Boolean {
        // This reflects the app-level notification switch only; per-channel settings are not
        // checked.
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Scans the activities declared for this package and returns the first whose class name ends
     * with ".PushNotifyClickActivity". It returns null when none match or no activities are
     * listed. For example "a.b.PushNotifyClickActivity" matches, while
     * "a.b.PushNotifyClickActivityX" does not.
     */
    fun getPushOpenActivityName(context: Context): String? {
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        val activities = packageInfo.activities ?: return null
        for (activityInfo in activities) {
            val name = activityInfo.name
            Log.d(TAG, "activityName - $name")
            if (!name.isNullOrBlank() && name.endsWith(".PushNotifyClickActivity")) {
                return name
            }
        }
        return null
    }

    fun getPushChannel(): String {
        return PUSH_PROVIDER_NAME
    }
}
