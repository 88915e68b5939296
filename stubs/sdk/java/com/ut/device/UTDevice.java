// Stand-in for UT's UTDevice (not served here): a device id made once for this install and kept in
// SharedPreferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class UTDevice {

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("utdid", id).commit();
        }
        return id;
    }
}
