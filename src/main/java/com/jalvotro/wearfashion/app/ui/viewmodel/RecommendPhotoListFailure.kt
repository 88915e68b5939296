/*
 * Puts the recommend photo list into a failed state holding the error.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.recommendPhotoListFailure(e: Throwable) {
    _recommendPhotoList.value = UiState.fail(e)
}
