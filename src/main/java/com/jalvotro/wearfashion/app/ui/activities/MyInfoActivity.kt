/*
 * Shows the signed-in user's profile (nickname, gender, birthday, height, city) and lets each
 * field be edited. The myInfo observer caches the loaded entity in myInfoEntity and fills the
 * labels from it. Each edit changes that cached object in place and passes it to
 * myViewModel.update. updateMyInfoState then drives the progress dialog and the failure toasts.
 * Nickname and height edits go through EditActivity on one shared result launcher and come back
 * tagged with a field key. The nickname, gender, birthday and height handlers do nothing until a
 * load has succeeded.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityMyInfoBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.stringToInt
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.kotlin.times.format
import com.jalvotro.wearfashion.app.kotlin.times.minusYears
import com.jalvotro.wearfashion.app.kotlin.times.toDate
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.MyViewModel
import com.jalvotro.wearfashion.app.utils.UIHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class MyInfoActivity : Hilt_MyInfoActivity() {
    private lateinit var viewBinding: ActivityMyInfoBinding
    private val myViewModel : MyViewModel by viewModels()
    private lateinit var progressDialog : ProgressDialog

    /**
     * Null until myInfo delivers a SUCCESS with data; every editor writes into this same object
     * before sending it to update, so it keeps an edited value even if that update later reports
     * ERROR.
     */
    private var myInfoEntity: MyInfoEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // Must be assigned before the observers below run, since their LOADING branches call show
        // on it.
        progressDialog = progressDialog()

        viewBinding.contentView.let {
            it.itemNickname.setOnClickListener { onClickNickName() }
            it.itemGender.setOnClickListener{ onClickGenderItem() }
            it.itemBirthday.setOnClickListener { onClickBirthdayItem() }
            it.itemBodyHeight.setOnClickListener { onClickHeightItem() }
            it.itemLocation.setOnClickListener { onClickLocationItem() }
        }

        setupLoadMyInfo()
        setupUpdateMyInfo()
    }

    private fun setupUpdateMyInfo() {
        // A true result only logs; the labels are not redrawn here and change only when myInfo
        // emits again.
        myViewModel.updateMyInfoState.observe(this) { res: UiState<Boolean> ->
            when (res.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    if (res.data == true) {
                        Log.d(TAG, "个人信息修改成功")
                    } else {
                        showText(this, "更新个人信息失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_updating)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "更新个人信息失败")
                }
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLoadMyInfo() {
        myViewModel.myInfo.observe(this) { res: UiState<MyInfoEntity> ->
            when (res.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()

                    // The labelled return skips the toast below, so only a SUCCESS carrying null
                    // data reaches the "load failed" message.
                    res.data?.let {
                        myInfoEntity = it
                        updateMyInfoView()
                        return@observe
                    }

                    showText(this, "加载个人信息失败")
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_loading)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "加载个人信息失败")
                }
                else -> {}
            }
        }
    }

    private fun updateMyInfoView() {
        val entity = myInfoEntity ?: return
        viewBinding.contentView.let {
            it.tvNickname.setText(entity.nickname)
            it.tvGender.setText(UIHelper.getGenderText(this@MyInfoActivity, entity.gender))
            it.tvBirthday.setText(entity.birthday)
            // A height of zero or less leaves the label empty; 175 is shown as "175cm".
            it.tvBodyHeight.text = if (entity.height > 0) "${entity.height}cm" else null
            it.tvLocation.text = entity.city
        }
    }

    private fun onClickGenderItem() {
        AlertDialog.Builder(this).apply {
            // Menu row 0 stores "2" and row 1 stores "1"; any other row index is ignored without
            // an update.
            setItems(R.array.gender_menu) { _, which: Int ->
                if (which == 0) {
                    onGenderSelected("2")
                } else if (1 == which) {
                    onGenderSelected("1")
                }
            }
        }.show()
    }

    private fun onGenderSelected(gender: String) {
        val entity = myInfoEntity ?: return
        entity.gender = gender
        myViewModel.update(entity)
    }

    private fun onClickNickName() {
        val entity = myInfoEntity ?: return
        EditActivity.open(
            activity = this,
            resultLauncher = fieldEditResultLauncher,
            settingTitle = getString(R.string.nickname_label),
            key = FIELD_NICKNAME,
            text = entity.nickname,
            tipText = "好名字可以让人更容易记住你。",
            line = 1,
            maxLength = 8,
            singleLine = true,
            allowEmpty = false
        )
    }

    /**
     * Created as a property initializer so it is registered before the activity starts, which the
     * Activity Result API requires. Both nickname and height reuse it and are told apart by the
     * returned key.
     */
    private val fieldEditResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onFieldEditCallback(it.resultCode, it.data)
    }

    private fun onSelectedBirthday(birthday: Date) {
        val entity = myInfoEntity ?: return
        entity.birthday = format(birthday, "yyyy-MM-dd")
        myViewModel.update(entity)
    }

    private fun onClickBirthdayItem() {
        val entity = myInfoEntity ?: return

        // Twenty years before now, passed to toDate as the fallback when the stored birthday
        // string is converted for the picker.
        val maxBirthday = Date() minusYears 20

        val pickerDate = entity.birthday.trimToEmpty().toDate("yyyy-MM-dd", maxBirthday)
        val calendar = Calendar.getInstance()
        calendar.time = pickerDate

        DatePickerDialog(
            this,
            DatePickerDialog.THEME_HOLO_LIGHT,
            { _, year, month, dayOfMonth ->
                // 第二个参数表示选择的年份
                // 第三个参数表示选择的月份，从0开始
                // 第四个参数表示选择的日期
                Log.d(TAG, "year - $year, month - $month, day - $dayOfMonth")
                // getInstance carries the current time of day and set replaces only year, month
                // and day; the month stays 0-based as the picker gives it. The "yyyy-MM-dd" format
                // then drops the time.
                val newDate = Calendar.getInstance()
                newDate.set(year, month, dayOfMonth)
                onSelectedBirthday(newDate.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * Numeric input with at most 3 characters, so up to 999. Empty text is allowed to be returned,
     * but onEditUICallback rejects any value that does not parse above zero.
     */
    private fun onClickHeightItem() {
        val entity = myInfoEntity ?: return
        EditActivity.open(
            activity = this,
            resultLauncher = fieldEditResultLauncher,
            settingTitle = getString(R.string.my_body_height_label),
            key = FIELD_HEIGHT,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL,
            text = if (entity.height > 0) entity.height.toString() else "",
            tipText = null,
            maxLength = 3,
            singleLine = true,
            line = 1,
            allowEmpty = true
        )
    }

    /**
     * Runs only for results that passed onFieldEditCallback's checks; unknown keys fall through
     * and change nothing.
     */
    private fun onEditUICallback(key: String, text: String) {
        Log.d(TAG, "key - $key, text - $text")
        val entity = myInfoEntity ?: return

        if (FIELD_NICKNAME == key) {
            entity.nickname = text
            myViewModel.update(entity)
        } else if (FIELD_HEIGHT == key) {
            // "170" stores 170 and calls update; text that stringToInt turns into 0 or less shows
            // the toast and leaves the height unchanged.
            if (text.stringToInt() > 0) {
                entity.height = text.stringToInt()
                myViewModel.update(entity)
            } else {
                showText(this, "请设置正确的身高")
            }
        }
    }

    private fun onFieldEditCallback(resultCode: Int, data: Intent?) {
        // A cancelled edit or a result without an Intent is dropped, as is one missing the text or
        // key extra below.
        if (Activity.RESULT_OK != resultCode || data == null) {
            Log.d(TAG, "Activity.RESULT_OK != resultCode")
            return
        }

        val text = data.getCharSequenceExtra(EditActivity.EXTRA_TEXT)
        text ?: return

        val key = data.getStringExtra(EditActivity.EXTRA_KEY)
        key ?: return

        onEditUICallback(key, text.toString())
    }

    private fun onClickLocationItem() {
        // Opened without a result launcher, so nothing comes back here; the city label changes
        // only when myInfo emits a new entity.
        LocationActivity.open(this)
    }

    companion object {
        private const val TAG = "MyInfoActivity"

        /**
         * These keys are sent to EditActivity and read back from EditActivity.EXTRA_KEY, so they
         * must match exactly in onEditUICallback.
         */
        private const val FIELD_NICKNAME = "nickname"
        private const val FIELD_HEIGHT = "height"
    }
}
