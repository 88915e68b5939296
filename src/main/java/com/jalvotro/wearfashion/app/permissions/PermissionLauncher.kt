/*
 * Requests one runtime permission through the AndroidX RequestPermission contract and passes the
 * granted flag to the callback given to launch. The launcher is registered once, when the object
 * is constructed, and launch stores the callback in a field that the registered result lambda
 * reads.
 */
package com.jalvotro.wearfashion.app.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 系统权限启动器,表示只能动态申请一个系统权限.
 */
class PermissionLauncher<T>(host: T) {

    private var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Only AppCompatActivity and Fragment hosts are accepted; any other host type throws while the
     * object is being constructed.
     */
    private var resultLauncher: ActivityResultLauncher<String> =
        when (host) {
            is AppCompatActivity -> host.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { result ->
                resultCallback?.invoke(result)
            }
            is Fragment -> host.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                resultCallback?.invoke(result)
            }
            else -> throw RuntimeException("host必须是AppCompatActivity或者Fragment")
        }

    /**
     * 申请系统权限
     */
    fun launch(permission: String, callback: (Boolean) -> Unit) {
        // The callback is stored before launching, and each call replaces the previous one, so
        // only the latest caller gets the result.
        resultCallback = callback
        resultLauncher.launch(permission)
    }

}
