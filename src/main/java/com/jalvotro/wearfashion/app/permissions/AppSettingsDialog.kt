/*
 * Shows an alert built from an AppSettingDialogInfo whose OK button opens this package's
 * application details page in system settings. Builder writes the title and rationale into its own
 * info object, and build passes that same object to the dialog, which reads it on each show.
 */
package com.jalvotro.wearfashion.app.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.jalvotro.wearfashion.app.R

/**
 * Asks the user to grant a denied permission in the app's system settings page; cancel only
 * closes the prompt.
 */
class AppSettingsDialog private constructor(
    private val activity: Activity,
    private val info: AppSettingDialogInfo
) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(info.title)
            .setMessage(info.rationale)
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
                // intentFlags are read from info, but Builder never sets them, so they keep
                // whatever value AppSettingDialogInfo starts with.
                intent.addFlags(info.intentFlags)
                activity.startActivity(intent)
            }
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    class Builder(private val activity: Activity) {
        /**
         * Every dialog this builder builds shares this object by reference, so a setter called
         * after build changes what that dialog shows next time.
         */
        private val info = AppSettingDialogInfo()

        fun setTitle(title: String?): Builder {
            info.title = title
            return this
        }

        fun setRationale(rationale: String?): Builder {
            info.rationale = rationale
            return this
        }

        fun build(): AppSettingsDialog {
            return AppSettingsDialog(activity, info)
        }
    }
}
