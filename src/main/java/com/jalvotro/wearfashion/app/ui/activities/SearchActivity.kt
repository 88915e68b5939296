/*
 * Runs a photo search screen: the user types a keyword, the keyword goes to PhotoViewModel, and
 * the matching photos are shown in a list. onCreate wires up the input listeners, the list adapter
 * and one observer on searchPhotoList. The keyboard search action and the search button both go
 * through onClickSearchButton, which calls loadSearchPhotoList. The observer then shows a progress
 * dialog while loading, and afterwards either fills the list or shows a message in its place.
 * Tapping a result opens PhotoPreviewActivity, and the custom open and close animations are paired
 * between openSearch and finish.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivitySearchBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.adapters.SearchListAdapter
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.SearchItemCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.vo.SearchItem
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(), SearchItemCallback {

    companion object {
        private const val TAG = "SearchActivity"

        /**
         * Starts this screen from any activity using the open animation pair; finish plays the
         * matching close pair.
         */
        fun openSearch(activity: Activity) {
            val animOptions = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.image_selection_open_enter,
                R.anim.image_selection_open_exit)

            val intent = Intent(activity, SearchActivity::class.java)
            activity.startActivity(intent, animOptions.toBundle())
        }
    }

    private lateinit var viewBinding: ActivitySearchBinding
    private val photoViewModel by viewModels<PhotoViewModel>()
    private lateinit var progressDialog: ProgressDialog
    private lateinit var mListAdapter: SearchListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        // The dialog must exist before setupLoadSearchList registers the observer, because every
        // status branch uses it.
        progressDialog = progressDialog()

        // Copies the text field's focus state into the activated state of the surrounding input
        // view.
        viewBinding.appBar.etSearchInput.setOnFocusChangeListener { v, hasFocus ->
            viewBinding.appBar.searchInput.isActivated = hasFocus
        }
        viewBinding.appBar.etSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear icon appears only for non-blank text, so input of just spaces keeps it
            // INVISIBLE; INVISIBLE, unlike GONE, keeps the icon's layout space.
            override fun afterTextChanged(s: Editable?) {
                Log.d(TAG, "on text changed")
                viewBinding.appBar.ivInputClear.visibility = if (s.isNullOrBlank()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        })
        // Only the IME search action is consumed by returning true; any other action returns false
        // so default editor handling still runs.
        viewBinding.appBar.etSearchInput.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClickSearchButton()
                true
            } else false
        }
        viewBinding.appBar.ivInputClear.setOnClickListener {
            // Setting the text to null empties the field, which fires afterTextChanged and hides
            // the clear icon again.
            viewBinding.appBar.etSearchInput.text = null
        }
        viewBinding.appBar.btnSearch.setOnClickListener { onClickSearchButton() }

        // The adapter gets this activity as its SearchItemCallback, so taps on items reach
        // onClickSearchItem.
        mListAdapter = SearchListAdapter(layoutInflater, this)

        viewBinding.contentView.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(this@SearchActivity)
            this.adapter = mListAdapter
        }

        // Registered last, after the adapter and views are set up, because each emission writes to
        // them.
        setupLoadSearchList()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(R.anim.image_selection_close_enter, R.anim.image_selection_close_exit)
    }

    private fun setupLoadSearchList() {
        // Each emission is routed by its status; any other status is ignored.
        photoViewModel.searchPhotoList.observe(this) {
            when(it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Null data is treated as an empty list, which leads to the empty-result
                    // message.
                    onLoadDataCompleted(it.data ?: arrayListOf())
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_loading)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    onLoadDataFailed(it.msg)
                }
                else -> {}
            }
        }
    }

    private fun onLoadDataCompleted(data: List<DTOPhoto>) {
        viewBinding.contentView.apply {
            // Empty results show the message and hide the list without calling setData, so the
            // adapter keeps whatever items it held before.
            if (data.isEmpty()) {
                tvMessage.setText(R.string.favorite_list_empty)
                tvMessage.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                return
            }
            tvMessage.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Maps each DTOPhoto to a SearchItem in the same order. updateTime is wrapped in
            // java.util.Date, which reads it as milliseconds since the epoch, while logTime is
            // passed on unchanged.
            val list = arrayListOf<SearchItem>()
            data.forEach {
                list.add(SearchItem(
                    it.photoId,
                    it.url,
                    it.width,
                    it.height,
                    it.alt,
                    it.like,
                    it.favorite,
                    Date(it.updateTime),
                    it.logTime
                ))
            }
            mListAdapter.setData(list)
        }
    }

    private fun onLoadDataFailed(errorMessage: String?) {
        viewBinding.contentView.apply {
            // A null message still shows the message view, but with empty text, and the list stays
            // hidden.
            tvMessage.text = errorMessage
            tvMessage.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun onClickSearchItem(view: View, index: Int, item: SearchItem) {
        val photoId = item.photoId
        val imageUrl = item.url
        val imageAlt = item.alt
        // The tapped item view is passed together with the photo id, URL and alt text.
        PhotoPreviewActivity.openPreview(this, view, photoId, imageUrl, imageAlt)
    }

    private fun onClickSearchButton() {
        // The keyword is sent untrimmed. Input made only of whitespace counts as blank, so it
        // shows a prompt and never reaches the view model.
        val keyword = viewBinding.appBar.etSearchInput.editableText.toString()
        if (keyword.isNullOrBlank()) {
            showText("请输入搜索内容")
        } else {
            photoViewModel.loadSearchPhotoList(keyword)
        }
    }

}
