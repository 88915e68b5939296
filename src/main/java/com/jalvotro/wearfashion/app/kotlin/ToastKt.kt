/*
 * Toast helpers on Context, Activity and Fragment, plus plain functions that take the context
 * first. Most of them show LENGTH_SHORT at default gravity. The label forms build "label:text" and
 * pass it on, and one Context form sets both length and gravity.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun <T : CharSequence> Context.showText(text: T?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun <T : CharSequence> Context.showText(text: T, length: Int, position: Int) {
    val toast = Toast.makeText(this, text, length)
    // Zero offsets place the toast right at the gravity edge. Text toasts from apps targeting
    // Android 11 or later ignore setGravity.
    toast.setGravity(position, 0, 0)
    toast.show()
}

fun Context.showTextAtCenter(@StringRes resId: Int) {
    showText(getString(resId), Toast.LENGTH_SHORT, Gravity.CENTER)
}

fun <T : CharSequence> Context.showText(label: T, text: T?) {
    // A null text still shows the label: "Name" with null gives "Name:".
    showText("${label}:${text ?: ""}")
}

fun Activity.showText(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Activity.showText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun <T : CharSequence> Activity.showText(text: T?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.showText(@StringRes resId: Int) {
    // requireContext throws if the Fragment is not attached, so these Fragment forms work only
    // while it is attached.
    Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
}

fun <T : CharSequence> Fragment.showText(text: T?) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun <T : CharSequence> Fragment.showText(label: T, text: T?) {
    showText("${label}:${text ?: ""}")
}

/**
 * Plain forms of the Context extensions above, for callers that pass the context first; the JVM
 * names keep them apart from the extensions, which compile to the same signatures.
 */
@JvmName("showContextText")
fun showText(context: Context, text: CharSequence?) {
    context.showText(text)
}

fun showText(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

@JvmName("showContextLabelText")
fun showText(context: Context, label: CharSequence, text: CharSequence?) {
    context.showText(label, text)
}
