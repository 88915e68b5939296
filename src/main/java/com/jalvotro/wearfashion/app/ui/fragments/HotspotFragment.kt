/*
 * Shows a vertically paged feed of hotspot photos with like, share, favorite and follow actions.
 * Lists from PhotoViewModel.hotspotPhotoList are mapped to PhotoItem and added to HotspotAdapter.
 * Selecting the last page requests another load, so the feed grows as the user scrolls. On each
 * page change, the caption and button states are refreshed and a photo-log job is queued. Like and
 * favorite flip the current item in place and queue update jobs through JobWorker. A long press
 * opens a context menu whose result toggles follow, and every action acts on the item at
 * viewPager.currentItem.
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
import com.jalvotro.wearfashion.app.databinding.FragmentHotspotBinding
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.types.Intents
import com.jalvotro.wearfashion.app.ui.adapters.HotspotAdapter
import com.jalvotro.wearfashion.app.ui.dialog.DialogUtils
import com.jalvotro.wearfashion.app.ui.dialog.PhotoContextMenuDialogFragment
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.HotspotItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem
import com.jalvotro.wearfashion.app.ui.widget.DepthPageTransformer
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

private const val TAG = "HotspotFragment"

@AndroidEntryPoint
class HotspotFragment : Hilt_HotspotFragment(), HotspotItemCallback {
    private var _viewBinding: FragmentHotspotBinding? = null
    private val viewBinding: FragmentHotspotBinding get() = _viewBinding!!
    /**
     * Created in onViewCreated, so reading it before then throws.
     */
    private lateinit var adapter: HotspotAdapter

    private val photoViewModel: PhotoViewModel by viewModels()

    /**
     * Passed negated to setData and reset right after, so setting it true affects only the next
     * load.
     */
    private var clearOldData = false
    /**
     * Created in onViewCreated before the list is observed, so a loading state can show it.
     */
    private lateinit var dialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentHotspotBinding.inflate(inflater, container, false)
        return _viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog = progressDialog()

        with(viewBinding) {
            buttonPhotoLike.setOnClickListener { onClickPhotoLikeButton() }
            buttonPhotoShare.setOnClickListener { onClickPhotoShareButton() }
            buttonPhotoFavorite.setOnClickListener { onClickPhotoFavoriteButton() }

            adapter = HotspotAdapter(layoutInflater, this@HotspotFragment)
            with(viewPager) {
                adapter = this@HotspotFragment.adapter
                // Keeps up to ten photo pages on each side alive for smoother vertical flinging.
                offscreenPageLimit = 10
                setPageTransformer(DepthPageTransformer(ViewPager2.ORIENTATION_VERTICAL))
                registerOnPageChangeCallback(onPageChangeCallback)
            }

            // Observed before the first load request, so both the loading state and the result
            // reach onLoadRemotePhotoListChanged.
            photoViewModel.hotspotPhotoList.observe(viewLifecycleOwner) {
                onLoadRemotePhotoListChanged(it)
            }
            photoViewModel.loadHotspotPhotoList()

            photoViewModel.changeFollow.observe(viewLifecycleOwner) {
                onFollowChanged(it)
            }
            // The result bundle is ignored. Any result toggles follow for the photo on the current
            // page, and nothing happens if that page has no item.
            childFragmentManager.setFragmentResultListener("photo_context_menu_dialog", viewLifecycleOwner) { _, _ ->
                val item = adapter.getItemData(viewPager.currentItem) ?: return@setFragmentResultListener
                photoViewModel.changeFollow(item.photoId, !item.follow)
            }
        }
    }

    /**
     * Acts only when data is true, so null or false changes nothing. The item flipped is whichever
     * page is current when the result arrives. A broadcast with no extras then announces the
     * change.
     */
    private fun onFollowChanged(uiState: UiState<Boolean>) {
        if (uiState.data == true) {
            val position = viewBinding.viewPager.currentItem
            val item = adapter.getItemData(position) ?: return
            item.follow = !item.follow
            requireContext().sendBroadcast(
                Intent(Intents.BROADCAST_ACTION_FOLLOW_CHANGED)
            )
        }
    }

    private fun onPhotoPageChanged(position: Int) {
        Log.d(TAG, "--------------------- onPhotoPageChanged ----------------------")
        Log.d(TAG, "position - $position")
        val itemCount = adapter.itemCount
        Log.d(TAG, "position : $position, itemCount : $itemCount")

        // With no item here, none of the rest runs: no view update, no extra load and no log job.
        val item = adapter.getItemData(position) ?: return
        updatePhotoView(item)
        // For example, with 20 items, selecting position 19 triggers the next load, and its
        // results are added through addToList.
        if (itemCount > 0 && position == itemCount - 1) {
            Log.d(TAG, "加载数据")
            photoViewModel.loadHotspotPhotoList()
        }
        JobWorker.startAction(
            requireContext(), WorkerAction.ACTION_ADD_PHOTO_LOG, item.photoId
        )
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPhotoPageChanged(position)
        }
    }

    private fun onLoadRemotePhotoListChanged(uiState: UiState<List<DTOPhoto>>) {
        Log.d(TAG, "新加载数据返回")
        // SUCCESS and ERROR both dismiss the progress dialog. Any other status is ignored.
        when (uiState.status) {
            Status.SUCCESS -> {
                dialog.dismiss()

                // A null payload on success leaves the list unchanged.
                uiState.data?.let {
                    addToList(it)
                }
            }
            Status.LOADING -> {
                dialog.setMessage(R.string.progress_message_loading)
                dialog.show()
            }
            Status.ERROR -> {
                dialog.dismiss()
            }
            else -> {}
        }
    }

    // 将照片结果加入到Hotspot的列表中
    private fun addToList(photoEntityList: List<DTOPhoto>) {
        Log.d(TAG, "------------ addToList ------------")

        Log.d(TAG, "adapter item count - ${adapter.itemCount}, " +
                "list size - ${photoEntityList.size}")

        // Date(long) reads updateTime as milliseconds since the epoch.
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
        // The second argument is the negation of clearOldData.
        adapter.setData(list, !clearOldData)
        clearOldData = false
        Log.d(TAG, "data size ${adapter.itemCount}")
    }

    private fun updatePhotoView(photoItem: PhotoItem) {
        Log.d(TAG, "--------- onLoadPhotoChanged ------------")
        // Button selected states mirror the item's like and favorite flags.
        viewBinding.tvImageDescription.text = photoItem.alt
        viewBinding.buttonPhotoLike.isSelected = photoItem.like
        viewBinding.buttonPhotoFavorite.isSelected = photoItem.favorite
    }

    override fun onClickHotspotItem(view: View, index: Int, photoItem: PhotoItem) {
    }

    override fun onLongClickHotspotItem(view: View, photoItem: PhotoItem): Boolean {
        PhotoContextMenuDialogFragment.newInstance(photoItem).show(childFragmentManager, "dialog_photo_context_menu")
        // Returning true consumes the long press.
        return true
    }

    private fun onClickPhotoLikeButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        // The flag flips locally and the view updates first, then the new value goes to the
        // background job.
        item.like = !item.like
        updatePhotoView(item)
        JobWorker.startAction(
            requireContext(), WorkerAction.ACTION_UPDATE_PHOTO_LIKE,
            item.photoId, item.like
        )
    }

    private fun onClickPhotoShareButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        // Uses the parent fragment manager, unlike the context menu, which uses the child manager.
        DialogUtils.sharePhoto(parentFragmentManager, item)
    }

    private fun onClickPhotoFavoriteButton() {
        val position = viewBinding.viewPager.currentItem
        val item = adapter.getItemData(position) ?: return
        // Same pattern as like: flip, refresh the view, then queue the update with the new value.
        item.favorite = !item.favorite
        updatePhotoView(item)
        JobWorker.startAction(
            requireContext(), WorkerAction.ACTION_UPDATE_PHOTO_FAVORITE,
            item.photoId, item.favorite
        )
    }
}
