/*
 * Replaces _followPhotoList with the UiState.fail state built from the throwable, overwriting any
 * list state shown before.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<DTOPhoto>>.loadFollowPhotoListError(model: PhotoViewModel, throwable: Throwable) {
    model._followPhotoList.value = UiState.fail(throwable)
}
