/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back into onReq or onResp on this activity. onResp maps the
 * error code to a string resource for logging. It shows a toast with fields from
 * subscribe-message, mini-program, business-view and business-webview responses. For an auth
 * response with a non-blank code it starts LoginActivity carrying that code. Both callbacks end by
 * calling finish, so each delivered callback closes the activity.
 */
package com.jalvotro.wearfashion.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.config.ThirdPartySDKConfig.TencentWxConfig
import com.jalvotro.wearfashion.app.types.Intents
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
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
    /**
     * Assigned in onCreate; onNewIntent dereferences it with !!, which depends on onCreate having
     * run first.
     */
    private var api: IWXAPI? = null
    private var handler: MyHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API must exist before handleIntent below, because handleIntent routes the result
        // back to this activity's onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, TencentWxConfig.WX_ID, false)

        handler = MyHandler(this)
        // If handleIntent throws, the exception is only printed. Neither callback runs, so nothing
        // reaches finish in that case.
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new intent before it is handed to the
        // SDK again.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        //微信向APP发送处理消息请求的回调
        Log.d(TAG, "req type - ${req.type}")
        // Requests coming from WeChat are only logged; the activity closes immediately.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        //微信向APP发送消息后的回调
        Log.d(TAG, "resp type - ${resp.type}")
        // Unlisted codes fall through to errcode_unknown. For example, ERR_USER_CANCEL selects
        // errcode_cancel. The chosen text is only logged, not shown.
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
        if (resp.type == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            val subscribeMessageResp = resp as SubscribeMessage.Resp
            // Locale.CHINA fixes how the %d scene number is formatted; the strings at 93 and 101
            // use the default locale instead.
            val extraData =
                String.format(
                    Locale.CHINA,
                    "openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMessageResp.openId,
                    subscribeMessageResp.templateID,
                    subscribeMessageResp.scene,
                    subscribeMessageResp.action,
                    subscribeMessageResp.reserved,
                )

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 拉起小程序
        if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val launchMiniProResp = resp as WXLaunchMiniProgram.Resp
            val extraData = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProResp.openId, launchMiniProResp.extMsg, launchMiniProResp.errStr)

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 打开业务视图
        if (resp.type == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            val businessViewResp = resp as WXOpenBusinessView.Resp
            val extraData =
                String.format(
                    "openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    businessViewResp.openId,
                    businessViewResp.extMsg,
                    businessViewResp.errStr,
                    businessViewResp.businessType,
                )

            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show()
        }

        // 打开业务网页
        if (resp.type == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) {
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

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            //微信登录返回的 resp是SendAuth.Resp对象，这里可以取得用户同意之后给的一次性凭证（code）
            val authResp = resp as SendAuth.Resp
            val wxAuthCode = authResp.code
            Log.d(TAG, "code - $wxAuthCode")
            // A null or blank code starts nothing, and the activity still finishes below.
            if (!wxAuthCode.isNullOrBlank()) {
                val intent =
                    Intent(this, LoginActivity::class.java).apply {
                        this.putExtra(Intents.EXTRA_PARAM_WX_AUTH_CODE, wxAuthCode)
                    }
                startActivity(intent)
            }
        }
        // Reached for every response type, so the login result is handed to LoginActivity before
        // this entry activity goes away.
        finish()
    }

    /**
     * Refers to the activity only through a WeakReference, so a queued message does not keep it
     * reachable. handleMessage only logs the message's what value.
     */
    private class MyHandler internal constructor(wxEntryActivity: WXEntryActivity) : Handler() {
        private val wxEntryActivityWeakReference = WeakReference(wxEntryActivity)

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage what- ${msg.what}")
        }
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
