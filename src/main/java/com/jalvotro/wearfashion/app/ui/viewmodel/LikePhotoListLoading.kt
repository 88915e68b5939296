/*
 * Sets the like photo list to loading, replacing any earlier result.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.likePhotoListLoading() {
    _likePhotoList.value = UiState.loading()
}
