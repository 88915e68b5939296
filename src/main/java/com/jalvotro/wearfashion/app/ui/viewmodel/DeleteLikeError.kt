/*
 * Sets _deleteLikeState to the failure state that UiState.fail builds from the given throwable.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.deleteLikeError(model: PhotoViewModel, throwable: Throwable) {
    model._deleteLikeState.value = UiState.fail(throwable)
}
