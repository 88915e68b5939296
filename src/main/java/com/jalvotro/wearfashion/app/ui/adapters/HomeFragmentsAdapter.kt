/*
 * Supplies the three pages of a ViewPager2 hosted inside a fragment: recommended, follow and
 * hotspot, in that order.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvotro.wearfashion.app.ui.fragments.FollowFragment
import com.jalvotro.wearfashion.app.ui.fragments.HotspotFragment
import com.jalvotro.wearfashion.app.ui.fragments.RecommendedFragment

class HomeFragmentsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // The pager only asks for positions below getItemCount, so the else fallback to the first
        // page is not reached.
        return when (position) {
            0 -> RecommendedFragment()
            1 -> FollowFragment()
            2 -> HotspotFragment()
            else -> RecommendedFragment()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
