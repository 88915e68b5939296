/*
 * Resets _changeFollow to UiState.loading(), which discards any earlier success or failure value.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.changeFollowLoading(model: PhotoViewModel) {
    model._changeFollow.value = UiState.loading()
}
