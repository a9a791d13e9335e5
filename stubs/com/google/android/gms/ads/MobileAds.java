package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's MobileAds. There is no ad service here, so there is nothing to set up.
 */
public class MobileAds {
    /**
     * Does nothing, unlike the real SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
