/*
 * Turns a file into a Uri, using FileProvider or a plain file Uri depending on API level.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

fun File.toFileUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        // Authority is the package name followed by .fileprovider.
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", this)
    } else {
        Uri.fromFile(this)
    }
}
