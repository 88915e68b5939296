/*
 * Records an error from the shake-next flow as a failed shake state on the photo view model.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class ShakeNextErrorHandler(private val viewModel: PhotoViewModel) {

    /**
     * The collector is unused, so nothing is emitted after the failure.
     */
    suspend operator fun invoke(collector: FlowCollector<DTOShakeItem>, e: Throwable) {
        viewModel._shakePhoto.value = UiState.fail(e)
    }
}
