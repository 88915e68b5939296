/*
 * Wraps each photo-related call on the injected service API in either a cold Flow or a blocking
 * call. The Flow-returning methods do nothing until collected, and they repeat the request on
 * every collection. The list loaders turn a null list into an empty one. The doAction methods run
 * the request on the calling thread through runBlocking and only log the result, so callers get no
 * success value back.
 */
package com.jalvotro.wearfashion.app.repository

import android.util.Log
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class PhotoRepository @Inject constructor(
    private val serviceApi: ServiceApi
) {

    companion object {

        private const val TAG = "PhotoRepository"
    }

    /**
     * The add-or-delete choice is fixed when this method is called, but the request itself only
     * goes out when the returned flow is collected; true maps to addFollow and false to
     * deleteFollow.
     */
    fun changeFollow(photoId: String, follow: Boolean): Flow<Boolean> {
        return if (follow) {
            flow { emit(serviceApi.addFollow(photoId)) }
        } else {
            flow { emit(serviceApi.deleteFollow(photoId)) }
        }
    }

    /**
     * Each collection of this flow requests a fresh item, so collecting it twice makes two service
     * calls.
     */
    fun loadShakeNext(): Flow<DTOShakeItem> {
        return flow { emit(serviceApi.loadShakeNext()) }
    }

    /**
     * orEmpty means a null list from the service reaches collectors as an empty list, never as
     * null; the other list loaders below follow the same rule.
     */
    suspend fun loadRecommendPhotoList(): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadRecommendPhotoList().orEmpty())
        }
    }

    suspend fun loadFollowPhotoList(): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadFollowPhotoList().orEmpty())
        }
    }

    suspend fun loadMyLikes(): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadMyLikes().orEmpty())
        }
    }

    /**
     * The flow form emits the service's Boolean, while doActionPhotoLike only logs it.
     */
    fun deleteLike(photoId: String): Flow<Boolean> {
        return flow {
            emit(serviceApi.deleteLike(photoId))
        }
    }

    suspend fun loadHotspotPhotoList(): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadHotspotPhotoList().orEmpty())
        }
    }

    suspend fun loadRankPhotoList(): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadRankPhotoList().orEmpty())
        }
    }

    /**
     * The search text is passed to the service unchanged, so an empty string is sent as-is.
     */
    suspend fun loadSearchPhotoList(text: String): Flow<List<DTOPhoto>> {
        return flow {
            emit(serviceApi.loadSearchPhotoList(text).orEmpty())
        }
    }

    fun addReportPhoto(photoId: String, content: String): Flow<Boolean> {
        return flow {
            emit(serviceApi.addReportPhoto(photoId, content))
        }
    }

    /**
     * runBlocking holds the calling thread until the service call returns; like=false removes the
     * like and like=true adds it.
     */
    @Throws(InterruptedException::class)
    fun doActionPhotoLike(photoId: String, like: Boolean) {
        Log.d(TAG, "do action photo like: photoId - $photoId")
        runBlocking {
            if (!like) {
                val result = serviceApi.deleteLike(photoId)
                Log.d(TAG, "delete photo like result $result")
            } else {
                val result = serviceApi.addLike(photoId)
                Log.d(TAG, "add photo like result $result")
            }
        }
    }

    /**
     * Same blocking pattern as doActionPhotoLike, using the favorite add and delete calls.
     */
    @Throws(InterruptedException::class)
    fun doActionPhotoFavorite(photoId: String, favorite: Boolean) {
        runBlocking {
            if (!favorite) {
                val result = serviceApi.deleteFavorite(photoId)
                Log.d(TAG, "delete favorite photo result $result")
            } else {
                val result = serviceApi.addFavorite(photoId)
                Log.d(TAG, "add favorite photo result $result")
            }
        }
    }

    @Throws(InterruptedException::class)
    fun doActionPhotoLog(photoId: String) {
        // The login user id is only written into the log line below and is not sent with the
        // request.
        val loginUserId = SettingHelper.getLoginUserId()
        Log.d(TAG, "add photo log, photoId: $photoId")
        runBlocking {
            val result = serviceApi.addPhotoLog(photoId)
            Log.d(TAG, "add photo log result $result, photoId - $photoId, uid - $loginUserId")
        }
    }

    /**
     * Blocking twin of changeFollow, with the same true-adds and false-deletes mapping.
     */
    @Throws(InterruptedException::class)
    fun doActionChangeFollow(photoId: String, follow: Boolean) {
        runBlocking {
            if (!follow) {
                val result = serviceApi.deleteFollow(photoId)
                Log.d(TAG, "delete follow result: $result")
            } else {
                val result = serviceApi.addFollow(photoId)
                Log.d(TAG, "add follow result: $result")
            }
        }
    }
}
