/*
 * Shows the user's liked photos in a two-column grid and lets a long press remove a like. onCreate
 * binds the views, attaches the adapter, registers observers for the view model's list and delete
 * LiveData, and only then asks for the list. Loading and deleting share one progress dialog: it is
 * shown on LOADING and dismissed on SUCCESS or ERROR. The delete result carries only a Boolean, so
 * deleteLikeItem first stores the chosen item. The delete observer reads that item to know which
 * row to drop.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityMyLikesBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.adapters.MyLikesAdapter
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.LikeItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.LikePhotoItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class MyLikesActivity : Hilt_MyLikesActivity(), LikeItemCallback {

    private lateinit var viewBinding : ActivityMyLikesBinding

    private val photoViewModel : PhotoViewModel by viewModels()

    private lateinit var progressDialog : ProgressDialog

    private lateinit var mListAdapter : MyLikesAdapter
    /**
     * Last item passed to deleteLikeItem; the delete observer removes this item from the list
     * when the request reports success. Null until the first delete.
     */
    private var mLikePhotoItem : LikePhotoItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyLikesBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        // 返回按钮
        setupBackButton()
        // 标题
        setupTitle()
        // 进度对话框
        progressDialog = progressDialog()
        // 列表
        mListAdapter = MyLikesAdapter(layoutInflater, this)
        viewBinding.contentView.recyclerView.apply {
            // Span count 2 gives two photos per row.
            layoutManager = GridLayoutManager(this@MyLikesActivity, 2)
            adapter = mListAdapter
        }
        setupLoadLikes()
        setupDeleteLike()
        // The request goes out after both observers are attached, so its LOADING and result states
        // reach setupLoadLikes.
        photoViewModel.loadLikePhotoList()
    }

    private fun setupLoadLikes() {
        photoViewModel.likePhotoList.observe(this) { res ->
            when(res.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A null list is treated as empty, which leads to the empty-list message
                    // rather than a blank grid.
                    onLoadDataCompleted(res.data ?: mutableListOf())
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    onLoadDataFailed(res.msg)
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_loading)
                    progressDialog.show()
                }
                else -> {}
            }
        }
    }

    private fun setupDeleteLike() {
        photoViewModel.deleteLikeState.observe(this) {
            if(it.status == Status.SUCCESS) {
                progressDialog.dismiss()
                // Only an explicit true removes the row; false or null data keeps the item and
                // shows a failure toast.
                if(it.data == true) {
                    mLikePhotoItem?.let { item ->
                        mListAdapter.deleteItem(item)
                    }
                } else {
                    showText(this, "取消失败")
                }
            }else if(it.status == Status.LOADING) {
                progressDialog.setMessage(R.string.progress_message_favorite_delete)
                progressDialog.show()
            }else if(it.status == Status.ERROR) {
                progressDialog.dismiss()
                showText(this, "错误", it.msg)
            }
        }
    }

    /**
     * An empty list hides the grid and shows the empty message. Otherwise each DTO is mapped
     * one-to-one into a LikePhotoItem for the adapter. In that mapping, updateTime is wrapped in a
     * Date and logTime is passed unchanged.
     */
    private fun onLoadDataCompleted(data : List<DTOPhoto>) {
        val binding = viewBinding.contentView
        if(data.isEmpty()) {
            binding.tvMessage.setText(R.string.favorite_list_empty)
            binding.tvMessage.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.tvMessage.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            mListAdapter.setData(data.map {
                LikePhotoItem(it.photoId, it.url, it.width, it.height, it.alt, it.like, it.favorite, Date(it.updateTime), it.logTime)
            })
        }
    }

    /**
     * The grid is hidden even when errorMessage is null, in which case the TextView shows empty
     * text.
     */
    private fun onLoadDataFailed(errorMessage : String?) {
        viewBinding.contentView.tvMessage.text = errorMessage
        viewBinding.contentView.tvMessage.visibility = View.VISIBLE
        viewBinding.contentView.recyclerView.visibility = View.GONE
    }

    /**
     * The tapped view is passed as the anchor, so the preview scales up from that grid cell; index
     * is not used.
     */
    override fun onClickLikeItem(view: View, index: Int, item : LikePhotoItem) {
        val photoId = item.photoId
        val url = item.url
        val alt = item.alt
        PhotoPreviewActivity.openPreview(this, view, photoId, url, alt)
    }

    override fun onLongClickLikeItem(view: View, item: LikePhotoItem): Boolean {
        val builder = AlertDialog.Builder(this).apply {
            // Whichever menu entry is chosen, deleteLikeItem runs, because which is ignored.
            setItems(R.array.like_list_menu, DialogInterface.OnClickListener { dialog, which ->
                deleteLikeItem(item)
            })
        }
        builder.show()
        return true
    }

    private fun deleteLikeItem(item : LikePhotoItem) {
        // The item must be recorded before the request, because the delete observer looks it up
        // when the result arrives.
        mLikePhotoItem = item // 记录当前处理的收藏
        photoViewModel.deleteLike(item.photoId)
    }
}
