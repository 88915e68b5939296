/*
 * Thin wrapper over MMKV: init must run before getInstance, which returns the default store that
 * every caller shares.
 */
package com.jalvotro.wearfashion.app.content

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV

object KVStore {

    private const val TAG = "KVStore"

    fun init(context: Context) {
        val dir = MMKV.initialize(context)
        Log.d(TAG, "MMKV initialize result: root dir - $dir")
    }

    fun getInstance(): MMKV {
        return MMKV.defaultMMKV()
    }

}
