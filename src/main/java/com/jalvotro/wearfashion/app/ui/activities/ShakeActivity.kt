/*
 * Runs a shake-to-discover screen. Accelerometer readings past a per-axis threshold start a worker
 * thread. That thread posts three timed messages through a weak-referenced Handler, which plays
 * sound, vibrates, splits and rejoins two panels, and then asks PhotoViewModel for the next item.
 * The view model's LiveData drives the loading, success and error states. On success, the result
 * card shows an image loaded by Coil and its alt text, and tapping the card opens a preview.
 * isShake and isLoading together block new shakes while a sequence or load is in progress.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityShakeBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlin.math.abs

@AndroidEntryPoint
class ShakeActivity : Hilt_ShakeActivity(), SensorEventListener {

    /**
     * Duration in milliseconds shared by every panel and card translate animation in this screen.
     */
    private val userItemShowHideTime: Long = 350

    private lateinit var viewBinding: ActivityShakeBinding

    private val photoViewModel by viewModels<PhotoViewModel>()

    private var mAccelerometerSensor: Sensor? = null
    private var mSensorManager: SensorManager? = null
    /**
     * True from an accepted shake until onShakeEnd runs; read together with isLoading in
     * onSensorChanged.
     */
    private var isShake = false
    /**
     * Set when the view model reports LOADING and cleared on SUCCESS or ERROR, so no shake starts
     * while a request is pending.
     */
    private var isLoading = false
    /**
     * Last item delivered by a successful load; the click handler and updateUserItemView read it
     * and return early while it is null.
     */
    private var mShakeItem: DTOShakeItem? = null

    private lateinit var mSoundPool: SoundPool
    /**
     * Sound id returned by SoundPool.load; loading is asynchronous, so a play call made before the
     * sample is ready produces no sound.
     */
    private var mShakeSoundId = 0
    private lateinit var mHandler: MyHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityShakeBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // The divider lines show only during a shake; the return animation's end listener hides
        // them again.
        viewBinding.contentView.mainShakeTopLine.visibility = View.GONE
        viewBinding.contentView.mainShakeBottomLine.visibility = View.GONE

        viewBinding.contentView.itemResult.setOnClickListener(this::onClickUserItemView)

        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mAccelerometerSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // Handler() binds to the current thread's Looper, so creating it in onCreate makes
        // messages posted from the worker thread run on the main thread.
        mHandler = MyHandler(this)

        initSounds()
        // Observing with this activity as lifecycle owner delivers updates only while the screen
        // is at least started.
        photoViewModel.shakePhoto.observe(this, this::onLoadShakeResourceChanged)
    }

    override fun onDestroy() {
        mSoundPool.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means shakes are detected only while the
        // screen is in the foreground.
        mSensorManager?.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        mSensorManager?.unregisterListener(this)
        super.onPause()
    }

    private fun initSounds() {
        try {
            val maxStreams = 100
            // Allows up to 100 simultaneous streams on the music stream, with quality 0.
            mSoundPool = SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0)
            mShakeSoundId = mSoundPool.load(applicationContext, R.raw.shake_audio, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each UiState to the screen. LOADING sets isLoading and SUCCESS or ERROR clears it,
     * which controls when the next shake may start.
     */
    private fun onLoadShakeResourceChanged(resource: UiState<DTOShakeItem>) {
        when(resource.status) {
            Status.SUCCESS -> onLoadShakeUserItemCompleted(resource.data)
            Status.LOADING -> onLoadProgress()
            Status.ERROR -> {
                isLoading = false
                showText(this, "加载数据失败")
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Holds the activity only weakly, so messages still queued after the screen closes do not keep
     * it in memory.
     */
    private class MyHandler(activity: ShakeActivity) : Handler() {

        private val mReference = WeakReference<ShakeActivity>(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A destroyed screen takes no more shake steps.
            val activity = mReference.get()?.takeUnless { it.isDestroyed } ?: return

            when (msg.what) {
                START_SHAKE -> activity.onShakeStart()
                AGAIN_SHAKE -> activity.onShakeAgain()
                END_SHAKE -> activity.onShakeEnd()

                else -> { }
            }
        }
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent == null) return
        if (sensorEvent.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        var x = sensorEvent.values[0]
        var y = sensorEvent.values[1]
        var z = sensorEvent.values[2]

        // SHAKE_THRESHOLD is compared against each axis in m/s². A phone lying still reads about
        // 9.8 on one axis from gravity alone, so only a real shake passes 14.
        if (abs(x) > SHAKE_THRESHOLD || abs(y) > SHAKE_THRESHOLD || abs(z) > SHAKE_THRESHOLD) {
            // Only one shake sequence runs at a time. isShake is cleared in onShakeEnd, and
            // isLoading is cleared when a load succeeds or fails, so further shakes are ignored
            // until then.
            if (!isShake && !isLoading) {
                // Set before the worker starts, so later readings from the same motion fail the
                // check above.
                isShake = true
                // Posts START at once, AGAIN after about 400 ms and END after about 800 ms.
                // Sleeping on this thread keeps the main thread free while the sequence plays out.
                object : Thread() {
                    override fun run() {
                        super.run()
                        try {
                            Log.d(TAG, "onSensorChanged: 摇动")
                            mHandler.obtainMessage(START_SHAKE).sendToTarget()
                            sleep(400)
                            mHandler.obtainMessage(AGAIN_SHAKE).sendToTarget()
                            sleep(400)
                            mHandler.obtainMessage(END_SHAKE).sendToTarget()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Opens a preview of the last loaded item; it does nothing before the first successful load.
     */
    private fun onClickUserItemView(view: View) {

        val shakeItem = mShakeItem ?: return

        val photoId = shakeItem.photoId
        val url = shakeItem.url
        val alt = shakeItem.alt
        PhotoPreviewActivity.openPreview(this, view, photoId, url, alt)
    }

    /**
     * Moves the two panels apart or back together. With isBack false, the top panel moves from 0
     * to -0.8 of its own height and the bottom panel from 0 to +0.8, opening a gap where the lines
     * show. With isBack true, both start at those offsets and return to 0. fillAfter keeps each
     * panel at its end position.
     */
    private fun startAnimation(isBack: Boolean) {

        val mTopFromX = 0f
        val mTopToX = 0f
        var mTopFromY = 0f
        var mTopToY = 0f

        var mBottomFromX = 0f
        var mBottomToX = 0f
        var mBottomFromY = 0f
        var mBottomToY = 0f

        if (isBack) {
            mTopFromY = -0.8f
            mTopToY = 0f

            mBottomFromY = 0.8f
            mBottomToY = 0f
        } else {
            mTopFromY = 0f
            mTopToY = -0.8f

            mBottomFromY = 0f
            mBottomToY = 0.8f
        }

        val mTopAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, mTopFromX,
            Animation.RELATIVE_TO_SELF, mTopToX,
            Animation.RELATIVE_TO_SELF, mTopFromY,
            Animation.RELATIVE_TO_SELF, mTopToY
        )
        mTopAnimation.duration = userItemShowHideTime
        mTopAnimation.fillAfter = true

        val mBottomAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, mBottomFromX,
            Animation.RELATIVE_TO_SELF, mBottomToX,
            Animation.RELATIVE_TO_SELF, mBottomFromY,
            Animation.RELATIVE_TO_SELF, mBottomToY
        )
        mBottomAnimation.duration = userItemShowHideTime
        mBottomAnimation.fillAfter = true

        // Only the closing animation hides the lines, and it waits until the bottom panel
        // finishes, so the lines stay visible while the gap closes.
        if (isBack) {
            mBottomAnimation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    viewBinding.contentView.mainShakeTopLine.visibility = View.GONE
                    viewBinding.contentView.mainShakeBottomLine.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        viewBinding.contentView.mainLinearTop.startAnimation(mTopAnimation)
        viewBinding.contentView.mainLinearBottom.startAnimation(mBottomAnimation)
    }

    /**
     * Runs on the main thread when the handler receives START_SHAKE; it slides any visible result
     * card away before opening the panels.
     */
    fun onShakeStart() {
        hideUserItemView()

        // Plays at full left and right volume with priority 0, no loop and normal rate.
        mSoundPool.play(mShakeSoundId, 1F, 1F, 0, 0, 1F)
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(400)

        viewBinding.contentView.mainShakeTopLine.visibility = View.VISIBLE
        viewBinding.contentView.mainShakeBottomLine.visibility = View.VISIBLE

        startAnimation(false)
    }

    fun onShakeAgain() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(400)
    }

    /**
     * Clears isShake before asking for the next item. A new shake is then blocked only once the
     * view model reports LOADING and sets isLoading.
     */
    fun onShakeEnd() {
        isShake = false

        startAnimation(true)

        Log.d(TAG, "------------------ SHAKE END --------------------")
        photoViewModel.loadShakeNext()
    }

    /**
     * Slides the card down by its full height; fillAfter keeps it there while its visibility stays
     * VISIBLE.
     */
    private fun hideUserItemView() {
        // 只有可见的时候才进行隐藏操作
        if (viewBinding.contentView.itemResult.visibility != View.VISIBLE) {
            return
        }

        // 开始执行隐藏动画
        val mAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )

        mAnimation.duration = userItemShowHideTime
        mAnimation.fillAfter = true
        viewBinding.contentView.itemResult.startAnimation(mAnimation)
    }

    /**
     * Starts the card one full height above its place and slides it down to 0, then hides the
     * progress bar shown during loading.
     */
    private fun showUserItemView() {
        val mAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )

        mAnimation.duration = userItemShowHideTime
        mAnimation.fillAfter = true

        viewBinding.contentView.itemResult.visibility = View.VISIBLE

        viewBinding.contentView.itemResult.startAnimation(mAnimation)
        viewBinding.contentView.itemProgressbar.visibility = View.INVISIBLE
    }

    private fun onLoadProgress() {
        viewBinding.contentView.itemProgressbar.visibility = View.VISIBLE
        isLoading = true
    }

    /**
     * Clears isLoading first so the next shake can start, then fills and shows the card.
     */
    private fun onLoadShakeUserItemCompleted(shakeItem: DTOShakeItem?) {
        isLoading = false

        mShakeItem = shakeItem
        updateUserItemView()
        showUserItemView()
    }

    /**
     * Coil's enqueue is asynchronous, so the image appears in ivImg once it loads, after the text
     * has already been set.
     */
    private fun updateUserItemView() {
        val shakeItem = mShakeItem ?: return

        // 加载图片
        val url = shakeItem.url
        val ivImg = viewBinding.contentView.ivImg
        val context = ivImg.context
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(ivImg)
            .build()
        loader.enqueue(request)

        // Alt tag!
        val alt = shakeItem.alt
        viewBinding.contentView.tvDescription.text = alt
    }

    companion object {
        private const val TAG = "ShakeActivity"
        private const val START_SHAKE = 1
        private const val AGAIN_SHAKE = 2
        private const val END_SHAKE = 3
        /**
         * Compared against the absolute value of each axis separately, not the vector magnitude.
         */
        private const val SHAKE_THRESHOLD = 14

        /**
         * Starts this screen from the fragment's host activity; requireActivity throws if the
         * fragment is not attached.
         */
        fun openShake(fragment: Fragment) {
            val activity = fragment.requireActivity()
            val intent = Intent(activity, ShakeActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
