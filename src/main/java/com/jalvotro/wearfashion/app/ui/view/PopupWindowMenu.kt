/*
 * Focusable PopupWindow menu whose content is the inflated menu layout. create inflates the
 * layout, builds the window and runs setup. setup makes the window close on outside touches and
 * turns each direct child of the root layout into a menu item. Tapping an item closes the popup
 * first, then passes that item's child index to the listener. The show methods pin the window near
 * the top of the parent's window, just below the app bar.
 */
package com.jalvotro.wearfashion.app.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.children
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.MenuLayoutBinding
import com.jalvotro.wearfashion.app.utils.UIHelper

class PopupWindowMenu(
    private val parent: View,
    customView: View,
    private val listener: (Int) -> Unit
) : PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    companion object {

        fun create(
            activity: Activity,
            parent: ViewGroup,
            listener: (Int) -> Unit
        ): PopupWindowMenu {
            // attachToRoot is false, so the popup owns the root view and parent only supplies
            // layout params.
            val binding = MenuLayoutBinding.inflate(activity.layoutInflater, parent, false)
            return PopupWindowMenu(parent, binding.root, listener).apply {
                setup()
            }
        }
    }

    private fun setup() {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        animationStyle = R.style.Menu_Anim
        setMenuItemListener(listener)
    }

    private fun setMenuItemListener(listener: (Int) -> Unit) {
        val menuLayout = contentView as ViewGroup
        // The index is the child's position among the root's direct children: the first item
        // reports 0 and the third reports 2. Nested views get no number.
        menuLayout.children.forEachIndexed { index, view ->
            view.setOnClickListener {
                dismissMenu()
                listener(index)
            }
        }
    }

    fun showMenu() {
        showAt(Gravity.TOP or Gravity.END)
    }

    fun showAtLeft() {
        showAt(Gravity.TOP or Gravity.START)
    }

    fun showAtRight() {
        showAt(Gravity.TOP or Gravity.END)
    }

    fun showAt(gravity: Int) {
        // y sums the status bar and app bar heights, then subtracts the menu margin. Example: 24px
        // + 56px − 8px gives 72px from the gravity edge.
        val y = UIHelper.getStatusBarHeight(contentView.context)
            .plus(contentView.context.resources.getDimensionPixelSize(R.dimen.app_bar_height_main))
            .minus(contentView.context.resources.getDimensionPixelSize(R.dimen.menu_margin_top))
        showAtLocation(parent, gravity, 0, y)
    }

    private fun dismissMenu() {
        dismiss()
    }
}
