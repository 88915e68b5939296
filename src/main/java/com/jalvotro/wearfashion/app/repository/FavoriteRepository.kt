/*
 * Loads and deletes favourite photos through the service API, each as a cold single-value Flow
 * that calls the API only when collected.
 */
package com.jalvotro.wearfashion.app.repository

import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class FavoriteRepository @Inject constructor(private val serviceApi: ServiceApi) {

    fun loadFavorites(): Flow<List<DTOPhoto>> {
        return flow {
            // A null response becomes an empty list, so collectors never receive null.
            emit(serviceApi.loadFavorites().orEmpty())
        }
    }

    fun deleteFavorite(photoId: String): Flow<Boolean> {
        return flow {
            emit(serviceApi.deletePhotoFavorite(photoId))
        }
    }
}
