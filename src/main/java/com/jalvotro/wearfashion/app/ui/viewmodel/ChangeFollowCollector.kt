/*
 * Writes each Boolean from the follow-change flow into _changeFollow as a success, so the latest
 * emission overwrites the prior state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ChangeFollowCollector(
    private val model: PhotoViewModel
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._changeFollow.value = UiState.success(value)
    }
}
