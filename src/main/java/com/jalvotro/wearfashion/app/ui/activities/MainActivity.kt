/*
 * Hosts the main screen: a tab bar drives a pager of fragments from MainFragmentsAdapter, and a
 * live version record from AppViewModel may trigger a one-time upgrade dialog. onCreate builds the
 * views, binds tabs to pages through configureTab, subscribes to version updates and posts a
 * startup action to JobWorker. onAppVersionInfoChanged compares the installed version code with
 * the server's and uses the hasUpgradeShow flag so the comparison runs at most once per activity
 * instance. The back key sends the task to the background instead of finishing the activity.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityMainBinding
import com.jalvotro.wearfashion.app.databinding.ItemMainTabBinding
import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.ui.adapters.MainFragmentsAdapter
import com.jalvotro.wearfashion.app.ui.dialog.AppVersionInfo
import com.jalvotro.wearfashion.app.ui.dialog.AppVersionInfoDialogFragment
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * 主页面
 * 页面包含一个viewPager以及一个tabLayout
 * 里面承载 tab 对应的 fragment 页面. 具体查看 @see MainFragmentsAdapter
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        private const val TAG = "MainActivity"
    }

    private val appViewModel: AppViewModel by viewModels()
    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var adapter: MainFragmentsAdapter
    private var dialog: ProgressDialog? = null
    /**
     * Set on the first non-null version record, whether or not a dialog follows, so later
     * emissions are ignored.
     */
    private var hasUpgradeShow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        dialog = progressDialog()

        adapter = MainFragmentsAdapter(this)

        // 设置 view pager
        val viewPager = viewBinding.viewPager
        viewPager.adapter = adapter
        // Keeps every page alive off screen, so switching tabs does not recreate fragments.
        viewPager.offscreenPageLimit = adapter.itemCount
        // Swiping is off, so pages change only when a tab is tapped.
        viewPager.isUserInputEnabled = false

        val tabLayout = viewBinding.tabLayout
        // The third argument makes tabs rebuild when the adapter changes, and the fourth turns off
        // the smooth scroll animation on tab taps.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            configureTab(tab, position)
        }.attach()

        appViewModel.appVersionInfo.observe(this) { appVersionInfo ->
            onAppVersionInfoChanged(appVersionInfo)
        }

        JobWorker.startAction(applicationContext, WorkerAction.ACTION_ON_APP_MAIN_START)
    }

    /**
     * 底部按钮设置
     * 每个tab设置对应的标题.
     *
     * @param tab 要设置的tab
     * @param position tab 位置
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        Log.d(TAG, "tab select position: $position")

        val itemMainTabBinding =
            ItemMainTabBinding.inflate(layoutInflater, viewBinding.tabLayout, false)

        val tabTitles = resources.getStringArray(R.array.main_tab_titles)
        // The title array needs at least as many entries as the adapter has pages, or this
        // indexing throws.
        itemMainTabBinding.tabTitle.text = tabTitles[position]
        itemMainTabBinding.root.apply {
            // The height is in raw pixels, not dp.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 68)
        }

        tab.customView = itemMainTabBinding.root
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //按返回键将程序移至后台
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The task goes to the background, and the event is consumed so that the activity is
            // not finished.
            moveTaskToBack(true)
            // Returning true consumes the event, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 检查 app 版本升级信息的变化
     *
     * @param appVersionInfo app 版本升级信息
     */
    private fun onAppVersionInfoChanged(appVersionInfo: AppVersionInfoEntity?) {
        appVersionInfo ?: return
        // The flag is not kept in the saved state, so a recreated activity checks again.
        if (hasUpgradeShow) return

        hasUpgradeShow = true

        Log.d(TAG, appVersionInfo.toString())

        val clientVersionCode: Int = applicationContext.getVersionCode()
        Log.d(TAG, "当前客户端版本号：$clientVersionCode")

        // 提取服务器的版本号
        val serverVersionCode: Int = appVersionInfo.versionCode

        // 对比版本号, 决定是否进行提醒
        if (clientVersionCode != 0 && clientVersionCode < serverVersionCode) {
            val versionName: String = appVersionInfo.versionName ?: ""
            val versionInfo: String = appVersionInfo.versionInfo ?: ""
            // A missing download URL ends the check without a dialog, and the flag stays set.
            val apkUrl: String = appVersionInfo.apkUrl ?: return

            val dialogVersionInfo = AppVersionInfo(
                serverVersionCode,
                versionName,
                versionInfo,
                apkUrl
            )

            AppVersionInfoDialogFragment.newInstance(dialogVersionInfo)
                .show(supportFragmentManager, "dialog_app_version_info")
        }
    }
}
