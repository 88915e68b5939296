/*
 * Declares the app's backend HTTP calls as suspend functions, which Retrofit turns into requests
 * from the annotations alone. Form posts pair @FormUrlEncoded with @Field parameters, so values
 * such as Int are sent as form strings. GET filters go through @Query and are URL-encoded into the
 * query string. The two device-report calls instead send a whole object through @Body, which the
 * configured converter serializes. Each response body is converted into the declared return type.
 * getClientParams yields ClientParamItemEntity directly, the same type AppDao.saveClientParams
 * stores, so the result can be saved without mapping.
 */
package com.jalvotro.wearfashion.app.repository.api

import com.jalvotro.wearfashion.app.beans.LoginInfo
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity
import com.jalvotro.wearfashion.app.repository.dto.DTOAppVersionInfo
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceInfo
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.repository.dto.DTOErrorResult
import com.jalvotro.wearfashion.app.repository.dto.DTOMyInfo
import com.jalvotro.wearfashion.app.repository.dto.DTOMyStatisticsInfo
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServiceApi {

    //获取验证码图片
    @GET("app/captcha/image")
    suspend fun getCaptchaImage(): String


    // 检查验证码
    @FormUrlEncoded
    @POST("app/captcha/verify")
    suspend fun checkCaptcha(@Field("captchaCode") captchaCode: String): Boolean


    //登录
    @FormUrlEncoded
    @POST("login/phoneNumber")
    suspend fun login(
        @Field("phoneNumber") phoneNumber: String,
        @Field("password") password: String
    ): LoginInfo


    //匿名登录
    @POST("login/anonymous")
    suspend fun loginAnonymous(): LoginInfo

    //微信登录
    @FormUrlEncoded
    @POST("login/wx")
    suspend fun loginWx(@Field("code") code: String): LoginInfo


    //获取注册验证码
    @FormUrlEncoded
    @POST("register/sms/code")
    suspend fun getRegisterSmsCode(@Field("phoneNumber") phoneNumber: String): Boolean


    //获取设置密码的验证码
    @FormUrlEncoded
    @POST("resetPassword/sms/code")
    suspend fun getResetPasswordSmsCode(@Field("phoneNumber") phone: String): Boolean


    //获取修改手机号的验证码
    @FormUrlEncoded
    @POST("account/change/phoneNumber/sms/code")
    suspend fun getChangePhoneNumberSmsCode(@Field("phoneNumber") phoneNumber: String): DTOErrorResult


    //通过验证码更改手机号
    @FormUrlEncoded
    @POST("account/change/phoneNumber")
    suspend fun changePhoneNumber(
        @Field("phoneNumber") phone: String,
        @Field("smsCode") smsCode: String
    ): DTOErrorResult


    //注册
    @FormUrlEncoded
    @POST("register/phoneNumber")
    suspend fun register(
        @Field("phoneNumber") phone: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String,
        @Field("nickname") nickname: String
    ): Boolean


    //重置密码
    @FormUrlEncoded
    @POST("resetPassword/new/password")
    suspend fun resetPassword(
        @Field("phoneNumber") phone: String,
        @Field("password") password: String,
        @Field("smsCode") smsCode: String
    ): Boolean


    //修改密码
    @FormUrlEncoded
    @POST("password/update")
    suspend fun updatePassword(
        @Field("password") password: String,
        @Field("newPassword") newPassword: String
    ): Boolean


    //我的信息
    @GET("my/info")
    suspend fun loadMyInfo(): DTOMyInfo


    //我的统计信息
    @GET("my/statistics/info")
    suspend fun loadMyStatisticsInfo(): DTOMyStatisticsInfo


    //注销
    @POST("my/logout")
    suspend fun logout(): Boolean


    //删除当前用户账号
    @POST("account/delete")
    suspend fun deleteAccount(): Boolean


    //更新我的信息
    @POST("my/update/info")
    @FormUrlEncoded
    suspend fun updateMyInfo(
        @Field("nickname") nickname: String,
        @Field("gender") gender: String,
        @Field("height") height: Int = 0,
        @Field("birthday") birthday: String
    ): Boolean


    //上报点赞，取消点赞
    @POST("photo/like")
    @FormUrlEncoded
    suspend fun updatePhotoLike(
        @Field("photoId") photoId: String,
        @Field("like") like: Int
    ): Boolean


    //上报点赞
    @FormUrlEncoded
    @POST("like/add")
    suspend fun addLike(@Field("photoId") photoId: String): Boolean

    //上报取消点赞
    @FormUrlEncoded
    @POST("like/delete")
    suspend fun deleteLike(@Field("photoId") photoId: String): Boolean

    //上报关注
    @FormUrlEncoded
    @POST("follow/add")
    suspend fun addFollow(@Field("photoId") photoId: String): Boolean


    //上报取消关注
    @FormUrlEncoded
    @POST("follow/delete")
    suspend fun deleteFollow(@Field("photoId") photoId: String): Boolean


    //上报收藏
    @FormUrlEncoded
    @POST("favorite/add")
    suspend fun addFavorite(@Field("photoId") photoId: String): Boolean


    //上报取消收藏
    @FormUrlEncoded
    @POST("favorite/delete")
    suspend fun deletePhotoFavorite(@Field("photoId") photoId: String): Boolean


    //上报取消收藏
    @FormUrlEncoded
    @POST("favorite/delete")
    suspend fun deleteFavorite(@Field("photoId") photoId: String): Boolean

    //获取摇一摇的下一项
    @GET("shake/next")
    suspend fun loadShakeNext(): DTOShakeItem


    //提交反馈
    @FormUrlEncoded
    @POST("feedback/add")
    suspend fun addFeedback(@Field("content") content: String): Boolean


    //上报图片日志
    @FormUrlEncoded
    @POST("photo/log")
    suspend fun addPhotoLog(@Field("photoId") photoId: String): Boolean


    //推送注册
    @FormUrlEncoded
    @POST("push/register")
    suspend fun updatePushState(
        @Field("channel") channel: String,
        @Field("channelId") channelId: String,
        @Field("clientVersion") clientVersion: Int,
        @Field("pushActivity") pushActivity: String
    ): Boolean


    //上报设备地址
    @POST("app/update/location")
    suspend fun updateDeviceLocation(@Body dtoDeviceLocation: DTODeviceLocation): Boolean


    //上报设备信息
    @POST("app/update/device/info")
    suspend fun updateDeviceInfo(@Body deviceInfo: DTODeviceInfo): Boolean


    //获取推荐列表
    @GET("photo/recommend/list")
    suspend fun loadRecommendPhotoList(): List<DTOPhoto>?


    //获取关注列表
    @GET("follow/list")
    suspend fun loadFollowPhotoList(): List<DTOPhoto>?


    //获取排行榜列表
    @GET("photo/rank/list")
    suspend fun loadRankPhotoList(): List<DTOPhoto>?


    //获取热点列表
    @GET("photo/hotspot/list")
    suspend fun loadHotspotPhotoList(): List<DTOPhoto>?


    //获取我喜欢的列表
    @GET("like/list")
    suspend fun loadMyLikes(): List<DTOPhoto>?


    //获取搜索列表
    @GET("photo/search/list")
    suspend fun loadSearchPhotoList(@Query("text") text: String): List<DTOPhoto>?


    //获取我收藏的列表
    @GET("favorite/list")
    suspend fun loadFavorites(): List<DTOPhoto>?


    //获取客户端参数
    @GET("app/client/params")
    suspend fun getClientParams(): List<ClientParamItemEntity>?


    //获取应用版本信息
    @GET("app/version/info")
    suspend fun getAppVersionInfo(@Query("publishChannel") publishChannel: String): DTOAppVersionInfo?


    //获取指定渠道和版本的广告控制开关
    @GET("ad/control")
    suspend fun getAdControl(
        @Query("publishChannel") channel: String,
        @Query("clientVersion") clientVersion: Int
    ): Boolean


    //上报图片举报
    @FormUrlEncoded
    @POST("photo/report")
    suspend fun addReportPhoto(
        @Field("photoId") photoId: String,
        @Field("reason") reason: String
    ): Boolean
}
