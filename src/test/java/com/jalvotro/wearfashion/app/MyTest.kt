/*
 * Starts each test as a new user signed in anonymously from the app's start, then reaches the
 * screens by tapping items on MainActivity and building the activity each tap started. Robolectric
 * does not carry a result between activities built on their own. So edit() builds EditActivity
 * from the intent that MyInfoActivity asked a result for, and hands that result back with
 * receiveResult. The location tests set the location fix before opening, and @After clears it.
 * refusedUpdatesKeepTheStoredInfo skips the screens: it builds the repositories directly on the
 * app's database with a ServiceApi that refuses every call.
 */
package com.jalvotro.wearfashion.app

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.di.AppModule
import com.jalvotro.wearfashion.app.repository.AppRepository
import com.jalvotro.wearfashion.app.repository.MyRepository
import com.jalvotro.wearfashion.app.repository.api.ServiceApi
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.dto.DTODeviceLocation
import com.jalvotro.wearfashion.app.ui.activities.EditActivity
import com.jalvotro.wearfashion.app.ui.activities.FeedbackActivity
import com.jalvotro.wearfashion.app.ui.activities.LocationActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.MyInfoActivity
import com.tencent.map.geolocation.TencentLocationManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/**
 * The My tab and what it opens: my info and counts, editing my info, location, feedback and
 * sharing the app, each for a new user from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class MyTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = Jobs.startMain()
    }

    @After
    fun noFix() {
        // Clears the fix that locationFixUpdatesMyCity sets, so that locationWithoutFix and later
        // tests start without one.
        TencentLocationManager.setProvince(null)
        TencentLocationManager.setCity(null)
    }

    @Test
    fun myTabShowsMyInfoAndCounts() {
        // The photo first shown on Home is logged in the background; the app is opened again.
        Jobs.workDone()
        // Built with no intent, as on a new launch, so it reads the counts again.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The browse count leaves "0" once the photo logged by the start's work has been counted.
        Jobs.waitFor { again.view<TextView>(R.id.tv_browse_count).text.toString() != "0" }
        assertEquals("游客", again.view<TextView>(R.id.tv_nickname).text.toString())
        // A null toast means no load on this screen reported an error.
        assertNull(Jobs.toast())
    }

    @Test
    fun editMyInfo() {
        val info = myInfo()

        // Each change is saved and shown before the next one is made.
        info.view<View>(R.id.item_nickname).performClick()
        edit(info, "小雨")
        shows(info, R.id.tv_nickname, "小雨")
        info.view<View>(R.id.item_gender).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        shows(info, R.id.tv_gender, "女")
        info.view<View>(R.id.item_birthday).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1998, 4, 20) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shows(info, R.id.tv_birthday, "1998-05-20")
        info.view<View>(R.id.item_body_height).performClick()
        edit(info, "168")
        // The height is stored as a number and shown with the unit added.
        shows(info, R.id.tv_body_height, "168cm")

        // Checked again after all four edits, so later saves must not overwrite earlier fields.
        assertEquals("小雨", info.view<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("女", info.view<TextView>(R.id.tv_gender).text.toString())
        assertEquals("1998-05-20", info.view<TextView>(R.id.tv_birthday).text.toString())
        // The My tab reads the same stored info.
        shows(main, R.id.tv_nickname, "小雨")
    }

    @Test
    fun myInfoChecks() {
        val info = myInfo()

        info.view<View>(R.id.item_nickname).performClick()
        // Built here rather than through edit(), because edit() expects the activity to finish and
        // this input must be refused.
        val nickname = Robolectric.buildActivity(EditActivity::class.java, shadowOf(info).nextStartedActivityForResult.intent).setup().get()
        nickname.view<EditText>(R.id.et_text).setText("")
        nickname.view<View>(R.id.action_text_menu_1).performClick()
        assertEquals("不能为空", nickname.view<EditText>(R.id.et_text).error.toString())
        // A refused nickname keeps the editor open.
        assertFalse(nickname.isFinishing)

        info.view<View>(R.id.item_body_height).performClick()
        // A height of 0 is refused. The field stays empty because a new user has no stored height.
        edit(info, "0")
        assertEquals("请设置正确的身高", Jobs.toast())
        assertEquals("", info.view<TextView>(R.id.tv_body_height).text.toString())
    }

    @Test
    fun refusedUpdatesKeepTheStoredInfo() {
        // Opening my info first stores the user's info in the database, so getMyInfo has a row to
        // compare.
        myInfo()
        val app = RuntimeEnvironment.getApplication()
        val module = AppModule()
        val database = module.provideAppDatabase(app)
        val userDao = module.provideUserDao(database)
        // A server that answers false to every call.
        val refusing = Proxy.newProxyInstance(ServiceApi::class.java.classLoader, arrayOf(ServiceApi::class.java)) { _, _, _ -> false } as ServiceApi
        val changed = MyInfoEntity().apply { nickname = "小雨"; height = 168 }
        val location = DTODeviceLocation().apply { city = "杭州市" }

        runBlocking {
            val uid = SettingHelper.getLoginUserId()
            val before = userDao.getMyInfo(uid)!!
            // A refused update must emit false.
            assertFalse(MyRepository(userDao, refusing).updateMyInfo(changed).first())
            val appRepository = AppRepository(app, module.provideAppDao(database), module.provideLocationDao(database), userDao, refusing)
            assertFalse(appRepository.updateDeviceLocation(location).first())
            val after = userDao.getMyInfo(uid)!!
            // Nickname, height and city are unchanged, so neither repository writes these changes
            // locally when the server refuses them.
            assertEquals(listOf(before.nickname, before.height, before.city), listOf(after.nickname, after.height, after.city))
        }
    }

    @Test
    fun locationFixUpdatesMyCity() {
        // Set before my info opens, so the location screen gets a fix as soon as it asks.
        TencentLocationManager.setProvince("浙江省")
        TencentLocationManager.setCity("杭州市")
        val info = myInfo()

        val location = openLocation(info)

        // No result is handed back to MyInfoActivity, so it must pick up the new city by itself.
        shows(info, R.id.tv_location, "杭州市")
        assertEquals("杭州市", location.view<TextView>(R.id.tv_location).text.toString())
    }

    @Test
    fun locationWithoutFix() {
        openLocation(myInfo())

        // The failure arrives in the background, so the test waits for any toast and then checks
        // its exact text.
        Jobs.waitFor { Jobs.toast() != null }
        assertEquals("定位失败,原因：no location fix available", Jobs.toast())
    }

    @Test
    fun feedback() {
        val feedback = openFeedback()
        feedback.view<EditText>(R.id.et_feedback).setText("希望能按季节筛选穿搭")
        feedback.view<View>(R.id.button_submit).performClick()

        // The activity finishes only after the submission succeeds.
        Jobs.waitFor { feedback.isFinishing }
        assertEquals("提交成功，谢谢。", Jobs.toast())
    }

    @Test
    fun feedbackChecks() {
        val feedback = openFeedback()
        val text = feedback.view<EditText>(R.id.et_feedback)

        // Text that is only spaces counts as empty.
        text.setText("   ")
        feedback.view<View>(R.id.button_submit).performClick()
        assertEquals("请填写反馈/意见内容", Jobs.toast())
        // 251 characters is one over the 250 allowed.
        text.setText("长".repeat(251))
        feedback.view<View>(R.id.button_submit).performClick()
        assertEquals("填写内容不能超过250个字", Jobs.toast())
        // Neither refused submission closes the screen.
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun shareAppWithoutWeChat() {
        main.view<View>(R.id.item_share).performClick()
        // The dialog is added by a fragment transaction, so the test waits until it can be found
        // by its tag.
        Jobs.waitFor { main.supportFragmentManager.findFragmentByTag("dialog_share_app") != null }
        val share = main.supportFragmentManager.findFragmentByTag("dialog_share_app") as DialogFragment
        share.requireDialog().findViewById<View>(R.id.button_share_wx_group)!!.performClick()
        // Tapping the Moments button dismisses the dialog before the message appears.
        Jobs.waitFor { !share.isAdded }

        // No WeChat here: the app says so for Moments, and nothing is opened.
        assertEquals("微信版本太低，不支持分享到朋友圈", Jobs.toast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    private fun myInfo(): MyInfoActivity {
        main.view<View>(R.id.item_my_info).performClick()
        val info = Robolectric.buildActivity(MyInfoActivity::class.java, Jobs.nextActivity(main)).setup().get()
        // An empty nickname means the stored info has not loaded yet, so callers can rely on
        // loaded fields.
        Jobs.waitFor { info.view<TextView>(R.id.tv_nickname).text.isNotEmpty() }
        return info
    }

    /** Types [text] into the EditActivity that [info] opened and hands its result back. */
    private fun edit(info: MyInfoActivity, text: String) {
        // Taking this intent removes it from the queue, so each edit() call pairs with exactly one
        // tap on an item.
        val intent = shadowOf(info).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
        edit.view<EditText>(R.id.et_text).setText(text)
        edit.view<View>(R.id.action_text_menu_1).performClick()
        assertTrue(edit.isFinishing)
        // receiveResult matches the result to the earlier request through this same intent.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
    }

    private fun shows(activity: Activity, id: Int, text: String) =
        Jobs.waitFor { activity.view<TextView>(id).text.toString() == text }

    private fun openLocation(info: MyInfoActivity): LocationActivity {
        // Granted before the tap so the location screen does not stop to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        info.view<View>(R.id.item_location).performClick()
        return Robolectric.buildActivity(LocationActivity::class.java, Jobs.nextActivity(info)).setup().get()
    }

    private fun openFeedback(): FeedbackActivity {
        main.view<View>(R.id.item_feedback).performClick()
        return Robolectric.buildActivity(FeedbackActivity::class.java, Jobs.nextActivity(main)).setup().get()
    }

}
