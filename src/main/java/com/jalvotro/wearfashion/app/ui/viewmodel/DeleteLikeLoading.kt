/*
 * Puts _deleteLikeState into UiState.loading(), which replaces any earlier result.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.deleteLikeLoading(model: PhotoViewModel) {
    model._deleteLikeState.value = UiState.loading()
}
