/*
 * Shows the home screen, where a search button opens search and a ViewPager2 fed by
 * HomeFragmentsAdapter sits under a TabLayout. TabLayoutMediator links the two and calls
 * configureTab once per page to build a custom tab view. Each tab's title comes from a string
 * resource array, looked up by page position. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentHomeBinding
import com.jalvotro.wearfashion.app.databinding.ItemMainTabBinding
import com.jalvotro.wearfashion.app.ui.activities.SearchActivity
import com.jalvotro.wearfashion.app.ui.adapters.HomeFragmentsAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "HomeFragment"

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private var _viewBinding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val viewBinding: FragmentHomeBinding
        get() = _viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.actionSearch.setOnClickListener {
            SearchActivity.openSearch(requireActivity())
        }

        val adapter = HomeFragmentsAdapter(this)

        viewBinding.viewPager.apply {
            this.adapter = adapter
            // Keeps up to three pages on each side of the visible one alive.
            offscreenPageLimit = 3
        }

        // The two true flags are autoRefresh, which rebuilds tabs when the adapter's data changes,
        // and smoothScroll, which animates the pager when a tab is chosen.
        TabLayoutMediator(
            viewBinding.tabLayoutHome, viewBinding.viewPager,
            true, true
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    /**
     * The mediator calls this when it populates tabs, not on selection, despite the log text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        Log.d(TAG, "tab select position: $position")
        val tabBinding = ItemMainTabBinding.inflate(
            layoutInflater, viewBinding.tabLayoutHome, false
        )

        // Indexed by page position, so the array needs at least as many entries as the adapter has
        // pages.
        val titles = resources.getStringArray(R.array.home_tab_titles)
        tabBinding.tabTitle.text = titles[position]
        // Fixed height of 68 pixels, since LayoutParams takes pixel values.
        tabBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, 68
        )

        tab.customView = tabBinding.root
    }

}
