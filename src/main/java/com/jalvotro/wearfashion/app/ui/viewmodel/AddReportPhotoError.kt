/*
 * Marks _reportPhoto as an error that carries the throwable's message, which is null if the
 * throwable has none, and passes no data.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.addReportPhotoError(model: PhotoViewModel, throwable: Throwable) {
    model._reportPhoto.value = UiState(Status.ERROR, throwable.message, null)
}
