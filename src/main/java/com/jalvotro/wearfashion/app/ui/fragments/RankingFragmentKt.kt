/*
 * Holds a log tag visible only within this file.
 */
@file:JvmName("RankingFragmentKt")

package com.jalvotro.wearfashion.app.ui.fragments

private const val TAG = "RankingFragment"
