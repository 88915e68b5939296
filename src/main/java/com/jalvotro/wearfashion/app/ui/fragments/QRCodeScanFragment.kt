/*
 * Runs a camera-based QR scanning screen: it opens the camera when a preview surface exists, maps
 * the on-screen scan box into camera coordinates, and hands decoded text to another screen in the
 * app. Lifecycle drives the flow: onResume builds a fresh CameraManager and opens it at once or
 * waits for surfaceCreated, and onPause stops the scan handler before closing the camera. The scan
 * pipeline reaches this fragment through QRScanCallback, reading the preview size, handler and
 * crop rect from it and passing results back through handleQRScanDecode.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentQrcodeScanBinding
import com.jalvotro.wearfashion.app.qrcode.QRScanCallback
import com.jalvotro.wearfashion.app.qrcode.QRScanHandler
import com.jalvotro.wearfashion.app.qrcode.zxing.camera.CameraManager
import com.jalvotro.wearfashion.app.qrcode.zxing.utils.BeepManager
import com.jalvotro.wearfashion.app.qrcode.zxing.utils.InactivityTimer
import com.jalvotro.wearfashion.app.utils.UIHelper
import com.google.zxing.Result
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

private const val TAG = "QRCodeScanFragment"

@AndroidEntryPoint
class QRCodeScanFragment : Hilt_QRCodeScanFragment(), SurfaceHolder.Callback, QRScanCallback {
    
    private var _viewBinding: FragmentQrcodeScanBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; it throws if read outside that window.
     */
    private val viewBinding get() = _viewBinding!!
    
    
    /**
     * Set only in surfaceCreated and cleared in surfaceDestroyed; onResume checks it to choose
     * between opening the camera now or waiting for the surface callback.
     */
    private var hasSurface = false
    
    private var mCameraManager: CameraManager? = null
    private var mHandler: QRScanHandler? = null
    private lateinit var inactivityTimer: InactivityTimer
    private lateinit var beepManager: BeepManager
    
    /**
     * Stays null until initCrop runs after the camera opens; the scan pipeline reads it through
     * getQRScanCropRect.
     */
    var mCropRect: Rect? = null
        private set
    
    override fun onDestroy() {
        inactivityTimer.shutdown()
        super.onDestroy()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentQrcodeScanBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewBinding.captureFlash.setOnClickListener { v ->
            onClickFlashButton(v)
        }
        
        inactivityTimer = InactivityTimer(requireActivity())
        beepManager = BeepManager(requireActivity())
        
        // The scan line slides from its start to 90% of the parent's height over 2.5 seconds, then
        // jumps back and repeats forever.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.90f
        )
        animation.duration = 2500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        viewBinding.captureScanLine.startAnimation(animation)
    }
    
    override fun onPause() {
        // The handler is stopped and cleared before the camera driver closes, so the next
        // initCamera builds a new handler for the new camera.
        mHandler?.quitSynchronously()
        mHandler = null
        beepManager.onPause()
        inactivityTimer.onPause()
        mCameraManager?.closeDriver()
        // Only unregister when no surface exists, because onResume adds the callback again in that
        // case. With a live surface the callback stays so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            viewBinding.capturePreview.holder.removeCallback(this)
        }
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        // Each resume gets a new CameraManager, matching the closeDriver call in onPause.
        mCameraManager = CameraManager(requireContext())
        
        this.mHandler = null
        
        if (hasSurface) {
            initCamera(viewBinding.capturePreview.holder)
        } else {
            viewBinding.capturePreview.holder.addCallback(this)
        }
        
        beepManager.onResume()
        inactivityTimer.onResume()
    }
    
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Ignores a repeated surfaceCreated, so the camera is opened once per surface.
        if (!hasSurface) {
            hasSurface = true
            
            initCamera(holder)
        }
    }
    
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }
    
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
    }
    
    override fun handleQRScanDecode(rawResult: Result, bundle: Bundle) {
        handleDecode(rawResult, bundle)
    }
    
    /**
     * Returns the intent to the host activity's caller with RESULT_OK and closes that activity.
     */
    override fun onReturnScanResult(intent: Intent) {
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    
    override fun getQRScanPreviewSize(): Camera.Size? {
        return mCameraManager?.previewSize
    }
    
    override fun getQRScanHandler(): Handler {
        // Throws if called while no handler exists, such as after onPause and before initCamera.
        return mHandler!!
    }
    
    override fun getQRScanCropRect(): Rect? {
        return mCropRect
    }
    
    private fun onClickFlashButton(v: View) {
        // The button's selected state mirrors the torch: selected means the light is on, so each
        // click flips both.
        if (v.isSelected) {
            mCameraManager?.offLight()
            v.isSelected = false
        } else {
            mCameraManager?.openLight()
            v.isSelected = true
        }
    }
    
    private fun handleDecode(rawResult: Result, bundle: Bundle) {
        inactivityTimer.onActivity()
        beepManager.playBeepSoundAndVibrate()
        
        // The text is handled 800 ms after the beep; if the handler was already cleared by
        // onPause, the result is dropped.
        mHandler?.let { handler ->
            handler.postDelayed(
                {
                    handleText(rawResult.text)
                },
                800
            )
        }
    }
    
    private fun handleText(text: String) {
        Log.d(TAG, "text - $text")
        
        // A string that URLUtil accepts as a valid URL is sent as type "page"; anything else, such
        // as plain words, is sent as "text".
        val type = if (URLUtil.isValidUrl(text)) {
            "page"
        } else {
            "text"
        }
        
        val packageName = requireActivity().packageName
        // The action is the app's package name plus ".WEBVIEW", and setPackage limits delivery to
        // this app's own components.
        val intent = Intent("$packageName.WEBVIEW")
        intent.setPackage(packageName)
        intent.putExtra("value", text)
        intent.putExtra("type", type)
        startActivity(intent)
    }
    
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        // The early return keeps the driver from being opened twice when onResume and
        // surfaceCreated both reach here.
        if (mCameraManager!!.isOpen) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?")
            return
        }
        try {
            mCameraManager!!.openDriver(surfaceHolder)
            
            // A handler is created only when none exists, and it is given this fragment as its
            // callback.
            if (mHandler == null) {
                mHandler = QRScanHandler(this, mCameraManager!!, 768)
            }
            
            // initCrop must follow openDriver because it reads cameraResolution, which the open
            // camera supplies.
            initCrop()
        } catch (ioe: IOException) {
            Log.e(TAG, "初始化相机出现IO异常", ioe)
            // Both IO and runtime failures end in the same dialog, which closes the activity.
            displayFrameworkBugMessageAndExit()
        } catch (e: RuntimeException) {
            Log.e(TAG, "Unexpected error initializing camera", e)
            displayFrameworkBugMessageAndExit()
        }
    }
    
    /**
     * Confirming or cancelling the dialog finishes the activity, so the screen never stays open
     * without a camera.
     */
    private fun displayFrameworkBugMessageAndExit() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("无法使用相机，请检查是否允许使用相机权限")
        builder.setPositiveButton("确定") { _, _ -> requireActivity().finish() }
        builder.setOnCancelListener { _ -> requireActivity().finish() }
        builder.show()
    }
    
    /**
     * Asks the handler to restart the preview after delayMS; it does nothing when no handler
     * exists.
     */
    fun restartPreviewAfterDelay(delayMS: Long) {
        mHandler?.sendEmptyMessageDelayed(R.id.restart_preview, delayMS)
    }
    
    private fun initCrop() {
        // The resolution's x and y are swapped here, so cameraWidth takes the y value and
        // cameraHeight takes x.
        val cameraWidth = mCameraManager!!.cameraResolution!!.y
        val cameraHeight = mCameraManager!!.cameraResolution!!.x
        
        /** 获取布局中扫描框的位置信息 */
        val location = IntArray(2)
        viewBinding.captureCropView.getLocationInWindow(location)
        
        val typedArray = requireContext().obtainStyledAttributes(
            intArrayOf(
                android.R.attr.actionBarSize,
            )
        )
        // Falls back to 0 when the theme defines no action bar size.
        val actionBarHeight = typedArray.getDimension(0, 0f)
        typedArray.recycle()
        
        val cropLeft = location[0]
        // Window coordinates are turned into a top offset by subtracting the status bar and action
        // bar heights.
        val cropTop = location[1] - getStatusBarHeight() - actionBarHeight.toInt()
        
        val cropWidth = viewBinding.captureCropView.width
        val cropHeight = viewBinding.captureCropView.height
        
        /** 获取布局容器的宽高 */
        val containerWidth = viewBinding.captureContainer.width
        val containerHeight = viewBinding.captureContainer.height
        
        /** 计算最终截取的矩形的左上角顶点x坐标 */
        val x = cropLeft * cameraWidth / containerWidth
        /** 计算最终截取的矩形的左上角顶点y坐标 */
        val y = cropTop * cameraHeight / containerHeight
        
        /** 计算最终截取的矩形的宽度 */
        val width = cropWidth * cameraWidth / containerWidth
        /** 计算最终截取的矩形的高度 */
        val height = cropHeight * cameraHeight / containerHeight
        
        /** 生成最终的截取的矩形 */
        mCropRect = Rect(x, y, width + x, height + y)
    }
    
    private fun getStatusBarHeight(): Int {
        // Delegates to UIHelper; the value only feeds the cropTop offset in initCrop.
        return UIHelper.getStatusBarHeight(requireContext())
    }
}
