/*
 * Publishes each Boolean emitted for the report-photo request into the model's _reportPhoto as a
 * success, with the message slot null; the latest emission replaces any earlier state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

class AddReportPhotoCollector(
    private val model: PhotoViewModel
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._reportPhoto.value = UiState(Status.SUCCESS, null, value)
    }
}
