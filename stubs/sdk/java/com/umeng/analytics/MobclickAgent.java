// Stand-in for Umeng analytics' MobclickAgent (not served here): no analytics service, calls do nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void onProfileSignOff() {
    }
}
