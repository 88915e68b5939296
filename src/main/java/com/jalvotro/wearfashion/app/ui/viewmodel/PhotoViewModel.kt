/*
 * Turns photo operations from PhotoRepository into UiState values held in LiveData for the UI to
 * observe. Each public loader starts a coroutine in viewModelScope and collects one repository
 * flow. That flow's onStart, catch and collector hooks write into the LiveData for that operation.
 * Operations share no state with one another apart from the repository, and they can be called in
 * any order or repeatedly.
 */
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
 * Each operation pairs an internal MutableLiveData holding a UiState with a public getter and a
 * loader; the Loading, Error or Failure and Collector helpers beside it set the states. The
 * UiState moves LOADING → SUCCESS or LOADING → ERROR once for each call.
 */
class PhotoViewModel @Inject constructor(
    private val photoRepository: PhotoRepository
) : ViewModel() {

    /**
     * Declared internal, so it can be reached anywhere in the same module and not only from this
     * class. The getter below returns this same instance, so both names always refer to one
     * LiveData.
     */
    internal val _reportPhoto = MutableLiveData<UiState<Boolean>>()
    val reportPhoto: MutableLiveData<UiState<Boolean>> get() = _reportPhoto

    fun addReportPhoto(photoId: String, content: String) {
        // A coroutine in viewModelScope is cancelled when the ViewModel is cleared, which stops
        // collection part way. Each call launches a separate coroutine, so two quick calls collect
        // side by side and write into the same LiveData.
        viewModelScope.launch {
            // onStart runs before the repository flow is collected, so observers see Loading
            // before any result. catch handles only upstream errors and turns them into an ERROR
            // state. Each emitted value becomes its own SUCCESS, so a flow that emits twice posts
            // two states.
            photoRepository.addReportPhoto(photoId, content)
                .onStart { addReportPhotoLoading(this@PhotoViewModel) }
                .catch { cause -> addReportPhotoError(this@PhotoViewModel, cause) }
                .collect(AddReportPhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _recommendPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val recommendPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _recommendPhotoList

    fun loadRecommendPhotoList() {
        viewModelScope.launch {
            // collect is passed an object rather than a lambda here, so RecommendPhotoCollector
            // acts as the FlowCollector and receives every value the repository emits.
            photoRepository.loadRecommendPhotoList()
                .onStart { recommendPhotoListLoading() }
                .catch { cause -> recommendPhotoListFailure(cause) }
                .collect(RecommendPhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _followPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val followPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _followPhotoList

    fun loadFollowPhotoList() {
        viewModelScope.launch {
            photoRepository.loadFollowPhotoList()
                .onStart { loadFollowPhotoListLoading(this@PhotoViewModel) }
                .catch { cause -> loadFollowPhotoListError(this@PhotoViewModel, cause) }
                .collect(LoadFollowPhotoListCollector(this@PhotoViewModel))
        }
    }

    internal val _hotspotPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val hotspotPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _hotspotPhotoList

    fun loadHotspotPhotoList() {
        viewModelScope.launch {
            photoRepository.loadHotspotPhotoList()
                .onStart { loadHotspotPhotoListLoading(this@PhotoViewModel) }
                .catch { cause -> loadHotspotPhotoListError(this@PhotoViewModel, cause) }
                .collect(HotspotPhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _searchPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val searchPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _searchPhotoList

    /**
     * text goes to the repository unchanged. If a second search starts before the first one
     * finishes, both flows post to _searchPhotoList, so observers see whichever result arrives
     * last, not the result of the latest call.
     */
    fun loadSearchPhotoList(text: String) {
        viewModelScope.launch {
            photoRepository.loadSearchPhotoList(text)
                .onStart { searchPhotoListLoading() }
                .catch { cause -> searchPhotoListFailure(cause) }
                .collect(SearchPhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _rankPhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val rankPhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _rankPhotoList

    fun loadRankPhotoList() {
        viewModelScope.launch {
            photoRepository.loadRankPhotoList()
                .onStart { rankPhotoListLoading() }
                .catch { cause -> rankPhotoListFailure(cause) }
                .collect(RankPhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _shakePhoto = MutableLiveData<UiState<DTOShakeItem>>()
    val shakePhoto: MutableLiveData<UiState<DTOShakeItem>> get() = _shakePhoto

    /**
     * Inside catch, this is the downstream FlowCollector. So ShakeNextErrorHandler is first built
     * with the view model and then invoked with that collector and the cause, while the other
     * loaders pass only the cause.
     */
    fun loadShakeNext() {
        viewModelScope.launch {
            photoRepository.loadShakeNext()
                .onStart { shakePhotoLoading() }
                .catch { cause -> ShakeNextErrorHandler(this@PhotoViewModel)(this, cause) }
                .collect(ShakeItemCollector(this@PhotoViewModel))
        }
    }

    internal val _changeFollow = MutableLiveData<UiState<Boolean>>()
    val changeFollow: MutableLiveData<UiState<Boolean>> get() = _changeFollow

    /**
     * follow is passed through unchanged. The posted UiState<Boolean> carries no photoId, so with
     * several changes pending, the state alone does not show which photo a result belongs to.
     */
    fun changeFollow(photoId: String, follow: Boolean) {
        viewModelScope.launch {
            photoRepository.changeFollow(photoId, follow)
                .onStart { changeFollowLoading(this@PhotoViewModel) }
                .catch { cause -> changeFollowError(this@PhotoViewModel, cause) }
                .collect(ChangeFollowCollector(this@PhotoViewModel))
        }
    }

    internal val _likePhotoList = MutableLiveData<UiState<List<DTOPhoto>>>()
    val likePhotoList: MutableLiveData<UiState<List<DTOPhoto>>> get() = _likePhotoList

    /**
     * Reads from the repository's loadMyLikes, and the results go into _likePhotoList.
     */
    fun loadLikePhotoList() {
        viewModelScope.launch {
            photoRepository.loadMyLikes()
                .onStart { likePhotoListLoading() }
                .catch { cause -> likePhotoListFailure(cause) }
                .collect(LikePhotoCollector(this@PhotoViewModel))
        }
    }

    internal val _deleteLikeState = MutableLiveData<UiState<Boolean>>()
    val deleteLikeState: MutableLiveData<UiState<Boolean>> get() = _deleteLikeState

    /**
     * As with changeFollow, _deleteLikeState holds a single Boolean state for every photoId. A
     * later deleteLike call overwrites the state of an earlier one.
     */
    fun deleteLike(photoId: String) {
        viewModelScope.launch {
            photoRepository.deleteLike(photoId)
                .onStart { deleteLikeLoading(this@PhotoViewModel) }
                .catch { cause -> deleteLikeError(this@PhotoViewModel, cause) }
                .collect(DeleteLikeCollector(this@PhotoViewModel))
        }
    }

}
