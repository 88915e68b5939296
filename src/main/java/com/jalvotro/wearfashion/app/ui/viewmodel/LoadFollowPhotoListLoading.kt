/*
 * Sets _followPhotoList to UiState.loading(), which replaces the previous list or failure state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<DTOPhoto>>.loadFollowPhotoListLoading(model: PhotoViewModel) {
    model._followPhotoList.value = UiState.loading()
}
