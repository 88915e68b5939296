/*
 * Puts the rank photo list into a failed state holding the error.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.rankPhotoListFailure(e: Throwable) {
    _rankPhotoList.value = UiState.fail(e)
}
