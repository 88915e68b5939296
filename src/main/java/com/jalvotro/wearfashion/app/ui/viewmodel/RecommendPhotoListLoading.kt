/*
 * Sets the recommend photo list to loading, replacing any earlier result.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.recommendPhotoListLoading() {
    _recommendPhotoList.value = UiState.loading()
}
