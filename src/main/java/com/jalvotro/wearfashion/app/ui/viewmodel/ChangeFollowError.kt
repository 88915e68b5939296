/*
 * Replaces _changeFollow with the failure state that UiState.fail builds from the given throwable.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.changeFollowError(model: PhotoViewModel, throwable: Throwable) {
    model._changeFollow.value = UiState.fail(throwable)
}
