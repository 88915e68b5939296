/*
 * Wraps an IWXAPI built with the configured app id to send requests to WeChat. These cover opening
 * customer-service chat, sharing a web page or image to a chat or timeline scene, and starting an
 * auth login. Both share paths refuse the timeline scene when wxAppSupportAPI is below a constant;
 * they show a text and send nothing. toBitmap loads a remote image through Coil and returns it
 * with a square thumbnail for the image-share methods. Login results arrive through
 * WXEntryActivity.onResp, not through this class.
 */
package com.jalvotro.wearfashion.app.wxapi.wx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.config.ThirdPartySDKConfig.TencentWxConfig
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.toBytes
import com.jalvotro.wearfashion.app.wxapi.utils.Util
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID

class WxApi(val context: Context) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, TencentWxConfig.WX_ID)

    fun openCustomerServiceChat() {
        // Below the required version, nothing is sent and no message is shown.
        if (api.wxAppSupportAPI >= CUSTOMER_SERVICE_CHAT_SUPPORTED_VERSION) {
            val req = WXOpenCustomerServiceChat.Req()
            // 企业微信的CorpID
            req.corpId = "YOUR_CORP_ID"
            // 客服URL
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            api.sendReq(req)
        }
    }

    /**
     * 分享应用至微信(会话)
     */
    fun shareAppToWXSceneSession() {
        shareApp(SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享应用至微信(朋友圈)
     */
    fun shareAppToWXSceneTimeline() {
        shareApp(SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 分享应用至微信
     * @param scene scene
     */
    fun shareApp(scene: Int) {
        // Builds the shared page from a drawable resource and two string resources, then delegates
        // to shareWebPage.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo)
        val title = context.resources.getString(R.string.app_share_content_title)
        val description = context.resources.getString(R.string.app_share_content_description)
        shareWebPage(bitmap, "http://www.share.example/index-mobile.html", title, description, scene)
    }

    /**
     * 分享网页到微信
     * @param thumbData thumbData
     * @param url url
     * @param title title
     * @param description description
     * @param scene scene
     */
    fun shareWebPage(
        thumbData: Bitmap,
        url: String,
        title: String,
        description: String,
        scene: Int,
    ) {
        // Only the timeline scene is version-checked; a session share always proceeds.
        if (SendMessageToWX.Req.WXSceneTimeline == scene) {
            if (api.wxAppSupportAPI < TIMELINE_SUPPORTED_VERSION) {
                showText(context, "微信版本太低，不支持分享到朋友圈")
                return
            }
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        // The thumbnail is turned into bytes with the project's toBytes extension.
        msg.thumbData = thumbData.toBytes(true)

        val req = SendMessageToWX.Req()
        // The prefix keeps web-page transactions apart from "shareImage" ones.
        req.transaction = Util.buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        // sendReq's boolean result is only logged; callers get nothing back.
        val ret = api.sendReq(req)
        Log.d(TAG, "wxapi sendReq result: $ret")
    }

    /**
     * 分享图片至微信
     */
    fun shareImageToWXWithRecycle(
        bitmap: Bitmap,
        thumbBitmap: Bitmap,
        scene: Int,
    ) {
        // Recycles both bitmaps after the call, even when the timeline check returned early, so
        // callers must not use them afterwards.
        shareImageToWX(bitmap, thumbBitmap, scene)
        bitmap.recycle()
        thumbBitmap.recycle()
    }

    /**
     * 分享图片至微信
     */
    fun shareImageToWX(
        bitmap: Bitmap,
        thumbBitmap: Bitmap,
        scene: Int,
    ) {
        if (SendMessageToWX.Req.WXSceneTimeline == scene) {
            if (api.wxAppSupportAPI < TIMELINE_SUPPORTED_VERSION) {
                showText(context, "微信版本太低，不支持分享到朋友圈")
                return
            }
        }

        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        msg.thumbData = thumbBitmap.toBytes(true)
        val req = SendMessageToWX.Req()
        req.transaction = Util.buildTransaction("shareImage")
        req.message = msg
        req.scene = scene
        val ret = api.sendReq(req)
        Log.d(TAG, "wxapi sendReq result: $ret")
    }

    /**
     * 加载网络图片，加载失败则返回空
     */
    suspend fun toBitmap(
        context: Context,
        imgUrl: String,
    ): Bitmaps? {
        val request =
            ImageRequest.Builder(context)
                .memoryCacheKey(UUID.randomUUID().toString())
                .data(imgUrl)
                .build()
        Log.d(TAG, "load photo bitmap 1")
        val drawable =
            Coil.imageLoader(context).execute(request).drawable
                ?: return null

        Log.d(TAG, "load photo bitmap 2")
        val bitmap = drawable.toBitmap()
        // Always a 150x150 square, so a non-square image is stretched in the thumbnail.
        val bitmapThumb = Bitmap.createScaledBitmap(bitmap, Util.THUMB_SIZE, Util.THUMB_SIZE, true)

        Log.d(TAG, "load photo bitmap end")

        return Bitmaps(bitmap, bitmapThumb)
    }

    /**
     * Returns whether sendReq accepted the request. The auth code comes later through
     * WXEntryActivity.onResp, which passes it to LoginActivity.
     */
    fun loginReq(): Boolean {
        val req = SendAuth.Req()

        //应用授权作用域
        req.scope = "snsapi_userinfo"
        //用于保持请求和回调的状态，授权请求后原样带回给第三方
        req.state = "wechat_sdk_login"

        return api.sendReq(req)
    }

    companion object {
        private const val TAG = "WxShare"

        private const val TIMELINE_SUPPORTED_VERSION = 0x21020001

        private const val CUSTOMER_SERVICE_CHAT_SUPPORTED_VERSION = 671090490
    }
}
