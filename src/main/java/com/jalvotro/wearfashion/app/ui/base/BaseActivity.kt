/*
 * Base activity that registers app start with the Umeng push agent and offers helpers for a shared
 * toolbar layout. Each helper looks its view up by id with a nullable result, so a layout lacking
 * those ids leaves the call doing nothing instead of crashing. Helpers can be called in any order
 * after the content view is set.
 */
package com.jalvotro.wearfashion.app.ui.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.utils.UIHelper
import com.umeng.message.PushAgent

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of any subclass, including recreation after a configuration
        // change.
        PushAgent.getInstance(applicationContext).onAppStart()
    }

    /**
     * Lets subclasses pass a binding directly; its root view becomes the content view.
     */
    fun setContentView(viewBinding: ViewBinding) {
        setContentView(viewBinding.root)
    }

    /**
     * Call after setting the content view, because the lookup searches the current layout.
     */
    protected fun setupBackButton() {
        findViewById<View?>(R.id.action_back)?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Changes the back icon as well as wiring the click to normal back handling.
     */
    protected fun setupBackButton(icon: Int) {
        findViewById<ImageView?>(R.id.action_back_icon)?.setImageResource(icon)
        findViewById<View?>(R.id.action_back)?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Passing null removes any click handler from the back view.
     */
    protected fun setupBackButton(onClickListener: View.OnClickListener?) {
        findViewById<View?>(R.id.action_back)?.setOnClickListener(onClickListener)
    }

    protected fun setupBackButton(icon: Int, onClickListener: View.OnClickListener?) {
        findViewById<ImageView?>(R.id.action_back_icon)?.setImageResource(icon)
        findViewById<View?>(R.id.action_back)?.setOnClickListener(onClickListener)
    }

    /**
     * Swaps in the black close icon but keeps the normal back behaviour.
     */
    protected fun setupCloseButton() {
        findViewById<ImageView?>(R.id.action_back_icon)?.setImageResource(R.drawable.ic_action_close_black)
        findViewById<View?>(R.id.action_back)?.setOnClickListener {
            onBackPressed()
        }
    }

    protected fun setTitle(titleView: TextView, titleStringRes: Int) {
        titleView.setText(titleStringRes)
    }

    /**
     * With no argument the activity's own title is shown. Returns the title view, or null when the
     * layout has none.
     */
    protected fun setupTitle(title: CharSequence? = getTitle()): TextView? {
        val titleView = findViewById<TextView?>(R.id.action_title)
        titleView?.text = title
        return titleView
    }

    protected fun getTitleView(): TextView? {
        return findViewById(R.id.action_title)
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    protected fun setMenu1Text(
        @StringRes title: Int,
        onClickListener: View.OnClickListener?
    ): TextView? {
        return setMenu1Text(getString(title), onClickListener)
    }

    /**
     * The menu item is made visible here, so it can stay hidden in the layout until a subclass
     * asks for it.
     */
    protected fun setMenu1Text(title: String?, onClickListener: View.OnClickListener?): TextView? {
        return findViewById<TextView?>(R.id.action_text_menu_1)?.apply {
            text = title
            setOnClickListener(onClickListener)
            visibility = View.VISIBLE
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    protected fun setMenu2Text(
        @StringRes title: Int,
        onClickListener: View.OnClickListener?
    ): TextView? {
        return setMenu2Text(getString(title), onClickListener)
    }

    /**
     * Same as the first menu item, but for the second slot.
     */
    protected fun setMenu2Text(title: String?, onClickListener: View.OnClickListener?): TextView? {
        return findViewById<TextView?>(R.id.action_text_menu_2)?.apply {
            text = title
            setOnClickListener(onClickListener)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the more button and sets its click handler; passing null removes the handler.
     */
    protected fun setMenuMore(onClickListener: View.OnClickListener?) {
        findViewById<View?>(R.id.action_menu_more)?.apply { //"更多"按钮
            visibility = View.VISIBLE
            setOnClickListener(onClickListener)
        }
    }

    /**
     * Creates the dialog through UIHelper with this activity as its host.
     */
    protected fun progressDialog(): ProgressDialog {
        return UIHelper.progressDialog(this)
    }
}
