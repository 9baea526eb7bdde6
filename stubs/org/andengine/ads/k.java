// Stand-in for the ad-mediation SDK's Unity Ads error mapping: each is a plain error (1).
package org.andengine.ads;

import com.unity3d.ads.UnityAds;

public class k {
    public static int a(UnityAds.UnityAdsError error) { return 1; }
}
