package com.jalvotro.wearfashion.app.ui.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ZoomOutPageTransformer(val orientation: Int) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // Both dimensions are read whatever the orientation.
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = MIN_SCALE.coerceAtLeast(1 - abs(position))

                var vertMargin = pageHeight * (1 - scaleFactor) / 2
                var horzMargin = pageWidth * (1 - scaleFactor) / 2
                if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    view.translationX = if (position < 0) {
                        horzMargin - vertMargin / 2
                    } else {
                        -horzMargin + vertMargin / 2
                    }
                } else {
                    view.translationY = if (position < 0) {
                        vertMargin - horzMargin / 2
                    } else {
                        -vertMargin + horzMargin / 2
                    }
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha = (MIN_ALPHA +
                        (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))

            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        /**
         * Alpha runs linearly from 0.5 at MIN_SCALE to 1 at full size; scale 0.9 gives 0.5 + (0.05
         * / 0.15) * 0.5 ≈ 0.67.
         */
        private const val MIN_ALPHA = 0.5f
    }
}
