/*
 * Starts third-party SDKs in two phases. At application creation the key-value store is set up
 * with no condition, while crash reporting, Umeng analytics and push, and the ad SDK start only if
 * SettingHelper reports the privacy agreement accepted. When the user accepts later,
 * initOnPrivacyAgreementAgreed re-runs the Umeng and ad steps, but crash reporting is not started
 * on that path. Each gated initialiser checks consent itself, so hasAgreePrivacyAgreement must
 * already return true before that second call.
 */
package com.jalvotro.wearfashion.app.thirdparty

import android.app.Application
import android.content.Context
import android.util.Log
import com.jalvotro.wearfashion.app.config.ThirdPartySDKConfig.TencentAdConfig
import com.jalvotro.wearfashion.app.config.ThirdPartySDKConfig.TencentBuglyConfig
import com.jalvotro.wearfashion.app.content.KVStore
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils

object ThirdPartySDK {

    private const val TAG = "ThirdPartySDK"

    fun initOnApplicationCreated(application: Application) {
        Log.d(TAG, "开始初始化第三方SDK: initOnApplicationCreated ...")
        //KV存储SDK
        initMMKVStore(application.applicationContext)
        //初始化crash SDK
        initCrashSDK(application.applicationContext)
        //友盟SDK
        initUmengSDK(application.applicationContext)
        //广告SDK
        initADSDK(application.applicationContext)
    }

    /**
     * 此方法在用户同意隐私政策之后触发
     */
    fun initOnPrivacyAgreementAgreed(context: Context) {
        Log.d(TAG, "开始初始化第三方SDK: initOnPrivacyAgreementAgreed ...")
        //初始化友盟SDK
        initUmengSDK(context)
        //初始化广告SDK
        initADSDK(context)
    }

    //广告SDK
    private fun initADSDK(context: Context) {
        // Without consent this returns silently; initOnPrivacyAgreementAgreed calls it again once
        // consent is given.
        if (!SettingHelper.hasAgreePrivacyAgreement()){
            return
        }
        Log.d(TAG, "开始初始化广告SDK ...")
        GDTAdSdk.init(context, TencentAdConfig.GDT_APP_ID)
    }

    //初始化crash SDK
    private fun initCrashSDK(context: Context) {
        if (!SettingHelper.hasAgreePrivacyAgreement()){
            return
        }
        Log.d(TAG, "开始初始化CrashSDK ...")
        // The third argument false is Bugly's debug flag, off here.
        CrashReport.initCrashReport(context, TencentBuglyConfig.BUGLY_APP_ID, false)
    }

    //KV存储SDK
    private fun initMMKVStore(context: Context) {
        Log.d(TAG, "开始初始化KV存储SDK ...")
        KVStore.init(context)
    }

    //友盟SDK
    private fun initUmengSDK(context: Context) {
        if (!SettingHelper.hasAgreePrivacyAgreement()){
            return
        }
        Log.d(TAG, "开始初始化友盟SDK ...")

        //关闭控制台日志
        UMConfigure.setLogEnabled(false)

        //友盟推送SDK
        UmengPushHelper.preInit(context)

        //页面统计采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        //主进程中在子线程初始化，其他进程直接初始化
        if (UMUtils.isMainProgress(context)) {
            Thread {
                UmengPushHelper.init(context)
            }.start()
        } else {
            UmengPushHelper.init(context)
        }
    }

}
