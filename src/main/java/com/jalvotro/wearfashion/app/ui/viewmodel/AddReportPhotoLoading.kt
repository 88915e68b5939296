/*
 * Sets _reportPhoto to a loading state and passes null for both the message and the data slots.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.addReportPhotoLoading(model: PhotoViewModel) {
    model._reportPhoto.value = UiState(Status.LOADING, null, null)
}
