/*
 * Shows a ranked list of photos, driven by the rankPhotoList LiveData in PhotoViewModel.
 * onViewCreated builds the adapter, subscribes the observer and then asks the view model to load.
 * Each status update toggles the progress dialog and either fills the adapter or replaces the list
 * with a message. Tapping a row opens a photo preview for that item.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentRankingBinding
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.activities.PhotoPreviewActivity
import com.jalvotro.wearfashion.app.ui.adapters.RankingListAdapter
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.RankingItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.RankingItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class RankingFragment : Hilt_RankingFragment(), RankingItemCallback {
  private var _viewBinding: FragmentRankingBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; the non-null assertion throws if it is read
   * outside that window.
   */
  private val viewBinding get() = _viewBinding!!

  private val photoViewModel: PhotoViewModel by viewModels()

  private lateinit var progressDialog: ProgressDialog

  private lateinit var mListAdapter: RankingListAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _viewBinding = FragmentRankingBinding.inflate(inflater, container, false)

    return viewBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy
    // while the fragment object lives on.
    _viewBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A TextView must be selected before it will run a marquee.
    viewBinding.tvRankingTitle.isSelected = true

    // This must be set before setupLoadRankList, because the observer calls show and dismiss on
    // it.
    progressDialog = progressDialog()

    // setup recycler view
    mListAdapter = RankingListAdapter(layoutInflater, this)

    viewBinding.recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = mListAdapter
    }

    // setup load data
    setupLoadRankList()

    // start load rank photo post list
    photoViewModel.loadRankPhotoList()
  }

  private fun setupLoadRankList() {
    // Tying the observer to viewLifecycleOwner stops updates after onDestroyView, when viewBinding
    // would throw.
    photoViewModel.rankPhotoList.observe(viewLifecycleOwner) {
      when (it.status) {
        Status.SUCCESS -> {
          this.progressDialog.dismiss()
          // Null data is treated as an empty list, so it ends in the empty-list message, not an
          // error.
          onLoadDataCompleted(it.data ?: arrayListOf())
        }
        Status.LOADING -> {
          this.progressDialog.setMessage(R.string.progress_message_loading)
          this.progressDialog.show()
        }
        Status.ERROR -> {
          this.progressDialog.dismiss()
          onLoadDataFailed(it.msg)
        }
        else -> {}
      }
    }
  }

  /**
   * An empty list hides the RecyclerView and shows the empty text. Otherwise each DTOPhoto becomes
   * one RankingItem, with updateTime wrapped in a Date, and the whole list replaces the adapter's
   * data.
   */
  private fun onLoadDataCompleted(data: List<DTOPhoto>) {
    if (data.isEmpty()) {
      viewBinding.tvMessage.setText(R.string.ranking_list_empty)
      viewBinding.tvMessage.visibility = View.VISIBLE
      viewBinding.recyclerView.visibility = View.GONE
      return
    }

    viewBinding.tvMessage.visibility = View.GONE
    viewBinding.recyclerView.visibility = View.VISIBLE

    // convert data to view object list
    val list = data.map {
      RankingItem(
        it.photoId,
        it.url,
        it.width,
        it.height,
        it.alt,
        it.like,
        it.favorite,
        Date(it.updateTime),
        it.logTime
      )
    }

    mListAdapter.setData(list)
  }

  private fun onLoadDataFailed(errorMessage: String?) {
    // A null message leaves the TextView blank while the list stays hidden.
    viewBinding.tvMessage.text = errorMessage
    viewBinding.tvMessage.visibility = View.VISIBLE
    viewBinding.recyclerView.visibility = View.GONE
  }

  override fun onClickRankingItem(view: View, index: Int, item: RankingItem) {
    PhotoPreviewActivity.openPreview(requireActivity(), view, item.photoId, item.url, item.alt)
  }
}
