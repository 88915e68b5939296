// Stand-in for Taobao Agoo's TaobaoRegister (not served here): no push channel; calls do nothing.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {

    public static void setAccsConfigTag(Context context, String tag) {
    }
}
