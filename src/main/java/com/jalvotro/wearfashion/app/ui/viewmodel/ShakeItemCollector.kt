/*
 * Publishes each shake item emitted by a flow as a success state on the photo view model, without
 * filtering or transforming it.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class ShakeItemCollector (private val viewModel: PhotoViewModel) : FlowCollector<DTOShakeItem> {

    /**
     * Sets value directly, so emit must run on the main thread.
     */
    override suspend fun emit(value: DTOShakeItem) {
        viewModel._shakePhoto.value = UiState.success(value)
    }
}
