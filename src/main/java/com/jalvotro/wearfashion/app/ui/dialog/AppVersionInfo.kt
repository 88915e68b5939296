/*
 * Holds one release's version code, name, description and package URL, and is parcelable so it can
 * be passed in fragment arguments.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersionInfo(
    val versionCode: Int,
    val versionName: String,
    val description: String,
    val apkUrl: String
) : Parcelable
