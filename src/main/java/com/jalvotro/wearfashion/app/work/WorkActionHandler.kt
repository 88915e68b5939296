/*
 * Maps a WorkerAction taken from a job's input data to calls on AppRepository or PhotoRepository.
 * JobWorker calls handle on its background thread, so the repository calls here run synchronously,
 * one after another. Anything thrown propagates back to JobWorker, which turns it into a failed
 * result.
 */
package com.jalvotro.wearfashion.app.work

import android.content.pm.PackageManager
import androidx.work.Data
import com.jalvotro.wearfashion.app.repository.AppRepository
import com.jalvotro.wearfashion.app.repository.PhotoRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkActionHandler @Inject constructor(
    private val appRepository: AppRepository,
    private val photoRepository: PhotoRepository
) {
    /**
     * Either declared exception reaches JobWorker, which catches Exception and reports failure.
     */
    @Throws(PackageManager.NameNotFoundException::class, InterruptedException::class)
    fun handle(action: WorkerAction, inputData: Data) {
        when (action) {
            // app
            WorkerAction.ACTION_UPDATE_DEVICE_INFO -> {
                appRepository.doActionUpdateDeviceInfo()
            }

            WorkerAction.ACTION_GET_LAST_VERSION_INFO -> {
                appRepository.doActionGetLastVersionInfo()
            }

            // These five calls run in this order, and if one throws, the later ones are skipped
            // for this job.
            WorkerAction.ACTION_ON_APP_MAIN_START -> {
                appRepository.doActionGetClientParams()
                appRepository.doActionUpdateDeviceInfo()
                appRepository.doActionGetLastVersionInfo()
                appRepository.doActionGetAdControl()
                appRepository.doActionUpdatePushInfo()
            }

            WorkerAction.ACTION_GET_CLIENT_PARAMS -> {
                appRepository.doActionGetClientParams()
            }

            WorkerAction.ACTION_GET_AD_CONTROL -> {
                appRepository.doActionGetAdControl()
            }

            WorkerAction.ACTION_UPDATE_PUSH_INFO -> {
                appRepository.doActionUpdatePushInfo()
            }

            WorkerAction.ACTION_DOWNLOAD_APP_APK -> {
                // A missing URL returns early without throwing, so JobWorker still reports
                // success.
                val fileUrl = inputData.getString(JobWorker.PARAM_1) ?: return
                appRepository.doActionDownloadApkFile(fileUrl)
            }

            // photo
            WorkerAction.ACTION_UPDATE_PHOTO_LIKE -> {
                val photoId = inputData.getString(JobWorker.PARAM_1) ?: return
                // An absent PARAM_2 reads as false. For example, startAction(ctx,
                // ACTION_UPDATE_PHOTO_LIKE, "42", true) yields doActionPhotoLike("42", true),
                // while a job with only "42" passes false.
                val isLike = inputData.getBoolean(JobWorker.PARAM_2, false)
                photoRepository.doActionPhotoLike(photoId, isLike)
            }

            WorkerAction.ACTION_UPDATE_PHOTO_FAVORITE -> {
                val photoId = inputData.getString(JobWorker.PARAM_1) ?: return
                val isFavorite = inputData.getBoolean(JobWorker.PARAM_2, false)
                photoRepository.doActionPhotoFavorite(photoId, isFavorite)
            }

            WorkerAction.ACTION_UPDATE_PHOTO_FOLLOW -> {
                val photoId = inputData.getString(JobWorker.PARAM_1) ?: return
                val isFollow = inputData.getBoolean(JobWorker.PARAM_2, false)
                // This case uses the same early return on a missing id and the same false default
                // as the like and favorite cases.
                photoRepository.doActionChangeFollow(photoId, isFollow)
            }

            WorkerAction.ACTION_ADD_PHOTO_LOG -> {
                val photoId = inputData.getString(JobWorker.PARAM_1) ?: return
                // Only PARAM_1 is read here, so any PARAM_2 that was sent is ignored.
                photoRepository.doActionPhotoLog(photoId)
            }
        }
    }
}
