/*
 * Shows followed photos in a vertical pager, one photo per page, with like, favorite and share
 * buttons that act on the current page. Photo lists from PhotoViewModel.followPhotoList are mapped
 * to PhotoItem and handed to the adapter. Pull-to-refresh and reaching the last page both call
 * loadFollowPhotoList again, and results return through the same observer. Selecting a page
 * refreshes the caption and buttons and queues a view-log job. Like and favorite toggle the item
 * in place and queue an update through JobWorker. A long press opens a context menu whose result
 * toggles follow, and a successful change removes the current page.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentFollowBinding
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.adapters.FollowAdapter
import com.jalvotro.wearfashion.app.ui.dialog.DialogUtils
import com.jalvotro.wearfashion.app.ui.dialog.PhotoContextMenuDialogFragment
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.FollowItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem
import com.jalvotro.wearfashion.app.ui.widget.DepthPageTransformer
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

private const val TAG = "FollowFragment"

@AndroidEntryPoint
class FollowFragment : Hilt_FollowFragment(), FollowItemCallback {
    private var _viewBinding: FragmentFollowBinding? = null
    /**
     * Throws if read while no view exists.
     */
    private val viewBinding get() = _viewBinding!!


    private val photoViewModel: PhotoViewModel by viewModels()


    /**
     * Assigned in onViewCreated before the page callback and observers are registered, all of
     * which read it.
     */
    private lateinit var adapter: FollowAdapter

    private var dialog: ProgressDialog? = null

    /**
     * Kept in a field so one instance is registered on the pager. onPageSelected fires for every
     * page that becomes current.
     */
    private val onPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPhotoPageChanged(position)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentFollowBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog = progressDialog()


        viewBinding.buttonPhotoLike.setOnClickListener {
            onClickPhotoLikeButton()
        }
        viewBinding.buttonPhotoShare.setOnClickListener {
            onClickPhotoShareButton()
        }
        viewBinding.buttonPhotoFavorite.setOnClickListener {
            onClickPhotoFavoriteButton()
        }

        viewBinding.swipeRefreshWidget.setColorSchemeResources(R.color.colorAccent)
        viewBinding.swipeRefreshWidget.setOnRefreshListener {
            photoViewModel.loadFollowPhotoList()
        }


        adapter = FollowAdapter(layoutInflater, this)
        viewBinding.viewPager.adapter = adapter
        // Keeps up to 10 pages on each side of the visible one created.
        viewBinding.viewPager.offscreenPageLimit = 10
        viewBinding.viewPager.setPageTransformer(DepthPageTransformer(ViewPager2.ORIENTATION_VERTICAL))
        viewBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)


        // Every status is handled, LOADING included, so the refresh spinner follows the request.
        photoViewModel.followPhotoList
            .observe(viewLifecycleOwner) { uiState ->
                onLoadRemotePhotoListChanged(uiState)
            }
        photoViewModel.loadFollowPhotoList()


        photoViewModel.changeFollow
            .observe(viewLifecycleOwner) {
                onFollowChanged(it)
            }
        // Listens on childFragmentManager because the context menu is shown there. The result
        // bundle is ignored and the action uses whatever page is current when the result arrives.
        // For example, a current item with follow = true leads to changeFollow(photoId, false).
        childFragmentManager.setFragmentResultListener("photo_context_menu_dialog", viewLifecycleOwner) { _, _ ->
            val item = adapter.getItemData(viewBinding.viewPager.currentItem) ?: return@setFragmentResultListener
            photoViewModel.changeFollow(item.photoId, !item.follow)
        }

    }




    /**
     * Removes the page only when data is true, and it removes the page current at that moment
     * rather than one matched by photo id.
     */
    private fun onFollowChanged(uiState: UiState<Boolean>) {
        if (uiState.data == true) {
            val currentPos = viewBinding.viewPager.currentItem
            adapter.remove(currentPos)
        }
    }


    /**
     * Worked case: with 20 items, selecting position 19 triggers a further load. A position with
     * no item data does nothing, not even the log job.
     */
    private fun onPhotoPageChanged(position: Int) {
        Log.d(TAG, "--------------------- onPhotoPageChanged ----------------------")
        Log.d(TAG, "position - $position")

        val itemCount = adapter.itemCount

        Log.d(TAG, "position : $position, itemCount : $itemCount")


        adapter.getItemData(position)?.let { item ->
            updatePhotoView(item)


            // Reached the last page: load more
            if (itemCount > 0 && position == itemCount - 1) {
                Log.d(TAG, "加载数据")
                photoViewModel.loadFollowPhotoList()
            }
            // Queued on every selection, so revisiting a page logs it again.
            JobWorker.startAction(requireContext(), WorkerAction.ACTION_ADD_PHOTO_LOG, item.photoId)
        }

    }

    /**
     * ERROR only stops the spinner and leaves the list unchanged. SUCCESS with null data also just
     * stops the spinner, and any other status is ignored.
     */
    private fun onLoadRemotePhotoListChanged(uiState: UiState<List<DTOPhoto>>) {
        Log.d(TAG, "新加载数据返回")
        when (uiState.status) {
            Status.LOADING -> viewBinding.swipeRefreshWidget.isRefreshing = true
            Status.ERROR -> viewBinding.swipeRefreshWidget.isRefreshing = false
            Status.SUCCESS -> {
                viewBinding.swipeRefreshWidget.isRefreshing = false
                uiState.data?.let {
                    addToList(it)
                }

            }
            else -> {}
        }
    }


    /**
     * updateTime goes to Date(Long), so it is read as milliseconds since the epoch. Every item is
     * built with the final constructor flag set to true.
     */
    private fun addToList(photoEntityList: List<DTOPhoto>) {
        Log.d(TAG, "adapter item count - ${adapter.itemCount}, list size - ${photoEntityList.size}")


        val list = photoEntityList.map {
            PhotoItem(
                it.photoId,
                it.url,
                it.width,
                it.height,
                it.alt,
                Date(it.updateTime),
                it.like,
                it.favorite,
                true
            )
        }

        adapter.setData(list, false)

        Log.d(TAG, "data size ${adapter.itemCount}")
    }


    /**
     * Changes only the caption and the selected state of the two buttons. The pager itself is not
     * touched.
     */
    private fun updatePhotoView(photoItem: PhotoItem) {
        Log.d(TAG, "--------- onLoadPhotoChanged ------------")
        viewBinding.tvImageDescription.text = photoItem.alt
        viewBinding.buttonPhotoLike.isSelected = photoItem.like
        viewBinding.buttonPhotoFavorite.isSelected = photoItem.favorite
    }

    /**
     * Changes the in-memory item before the job is queued, so revisiting the page shows the new
     * state. For example, like = false becomes true and the job is sent true. The shown code has
     * no rollback.
     */
    private fun onClickPhotoLikeButton() {
        val currentPos = viewBinding.viewPager.currentItem
        adapter.getItemData(currentPos)?.let {
            it.like = !it.like
            updatePhotoView(it)
            JobWorker.startAction(
                requireContext(),
                WorkerAction.ACTION_UPDATE_PHOTO_LIKE,
                it.photoId,
                it.like
            )
        }

    }

    /**
     * Does nothing when the current page has no item data.
     */
    private fun onClickPhotoShareButton() {
        val currentPos = viewBinding.viewPager.currentItem
        adapter.getItemData(currentPos)?.let {
            DialogUtils.sharePhoto(parentFragmentManager, it)
        }
    }



    /**
     * Same flow as like: the in-place toggle comes first, then the job carries the new favorite
     * value.
     */
    private fun onClickPhotoFavoriteButton() {
        val currentPos = viewBinding.viewPager.currentItem
        adapter.getItemData(currentPos)?.let {
            it.favorite = !it.favorite
            updatePhotoView(it)
            JobWorker.startAction(
                requireContext(),
                WorkerAction.ACTION_UPDATE_PHOTO_FAVORITE,
                it.photoId,
                it.favorite
            )
        }

    }

    //item click

    override fun onClickFollowItem(view: View, index: Int, photoItem: PhotoItem) {

    }

    /**
     * Returning true consumes the long press.
     */
    override fun onLongClickFollowItem(view: View, photoItem: PhotoItem): Boolean {
        PhotoContextMenuDialogFragment.newInstance(photoItem).show(childFragmentManager, "dialog_photo_context_menu")
        return true
    }


}
