package com.jalvotro.wearfashion.app.qrcode.zxing.utils

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import com.jalvotro.wearfashion.app.R

/**
 * Plays the scan-completed sound and vibrates when a code is read. The sound is loaded while the
 * screen is in front and released in onPause.
 */
class BeepManager(private val activity: Activity) {

    private var soundPool: SoundPool? = null
    private var soundId = 0

    fun onResume() {
        soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0).also {
            soundId = it.load(activity, R.raw.qrcode_completed, 1)
        }
    }

    fun onPause() {
        soundPool?.release()
        soundPool = null
    }

    fun playBeepSoundAndVibrate() {
        soundPool?.play(soundId, 1F, 1F, 0, 0, 1F)
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }
}
