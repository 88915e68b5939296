/*
 * Replaces _hotspotPhotoList with the failure state that UiState.fail builds from the throwable,
 * dropping any earlier list state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<DTOPhoto>>.loadHotspotPhotoListError(model: PhotoViewModel, throwable: Throwable) {
    model._hotspotPhotoList.value = UiState.fail(throwable)
}
