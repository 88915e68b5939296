/*
 * Context helpers for manifest meta-data, the version code and name, and launching the installer
 * for an APK. Each lookup catches any exception, logs it under TAG and returns null, 0 or an empty
 * string.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import java.io.File

private const val TAG = "Context"

fun Context.getMetaDataValue(key: String): String? {
    return try {
        val applicationInfo =
            this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        // With no meta-data declared, metaData is null and the caught exception gives null. A
        // missing key also gives null.
        applicationInfo.metaData.getString(key)
    } catch (e: Exception) {
        Log.e(TAG, "获取MetaData信息出现异常", e)
        null
    }
}

fun getAppVersionCodeO(context: Context): Int = try {
    @Suppress("DEPRECATION")
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    @Suppress("DEPRECATION")
    info.versionCode
} catch (e: Exception) {
    Log.e(TAG, "获取版本号出现异常", e)
    0
}

@RequiresApi(api = Build.VERSION_CODES.P)
fun getAppVersionCodeP(context: Context): Int = try {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    // longVersionCode holds versionCodeMajor in its upper 32 bits. toInt keeps the lower 32 bits,
    // which are the plain versionCode.
    info.longVersionCode.toInt()
} catch (e: Exception) {
    Log.e(TAG, "获取版本号出现异常", e)
    0
}

fun Context.getVersionCode(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getAppVersionCodeP(this)
    else getAppVersionCodeO(this)
}

fun Context.getVersionName(): String {
    return try {
        val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        packageInfo.versionName ?: ""
    } catch (e: Exception) {
        Log.e(TAG, "获取版本名称出现异常", e)
        ""
    }
}

/**
 * 安装Apk文件
 * @param apkFile Apk文件
 * @return 是否成功拉起安装界面
 */
fun Context.installApk(apkFile: File): Boolean {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // Needs a FileProvider whose authority is packageName + ".fileprovider". getUriForFile throws,
    // uncaught, for a file outside that provider's paths.
    val apkUri: Uri =
        FileProvider.getUriForFile(this, this.packageName + ".fileprovider", apkFile)

    /* install apk */
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
    this.startActivity(intent)

    // A true result only means startActivity returned, because a missing handler throws instead.
    return true
}
