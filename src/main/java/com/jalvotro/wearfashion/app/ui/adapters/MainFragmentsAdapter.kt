/*
 * Supplies the four top-level pages of a ViewPager2 hosted by an activity: home, ranking, combined
 * and personal, in that order.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvotro.wearfashion.app.ui.fragments.ComplexFragment
import com.jalvotro.wearfashion.app.ui.fragments.HomeFragment
import com.jalvotro.wearfashion.app.ui.fragments.MyFragment
import com.jalvotro.wearfashion.app.ui.fragments.RankingFragment

class MainFragmentsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        // Only positions 0 to 3 are requested because getItemCount is 4, so the else branch is not
        // reached.
        return when (position) {
            0 -> HomeFragment()    //首页
            1 -> RankingFragment() //排行
            2 -> ComplexFragment() //综合
            3 -> MyFragment()      //我的
            else -> HomeFragment()
        }
    }

    override fun getItemCount(): Int {
        return 4
    }
}
