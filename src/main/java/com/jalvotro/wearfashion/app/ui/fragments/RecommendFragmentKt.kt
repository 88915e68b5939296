/*
 * Holds a log tag visible only within this file.
 */
@file:JvmName("RecommendFragmentKt")

package com.jalvotro.wearfashion.app.ui.fragments

private const val TAG = "RecommendedFragment"
