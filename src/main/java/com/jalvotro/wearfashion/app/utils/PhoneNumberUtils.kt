/*
 * True only for a whole sequence of exactly 11 digits starting with 1. For example, "13800000000"
 * matches, while "1380000000" or "+8613800000000" do not.
 */
package com.jalvotro.wearfashion.app.utils

import java.util.regex.Pattern

object PhoneNumberUtils {

    private val PHONE_NUM_PATTERN = Pattern.compile("^1\\d{10}$")

    fun <T : CharSequence> isPhoneNum(cs: T): Boolean {
        return PHONE_NUM_PATTERN.matcher(cs).matches()
    }

    fun <T : CharSequence> isNotPhoneNumber(cs: T): Boolean {
        return !isPhoneNum(cs)
    }

}
