/*
 * Sets the search photo list to loading, replacing any earlier result.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import com.jalvotro.wearfashion.app.repository.vo.UiState

internal fun PhotoViewModel.searchPhotoListLoading() {
    _searchPhotoList.value = UiState.loading()
}
