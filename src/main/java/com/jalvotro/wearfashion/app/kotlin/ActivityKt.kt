/*
 * Extensions that start an Activity by class through an explicit Intent, taking the Context from
 * the receiver: an Activity, a Fragment's attached context or a View's context.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

fun <T: Activity> Activity.startActivity(clazz: Class<T>) {
    startActivity(Intent(this, clazz))
}

fun <T: Activity> Fragment.startActivity(clazz: Class<T>) {
    startActivity(Intent(requireContext(), clazz))
}

fun <T: Activity> View.startActivity(clazz: Class<T>) {
    context.startActivity(Intent(context, clazz))
}

fun <T: Activity> startActivity(context: Context, clazz: Class<T>) {
    context.startActivity(Intent(context, clazz))
}
