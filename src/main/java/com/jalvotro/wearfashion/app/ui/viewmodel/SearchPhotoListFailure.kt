/*
 * Puts the search photo list into a failed state holding the error.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.searchPhotoListFailure(e: Throwable) {
    _searchPhotoList.value = UiState.fail(e)
}
