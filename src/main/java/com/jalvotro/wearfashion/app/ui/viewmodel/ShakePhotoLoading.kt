/*
 * Sets the shake photo state to loading, replacing any earlier value.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.shakePhotoLoading() {
    _shakePhoto.value = UiState.loading()
}
