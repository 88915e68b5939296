/*
 * Publishes each photo list emitted for followed photos to _followPhotoList as a success; an empty
 * list is stored like any other, not treated as a failure.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class LoadFollowPhotoListCollector(
    private val model: PhotoViewModel
): FlowCollector<List<DTOPhoto>> {
    override suspend fun emit(value: List<DTOPhoto>) {
        model._followPhotoList.value = UiState.success(value)
    }
}
