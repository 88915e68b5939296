/*
 * Stores each Boolean emitted by the like-removal flow in _deleteLikeState as a success,
 * overwriting whatever state it held.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class DeleteLikeCollector(
    private val model: PhotoViewModel
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._deleteLikeState.value = UiState.success(value)
    }
}
