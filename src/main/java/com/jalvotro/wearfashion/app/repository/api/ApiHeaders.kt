/*
 * Holds the header names that the request interceptors set, such as the user id and login token,
 * so each name is spelled in one place.
 */
package com.jalvotro.wearfashion.app.repository.api

object ApiHeaders {
    const val HEADER_UID = "Uid"
    const val HEADER_LOGIN_TOKEN = "LoginToken"
    const val HEADER_OS = "OS"
    const val HEADER_PUBLISH_CHANNEL = "PublishChannel"
    const val HEADER_DEVICE_TOKEN = "DeviceToken"
    const val HEADER_CLIENT_VERSION = "ClientVersion"

    //推送相关的请求头
    const val HEADER_PUSH_CHANNEL = "Channel"
    const val HEADER_PUSH_CHANNEL_ID = "ChannelId"
}
