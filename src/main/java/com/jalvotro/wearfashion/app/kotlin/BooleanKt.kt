/*
 * Boolean? checks in which null counts as false.
 */
package com.jalvotro.wearfashion.app.kotlin

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isFalse(): Boolean = this.isTrue().not()
