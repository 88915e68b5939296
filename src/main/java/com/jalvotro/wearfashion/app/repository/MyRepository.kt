/*
 * Keeps the login user's profile and statistics in UserDao, fetches them through ServiceApi, and
 * hands callers the DAO's flows. Statistics are fetched and saved on every collection, while the
 * profile is fetched only when no local row exists. An update goes to the server first and is
 * written locally only once accepted. Each flow reads the login user id from SettingHelper when it
 * is collected.
 */
package com.jalvotro.wearfashion.app.repository

import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

@Singleton
class MyRepository @Inject constructor(
    private val userDao: UserDao,
    private val serviceApi: ServiceApi,
) {

    /**
     * 获取我的统计信息
     * */
    fun loadMyStatisticsInfo(): Flow<MyStatisticsInfoEntity?> {
        return flow {
            val loginUid = SettingHelper.getLoginUserId()
            val info = serviceApi.loadMyStatisticsInfo()

            val statisticsInfoEntity = MyStatisticsInfoEntity()
            statisticsInfoEntity.uid = info.uid
            statisticsInfoEntity.likedPhotoCount = info.likedPhotoCount
            statisticsInfoEntity.favoritePhotoCount = info.favoritePhotoCount
            statisticsInfoEntity.browsePhotoCount = info.browsePhotoCount
            userDao.saveMyStatisticsInfo(statisticsInfoEntity)

            // Emits from the DAO flow for loginUid rather than the fetched info, which may emit
            // null when no row is stored under that id.
            emitAll(userDao.loadMyStatisticsInfo(loginUid))
        }
    }

    /**
     * 获取我的基本信息
     * */
    fun loadMyInfo(): Flow<MyInfoEntity?> {
        return flow {

            val loginUid = SettingHelper.getLoginUserId()

            val info = userDao.getMyInfo(loginUid)

            // A stored row counts as current: the server is asked only when nothing is stored, so
            // later remote changes are not picked up here.
            if (info == null) {
                val myInfo = serviceApi.loadMyInfo()
                val myInfoEntity = MyInfoEntity()
                myInfoEntity.uid = myInfo.uid
                myInfoEntity.nickname = myInfo.nickname
                myInfoEntity.gender = myInfo.gender
                myInfoEntity.birthday = myInfo.birthday
                myInfoEntity.height = myInfo.height
                myInfoEntity.city = myInfo.city
                myInfoEntity.vip = myInfo.vip
                userDao.saveMyInfo(myInfoEntity)
            }

            emitAll(userDao.loadMyInfo(loginUid))
        }
    }

    /**
     * 更新我的基本信息
     * */
    fun updateMyInfo(myInfoEntity: MyInfoEntity): Flow<Boolean> {
        return flow {
            // A null nickname is sent as an empty string; gender, height and birthday are sent as
            // they are.
            val result = serviceApi.updateMyInfo(
                myInfoEntity.nickname ?: "",
                myInfoEntity.gender,
                myInfoEntity.height,
                myInfoEntity.birthday,
            )

            // A refused update leaves the stored info as the server still holds it.
            if (!result) {
                emit(result)
                return@flow
            }

            val loginUid = SettingHelper.getLoginUserId()

            val info = userDao.getMyInfo(loginUid)

            // Only nickname, gender, birthday and height are copied, so the stored uid, city and
            // vip stay as they were; with no row, a new one keyed by loginUid is saved.
            if (info != null) {
                info.nickname = myInfoEntity.nickname
                info.gender = myInfoEntity.gender
                info.birthday = myInfoEntity.birthday
                info.height = myInfoEntity.height
                userDao.updateMyInfo(info)
            } else {
                val myInfo = MyInfoEntity()
                myInfo.uid = loginUid
                myInfo.nickname = myInfoEntity.nickname
                myInfo.gender = myInfoEntity.gender
                myInfo.birthday = myInfoEntity.birthday
                myInfo.height = myInfoEntity.height
                userDao.saveMyInfo(myInfo)
            }

            // An accepted result is emitted after the local write.
            emit(result)
        }
    }

}
