/*
 * Robolectric tests that drive the photo screens through their views. Most tests start
 * MainActivity through Photos.startMain, sometimes first seeding likes or favourites through the
 * api handed to its block. They click through the app, follow each newly started activity with
 * Photos.next, and check texts, toasts and list counts. Lists and messages are read only after a
 * Jobs.waitFor condition on them holds. The deletion test also reads the server lists back through
 * Photos.api().
 */
package com.jalvotro.wearfashion.app

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.repository.dto.DTOPhoto
import com.jalvotro.wearfashion.app.ui.activities.ReportPhotoActivity
import com.jalvotro.wearfashion.app.ui.activities.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The photo screens beside the Home pages: report, ranking, search, and the Favourites and My
 * likes lists, each reached as a signed-in user reaches it from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoScreensTest {

    @Test
    fun reportFromTheShareMenuIsSent() {
        val main = Photos.startMain()
        val home = Photos.home(main)
        // The share button is taken from the first child fragment of Home, so the pager at index 0
        // must have items before the click.
        Jobs.waitFor { Photos.pager(home, 0).adapter!!.itemCount > 0 }
        home.childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.button_photo_share)!!.performClick()
        Photos.shareDialogButton(home, R.id.button_report).performClick()
        // The report screen is whatever activity main started after the dialog's report button.
        val report = Photos.next(main)

        report.view<EditText>(R.id.et_text).setText("图片与穿搭无关")
        report.view<View>(R.id.button_submit).performClick()
        // The report counts as sent once its screen is finishing, and the toast is read only then.
        Jobs.waitFor { report.isFinishing }
        assertEquals("举报提交成功，系统会尽快处理。", Jobs.toast())
    }

    @Test
    fun reportRefusesBlankAndOverlongText() {
        // Built directly with photoId, url and description extras, so no list or share dialog is
        // involved.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportPhotoActivity::class.java)
            .putExtra("photoId", "p001").putExtra("url", "http://www.vendor.example:10080/images/p001.png").putExtra("description", "米色风衣配白色运动鞋")
        val report = Robolectric.buildActivity(ReportPhotoActivity::class.java, intent).setup().get()
        val text = report.view<EditText>(R.id.et_text)
        val submit = report.view<View>(R.id.button_submit)

        text.setText("   ")
        // Whitespace-only text counts as blank: the button is disabled instead of a toast being
        // shown.
        assertFalse(submit.isEnabled)
        // 251 characters is one past the 250 named in the expected toast; the click must give that
        // toast and leave the screen open.
        text.setText("长".repeat(251))
        submit.performClick()
        assertEquals("描述内容不能超过250个字", Jobs.toast())
        assertFalse(report.isFinishing)
    }

    @Test
    fun rankingTapOpensThePreview() {
        // One like on p002 is added before start so the ranking tab, main tab 1, has at least one
        // row.
        val main = Photos.startMain { runBlocking { it.addLike("p002") } }
        val list = Photos.mainTab(main, 1).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        Jobs.waitFor { list.adapter!!.itemCount > 0 }
        val row = Photos.row(list, 0)
        // The row's description is read before the tap and compared with the preview's, which ties
        // the preview to that row.
        val alt = row.findViewById<TextView>(R.id.tv_description)!!.text.toString()

        row.performClick()
        assertEquals(alt, Photos.next(main).view<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun rankingWithoutLikesSaysSo() {
        // Every like the api lists is deleted before start, so ranking has nothing to show; a null
        // from loadMyLikes makes the !! throw.
        val main = Photos.startMain { api -> runBlocking { api.loadMyLikes()!!.forEach { api.deleteLike(it.photoId) } } }
        val message = Photos.mainTab(main, 1).requireView().findViewById<TextView>(R.id.tv_message)!!
        Jobs.waitFor { message.visibility == View.VISIBLE }
        assertEquals("暂无排行", message.text.toString())
    }

    @Test
    fun searchFindsPhotosAndOpensOne() {
        val main = Photos.startMain()
        Photos.home(main).requireView().findViewById<View>(R.id.action_search)!!.performClick()
        val search = Photos.next(main)

        search.view<EditText>(R.id.et_search_input).setText("风衣")
        search.view<View>(R.id.btn_search).performClick()
        val list = search.view<RecyclerView>(R.id.recyclerView)
        // The condition holds only at exactly two results, and row 0 must be the one whose
        // description is asserted, so result order matters.
        Jobs.waitFor { list.adapter!!.itemCount == 2 }
        Photos.row(list, 0).performClick()
        assertEquals("驼色风衣秋季通勤", Photos.next(search).view<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun blankSearchIsRefused() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.view<EditText>(R.id.et_search_input).setText("  ")
        search.view<View>(R.id.btn_search).performClick()
        Jobs.waitFor { true }

        assertEquals("请输入搜索内容", Jobs.toast())
        // A blank query must not reach the list: tv_message stays GONE, so not even an
        // empty-result message appears.
        assertEquals(View.GONE, search.view<View>(R.id.tv_message).visibility)
    }

    @Test
    fun favouritesAndLikesDeleteOnLongPress() {
        // Deleting and then adding both the favourite and the like on p004 puts it in both lists
        // whether or not it was there before.
        val main = Photos.startMain { api ->
            runBlocking { api.deleteFavorite("p004"); api.addFavorite("p004"); api.deleteLike("p004"); api.addLike("p004") }
        }
        val my = Photos.mainTab(main, 3).requireView()
        // Each My-tab item is paired with the api call that lists its entries, so the loop checks
        // favourites and then likes in the same way.
        val lists = listOf<Pair<Int, suspend () -> List<DTOPhoto>?>>(
            R.id.item_favorites to { Photos.api().loadFavorites() },
            R.id.item_my_likes to { Photos.api().loadMyLikes() })

        for ((item, listed) in lists) {
            my.findViewById<View>(item)!!.performClick()
            val list = Photos.next(main).view<RecyclerView>(R.id.recyclerView)
            Jobs.waitFor { list.adapter!!.itemCount > 0 }
            // The count is taken before the delete so the wait can require that exactly one row
            // goes.
            val count = list.adapter!!.itemCount
            val row = Photos.row(list, 0)
            // Row 0 is expected to be p004, the entry just added.
            assertEquals("红色针织毛衣冬季搭配", row.findViewById<TextView>(R.id.tv_description)!!.text.toString())

            row.performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
            Jobs.waitFor { list.adapter!!.itemCount == count - 1 }
            // Once the row is gone from the screen, the server list must no longer hold p004
            // either.
            runBlocking { assertTrue(listed()!!.none { it.photoId == "p004" }) }
        }
    }
}
