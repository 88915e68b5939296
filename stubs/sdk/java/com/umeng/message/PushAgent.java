// Stand-in for Umeng push's PushAgent (not served here): no push service; register hands the callback
// a device token made once for this install and kept in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import com.umeng.message.api.UPushRegisterCallback;
import java.util.UUID;

public class PushAgent {
    private static final String KEY_TOKEN = "device_token";
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        String token;
        synchronized (PushAgent.class) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
        }
        callback.onSuccess(token);
    }

    /** The token handed out by register, or "" before this install has registered. */
    public String getRegistrationId() {
        return prefs.getString(KEY_TOKEN, "");
    }
}
