/*
 * Exposes loading the favourites list and deleting a favourite to the UI as LiveData of UiState.
 * Each public call launches a coroutine in viewModelScope that collects a repository flow. It
 * posts loading when collection starts, fail with the exception if the flow throws, and success
 * for every emitted value. The two operations keep separate state holders, so a delete never
 * overwrites the list state.
 */
package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.repository.FavoriteRepository
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FavoriteViewModel @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
) : ViewModel() {

    /**
     * Each deleteFavorite call first sets this to loading, then to the outcome.
     */
    private val _deleteFavoriteState = MutableLiveData<UiState<Boolean>>()
    val deleteFavoriteState: MutableLiveData<UiState<Boolean>> get() = _deleteFavoriteState

    private val _loadFavoritesState = MutableLiveData<UiState<List<DTOPhoto>>>()
    val loadFavoritesState: MutableLiveData<UiState<List<DTOPhoto>>> get() = _loadFavoritesState

    fun loadFavoriteList() {
        viewModelScope.launch {
            // onStart runs before the repository flow emits, so observers see loading first; catch
            // handles only errors thrown upstream of it.
            favoriteRepository.loadFavorites()
                .onStart { _loadFavoritesState.value = UiState.loading() }
                .catch { exception -> _loadFavoritesState.value = UiState.fail(exception) }
                .collect { result -> _loadFavoritesState.value = UiState.success(result) }
        }
    }

    fun deleteFavorite(photoId: String) {
        viewModelScope.launch {
            // The photoId goes to the repository unchanged; each Boolean it emits is wrapped as
            // success.
            favoriteRepository.deleteFavorite(photoId)
                .onStart { _deleteFavoriteState.value = UiState.loading() }
                .catch { exception -> _deleteFavoriteState.value = UiState.fail(exception) }
                .collect { result -> _deleteFavoriteState.value = UiState.success(result) }
        }
    }
}
