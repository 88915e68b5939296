package com.jalvotro.wearfashion.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvotro.wearfashion.app.repository.PhotoRepository
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.dto.DTOShakeItem
import com.jalvotro.wearfashion.app.repository.vo.UiState
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Each operation pairs a private MutableLiveData holding a UiState with a public getter and a
 * loader. The UiState moves Loading → Success or Loading → Failure once for each call.
 */
class PhotoViewModel @Inject constructor(
    private val photoRepository: PhotoRepository
) : ViewModel() {

    private val _reportPhoto = MutableLiveData<UiState<Boolean>>()
    val reportPhoto: MutableLiveData<UiState<Boolean>> get() = _reportPhoto

    fun addReportPhoto(photoId: String, content: String) {
        // LiveData.value may only be set on the main thread, which viewModelScope's default
        // dispatcher provides.
        viewModelScope.launch {
            // onStart runs before the repository flow is collected, so observers see Loading
            // before any result. catch handles only upstream errors and turns any Throwable into
            // an Exception for UiState.Failure. Each emitted value becomes its own Success, so a
            // flow that emits twice posts two states.
            photoRepository.addReportPhoto(photoId, content)
                .onStart { _reportPhoto.value = UiState.Loading() }
                .catch { cause -> _reportPhoto.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _reportPhoto.value = UiState.Success(resValue) }
        }
    }

    private val _recommendPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val recommendPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _recommendPhotoList

    /**
     * Each call starts a new collector and none is cancelled. If calls overlap, whichever flow
     * emits last decides the final state of recommendPhotoList.
     */
    fun loadRecommendPhotoList() {
        viewModelScope.launch {
            photoRepository.loadRecommendPhotoList()
                .onStart { _recommendPhotoList.value = UiState.Loading() }
                .catch { cause -> _recommendPhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _recommendPhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _followPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val followPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _followPhotoList

    fun loadFollowPhotoList() {
        viewModelScope.launch {
            photoRepository.loadFollowPhotoList()
                .onStart { _followPhotoList.value = UiState.Loading() }
                .catch { cause -> _followPhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _followPhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _hotspotPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val hotspotPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _hotspotPhotoList

    fun loadHotspotPhotoList() {
        viewModelScope.launch {
            photoRepository.loadHotspotPhotoList()
                .onStart { _hotspotPhotoList.value = UiState.Loading() }
                .catch { cause -> _hotspotPhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _hotspotPhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _searchPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val searchPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _searchPhotoList

    /**
     * The text is passed to the repository unchanged, with no trimming or empty check here.
     */
    fun loadSearchPhotoList(text: String) {
        viewModelScope.launch {
            photoRepository.loadSearchPhotoList(text)
                .onStart { _searchPhotoList.value = UiState.Loading() }
                .catch { cause -> _searchPhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _searchPhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _rankPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val rankPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _rankPhotoList

    fun loadRankPhotoList() {
        viewModelScope.launch {
            photoRepository.loadRankPhotoList()
                .onStart { _rankPhotoList.value = UiState.Loading() }
                .catch { cause -> _rankPhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _rankPhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _shakePhoto = MutableLiveData<UiState<DTOShakeItem>>()
    val shakePhoto: MutableLiveData<UiState<DTOShakeItem>> get() = _shakePhoto

    fun loadShakeNext() {
        viewModelScope.launch {
            photoRepository.loadShakeNext()
                .onStart { _shakePhoto.value = UiState.Loading() }
                .catch { cause -> _shakePhoto.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _shakePhoto.value = UiState.Success(resValue) }
        }
    }

    private val _changeFollow = MutableLiveData<UiState<Boolean>>()
    val changeFollow: MutableLiveData<UiState<Boolean>> get() = _changeFollow

    /**
     * The repository receives the desired follow state rather than a toggle, so repeating a call
     * with the same value asks for the same state again.
     */
    fun changeFollow(photoId: String, follow: Boolean) {
        viewModelScope.launch {
            photoRepository.changeFollow(photoId, follow)
                .onStart { _changeFollow.value = UiState.Loading() }
                .catch { cause -> _changeFollow.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _changeFollow.value = UiState.Success(resValue) }
        }
    }

    private val _likePhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val likePhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _likePhotoList

    fun loadLikePhotoList() {
        viewModelScope.launch {
            photoRepository.loadMyLikes()
                .onStart { _likePhotoList.value = UiState.Loading() }
                .catch { cause -> _likePhotoList.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _likePhotoList.value = UiState.Success(resValue) }
        }
    }

    private val _deleteLikeState = MutableLiveData<UiState<Boolean>>()
    val deleteLikeState: MutableLiveData<UiState<Boolean>> get() = _deleteLikeState

    /**
     * Observe deleteLikeState for the outcome; likePhotoList is not reloaded here.
     */
    fun deleteLike(photoId: String) {
        viewModelScope.launch {
            photoRepository.deleteLike(photoId)
                .onStart { _deleteLikeState.value = UiState.Loading() }
                .catch { cause -> _deleteLikeState.value = UiState.Failure(Exception(cause)) }
                .collect { resValue -> _deleteLikeState.value = UiState.Success(resValue) }
        }
    }

}
