package com.jalvotro.wearfashion.app.ui.fragments

/**
 * Log tag for this file only; private const keeps it file-scoped.
 */
private const val TAG = "RegisterUserInfoFragment"
