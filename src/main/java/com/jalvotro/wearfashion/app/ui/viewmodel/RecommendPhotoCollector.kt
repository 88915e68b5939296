/*
 * Publishes each photo list emitted by a collected flow to the view model's recommend list as a
 * success state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class RecommendPhotoCollector(private val viewModel: PhotoViewModel) : FlowCollector<List<DTOPhoto>> {
    /**
     * An empty list is published as success too.
     */
    override suspend fun emit(value: List<DTOPhoto>) {
        viewModel._recommendPhotoList.value = UiState.success(value)
    }
}
