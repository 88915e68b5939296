/*
 * Shows the user's favorite photos in a two-column grid, where a tap opens a preview and a
 * long-press offers removal. onCreate builds the view, the progress dialog and the adapter,
 * registers observers on the view model's load and delete states, then asks it to load the list.
 * Both observers share one progress dialog: LOADING sets its message and shows it, while SUCCESS
 * and ERROR dismiss it. A long-press menu choice stores the item in mFavoritePhotoItem before the
 * delete request, so that the delete observer knows which row to drop from the adapter on success.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityFavoritesBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.adapters.FavoritesAdapter
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.FavoriteItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.FavoriteViewModel
import com.jalvotro.wearfashion.app.ui.vo.FavoritePhotoItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class FavoritesActivity : Hilt_FavoritesActivity(), FavoriteItemCallback {

    private val favoriteViewModel: FavoriteViewModel by viewModels()

    private lateinit var viewBinding: ActivityFavoritesBinding
    private lateinit var progressDialog: ProgressDialog

    private lateinit var mListAdapter: FavoritesAdapter
    /**
     * Holds the item chosen for deletion from the menu click until the delete result arrives; it
     * is never reset to null, so a later result refers to the last chosen item.
     */
    private var mFavoritePhotoItem: FavoritePhotoItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        // Created once and shared by both observers, which each set their own message before
        // showing it.
        progressDialog = progressDialog()

        mListAdapter = FavoritesAdapter(layoutInflater, this)

        val recyclerView = viewBinding.contentView.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this@FavoritesActivity, 2)
        recyclerView.adapter = mListAdapter

        // Observers are registered before the load is requested, so the request's states reach the
        // dialog and the list.
        setupLoadFavorites()
        setupDeleteFavorite()
        favoriteViewModel.loadFavoriteList()
    }

    private fun setupLoadFavorites() {
        favoriteViewModel.loadFavoritesState.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Null data is treated as an empty list and shows the empty message.
                    onLoadDataCompleted(resource.data ?: ArrayList())
                }

                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_loading)
                    progressDialog.show()
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    onLoadDataFailed(resource.msg)
                }

                else -> {}
            }
        }
    }

    private fun setupDeleteFavorite() {
        favoriteViewModel.deleteFavoriteState.observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                progressDialog.dismiss()
                // The result is compared with true, so both null and false show the failure text.
                if (resource.data == true) {
                    val item = mFavoritePhotoItem
                    // This is null only if a delete result arrives before any item was chosen from
                    // the menu.
                    if (item != null) {
                        mListAdapter.deleteItem(item)
                    }
                } else {
                    showText(this@FavoritesActivity, "取消失败")
                }
            } else if (resource.status == Status.LOADING) {
                progressDialog.setMessage(R.string.progress_message_favorite_delete)
                progressDialog.show()
            } else if (resource.status == Status.ERROR) {
                progressDialog.dismiss()
                showText(this@FavoritesActivity, "错误", resource.msg)
            }
        }
    }

    private fun onLoadDataCompleted(list: List<DTOPhoto>) {
        val contentView = viewBinding.contentView
        // An empty list shows the empty-list message in place of the grid rather than clearing the
        // adapter.
        if (list.isEmpty()) {
            contentView.tvMessage.setText(R.string.favorite_list_empty)
            contentView.tvMessage.isVisible = true
            contentView.recyclerView.isVisible = false
        } else {
            contentView.tvMessage.isVisible = false
            contentView.recyclerView.isVisible = true
            // Each DTO becomes a FavoritePhotoItem: updateTime is wrapped in a Date, while logTime
            // is passed through unchanged.
            val photoItems = list.map {
                FavoritePhotoItem(
                    it.photoId, it.url, it.width, it.height,
                    it.alt, it.like, it.favorite,
                    Date(it.updateTime), it.logTime
                )
            }
            mListAdapter.setData(photoItems)
        }
    }

    private fun onLoadDataFailed(message: String?) {
        // A null message leaves the text view empty, but the grid is still hidden.
        viewBinding.contentView.tvMessage.text = message
        viewBinding.contentView.tvMessage.isVisible = true
        viewBinding.contentView.recyclerView.isVisible = false
    }

    override fun onClickFavoriteItem(view: View, index: Int, item: FavoritePhotoItem) {
        val photoId = item.photoId
        val url = item.url
        val alt = item.alt
        // Only the id, url and alt go to the preview along with the clicked view, and index is not
        // used.
        PhotoPreviewActivity.openPreview(this@FavoritesActivity, view, photoId, url, alt)
    }

    override fun onLongClickFavoriteItem(view: View, item: FavoritePhotoItem): Boolean {
        val alertDialogBuilder = AlertDialog.Builder(this@FavoritesActivity)
        // Any entry of the menu array starts the deletion, because the handler ignores which
        // position was tapped.
        alertDialogBuilder.setItems(R.array.favorite_list_menu) { _, _ ->
            mFavoritePhotoItem = item
            deleteFavoriteItem()
        }
        alertDialogBuilder.show()
        return true
    }

    private fun deleteFavoriteItem() {
        // Returns without sending a request when no item has been chosen.
        val item = mFavoritePhotoItem ?: return
        favoriteViewModel.deleteFavorite(item.photoId)
    }
}
