/*
 * Builds the user's profile screen. It inflates a view binding, wires each menu row to open
 * another screen or a share dialog, and observes two LiveData streams from the view model to fill
 * in the nickname and the photo counts. The binding exists only from onCreateView to
 * onDestroyView. Observers are tied to viewLifecycleOwner, so results are only delivered while
 * that binding is set.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jalvotro.wearfashion.app.databinding.FragmentMyBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.startActivity
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.activities.FavoritesActivity
import com.jalvotro.wearfashion.app.ui.activities.FeedbackActivity
import com.jalvotro.wearfashion.app.ui.activities.MyInfoActivity
import com.jalvotro.wearfashion.app.ui.activities.MyLikesActivity
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.dialog.DialogUtils
import com.jalvotro.wearfashion.app.ui.viewmodel.MyViewModel
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "MyFragment"

/**
 * @description: 个人界面
 **/
@AndroidEntryPoint
class MyFragment : Hilt_MyFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var _viewBinding: FragmentMyBinding? = null
    /**
     * Throws a NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val viewBinding: FragmentMyBinding get() = _viewBinding!!

    /**
     * Scoped to this fragment, so the same instance backs both observers and survives
     * configuration changes.
     */
    private val myViewModel by viewModels<MyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _viewBinding = FragmentMyBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* 跑马灯 */
        viewBinding.tvMyTitle.isSelected = true

        // Every row except share opens an activity by passing its class. Share instead shows a
        // dialog through the parent fragment manager.
        viewBinding.itemMyInfo.setOnClickListener {
            startActivity(MyInfoActivity::class.java)
        }
        viewBinding.itemFavorites.setOnClickListener {
            startActivity(FavoritesActivity::class.java)
        }
        viewBinding.itemMyLikes.setOnClickListener {
            startActivity(MyLikesActivity::class.java)
        }
        viewBinding.itemFeedback.setOnClickListener {
            startActivity(FeedbackActivity::class.java)
        }
        viewBinding.itemShare.setOnClickListener {
            DialogUtils.shareApp(parentFragmentManager)
        }
        viewBinding.itemSetting.setOnClickListener {
            startActivity(SettingsActivity::class.java)
        }

        //加载用户信息
        setupLoadMyInfo()
        //加载统计信息
        setupLoadMyStatisticsInfo()
    }

    private fun setupLoadMyInfo() {
        // Registered on each onViewCreated against the view lifecycle. The observer is removed
        // when the view is destroyed, so a recreated view gets one fresh observer.
        myViewModel.myInfo.observe(viewLifecycleOwner) { uiState ->
            when (uiState.status) {
                // A success with null data is reported with the same message as an error.
                Status.SUCCESS -> {
                    val myInfoEntity = uiState.data
                    if (myInfoEntity == null) {
                        showText("加载个人信息失败")
                    } else {
                        updateMyInfoView(myInfoEntity)
                    }
                }

                // Any other status, such as an in-progress state, leaves the view unchanged.
                Status.ERROR -> showText("加载个人信息失败")

                else -> {}
            }
        }
    }

    private fun updateMyInfoView(myInfoEntity: MyInfoEntity) {
        viewBinding.tvNickname.text = myInfoEntity.nickname
        Log.d(TAG, "nickname=${myInfoEntity.nickname}")
    }

    private fun setupLoadMyStatisticsInfo() {
        // Follows the same pattern as setupLoadMyInfo, but feeds the three counters.
        myViewModel.myStatisticsInfo.observe(viewLifecycleOwner) { uiState ->
            when (uiState.status) {
                Status.SUCCESS -> {
                    val statisticsInfoEntity = uiState.data
                    if (statisticsInfoEntity == null) {
                        showText("加载信息失败")
                    } else {
                        updateMyStatisticsView(statisticsInfoEntity)
                    }
                }

                Status.ERROR -> showText("加载信息失败")

                else -> {}
            }
        }
    }

    private fun updateMyStatisticsView(entity: MyStatisticsInfoEntity) {
        // Each count is shown as its decimal string, for example 12 becomes "12".
        viewBinding.tvLikedCount.text = entity.likedPhotoCount.toString()
        viewBinding.tvFavoriteCount.text = entity.favoritePhotoCount.toString()
        viewBinding.tvBrowseCount.text = entity.browsePhotoCount.toString()
    }

}
