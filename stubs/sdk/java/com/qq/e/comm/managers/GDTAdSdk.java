// Stand-in for Tencent GDT's GDTAdSdk (not served here; an ad service is not rebuilt): init does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
