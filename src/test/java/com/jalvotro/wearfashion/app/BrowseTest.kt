package com.jalvotro.wearfashion.app

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import com.jalvotro.wearfashion.app.di.AppModule
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import com.jalvotro.wearfashion.app.ui.adapters.FollowAdapter
import com.jalvotro.wearfashion.app.ui.adapters.RecommendAdapter
import com.jalvotro.wearfashion.app.work.JobWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * The Home tabs, signed in from the app's start: browsing Recommended, Follow and Hotspot, and what
 * a photo page offers (like, favourite, follow through the long-press menu, share to WeChat).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    @Test
    fun browsingLoadsMorePagesAndLogsEachPhotoShown() {
        val main = Photos.startMain { runBlocking { it.addFollow("p003") } }
        val home = Photos.home(main)

        val recommended = Photos.pager(home, 0)
        Jobs.waitFor { recommended.adapter!!.itemCount == 10 }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Photos.work(1) { recommended.setCurrentItem(9, false) })
        Jobs.waitFor { recommended.adapter!!.itemCount == 20 }

        Photos.tab(home.requireView(), R.id.tabLayout_home, 1)
        val follow = Photos.pager(home, 1).adapter as FollowAdapter
        Jobs.waitFor { (0 until follow.itemCount).any { follow.getItemData(it)!!.photoId == "p003" } }

        Photos.tab(home.requireView(), R.id.tabLayout_home, 2)
        val hotspot = Photos.pager(home, 2)
        Jobs.waitFor { hotspot.adapter!!.itemCount == 10 }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), Photos.work(1) { hotspot.setCurrentItem(9, false) })
        Jobs.waitFor { hotspot.adapter!!.itemCount == 20 }
    }

    @Test
    fun likeAndFavouriteToggleOnTheServer() {
        val home = Photos.home(Photos.startMain())
        val pager = Photos.pager(home, 0)
        Jobs.waitFor { pager.adapter!!.itemCount > 0 }
        val photoId = (pager.adapter as RecommendAdapter).getItemData(pager.currentItem)!!.photoId
        val page = home.childFragmentManager.fragments[0].requireView()
        val like = page.findViewById<View>(R.id.button_photo_like)!!
        val favourite = page.findViewById<View>(R.id.button_photo_favorite)!!

        repeat(2) {
            val states = Photos.work(2) {
                like.performClick()
                favourite.performClick()
            }
            assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states)
            runBlocking {
                assertEquals(like.isSelected, Photos.api().loadMyLikes()!!.any { it.photoId == photoId })
                assertEquals(favourite.isSelected, Photos.api().loadFavorites()!!.any { it.photoId == photoId })
            }
        }
    }

    @Test
    fun longPressMenuFollowsAndUnfollows() {
        val home = Photos.home(Photos.startMain { runBlocking { it.addFollow("p005") } })

        Photos.tab(home.requireView(), R.id.tabLayout_home, 1)
        val followPager = Photos.pager(home, 1)
        val follows = followPager.adapter as FollowAdapter
        Jobs.waitFor { follows.itemCount > 0 }
        val followed = follows.getItemData(followPager.currentItem)!!.photoId
        val count = follows.itemCount
        Photos.currentPhoto(followPager, R.id.iv_follow_photo).performLongClick()
        Photos.menuButton(home.childFragmentManager.fragments[1], "取消关注").performClick()
        Jobs.waitFor { follows.itemCount == count - 1 }
        runBlocking { assertFalse(Photos.api().loadFollowPhotoList()!!.any { it.photoId == followed }) }

        Photos.tab(home.requireView(), R.id.tabLayout_home, 0)
        val pager = Photos.pager(home, 0)
        Jobs.waitFor { pager.adapter!!.itemCount > 0 }
        val photoId = (pager.adapter as RecommendAdapter).getItemData(pager.currentItem)!!.photoId
        runBlocking { Photos.api().deleteFollow(photoId) }
        Photos.currentPhoto(pager, R.id.iv_recommend_photo).performLongClick()
        Photos.menuButton(home.childFragmentManager.fragments[0], "关注").performClick()
        Jobs.waitFor { (pager.adapter as RecommendAdapter).getItemData(pager.currentItem)!!.follow }
        runBlocking { assertTrue(Photos.api().loadFollowPhotoList()!!.any { it.photoId == photoId }) }
    }

    @Test
    fun photoMenusComeBackAfterRotation() {
        val main = Photos.startMainController()
        val home = Photos.home(main.get())
        val pager = Photos.pager(home, 0)
        Jobs.waitFor { pager.adapter!!.itemCount > 0 }
        Photos.currentPhoto(pager, R.id.iv_recommend_photo).performLongClick()
        home.childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.button_photo_share)!!.performClick()
        Photos.shareDialogButton(home, R.id.button_share_wx)

        main.recreate()
        val again = Photos.home(main.get())
        Photos.shareDialogButton(again, R.id.button_share_wx)
        Photos.dialogView(again.childFragmentManager.findFragmentByTag("f0")!!.childFragmentManager, "dialog_photo_context_menu")
    }

    @Test
    fun sharingToWeChatWithoutTheWeChatApp() {
        val home = Photos.home(Photos.startMain())
        Photos.tab(home.requireView(), R.id.tabLayout_home, 2)
        val pager = Photos.pager(home, 2)
        Jobs.waitFor { pager.adapter!!.itemCount > 0 }
        val page = home.childFragmentManager.fragments[2].requireView()

        page.findViewById<View>(R.id.button_photo_share)!!.performClick()
        Photos.shareDialogButton(home, R.id.button_share_wx).performClick()
        Jobs.waitFor { ShadowLog.getLogsForTag("WxShare").any { it.msg == "wxapi sendReq result: false" } }

        page.findViewById<View>(R.id.button_photo_share)!!.performClick()
        Photos.shareDialogButton(home, R.id.button_share_wx_group).performClick()
        Jobs.waitFor { Jobs.toast() == "微信版本太低，不支持分享到朋友圈" }
        assertEquals(1, ShadowLog.getLogsForTag("WxShare").count { it.msg.startsWith("wxapi sendReq result") })
    }
}

/**
 * What the photo job tests share: a signed-in start, the server's view of the account through the
 * app's own ServiceApi, the JobWorker work that a tap enqueues, and the Home tab's pages.
 */
internal object Photos {

    /**
     * Signs in, runs [given] against the server, then starts the app as a new process at
     * SplashActivity and opens the MainActivity it starts.
     */
    fun startMain(given: (ServiceApi) -> Unit = {}): MainActivity = startMainController(given).get()

    /** The same start, as the controller that can recreate MainActivity. */
    fun startMainController(given: (ServiceApi) -> Unit = {}): ActivityController<MainActivity> {
        Jobs.signIn()
        given(api())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, Jobs.nextActivity(splash)).setup()
    }

    /** The backend as the signed-in app sees it. */
    fun api(): ServiceApi = AppModule().provideServiceApi(RuntimeEnvironment.getApplication())

    /**
     * Once the work enqueued so far has run, runs [action], waits until the [count] JobWorker
     * requests that it enqueues have run on WorkManager's own threads, and returns their end
     * states. WorkManager starts each worker through the main looper, which Jobs.waitFor runs.
     */
    fun work(count: Int, action: () -> Unit): List<WorkInfo.State> {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun jobs() = workManager.getWorkInfosByTag(JobWorker::class.java.name).get()
        Jobs.waitFor { jobs().all { it.state.isFinished } }
        val before = jobs().map { it.id }.toSet()
        action()
        var added = listOf<WorkInfo>()
        Jobs.waitFor { added = jobs().filter { it.id !in before }; added.size == count && added.all { it.state.isFinished } }
        return added.map { it.state }
    }

    /** Starts the activity that [from] starts, as the system would. */
    fun next(from: Activity): Activity {
        val intent = Jobs.nextActivity(from)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** The Main tab at [index], once the user has tapped it. */
    fun mainTab(main: MainActivity, index: Int): Fragment {
        tab(main.window.decorView, R.id.tabLayout, index)
        return main.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    fun home(main: MainActivity): Fragment = main.supportFragmentManager.findFragmentByTag("f0")!!

    /** Taps the tab at [index] of the TabLayout [id]. */
    fun tab(root: View, id: Int, index: Int) {
        root.findViewById<TabLayout>(id)!!.getTabAt(index)!!.view.performClick()
        Jobs.waitFor { true }
    }

    /** The photo pager of the Home tab at [index]. */
    fun pager(home: Fragment, index: Int): ViewPager2 =
        home.childFragmentManager.findFragmentByTag("f$index")!!.requireView().findViewById(R.id.view_pager)!!

    /** The photo [id] of the pager's current page, once it is laid out. */
    fun currentPhoto(pager: ViewPager2, id: Int): View {
        return row(pager.getChildAt(0) as RecyclerView, pager.currentItem).findViewById(id)!!
    }

    /** The row at [index] of a list, once it is laid out. */
    fun row(list: RecyclerView, index: Int): View {
        var row: RecyclerView.ViewHolder? = null
        Jobs.waitFor { row = list.findViewHolderForAdapterPosition(index); row != null }
        return row!!.itemView
    }

    /** The follow button of the photo menu that [fragment] shows, once it says [label]. */
    fun menuButton(fragment: Fragment, label: String): TextView {
        val button = dialogView(fragment.childFragmentManager, "dialog_photo_context_menu").findViewById<TextView>(R.id.button_follow)!!
        assertEquals(label, button.text.toString())
        return button
    }

    fun shareDialogButton(home: Fragment, id: Int): View =
        dialogView(home.childFragmentManager, "dialog_share_photo").findViewById(id)!!

    fun dialogView(manager: FragmentManager, tag: String): View {
        var dialog: DialogFragment? = null
        Jobs.waitFor { dialog = manager.findFragmentByTag(tag) as DialogFragment?; dialog?.dialog?.isShowing == true }
        return dialog!!.requireDialog().window!!.decorView
    }
}
