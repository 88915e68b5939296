/*
 * Receives clicks on Umeng push notifications. The Umeng base class hands the notification intent
 * to onMessage, which logs the "body" extra and opens MainActivity with a fade animation. onCreate
 * only sets a layout.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.umeng.message.UmengNotifyClickActivity

class PushNotifyClickActivity : UmengNotifyClickActivity() {
    companion object {
        private const val TAG = "PushNotifyClickActivity"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notify_click)
    }

    public override fun onMessage(intent: Intent) {
        // The base handling runs first, before the app reads the extras.
        super.onMessage(intent)
        //可以接收消息
        val body = intent.getStringExtra("body")
        Log.d(TAG, "message body - $body")
        // 打开App
        val activityOptions = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
        // MainActivity is started with a plain intent carrying no extras or flags, so the message
        // body goes only to the log.
        ActivityCompat.startActivity(this, Intent(this, MainActivity::class.java), activityOptions.toBundle())
    }
}
