/*
 * Shows a QR scanning screen once the needed permissions are granted. open() starts the activity
 * with custom enter animations, and finish() plays the matching close animations. In onCreate a
 * PermissionsLauncher asks for camera and storage permission, and its callback either places a
 * QRCodeScanFragment in the container or shows a dialog that points to app settings.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.permissions.AppSettingsDialog
import com.jalvotro.wearfashion.app.permissions.PermissionsLauncher
import com.jalvotro.wearfashion.app.ui.fragments.QRCodeScanFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QRCodeScanActivity : Hilt_QRCodeScanActivity() {

    companion object {
        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, QRCodeScanActivity::class.java))
            activity.overridePendingTransition(R.anim.qrcode_activity_open_enter, R.anim.qrcode_activity_open_exit)
        }

        fun open(fragment: Fragment) {
            open(fragment.requireActivity())
        }
    }

    private lateinit var permissionsLauncher: PermissionsLauncher<QRCodeScanActivity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scan)
        setupBackButton()
        setupTitle()

        // This must be built before showScanView, which reads this lateinit field; swapping the
        // two lines would throw UninitializedPropertyAccessException.
        permissionsLauncher = PermissionsLauncher(this)

        showScanView()
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so the close animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.qrcode_activity_close_enter, R.anim.qrcode_activity_close_exit)
    }

    private fun showScanView() {
        permissionsLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { request, result ->
            if (request.size == result.size) {
                // The fragment is added only when result has as many entries as were requested,
                // e.g. two of two; one of two shows the dialog instead.
                afterPermissionsGranted()
            } else {
                AppSettingsDialog.Builder(this).apply {
                    setTitle("权限申请")
                    setRationale("扫描二维码需要相机权限")
                }.build().show()
            }
        }
    }

    private fun afterPermissionsGranted() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.qr_scan_container, QRCodeScanFragment())
            .commit()
    }
}
