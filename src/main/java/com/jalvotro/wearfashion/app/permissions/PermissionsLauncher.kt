/*
 * Requests several runtime permissions at once through the RequestMultiplePermissions contract and
 * reports the outcome as two arrays: every permission in the result and the granted subset. The
 * constructor registers the launcher with an AppCompatActivity or Fragment host, launch stores the
 * callback and starts the request, and permissionCallback turns the result map into the arrays.
 */
package com.jalvotro.wearfashion.app.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 系统权限启动器,表示能动态申请多个系统权限.
 */
class PermissionsLauncher<T>(host: T) {

    private var resultCallback: ((Array<String>, Array<String>) -> Unit)? = null
    private val resultLauncher: ActivityResultLauncher<Array<String>> =
        when (host) {
            is AppCompatActivity -> host.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> permissionCallback(result) }
            is Fragment -> host.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result -> permissionCallback(result) }
            else -> throw RuntimeException("host必须是AppCompatActivity或者Fragment")
        }

    /**
     * 多个权限申请后的回调
     *
     * 参数1：申请的全部权限。
     * 参数2：通过申请的权限。
     */
    private fun permissionCallback(resultMap: Map<String, Boolean>) {
        // Keeps only the permissions whose value is true, in the order the map iterates.
        val grantPermissions = mutableListOf<String>()
        resultMap.forEach { (name, isGrant) ->
            if (isGrant) grantPermissions.add(name)
        }
        // Example: requesting CAMERA and RECORD_AUDIO with only CAMERA granted gives ([CAMERA,
        // RECORD_AUDIO], [CAMERA]); because these come from map keys, a permission requested twice
        // appears once.
        resultCallback?.invoke(resultMap.keys.toList().toTypedArray(), grantPermissions.toTypedArray())
    }

    /**
     * 申请一个或多个系统权限
     *
     * @param permissions 权限集合
     */
    fun launch(
        permissions: Array<String>,
        callback: ((Array<String>, Array<String>) -> Unit)
    ) {
        // Each launch replaces the stored callback, so only the most recent caller is notified.
        resultCallback = callback
        resultLauncher.launch(permissions.toList().toTypedArray())
    }

}
