/*
 * Sets _hotspotPhotoList to UiState.loading(), which replaces whatever list or failure state it
 * held.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<DTOPhoto>>.loadHotspotPhotoListLoading(model: PhotoViewModel) {
    model._hotspotPhotoList.value = UiState.loading()
}
