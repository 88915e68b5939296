// Stand-in for Tencent GDT's SplashAD (not served here; an ad service is not rebuilt): there is never an
// ad, so fetchAndShowIn reports onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final int ERROR_NO_AD = 1;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void setDeveloperLogo(int resId) {
    }

    public void fetchAndShowIn(ViewGroup container) {
        listener.onNoAD(new AdError(ERROR_NO_AD, "no ad: the ad service is not available"));
    }
}
