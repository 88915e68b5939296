package com.jalvotro.wearfashion.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference
import java.util.Locale

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    private var handler: MyHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)

        handler = MyHandler(this)
        try {
            val intent = intent
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        //微信向APP发送处理消息请求的回调
        Log.d(TAG, "req type - ${req.type}")
        finish()
    }

    override fun onResp(resp: BaseResp) {
        //微信向APP发送消息后的回调
        Log.d(TAG, "resp type - ${resp.type}")
        val result =
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> R.string.errcode_success

                BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel

                BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny

                BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported

                else -> R.string.errcode_unknown
            }
        Log.d(TAG, getString(result))

        // 订阅消息
        if (resp.type == 18) {
            val launchMiniProResp = resp as SubscribeMessage.Resp
            val extraData =
                String.format(
                    Locale.CHINA,
                    "openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    launchMiniProResp.openId,
                    launchMiniProResp.templateID,
                    launchMiniProResp.scene,
                    launchMiniProResp.action,
                    launchMiniProResp.reserved,
                )

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 拉起小程序
        if (resp.type == 19) {
            val launchMiniProResp = resp as WXLaunchMiniProgram.Resp
            val extraData = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProResp.openId, launchMiniProResp.extMsg, launchMiniProResp.errStr)

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 打开业务视图
        if (resp.type == 26) {
            val launchMiniProResp = resp as WXOpenBusinessView.Resp
            val extraData =
                String.format(
                    "openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    launchMiniProResp.openId,
                    launchMiniProResp.extMsg,
                    launchMiniProResp.errStr,
                    launchMiniProResp.businessType,
                )

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 打开业务网页
        if (resp.type == 25) {
            val response = resp as WXOpenBusinessWebview.Resp
            val extraData =
                String.format(
                    Locale.CHINA,
                    "businessType=%d\nresultInfo=%s\nret=%d",
                    response.businessType,
                    response.resultInfo,
                    response.errCode,
                )

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        if (resp.type == 1) {
            //微信登录返回的 resp是SendAuth.Resp对象，这里可以取得用户同意之后给的一次性凭证（code）
            val sp = resp as SendAuth.Resp
            val wxAuthCode = sp.code
            Log.d(TAG, "code - $wxAuthCode")
            if (!wxAuthCode.isNullOrBlank()) {
                val intent =
                    Intent(this, LoginActivity::class.java).apply {
                        this.putExtra("EXTRA_PARAM_WX_AUTH_CODE", wxAuthCode)
                    }
                startActivity(intent)
            }
        }
        finish()
    }

    private class MyHandler internal constructor(wxEntryActivity: WXEntryActivity) : Handler() {
        private val wxEntryActivityWeakReference = WeakReference(wxEntryActivity)

        override fun handleMessage(msg: Message) {
            val what = msg.what
            Log.d(TAG, "handleMessage what- $what")
        }
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
