package com.jalvotro.wearfashion.app.ui.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer(val orientation: Int) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // Extent along the scroll axis, which is the height for vertical paging.
        val pageSize = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) view.width else view.height

        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.alpha = (1 - abs(position)).coerceAtLeast(MIN_ALPHA)

                if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // Reset here because pages are reused and may still carry offsets, depth or
                    // scale from the (0,1] branch.
                    view.translationX = 0f
                } else {
                    view.translationY = 0f
                }

                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            position <= 1 -> { // (0,1]
                // Fade the page out.
                view.alpha = 1 - position

                // Counteract the default slide transition
                if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // Cancels the paging offset so this page stays put while the previous one
                    // slides over it; width 1000 at 0.4 gives -400.
                    view.translationX = pageSize * -position
                } else {
                    view.translationY = pageSize * -position
                }
                // Move it behind the page to its left
                view.translationZ = -1f

                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))

                // At 0.4: 0.75 + 0.25 * 0.6 = 0.9, shrinking to 0.75 at position 1.
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
        private const val MIN_ALPHA = 0.95f
    }
}
