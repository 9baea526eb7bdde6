// Stand-in for UPLTV's UPAdsSdk.
package com.up.ads;

import android.content.Context;

public class UPAdsSdk {
    public enum UPAdsGlobalZone { UPAdsGlobalZoneAuto }

    private static boolean inited;

    public static boolean isInited() { return inited; }

    /**
     * Only sets the flag that isInited returns and ignores context and zone, whereas the real SDK
     * sets up its ad networks.
     */
    public static void init(Context context, UPAdsGlobalZone zone) { inited = true; }
}
