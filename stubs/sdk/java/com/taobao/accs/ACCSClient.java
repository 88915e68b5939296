// Stand-in for Taobao ACCS's ACCSClient (not served here): no push channel; init does nothing.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {

    public static void init(Context context, AccsClientConfig config) {
    }
}
