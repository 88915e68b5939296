/*
 * Shows a vertically paged feed of recommended photos: batches come from PhotoViewModel, are
 * converted to PhotoItem and appended to RecommendAdapter, and the overlay shows the current
 * page's description, like and favorite state. Selecting a page drives the flow. It refreshes the
 * overlay, queues a view-log action through JobWorker and, on the last page, requests another
 * batch. Like and favorite clicks flip the in-memory item first and then pass the new value to
 * JobWorker. Follow toggling goes from a long-press context menu through a fragment result to the
 * view model, and the item's flag flips only when the view model reports success.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentRecommendBinding
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.types.Intents
import com.jalvotro.wearfashion.app.ui.adapters.RecommendAdapter
import com.jalvotro.wearfashion.app.ui.dialog.DialogUtils
import com.jalvotro.wearfashion.app.ui.dialog.PhotoContextMenuDialogFragment
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.RecommendItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem
import com.jalvotro.wearfashion.app.ui.widget.DepthPageTransformer
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class RecommendedFragment : Hilt_RecommendedFragment(), RecommendItemCallback {
    private var _viewBinding: FragmentRecommendBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because onDestroyView sets
     * the backing field to null.
     */
    private val viewBinding get() = _viewBinding!!
    private lateinit var adapter: RecommendAdapter
    private val photoViewModel: PhotoViewModel by viewModels()
    /**
     * Passed negated to setData and reset to false right after, so it affects at most the next
     * batch.
     */
    private var clearOldData = false
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentRecommendBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding on
        // to the destroyed view tree.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before the list observer is registered, because a LOADING state calls
        // show on it.
        progressDialog = progressDialog()

        viewBinding.buttonPhotoLike.setOnClickListener {
            onClickPhotoLikeButton()
        }
        viewBinding.buttonPhotoShare.setOnClickListener {
            onClickPhotoShareButton()
        }
        viewBinding.buttonPhotoFavorite.setOnClickListener {
            onClickPhotoFavoriteButton()
        }

        adapter = RecommendAdapter(layoutInflater, this)
        viewBinding.viewPager.adapter = adapter
        // Keeps up to ten pages on each side of the current one bound, so nearby photos are ready
        // before the user swipes to them.
        viewBinding.viewPager.offscreenPageLimit = 10
        viewBinding.viewPager.setPageTransformer(DepthPageTransformer(ViewPager2.ORIENTATION_VERTICAL))
        viewBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)


        photoViewModel.recommendPhotoList.observe(viewLifecycleOwner) {
            onLoadRemotePhotoListChanged(it)
        }
        // Requests only the first batch. Later batches are requested from onPhotoPageChanged when
        // the last page is reached.
        photoViewModel.loadRecommendPhotoList()

        photoViewModel.changeFollow.observe(viewLifecycleOwner){
            onFollowChanged(it)
        }
        // The context menu is shown on childFragmentManager so that its result reaches this
        // listener. The request asks for the opposite of the item's follow flag, but the flag
        // itself changes only in onFollowChanged.
        childFragmentManager.setFragmentResultListener("photo_context_menu_dialog", viewLifecycleOwner) { _, _ ->
            val item = adapter.getItemData(viewBinding.viewPager.currentItem) ?: return@setFragmentResultListener
            photoViewModel.changeFollow(item.photoId, !item.follow)
        }
    }


    private fun onFollowChanged(uiState: UiState<Boolean>) {
        // Null, false, loading and error states are ignored. The item read is whichever page is
        // current when the result arrives.
        if(uiState.data == true){
            val position = viewBinding.viewPager.currentItem
            val item = adapter.getItemData(position) ?: return
            item.follow = !item.follow
            requireContext().sendBroadcast(Intent(Intents.BROADCAST_ACTION_FOLLOW_CHANGED))
        }

    }

    /** 页面改变监听 */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPhotoPageChanged(position)
        }
    }

    /** 页面改变回调 */
    private fun onPhotoPageChanged(position: Int) {
        Log.d(TAG, "--------------------- onPhotoPageChanged ----------------------")
        Log.d(TAG, "position - $position")

        val itemCount = adapter.itemCount
        Log.d(TAG, "position : $position, itemCount : $itemCount")
        // A position with no data skips the overlay update, the load check and the view log.
        val item = adapter.getItemData(position) ?: return
        updatePhotoView(item)

        // 如果到达了数据集的尾部，则立刻加载新数据。（只考虑下滑加载新数据）
        if (itemCount > 0 && position == itemCount - 1) {
            Log.d(TAG, "加载数据")
            photoViewModel.loadRecommendPhotoList()
        }

        // Runs on every selection, so returning to an earlier page logs it again.
        JobWorker.startAction(requireContext(), WorkerAction.ACTION_ADD_PHOTO_LOG, item.photoId)
    }

    /** 加载远程数据回调。成功后，将数据添加到列表 */
    private fun onLoadRemotePhotoListChanged(uiState: UiState<List<DTOPhoto>?>) {
        Log.d(TAG, "新加载数据返回")
        when (uiState.status) {
            Status.SUCCESS -> {
                progressDialog.dismiss()
                // A SUCCESS state with null data only dismisses the dialog.
                uiState.data?.let { addToList(it) }
            }
            Status.LOADING -> {
                progressDialog.setMessage(R.string.progress_message_loading)
                progressDialog.show()
            }
            Status.ERROR -> {
                progressDialog.dismiss()
            }
            else -> {
            }
        }
    }


    private fun addToList(photoEntityList: List<DTOPhoto>) {
        Log.d(TAG, "adapter item count - ${adapter.itemCount}, list size - ${photoEntityList.size}")


        val list = photoEntityList.map {
            PhotoItem(
                photoId = it.photoId,
                url = it.url,
                width = it.width,
                height = it.height,
                alt = it.alt,
                updateTime = Date(it.updateTime),
                like = it.like,
                favorite = it.favorite
            )
        }
        // With clearOldData false, the second argument is true and the batch is passed to setData
        // as an addition to the existing list.
        adapter.setData(list, !clearOldData)
        clearOldData = false
        Log.d(TAG, "data size ${adapter.itemCount}")
    }

    /** 更新图片内容视图 */
    private fun updatePhotoView(photoItem: PhotoItem) {
        Log.d(TAG, "--------- onLoadPhotoChanged ------------")
        viewBinding.tvImageDescription.text = photoItem.alt
        viewBinding.buttonPhotoLike.isSelected = photoItem.like
        viewBinding.buttonPhotoFavorite.isSelected = photoItem.favorite
    }



    /** 图片点赞点击回调 */
    private fun onClickPhotoLikeButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        // The item is mutated before the worker runs, so the worker gets the new value and the
        // button changes right away.
        item.like = !item.like
        updatePhotoView(item)

        JobWorker.startAction(
            requireContext(),
            WorkerAction.ACTION_UPDATE_PHOTO_LIKE,
            item.photoId,
            item.like
        )
    }




    /** 图片分享点击回调 */
    private fun onClickPhotoShareButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        // Uses parentFragmentManager, unlike the context menu, which must use childFragmentManager
        // to reach the result listener.
        DialogUtils.sharePhoto(parentFragmentManager, item)
    }

    /** 图片收藏点击回调 */
    private fun onClickPhotoFavoriteButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        item.favorite = !item.favorite
        updatePhotoView(item)

        JobWorker.startAction(
            requireContext(),
            WorkerAction.ACTION_UPDATE_PHOTO_FAVORITE,
            item.photoId,
            item.favorite
        )
    }




    ////////////// RecommendItemCallback ///////////////
    override fun onClickRecommendItem(view: View, index: Int, photoItem: PhotoItem) {
    }

    override fun onLongClickRecommendItem(view: View, photoItem: PhotoItem): Boolean {
        PhotoContextMenuDialogFragment.newInstance(photoItem).show(childFragmentManager, "dialog_photo_context_menu")
        // Returning true consumes the long press so that no further handling follows.
        return true
    }

    companion object {
        private const val TAG = "RecommendedFragment"
    }
}
