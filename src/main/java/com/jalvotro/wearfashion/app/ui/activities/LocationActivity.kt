/*
 * Finds the device's position and passes it to the view model to be saved. On create, it asks for
 * coarse and fine location permission through PermissionsLauncher. When both are granted, it
 * starts LocationHelper, whose callbacks drive the shared progress dialog and deliver a
 * DTODeviceLocation. A non-null location is kept in deviceLocation, its city is shown at once, and
 * it is sent to AppViewModel.updateLocation. The observer on updateLocationState then reports the
 * outcome. The location button repeats the permission-and-start path, and onDestroy stops the
 * helper.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.LocationHelper
import com.jalvotro.wearfashion.app.databinding.ActivityLocationBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.permissions.PermissionsLauncher
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationActivity : Hilt_LocationActivity(), LocationHelper.LocationListener {
    private val appViewModel: AppViewModel by viewModels()
    private lateinit var viewBinding: ActivityLocationBinding
    private lateinit var locationHelper: LocationHelper
    private lateinit var dialog: ProgressDialog
    private lateinit var permissionsLauncher: PermissionsLauncher<LocationActivity>
    /**
     * Last non-null location received; read again when the view model reports a successful update.
     */
    private var deviceLocation: DTODeviceLocation? = null

    companion object {
        private const val TAG: String = "LocationActivity"

        /**
         * Starts this screen with the open animations; finish() plays the matching close pair.
         */
        fun open(activity: Activity) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.image_selection_open_enter,
                R.anim.image_selection_open_exit
            )
            val intent = Intent(activity, LocationActivity::class.java)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }
    }

    override fun finish() {
        super.finish()
        // 自定义activity过渡动画
        overridePendingTransition(
            R.anim.image_selection_close_enter,
            R.anim.image_selection_close_exit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLocationBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton(R.drawable.ic_action_close_black)
        setupTitle()
        // Created before the observer and helper callbacks are set up, because both of them show
        // or dismiss this dialog.
        dialog = progressDialog()
        viewBinding.contentView.buttonLocation.setOnClickListener { onClickLocationButton() }
        setupUpdateLocation()
        // Both lateinit fields must be set before startLocation, which uses each of them;
        // reordering these lines would throw on first access.
        permissionsLauncher = PermissionsLauncher(this)
        locationHelper = LocationHelper(this.applicationContext, this)
        startLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even if permission was refused and start was never called.
        locationHelper.stop()
    }

    private fun setupUpdateLocation() {
        appViewModel.updateLocationState.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    dialog.dismiss()
                    // Null data counts as failure as well, so a SUCCESS without a value still
                    // shows the failure toast.
                    if (state.data != true) {
                        showText(this, "位置信息更新失败")
                    } else {
                        onLocationUpdateCompleted()
                    }
                }

                Status.LOADING -> {
                    dialog.setMessage(R.string.progress_message_update_location)
                    dialog.show()
                }

                Status.ERROR -> {
                    dialog.dismiss()
                    showText(this, "更新位置信息出错", state.msg)
                }

                else -> {}
            }
        }
    }

    private fun onLocationUpdateCompleted() {
        // With no stored location the label is left unchanged.
        deviceLocation?.let {
            viewBinding.contentView.tvLocation.text = it.city
        }
    }

    private fun startLocation() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Requested and granted counts are compared: two of two starts the helper, while one of
        // two (for example, coarse only) leads to the settings prompt.
        permissionsLauncher.launch(permissions) { permissions, granted ->
            if (permissions.size == granted.size) {
                locationHelper.start()
            } else {
                AlertDialog.Builder(this).setTitle("权限申请").setMessage("授权才能进行定位，打开权限设置？")
                    .setNegativeButton(
                        R.string.dialog_button_cancel
                    ) { _: DialogInterface?, _: Int ->
                        this.finish()
                    }
                    .setPositiveButton(R.string.dialog_button_ok) { _: DialogInterface?, _: Int ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", this.packageName, null))
                        intent.addFlags(0)
                        this.startActivity(intent)
                    }
                    .create().apply {
                        // Taps outside the dialog don't dismiss it, so the user has to choose
                        // cancel, which closes the screen, or OK.
                        setCanceledOnTouchOutside(false)
                        show()
                    }
            }
        }
    }

    private fun onClickLocationButton() {
        startLocation()
    }

    /**
     * Called by LocationHelper when it begins locating; reuses the same dialog as the update flow.
     */
    override fun onLocationStart() {
        dialog.setMessage("正在定位")
        dialog.show()
    }

    override fun onLocationStop() {
        dialog.setMessage("停止定位")
        dialog.dismiss()
    }

    override fun onLocationCompleted(dtoDeviceLocation: DTODeviceLocation?) {
        // A null result is ignored, keeping the previous location and label.
        if (dtoDeviceLocation == null) {
            return
        }
        this.deviceLocation = dtoDeviceLocation
        viewBinding.contentView.tvLocation.text = this.deviceLocation?.city
        // 开始更新位置信息
        appViewModel.updateLocation(dtoDeviceLocation)
    }

    /**
     * A null reason appears as the text "null" in both the log and the toast.
     */
    override fun onLocationError(reason: String?) {
        Log.d(TAG, "获取用户位置信息失败: reason - $reason")
        dialog.dismiss()
        showText(this, "定位失败,原因：$reason")
    }
}
